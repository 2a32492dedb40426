/*
 * Registers an account with a user name and password: register sends an account request of kind
 * "user", with an empty last argument, through a LoginViewModel that is given this presenter. On
 * success it saves the user name, password, uid from the response and a saved-account entry in
 * shared preferences. It then reports to the attached view under code 1.
 */
package com.callaren.sdk.present.findpwd;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.AccountRequest;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.model.login.LoginViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.LocalAccounts;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.view.MrBaseView;

/**
 * 功能：用户注册流程 Present 的实现
 */

public class UserLoginPresent implements MrBasePresent {

    private MrBaseView view;
    private MrBaseModel model;
    private Context context;
    private String username;
    /**
     * Kept from register because the saved name and password are taken from here, not from the
     * response.
     */
    private String password;

    public UserLoginPresent(Context context) {
        this.context = context;
    }

    @Override
    public void detachView(MrBaseView mrBaseView) {
        view = null;
    }

    @Override
    public void attachView(MrBaseView mrBaseView) {
        view = mrBaseView;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    public void register(String username,String password){
        this.username = username;
        this.password = password;
        if (isViewAttached()) view.showLoading();
        // The last argument carries the verification code in the phone flow; for the "user" kind
        // it is left empty.
        AccountRequest data = new AccountRequest(context,username,password,"user","");
        model = new LoginViewModel(context,this,data);
        model.executeTask();
    }

    /**
     * Only one model exists, so key is not checked. It is echoed with the CANCEL error only when
     * the cancel succeeds and a view is attached.
     */
    @Override
    public void cancelTask(int key) {
        boolean result = false;
        if(model != null){
            result = model.cancelTask();
        }
        if(isViewAttached() && result){
            MrError error = new MrError(MrConstants.RESPONSE_FAIL_CODE.CANCEL,"USER CANCEL THE TASK");
            view.onPresentError(key,error);
        }
    }

    @Override
    public void onModelSuccess(ResponseData data) {
        MrLogger.d("Login Model(As an account register model) on success");
        // The cast assumes LoginViewModel answers with ResponseLoginData; only its uid is used.
        ResponseLoginData loginData = (ResponseLoginData) data;
        SharedPreferenceUtil.putUsername(context, username);
        SharedPreferenceUtil.putPassword(context, password);
        SharedPreferenceUtil.putUserId(context, loginData.getUid());
        SharedPreferenceUtil.putAccounts(context, new LocalAccounts.Account(username, password));
        if (isViewAttached()) {
            view.dismissLoading();
            view.onPresentSuccess(1, data);
        }
    }

    @Override
    public void onModelFail(MrError error) {
        MrLogger.d("Login Model(As an account register model) on fail");
        if (isViewAttached()){
            view.dismissLoading();
            view.onPresentError(1, error);
        }
    }
}
