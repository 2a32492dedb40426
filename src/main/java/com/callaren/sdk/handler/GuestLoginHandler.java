/*
 * Picks token login or device (guest) login for the given activity, passing the same callback to
 * whichever path runs.
 */
package com.callaren.sdk.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.present.login.DeviceLoginPresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.MrLoginTokenUtil;
import com.callaren.sdk.view.loading.MrLoadingLayout;

public class GuestLoginHandler {

    /**
     * 设备登录
     */
    public static void doGuestLogin(final Activity selfActivity, MrCallback<ResponseLoginData> callback) {

        MrLogger.d("GuestLoginHandler doGuestLogin() is called");

        // A stored non-empty token takes precedence and the call goes to token login; a null or
        // empty token falls through to device login behind a loading layout.
        String loginToken = MrLoginTokenUtil.getToken(selfActivity.getApplicationContext());
        if (!TextUtils.isEmpty(loginToken)) {
            MrLogger.d("Execute Token Login");
            TokenLoginHandler.doTokenLogin(selfActivity, callback);
            return;
        }

        MrLogger.d("Execute Guest Login");

        // 设备登录
        new MrLoadingLayout<ResponseLoginData>(selfActivity)
            .startUp(new DeviceLoginPresent(selfActivity.getApplicationContext()), callback);
    }

}
