/*
 * Starts a token login behind a loading layout for the activity and forwards the login response to
 * the callback; GuestLoginHandler takes this path when a stored token exists.
 */
package com.callaren.sdk.handler;

import android.app.Activity;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.present.login.TokenLoginPresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.view.loading.MrLoadingLayout;

public class TokenLoginHandler {

    public static void doTokenLogin(final Activity selfActivity, MrCallback<ResponseLoginData> callback) {
        MrLogger.d("TokenLoginHandler doTokenLogin() is called");
        // 执行token登录
        new MrLoadingLayout<ResponseLoginData>(selfActivity)
            .startUp(new TokenLoginPresent(selfActivity.getApplicationContext()), callback);
    }

}
