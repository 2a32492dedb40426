/*
 * Ack reply whose data is ignored; only the code, msg, time and sign that ResponseData parses are
 * available.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class AckResponse extends ResponseData {

    public AckResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {

    }
}
