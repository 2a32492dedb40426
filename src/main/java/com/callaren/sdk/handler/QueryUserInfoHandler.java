/*
 * Runs a username and password login request behind a loading layout and passes the account info
 * result to the caller's callback; the presenter gets the application context rather than the
 * activity.
 */
package com.callaren.sdk.handler;

import android.app.Activity;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.response.AccountInfoResponse;
import com.callaren.sdk.present.login.PasswordLoginPresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.view.loading.MrLoadingLayout;

public class QueryUserInfoHandler {

    public static void doQueryUserInfo(Activity selfActivity, String username, String password,
                                       MrCallback<AccountInfoResponse> callback) {

        MrLogger.d("QueryUserInfoHandler doQueryUserInfo() is called");

        new MrLoadingLayout<AccountInfoResponse>(selfActivity)
            .startUp(new PasswordLoginPresent(selfActivity.getApplicationContext(), username, password), callback);
    }
}
