/*
 * Holds the phone number returned in the data object, or "" when the key is missing.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class PhoneResponse extends ResponseData {
    private String phone;
    public PhoneResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {
        phone = data.optString("phone", "");
    }

    public String getPhone() {
        return phone;
    }
}
