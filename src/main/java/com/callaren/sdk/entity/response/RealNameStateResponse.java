/*
 * Holds the integer real-name state from the data object. It is 0 when the key is missing or when
 * there is no data object.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class RealNameStateResponse extends ResponseData {
    private int state;
    public RealNameStateResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {
        state = data.optInt("state");
    }

    public int getState() {
        return state;
    }
}
