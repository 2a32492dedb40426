/*
 * Reads the rid, username and phone out of an account-info reply's data object. Parsing happens in
 * the ResponseData constructor.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class AccountInfoResponse extends ResponseData {

    private String rid;

    private String username;

    private String phone;

    public AccountInfoResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {

        // A missing key gives "", but if the reply has no data object these fields stay null.
        this.rid = data.optString("rid", "");
        this.username = data.optString("username", "");
        this.phone = data.optString("phone", "");

    }

    public String getRid() {
        return rid;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }
}
