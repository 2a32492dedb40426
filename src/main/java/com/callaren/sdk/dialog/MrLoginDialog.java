/*
 * Full-screen dialog that hosts the login flow and its side screens: login, phone register,
 * account register, password recovery and terms. Each display method creates its layout on first
 * use with this dialog and the activity, keeps it, and calls init on it every time. The
 * constructor starts on the login screen. A flow ends through callbackOnSuccess or
 * callbackOnCancel, which notify the caller's callback and dismiss the dialog.
 */
package com.callaren.sdk.dialog;

import android.app.Activity;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.view.login.MrAccountRegisterLayout;
import com.callaren.sdk.view.login.MrFindPwdLayout;
import com.callaren.sdk.view.login.MrLoginLayout;
import com.callaren.sdk.view.login.MrPhoneRegisterLayout;
import com.callaren.sdk.view.login.MrTermsLayout;

public class MrLoginDialog extends MrBaseDialog {
    private MrLoginLayout mR2LoginLayout;
    private MrPhoneRegisterLayout mR2PhoneRegisterLayout;
    private MrFindPwdLayout mR2FindPwdLayout;
    private MrAccountRegisterLayout mR2AccountRegisterLayout;
    private MrTermsLayout mR2TermsLayout;

    private Activity mAct;
    private MrCallback<ResponseLoginData> mCallback;

    public MrLoginDialog(Activity activity,MrCallback<ResponseLoginData> callback) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mAct = activity;
        mCallback = callback;


        this.init();
    }

    private void init(){
        if(mR2LoginLayout == null){
            mR2LoginLayout = new MrLoginLayout(this,mAct);
        }

        mR2LoginLayout.init();
    }

    /**
     * Returns to login with the given username filled in and the password cleared. Both values are
     * set before init, so the refreshed screen picks them up.
     */
    public void displayR2Login(String username) {
        if(mR2LoginLayout == null){
            mR2LoginLayout = new MrLoginLayout(this,mAct);
        }
        mR2LoginLayout.setPopulatedUsername(username);
        mR2LoginLayout.setPopulatedPassword("");
        mR2LoginLayout.init();
    }

    public void displayR2PhoneRegister() {
        if(mR2PhoneRegisterLayout == null){
            mR2PhoneRegisterLayout = new MrPhoneRegisterLayout(this,mAct);
        }

        mR2PhoneRegisterLayout.init();
    }

    public void displayR2FindPwd() {
        if(mR2FindPwdLayout == null){
            mR2FindPwdLayout = new MrFindPwdLayout(this,mAct);
        }

        mR2FindPwdLayout.init();
    }

    public void displayR2AccountRegister() {
        if(mR2AccountRegisterLayout == null){
            mR2AccountRegisterLayout = new MrAccountRegisterLayout(this,mAct);
        }

        mR2AccountRegisterLayout.init();
    }


    /**
     * The flag is stored on the layout before init, and startUp runs after init; this order is
     * kept on every call.
     */
    public void displayR2Terms(String fromFlag) {
        if(mR2TermsLayout == null){
            mR2TermsLayout = new MrTermsLayout(this,mAct);
        }

        mR2TermsLayout.setFlag(fromFlag);

        mR2TermsLayout.init();
        mR2TermsLayout.startUp();
    }

    /**
     * The callback fires before dismiss, so it runs while the dialog is still showing.
     */
    public void callbackOnSuccess(ResponseLoginData data){
        if(mCallback != null){
            mCallback.onSuccess(data);
        }

        this.dismiss();
    }

    /**
     * Cancel is reported as onFail with the shared cancel error.
     */
    public void callbackOnCancel(){
        if(mCallback != null){
            mCallback.onFail(MrConstants.CANCEL_ERROR);
        }

        this.dismiss();
    }

    /**
     * Left empty so the back key doesn't close the login flow without a callback firing.
     */
    @Override
    public void onBackPressed() {
    }
}
