/*
 * Dialog that hosts the payment web layout and reports the result to a callback. Unlike the other
 * dialogs here, it uses a light theme without the full-screen style. It builds its layout in
 * onAttachedToWindow rather than in the constructor, so nothing is built until the dialog is
 * attached to a window. The payment entity from the constructor is exposed through getMrPayEntity.
 * Success or error notifies the callback, then dismisses the layout, then dismisses the dialog.
 */
package com.callaren.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.view.pay.MrPayWebViewLayout;

public class MrPayWebViewDialog extends MrBaseDialog {
    private MrCallback<Void> mMrCallback;
    private MrPayEntity mMrPayEntity;
    private MrPayWebViewLayout mrPayWebViewLayout;
    private Activity mAct;

    public MrPayWebViewDialog(Activity activity, MrPayEntity payEntity, MrCallback<Void> callback) {
        super(activity, android.R.style.Theme_Light_NoTitleBar);
        mMrPayEntity = payEntity;
        mAct = activity;
        mMrCallback = callback;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MrLogger.d("MrPayDialog onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        MrLogger.d("MrPayDialog onAttachedToWindow()");
        super.onAttachedToWindow();

        // Runs on each attach; the layout object is created once and only re-initialised on later
        // attaches.
        this.init();
    }


    private void init(){
        displayPayWebViewLayout();
    }

    public void displayPayWebViewLayout() {
        if (mrPayWebViewLayout == null) {
            mrPayWebViewLayout = new MrPayWebViewLayout(this, mAct);
        }
        mrPayWebViewLayout.init();


    }


    public MrPayEntity getMrPayEntity(){
        return mMrPayEntity;
    }

    /**
     * Success carries no data, so onSuccess receives null.
     */
    public void callbackOnSuccess(){
        if(mMrCallback != null){
            mMrCallback.onSuccess(null);
        }
        mrPayWebViewLayout.dismiss();
        this.dismiss();
    }

    /**
     * The error is passed on unchanged before the layout and dialog are dismissed.
     */
    public void callbackOnError(MrError error){
        if(mMrCallback != null){
            mMrCallback.onFail(error);
        }
        mrPayWebViewLayout.dismiss();
        this.dismiss();
    }


}
