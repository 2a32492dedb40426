/*
 * Password login request. It passes the TYPE.R2 login kind to the login base class and adds the
 * username and password to its parameters.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class PasswordLoginRequest extends RequestLoginData {

    private String username;

    private String password;

    public PasswordLoginRequest(Context context, String username, String password) {
        // The login kind is fixed here, so callers cannot choose another kind for a password
        // login.
        super(context, TYPE.R2);
        this.username = username;
        this.password = password;
    }

    @Override
    public MrRequestMap buildRequestParams() {
        // Credentials go under "username" and "password", added after the parameters the login
        // base class supplies.
        MrRequestMap params = super.buildRequestParams();
        params.put("username", username);
        params.put("password", password);
        return params;
    }
}
