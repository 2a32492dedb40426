/*
 * Full-screen dialog that hosts a bind layout and reports its outcome to a callback supplied by
 * the caller. The constructor builds and starts the layout at once. The flow ends through
 * callbackOnSuccess or callbackOnCancel, each of which notifies the callback and then dismisses
 * the dialog.
 */
package com.callaren.sdk.dialog;

import android.app.Activity;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.view.login.MrBindLayout;

public class MrBindDialog extends MrBaseDialog {
    private MrBindLayout mBindLayout;
    private Activity mAct;
    private MrCallback<ResponseBindData> mCallback;

    public MrBindDialog(Activity activity,MrCallback<ResponseBindData> callback) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        mAct = activity;
        mCallback = callback;
        this.init();
    }

    private void init(){
        if(mBindLayout == null){
            mBindLayout = new MrBindLayout(this,mAct);
        }

        mBindLayout.init();
    }

    public void callbackOnSuccess(ResponseBindData data){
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
     * Left empty so the back key doesn't close the dialog, leaving the two callback methods as the
     * way out.
     */
    @Override
    public void onBackPressed() {
    }
}
