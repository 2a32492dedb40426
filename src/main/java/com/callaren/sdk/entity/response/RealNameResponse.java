/*
 * Real-name reply that holds the verification state plus the full name and ID card number the
 * server has on record.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class RealNameResponse extends ResponseData {
    private int state;
    private String fullName;
    private String idCardNum;

    public RealNameResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {
        // These single-argument calls default to 0 for state and "" for the strings when a key is
        // missing.
        state = data.optInt("state");
        fullName = data.optString("fullname");
        idCardNum = data.optString("idcardnum");
    }

    public int getState() {
        return state;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }
}
