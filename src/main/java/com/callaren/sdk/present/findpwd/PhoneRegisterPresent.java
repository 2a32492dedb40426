/*
 * Registers an account by phone number. requestRegisterCode (action 21) asks for a code for the
 * phone. registerByPhone (action 22) then sends the phone, password and code as an account request
 * of kind "phone" through a LoginViewModel. Both steps give this presenter to a new model and pass
 * its outcome to the attached view under the current action. A successful registration saves the
 * phone as the user name, plus the password, the uid from the response and a saved-account entry.
 */
package com.callaren.sdk.present.findpwd;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.AccountRequest;
import com.callaren.sdk.entity.request.RequestCodeData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.model.login.LoginViewModel;
import com.callaren.sdk.model.login.RequestVerifyCodeViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.LocalAccounts;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.view.MrBaseView;

/**
 * 功能：用户手机号注册流程 Present 的实现
 */

public class PhoneRegisterPresent implements MrBasePresent {

  /** 用户注册流程的view接口实例 */
  private MrBaseView view;
  /** model层 对象 */
  private MrBaseModel codeModel;
  private MrBaseModel registerModel;

  /** 上下文，用于存储用户信息 */
  private Context context;
  private String username;
  private String password;
  /**
   * Code of the last started step; a callback from an earlier step is reported under this newer
   * code.
   */
  private int action;

  public PhoneRegisterPresent(Context context) {
    this.context = context;
  }

  @Override public void detachView(MrBaseView baseView) {
    view = null;
  }

  @Override public void attachView(MrBaseView baseView) {
    view = baseView;
  }

  @Override public boolean isViewAttached() {
    return view != null;
  }

  public void requestRegisterCode(String phone) {
    action = 21;
    if (isViewAttached()) view.showLoading();
    RequestCodeData data = new RequestCodeData(context, phone, RequestCodeData.Type.REGISTER);
    codeModel = new RequestVerifyCodeViewModel(this, data);
    codeModel.executeTask();
  }

  public void registerByPhone(String phone, String password, String verify) {
    action = 22;
    // The phone number doubles as the user name saved on success.
    this.username = phone;
    this.password = password;
    if (isViewAttached()) view.showLoading();
    AccountRequest data = new AccountRequest(context, phone, password, "phone", verify);
    registerModel = new LoginViewModel(context, this, data);
    registerModel.executeTask();
  }

  /**
   * Key 21 goes to the code model and key 22 to the register model. A CANCEL error reaches the
   * view only when that model exists and confirms the cancel.
   */
  @Override public void cancelTask(int key) {
    boolean result = false;
    switch (key) {
      case 21:
        if (codeModel != null) {
          MrLogger.d("user cancel the require code task");
          result = codeModel.cancelTask();
        }
        break;
      case 22:
        if (registerModel != null) {
          MrLogger.d("user cancel the phone register task");
          result = registerModel.cancelTask();
        }
        break;
      default:
        break;
    }
    if (isViewAttached() && result) {
      MrError error = new MrError(MrConstants.RESPONSE_FAIL_CODE.CANCEL, "USER CANCEL THE TASK");
      view.onPresentError(key, error);
    }
  }

  @Override public void onModelSuccess(ResponseData data) {
    MrLogger.d("Phone Register MODEL on success");
    // Only registration saves data. It reads just the uid from the response, cast to
    // ResponseLoginData, and takes the name and password from the fields set in registerByPhone.
    if (action == 22) {
      ResponseLoginData loginData = (ResponseLoginData) data;
      SharedPreferenceUtil.putUsername(context, username);
      SharedPreferenceUtil.putPassword(context, password);
      SharedPreferenceUtil.putUserId(context, loginData.getUid());
      SharedPreferenceUtil.putAccounts(context, new LocalAccounts.Account(username, password));
    }
    if (isViewAttached()) {
      view.dismissLoading();
      view.onPresentSuccess(action, data);
    }
  }

  @Override public void onModelFail(MrError error) {
    MrLogger.d("FPhone Register MODEL on fail");
    if (isViewAttached()) {
      view.dismissLoading();
      view.onPresentError(action, error);
    }
  }
}
