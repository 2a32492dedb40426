/*
 * Performs a one-step password login through a LoginViewModel for a name and password supplied by
 * the caller. Success saves only the user name in shared preferences, and results always go to the
 * attached view under code 1.
 */
package com.callaren.sdk.present.findpwd;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.PasswordLoginRequest;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.model.login.LoginViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.view.MrBaseView;

/**
 * 功能：用户快速登录流程 Present 的实现
 */

public class QuickLoginPresent implements MrBasePresent{

    /** 用户登录流程的view接口实例 */

    private MrBaseView view;
    private Context context;
    private MrBaseModel model;
    /**
     * Saved on success; the password is passed to the request but not kept.
     */
    private String username;


    public QuickLoginPresent(Context context) {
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
        this.username = username;
        if(isViewAttached()) view.showLoading();
        PasswordLoginRequest data = new PasswordLoginRequest(context,username,password);
        model = new LoginViewModel(context,this,data);
        model.executeTask();
    }

    /**
     * With a single model, key does not choose what to cancel; it is only echoed back with the
     * CANCEL error when the cancel succeeds.
     */
    @Override
    public void cancelTask(int key) {
        boolean result = false;
        if(model != null){
            result = model.cancelTask();
        }
        if(isViewAttached() && result){
            MrError error = MrConstants.CANCEL_ERROR;
            view.onPresentError(key,error);
        }
    }

    @Override
    public void onModelSuccess(ResponseData data) {
        MrLogger.d("Login Model on success");
        // Unlike LoginPresent, this class writes no password, no uid and no saved-account entry.
        SharedPreferenceUtil.putUsername(context,username);

        if(isViewAttached()){
            view.dismissLoading();
            view.onPresentSuccess(1,data);
        }
    }

    @Override
    public void onModelFail(MrError error) {
        MrLogger.d("Login Model on fail");
        if(isViewAttached()){
            view.dismissLoading();
            view.onPresentError(1,error);
        }
    }
}
