/*
 * Notice reply carrying a title and a URL, each defaulting to "" when missing from the data
 * object.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class NoticeResponse extends ResponseData {

    private String title;

    private String url;

    public NoticeResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {

        // Both fields stay null if the reply had no data object, because parseData is then never
        // called.
        this.title = data.optString("title", "");
        this.url = data.optString("url", "");

    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
