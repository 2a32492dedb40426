/*
 * Login reply that holds the token, uid, username, vsign, new-user flag, user type and an "isrt"
 * flag read from the data object.
 */
package com.callaren.sdk.entity.response;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseLoginData extends ResponseData {

    private String mToken;

    private String mUid;

    private String mUsername;

    private String mVsign;

    private String mIsNew;

    private String mUserType;

    /**
     * This initializer runs after parseData, and since parseData never sets the phone, getPhone
     * returns "".
     */
    private String mPhone = "";

    private String mIsRT;

    public ResponseLoginData(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {

        this.mToken = data.optString("token", "");
        // The uid is read from the "rid" key, not from "uid".
        this.mUid = data.optString("rid", "");
        this.mUsername = data.optString("username", "");
        this.mVsign = data.optString("vsign", "");
        this.mIsNew = data.optString("isnew", "");
        this.mUserType = data.optString("usertype", "");
        this.mIsRT = data.optString("isrt", "");

        // An empty or missing token is replaced with "1", so getLoginToken returns non-empty after
        // parsing. It is still null if there was no data object.
        if (TextUtils.isEmpty(this.mToken)) {
            this.mToken = "1";
        }

    }

    public boolean isRT() {
        // True only when "isrt" is the string "1"; a missing key gives "" and so false.
        return "1".equals(this.mIsRT);
    }

    public String getLoginToken() {
        return mToken;
    }

    public String getUid() {
        return mUid;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getVsign() {
        return mVsign;
    }

    public String getUserType() {
        return mUserType;
    }

    public boolean isNew() {
        return "1".equals(mIsNew);
    }

    public String getPhone() {
        return mPhone;
    }
}
