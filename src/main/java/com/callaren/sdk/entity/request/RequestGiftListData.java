/*
 * Fetches the gift list for a user by adding uid to the common signed parameters sent to the gift
 * endpoint.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class RequestGiftListData extends RequestData {

	private String uid;
	
	public RequestGiftListData(Context ctx, String uid) {
		super(ctx);
		
		this.uid = uid;
	}

	@Override
	public String getRequestUrl() {
		return "https://api.sdkvendor.example/gift/?ct=cdk&ac=gift";
	}

	@Override
	public MrRequestMap buildRequestParams() {
		MrRequestMap data = super.buildRequestParams();
		
		data.put("uid", uid);
		
		return data;
	}

}
