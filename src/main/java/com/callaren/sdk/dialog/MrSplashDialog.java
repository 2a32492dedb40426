/*
 * Dialog that only sets the splash layout as its content. The one-argument constructor supplies
 * the full-screen translucent theme.
 */
package com.callaren.sdk.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.callaren.sdk.utils.ResourceUtil;

public class MrSplashDialog extends MrBaseDialog {
    public MrSplashDialog(@NonNull Activity activity) {
        this(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public MrSplashDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        // mAct is declared below without an initializer, so this assignment holds and is ready for
        // the layout lookup on the next line.
        mAct = activity;

        this.setContentView(ResourceUtil.getLayoutIdentifier(mAct, "mr_splash_dialog_layout"));
    }

    private Activity mAct;
}
