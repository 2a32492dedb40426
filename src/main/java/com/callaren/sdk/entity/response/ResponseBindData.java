/*
 * Bind reply that holds the username and phone from the data object, each "" when missing.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class ResponseBindData extends ResponseData {
    private String mUsername;
    private String mPhone;

    public ResponseBindData(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Both stay null when the reply had no data object, because parseData is then never
        // invoked.
        mUsername = data.optString("username", "");
        mPhone = data.optString("phone", "");
    }

    public String getUsername() {
        return mUsername;
    }
    public String getPhone() {
        return mPhone;
    }
}
