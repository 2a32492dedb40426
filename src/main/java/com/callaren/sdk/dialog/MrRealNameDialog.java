/*
 * Full-screen dialog whose content is a real-name authentication layout, built and initialised in
 * the constructor. Unlike the login dialogs, this layout takes the activity first and the dialog
 * second.
 */
package com.callaren.sdk.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.callaren.sdk.view.login.MrRealNameAuthenticationLayout;

public class MrRealNameDialog extends MrBaseDialog {

    private MrRealNameAuthenticationLayout mrRealNameAuthenticationLayout;
    private Activity mAct;


    public MrRealNameDialog(@NonNull Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mAct = activity;

        if(mrRealNameAuthenticationLayout == null) {
            mrRealNameAuthenticationLayout = new MrRealNameAuthenticationLayout(mAct, this);
        }

        mrRealNameAuthenticationLayout.init();
    }
}
