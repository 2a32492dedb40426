/*
 * Token login request. It passes the TYPE.TOKEN login kind to the login base class and sends the
 * token.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class TokenLoginRequest extends RequestLoginData {

    private String token;

    public TokenLoginRequest(Context context, String token) {
        super(context, TYPE.TOKEN);
        this.token = token;
    }

    @Override
    public MrRequestMap buildRequestParams() {
        // The token goes under "token", after the parameters the login base class supplies.
        MrRequestMap params = super.buildRequestParams();
        params.put("token", token);
        return params;
    }
}
