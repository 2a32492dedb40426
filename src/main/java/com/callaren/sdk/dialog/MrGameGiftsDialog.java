/*
 * Dialog pinned to the top-left corner that shows a list of codes and, on request, a detail view
 * for one of them. The constructor sizes the window and then shows the list. The list and detail
 * layouts are each created once on first use, with the activity and this dialog, and every later
 * show call reuses the same instance.
 */
package com.callaren.sdk.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.callaren.sdk.entity.RoleInfo;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.view.floatingwindow.UserCenterCdkDetailLayout;
import com.callaren.sdk.view.floatingwindow.UserCenterCdkListLayout;

public class MrGameGiftsDialog extends MrBaseDialog {
    private Activity act;

    private UserCenterCdkListLayout cdkListLayout;
    private UserCenterCdkDetailLayout cdkDetailLayout;

    public MrGameGiftsDialog(@NonNull final Activity activity, int themeResId) {
        super(activity, themeResId);

        this.act = activity;

        Window window = this.getWindow();
        // Top-left gravity with x and y of 0 puts the window flush in the corner, and zeroed decor
        // padding removes the theme's inset.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;

        // getDimension returns pixels as a float and the cast drops the fraction, so 300.75
        // becomes 300. Only the width is set; the height keeps the theme default.
        int windowWidth = ResourceUtil.getDimenIdentifier(activity, "mr_game_gift_window_width");
        wl.width = (int) activity.getResources().getDimension(windowWidth);

        showCdkListLayout();
    }

    /**
     * Calls init on every call, so returning to the list reinitialises the cached layout.
     */
    public void showCdkListLayout() {
        if(cdkListLayout == null){
            cdkListLayout = new UserCenterCdkListLayout(act,this);
        }

        cdkListLayout.init();
    }

    /**
     * The detail layout is created once. Each call shows it for the given code.
     */
    public void showCdkDetail(RoleInfo cdk) {
        if(cdkDetailLayout == null){
            cdkDetailLayout = new UserCenterCdkDetailLayout(act,this);
        }

        cdkDetailLayout.show(cdk);
    }
}
