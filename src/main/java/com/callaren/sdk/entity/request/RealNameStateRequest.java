/*
 * Asks the real-name state endpoint about one user, identified by uid and username. The reply is
 * read by a state response.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class RealNameStateRequest extends RequestData {
    private String uid;
    private String username;

    public RealNameStateRequest(Context context, String uid, String username) {
        super(context);
        this.uid = uid;
        this.username = username;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.platform.example/sdk/?ct=extend&ac=realname_state";
    }

    @Override
    public MrRequestMap buildRequestParams() {
        // Only the two identifying fields are added to the parent's map. No real-name details are
        // sent by this request.
        MrRequestMap params = super.buildRequestParams();
        params.put("uid", uid);
        params.put("username", username);
        return params;
    }
}
