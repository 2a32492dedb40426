/*
 * Holds one URL from the data object, or "" when the key is missing.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class UrlResponse extends ResponseData {

    private String url;

    public UrlResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {

        // The field stays null if the reply had no data object, because parseData is then never
        // run.
        this.url = data.optString("url", "");

    }

    public String getUrl() {
        return url;
    }

}
