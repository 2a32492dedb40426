/*
 * Holds the feature switches the server returns: four integer flags plus a floating-entry name,
 * all read during construction.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class FunctionSwitchResponse extends ResponseData {
    private int loginOpen;
    private int giftOpen;
    private int floatOpen;
    private int centerOpen;
    private String floatName;
    public FunctionSwitchResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing flag defaults to 0. If the reply has no data object, parseData never runs and
        // the fields keep their Java defaults (0 and null).
        loginOpen = data.optInt("isLoginOpen", 0);
        giftOpen = data.optInt("isGiftOpen", 0);
        floatOpen = data.optInt("isFloatOpen", 0);
        centerOpen = data.optInt("isCenterOpen", 0);
        floatName = data.optString("floatName", "");
    }

    public int getLoginOpen() {
        return loginOpen;
    }

    public int getGiftOpen() {
        return giftOpen;
    }

    public int getFloatOpen() {
        return floatOpen;
    }

    public int getCenterOpen() {
        return centerOpen;
    }

    public String getFloatName() {
        return floatName;
    }
}
