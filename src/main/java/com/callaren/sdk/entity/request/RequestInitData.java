/*
 * Sends the common device and app parameters to the init endpoint, with no extra fields.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

public class RequestInitData extends RequestData {
	
	public RequestInitData(Context ctx) {
		super(ctx);
	}

	@Override
	public String getRequestUrl() {
		return "https://api.sdkvendor.example/sdk/?ct=user&ac=init";
	}
}
