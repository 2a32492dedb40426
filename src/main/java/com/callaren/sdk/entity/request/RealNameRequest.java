/*
 * Submits real-name details (uid, username, ID card number and full name) to the real-name
 * endpoint, on top of the parent's base parameters.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class RealNameRequest extends RequestData {
    private String uid;
    private String username;
    private String idCardNum;
    private String fullName;

    public RealNameRequest(Context context, String uid, String username, String idCardNum, String fullName) {
        super(context);
        this.uid = uid;
        this.username = username;
        this.idCardNum = idCardNum;
        this.fullName = fullName;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.platform.example/sdk/?ct=extend&ac=realname";
    }

    @Override
    public MrRequestMap buildRequestParams() {
        // The wire keys are all lower case: idCardNum is sent as "idcardnum" and fullName as
        // "fullname".
        MrRequestMap params = super.buildRequestParams();
        params.put("uid", uid);
        params.put("username", username);
        params.put("idcardnum", idCardNum);
        params.put("fullname", fullName);
        return params;
    }
}
