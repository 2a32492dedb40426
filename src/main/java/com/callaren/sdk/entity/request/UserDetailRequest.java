/*
 * Fetches detailed user information for a username from the detail endpoint, adding only that
 * username to the parent's parameters.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class UserDetailRequest extends RequestData {
    private String username;
    public UserDetailRequest(Context context, String username) {
        super(context);
        this.username = username;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.platform.example/sdk/?ct=user&ac=detailinfo";
    }

    @Override
    public MrRequestMap buildRequestParams() {
        MrRequestMap params = super.buildRequestParams();
        // The username is the only field this request adds to the shared parameters.
        params.put("username", username);
        return params;
    }
}
