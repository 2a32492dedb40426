/*
 * Handles two ways to sign in: login sends a username and password (loginType 1), and guestLogin
 * asks for a guest account (loginType 2). Both go through a LoginViewModel that is given this
 * presenter. onModelSuccess reads the login response and stores the user name and uid in shared
 * preferences; for password login only, it also stores the password and a saved-account entry. The
 * view then gets the result keyed by loginType. Keeping separate model fields lets cancelTask stop
 * either request by its type.
 */
package com.callaren.sdk.present.findpwd;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.PasswordLoginRequest;
import com.callaren.sdk.entity.request.RequestGuestLoginData;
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
 * 功能：用户登录流程 Present 的实现
 */

public class LoginPresent implements MrBasePresent {

    /** 用户登录流程的view接口实例 */
    private MrBaseView view;
    /** model层 对象 */
    private MrBaseModel loginModel;
    private MrBaseModel guestModel;
    /**
     * 1 for password login, 2 for guest login. It is set at the start of each call and used both
     * to pick what to save and as the code passed to the view.
     */
    private int loginType;

    /** 上下文，用于存储用户信息 */
    private Context context;
    private String username;
    /**
     * The password given to login, saved on success because it is not read from the response.
     */
    private String password;

    public LoginPresent(Context context) {
        this.context = context;
    }

    @Override
    public void detachView(MrBaseView baseView) {
        view = null;
    }

    @Override
    public void attachView(MrBaseView baseView) {
        view = baseView;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    public void login(String username,String password){
        loginType = 1;
        this.username = username;
        this.password = password;
        if(isViewAttached()) view.showLoading();
        PasswordLoginRequest data = new PasswordLoginRequest(context,username,password);
        loginModel = new LoginViewModel(context,this,data);
        loginModel.executeTask();
    }

    /**
     * Guest login leaves username and password untouched; onModelSuccess takes the user name from
     * the response instead.
     */
    public void guestLogin(){
        loginType = 2;
        if(isViewAttached()) view.showLoading();
        RequestGuestLoginData data = new RequestGuestLoginData(context);
        guestModel = new LoginViewModel(context,this,data);
        guestModel.executeTask();
    }

    /**
     * Key 1 targets the password-login model and key 2 the guest model. The log line is written
     * even when that model was never created. The shared CANCEL_ERROR is sent only if the cancel
     * went through and a view is attached.
     */
    @Override
    public void cancelTask(int key) {
        boolean result = false;
        switch (key){
            case 1:
                MrLogger.d("user cancel the username login task");
                if(loginModel != null){
                    result = loginModel.cancelTask();
                }
                break;
            case 2:
                MrLogger.d("user cancel the guest login task");
                if(guestModel != null){
                    result = guestModel.cancelTask();
                }
                break;
            default:
        }
        if(isViewAttached() && result){
            MrError error = MrConstants.CANCEL_ERROR;
            view.onPresentError(key,error);
        }
    }

    @Override
    public void onModelSuccess(ResponseData data) {
        MrLogger.d("Login Model on success");

        // The cast does not check loginType, so both request kinds must answer with
        // ResponseLoginData.
        ResponseLoginData loginData = (ResponseLoginData) data;

        String uid = loginData.getUid();

        if(loginType == 1){
            SharedPreferenceUtil.putUsername(context,loginData.getUsername());
            SharedPreferenceUtil.putPassword(context,password);
            SharedPreferenceUtil.putUserId(context,uid);
            // The saved user name comes from the response rather than from what was typed, while
            // the password is the one typed.
            SharedPreferenceUtil.putAccounts(context,new LocalAccounts.Account(loginData.getUsername(),password));
        }
        else if(loginType == 2){
            // Guest accounts store no password and are not added to the saved account list.
            SharedPreferenceUtil.putUsername(context,loginData.getUsername());
            SharedPreferenceUtil.putUserId(context,uid);
        }

        if(isViewAttached()){
            view.dismissLoading();
            view.onPresentSuccess(loginType,data);
        }
    }

    @Override
    public void onModelFail(MrError error) {
        MrLogger.d("Login Model on fail");
        if(isViewAttached()){
            view.dismissLoading();
            view.onPresentError(loginType,error);
        }
    }
}
