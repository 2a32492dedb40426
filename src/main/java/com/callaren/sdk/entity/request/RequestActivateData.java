/*
 * Sends only the common device and app parameters from RequestData to the activate endpoint, using
 * the inherited POST method.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

public class RequestActivateData extends RequestData {

	public RequestActivateData(Context ctx) {
		super(ctx);
	}

	@Override
	public String getRequestUrl() {
		return "https://api.sdkvendor.example/sdk/?ct=user&ac=activate";
	}

}
