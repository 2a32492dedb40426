/*
 * Request for the user protocol endpoint. It adds no fields of its own, so the parent's parameters
 * are sent unchanged.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

public class ProtocolRequest extends RequestData {
    public ProtocolRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://api.platform.example/sdk/?ct=user&ac=protocol";
    }
}
