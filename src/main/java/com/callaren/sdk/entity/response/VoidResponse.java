/*
 * Reply whose data is ignored; only the envelope fields parsed by ResponseData are available.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class VoidResponse extends ResponseData {

    public VoidResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {

    }
}
