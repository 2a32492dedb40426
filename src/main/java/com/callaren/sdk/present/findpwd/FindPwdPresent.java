/*
 * Runs the password-reset flow: requestPwdCode (action 11) asks for a code for a username, and
 * findPassword (action 12) sends the username, code and new password. Each call stores its action,
 * shows loading if a view is attached, and starts a new model that is given this presenter. On a
 * reset success the username and new password are written to shared preferences and to the saved
 * account list before the view is told.
 */
package com.callaren.sdk.present.findpwd;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestCodeData;
import com.callaren.sdk.entity.request.RequestFindPswData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.model.login.FindPasswordViewModel;
import com.callaren.sdk.model.login.RequestVerifyCodeViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.LocalAccounts;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.view.MrBaseView;

/**
 * 功能：find password 流程 Present 的实现
 */

public class FindPwdPresent implements MrBasePresent {

  private MrBaseView view;
  private MrBaseModel codeModel;
  private MrBaseModel findPwdModel;
  private Context context;
  private String username;
  private String password;
  /**
   * Set by whichever request started last; onModelSuccess and onModelFail both report under this
   * value.
   */
  private int action;

  public FindPwdPresent(Context context) {
    this.context = context;
  }

  public void requestPwdCode(String username) {
    action = 11;
    if (isViewAttached()) view.showLoading();
    RequestCodeData data = new RequestCodeData(context, username, RequestCodeData.Type.PWD);
    codeModel = new RequestVerifyCodeViewModel(this, data);
    codeModel.executeTask();
  }

  public void findPassword(String username, String code, String newPsw) {
    action = 12;
    // Both values are kept because onModelSuccess saves them without reading anything from the
    // response.
    this.username = username;
    this.password = newPsw;
    if (isViewAttached()) view.showLoading();
    RequestFindPswData data = new RequestFindPswData(context, username, newPsw, code);
    findPwdModel = new FindPasswordViewModel(this, data);
    findPwdModel.executeTask();
  }

  @Override public void detachView(MrBaseView mrBaseView) {
    view = null;
  }

  @Override public void attachView(MrBaseView mrBaseView) {
    view = mrBaseView;
  }

  @Override public boolean isViewAttached() {
    return view != null;
  }

  /**
   * Key 11 cancels the code request and key 12 cancels the reset. The CANCEL error reaches the
   * view only if the matching model exists and reports that it was cancelled.
   */
  @Override public void cancelTask(int key) {
    boolean result = false;
    switch (key) {
      case 11:
        if (codeModel != null) {
          MrLogger.d("user cancel the require code task");
          result = codeModel.cancelTask();
        }
        break;
      case 12:
        if (findPwdModel != null) {
          MrLogger.d("user cancel the find pwd task");
          result = findPwdModel.cancelTask();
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
    MrLogger.d("Find PWD MODEL on success");
    // Only a finished reset saves credentials; a code-request success just dismisses loading and
    // reaches the view.
    if (action == 12) {
      SharedPreferenceUtil.putUsername(context, username);
      SharedPreferenceUtil.putPassword(context, password);
      SharedPreferenceUtil.putAccounts(context, new LocalAccounts.Account(username, password));
    }
    if (isViewAttached()) {
      view.dismissLoading();
      view.onPresentSuccess(action, data);
    }
  }

  @Override public void onModelFail(MrError error) {
    MrLogger.d("Find PWD MODEL on fail");
    if (isViewAttached()) {
      view.dismissLoading();
      view.onPresentError(action, error);
    }
  }
}
