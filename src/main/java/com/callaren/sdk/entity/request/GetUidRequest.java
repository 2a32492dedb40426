/*
 * Request that asks the user endpoint for a uid. It sends the given type and username on top of
 * the parent's base parameters.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class GetUidRequest extends RequestData {
    private String type;
    private String username;
    public GetUidRequest(Context context, String type, String username) {
        super(context);
        this.type = type;
        this.username = username;
    }

    @Override
    protected MrRequestMap buildRequestParams() {
        // The parent's parameters come first; the two lookup fields are then added under the keys
        // "type" and "username".
        MrRequestMap params = super.buildRequestParams();
        params.put("type", type);
        params.put("username", username);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.platform.example/sdk/?ct=user&ac=getuid";
    }
}
