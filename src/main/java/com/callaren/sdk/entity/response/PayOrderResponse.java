/*
 * Order-creation reply that holds the order number ("cno"), the channel, the pay code and the pay
 * data read from the data object.
 */
package com.callaren.sdk.entity.response;

import org.json.JSONObject;

public class PayOrderResponse extends ResponseData {

    private String cno;

    private String channel;

    private String paycode;

    private String paydata;

    public PayOrderResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each field falls back to "" when its key is missing. All four stay null when the reply
        // has no data object.
        this.cno = data.optString("cno", "");
        this.channel = data.optString("channel", "");
        this.paycode = data.optString("paycode", "");
        this.paydata = data.optString("paydata", "");
    }

    public String getCno() {
        return cno;
    }

    public String getChannel() {
        return channel;
    }

    public String getPaycode() {
        return paycode;
    }

    public String getPaydata() {
        return paydata;
    }

}
