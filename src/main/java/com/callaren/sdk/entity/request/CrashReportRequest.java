/*
 * Builds the crash-report call by adding the given message to the parent's base parameters and
 * sending it to the crash endpoint.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class CrashReportRequest extends RequestData {
    private String message;
    public CrashReportRequest(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.platform.example/sdk/?ct=crash";
    }

    @Override
    public MrRequestMap buildRequestParams() {
        // Extends the parent's map, so the message is sent alongside the shared fields rather than
        // replacing them.
        MrRequestMap params = super.buildRequestParams();
        params.put("message", message);
        return params;
    }
}
