/*
 * Fetches extended details for one user by adding uid to the common parameters sent to the
 * userdetail endpoint.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class RequestUserDetailData extends RequestData {

	private String uid;
	
	public RequestUserDetailData(Context ctx, String uid) {
		super(ctx);
		
		this.uid = uid;
	}

	@Override
	public String getRequestUrl() {
		return "https://api.sdkvendor.example/sdk/?ct=extend&ac=userdetail";
	}

	@Override
	public MrRequestMap buildRequestParams() {
		MrRequestMap data = super.buildRequestParams();
		
		data.put("uid", uid);
		
		return data;
	}

}
