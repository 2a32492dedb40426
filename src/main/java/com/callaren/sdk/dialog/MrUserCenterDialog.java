/*
 * User-center dialog docked at the top-left, 280 dp wide, with a single content container whose
 * content is swapped between screens. The constructor sizes the window, inflates the frame and
 * opens the account screen. The mine, password, bind and real-name screens are layout objects
 * created on first use with the activity and this dialog, kept, and re-initialised on each show
 * call. The logout screen is instead inflated afresh on every call and added to the container
 * directly.
 */
package com.callaren.sdk.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.utils.DensityUtil;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.view.floatingwindow.UserCenterBindLayout;
import com.callaren.sdk.view.floatingwindow.UserCenterMineLayout;
import com.callaren.sdk.view.floatingwindow.UserCenterModifyPasswordLayout;
import com.callaren.sdk.view.floatingwindow.UserCenterRealNameLayout;
import com.callaren.sdk.view.floatingwindow.UserCenterRealNameSuccessLayout;

public class MrUserCenterDialog extends MrBaseDialog {
    private Activity act;
    private FrameLayout viewContainer;

    private UserCenterMineLayout userCenterMineLayout;
    private UserCenterModifyPasswordLayout userCenterModifyPasswordLayout;
    private UserCenterBindLayout userCenterBindLayout;
    private UserCenterRealNameLayout userCenterRealNameLayout;
    private UserCenterRealNameSuccessLayout userCenterRealNameSuccessLayout;

    public MrUserCenterDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.act = activity;

        Window window = this.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // The width is given in dp so the panel keeps the same physical size across screen
        // densities.
        wl.width = DensityUtil.dipToPx(activity,280.0F);

        int layoutResId = ResourceUtil.getLayoutIdentifier(getContext(), "mr_user_center_view");
        // Inflated with no parent; the container is looked up in this same view tree before it
        // becomes the content view.
        View root = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        viewContainer = (FrameLayout) root.findViewById(ResourceUtil.getIdIdentifier(activity, "user_center_content_container"));
        setContentView(root);

        showMine();
    }

    /**
     * Clears the container first so it holds only the one view passed in.
     */
    public void setViewContainerContent(View view) {
        viewContainer.removeAllViews();
        viewContainer.addView(view);
    }

    public void showMine(){
        if(userCenterMineLayout == null){
            userCenterMineLayout = new UserCenterMineLayout(this.act,this);
        }

        userCenterMineLayout.init();
    }

    /**
     * userName reaches the layout only when the layout is first created; later calls reuse that
     * instance and ignore the argument.
     */
    public void showModifyPassword(String userName){
        if(userCenterModifyPasswordLayout == null){
            userCenterModifyPasswordLayout = new UserCenterModifyPasswordLayout(this.act,this,userName);
        }

        userCenterModifyPasswordLayout.init();
    }

    public void showLogout(String account) {
        // Clears the container so the freshly inflated logout view, added at the end, is its only
        // child.
        viewContainer.removeAllViews();
        int logoutLayoutId = ResourceUtil.getLayoutIdentifier(getContext(),"mr_user_center_logout");
        View root = LayoutInflater.from(getContext()).inflate(logoutLayoutId, null);
        TextView curAccount = (TextView) root.findViewById(ResourceUtil.getIdIdentifier(getContext(), "user_center_cur_account"));
        curAccount.setText(account);
        View back = root.findViewById(ResourceUtil.getIdIdentifier(getContext(), "user_center_logout_back"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control returns to the account screen.
                showMine();
            }
        });
        Button btnLogout = (Button) root.findViewById(ResourceUtil.getIdIdentifier(getContext(), "user_center_logout_btn"));
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout is reported through the registered listener's onSuccess with null.
                // Without a listener only a log line is written, and the dialog is dismissed
                // either way.
                MrCallback logoutListener = DataCacheHandler.getLogoutListener();
                if (logoutListener != null) {
                    MrLogger.d("已注册注销监听");
                    logoutListener.onSuccess(null);
                } else {
                    MrLogger.d("未注册注销监听");
                }
                dismiss();
            }
        });
        viewContainer.addView(root);
    }

    public void showBind() {
        if(userCenterBindLayout == null){
            userCenterBindLayout = new UserCenterBindLayout(act,this);
        }

        userCenterBindLayout.init();
    }

    public void showRealNameAuth(){
        if(userCenterRealNameLayout == null){
            userCenterRealNameLayout = new UserCenterRealNameLayout(act,this);
        }

        userCenterRealNameLayout.init();
    }

    /**
     * As in showModifyPassword, the name and id number reach the layout only on first creation.
     */
    public void showRealNameAuthSuccess(String realName,String idcard) {
        if(userCenterRealNameSuccessLayout == null){
            userCenterRealNameSuccessLayout = new UserCenterRealNameSuccessLayout(act,this,realName,idcard);
        }

        userCenterRealNameSuccessLayout.init();
    }
}
