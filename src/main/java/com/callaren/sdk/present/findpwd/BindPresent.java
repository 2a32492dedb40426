/*
 * Runs a phone-binding flow in two steps: requestBindCode asks for a verification code, and
 * bindAccount binds a username and phone with a password. Each step builds a request, gives it and
 * this presenter to a new model, and starts it. Results come back through onModelSuccess or
 * onModelFail, which pass them to the attached view tagged with the current action. After a
 * successful bind, the username and password are saved to shared preferences and to the saved
 * account list. Every view call is skipped while no view is attached.
 */
package com.callaren.sdk.present.findpwd;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestBindData;
import com.callaren.sdk.entity.request.RequestCodeData;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.model.login.BindViewModel;
import com.callaren.sdk.model.login.RequestVerifyCodeViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.LocalAccounts;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.view.MrBaseView;

/**
 * 功能：绑定流程 Present 的实现
 */

public class BindPresent implements MrBasePresent {

  private MrBaseView view;
  private MrBaseModel codeModel;
  private MrBaseModel bindModel;
  private Context context;
  private String password;
  /**
   * Code of the most recently started step: 31 for the code request, 32 for the bind. Both
   * callbacks report under this value, so a result that arrives after another step has started is
   * tagged with the newer code.
   */
  private int action;

  public BindPresent(Context context) {
    this.context = context;
  }

  public void requestBindCode(String phone) {
    action = 31;
    if (isViewAttached()) view.showLoading();
    RequestCodeData data = new RequestCodeData(context, phone, RequestCodeData.Type.BIND);
    codeModel = new RequestVerifyCodeViewModel(this, data);
    codeModel.executeTask();
  }

  public void bindAccount(String username, String phone, String password) {
    action = 32;
    // Kept so that onModelSuccess can save the password next to the username taken from the bind
    // response.
    this.password = password;
    if (isViewAttached()) view.showLoading();
    RequestBindData data = new RequestBindData(context);
    data.setAccount(username, phone, password);
    bindModel = new BindViewModel(this, data);
    bindModel.executeTask();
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
   * Cancels the model matching key (31 or 32). The view gets a CANCEL error only when that model
   * exists and its cancelTask returns true, so an unknown key or a step never started produces no
   * callback.
   */
  @Override public void cancelTask(int key) {
    boolean result = false;
    switch (key) {
      case 31:
        if (codeModel != null) {
          MrLogger.d("user cancel the require code task");
          result = codeModel.cancelTask();
        }
        break;
      case 32:
        if (bindModel != null) {
          MrLogger.d("user cancel the bind task");
          result = bindModel.cancelTask();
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
    MrLogger.d("BIND MODEL on success");
    // Only the bind step saves credentials; a code-request success just reaches the view. The cast
    // assumes the bind model answers with ResponseBindData.
    if (action == 32) {
      ResponseBindData bindData = (ResponseBindData) data;
      SharedPreferenceUtil.putUsername(context, bindData.getUsername());
      SharedPreferenceUtil.putPassword(context, password);
      SharedPreferenceUtil.putAccounts(context, new LocalAccounts.Account(bindData.getUsername(), password));
    }
    if (isViewAttached()) {
      view.dismissLoading();
      view.onPresentSuccess(action, data);
    }
  }

  @Override public void onModelFail(MrError error) {
    MrLogger.d("BIND MODEL on fail");
    if (isViewAttached()) {
      view.dismissLoading();
      view.onPresentError(action, error);
    }
  }
}
