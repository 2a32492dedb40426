/*
 * Reads whether the user is new from the "isnew" field of the data object.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class NewUserResponse extends ResponseData {
    private boolean newUser;
    public NewUserResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Only "1" counts as new. optString also turns the number 1 into "1", while "0", "" or a
        // missing key give false.
        newUser = "1".equals(data.optString("isnew", ""));
    }

    public boolean isNew() {
        return newUser;
    }
}
