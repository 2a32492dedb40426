/*
 * Full-screen dialog that hosts the switch-account-by-phone layout and reports the resulting login
 * to a callback. The constructor builds and starts the layout. Success and cancel both notify the
 * callback and then dismiss the dialog.
 */
package com.callaren.sdk.dialog;

import android.app.Activity;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.view.login.MrSwitchByPhoneLayout;

public class MrSwitchByPhoneDialog extends MrBaseDialog {
    private MrSwitchByPhoneLayout mSwitchByPhoneLayout;

    private Activity mAct;
    private MrCallback<ResponseLoginData> mCallback;

    public MrSwitchByPhoneDialog(Activity activity,MrCallback<ResponseLoginData> callback) {
        super(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mAct = activity;
        mCallback = callback;

        this.init();
    }

    private void init(){
        if(mSwitchByPhoneLayout == null){
            mSwitchByPhoneLayout = new MrSwitchByPhoneLayout(this,mAct);
        }

        mSwitchByPhoneLayout.init();
    }

    public void callbackOnSuccess(ResponseLoginData data){
        if(mCallback != null){
            mCallback.onSuccess(data);
        }
        this.dismiss();
    }

    public void callbackOnCancel(){
        if(mCallback != null){
            // Cancel reaches the caller as onFail with the shared cancel error.
            mCallback.onFail(MrConstants.CANCEL_ERROR);
        }
        this.dismiss();
    }

    /**
     * The back key is ignored, so the dialog stays open until one of the callback methods
     * dismisses it.
     */
    @Override
    public void onBackPressed() {
    }
}
