/*
 * Guest login: gives LoadingPresent a LoginViewModel that carries a guest-login request built only
 * from the context, so execute runs a login with no user credentials.
 */
package com.callaren.sdk.present.login;

import android.content.Context;

import com.callaren.sdk.entity.request.RequestGuestLoginData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.model.login.LoginViewModel;

public class DeviceLoginPresent extends LoadingPresent {

    public DeviceLoginPresent(Context context) {
        super(context);
    }

    @Override
    protected MrViewModel createViewModel() {
        return new LoginViewModel(context, this,
                new RequestGuestLoginData(context));
    }
}
