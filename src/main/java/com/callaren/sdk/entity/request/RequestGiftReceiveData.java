/*
 * Claims a gift with the same fields as the exchange request, uid and gift_id, but posts them to
 * the receive endpoint instead.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class RequestGiftReceiveData extends RequestData {

	private String uid;
	private String giftId;
	
	public RequestGiftReceiveData(Context ctx, String uid, String giftId) {
		super(ctx);

		this.uid = uid;
		this.giftId = giftId;
	}

	@Override
	public String getRequestUrl() {
		return "https://api.sdkvendor.example/gift/?ct=cdk&ac=receive";
	}

	@Override
	public MrRequestMap buildRequestParams() {
		MrRequestMap data = super.buildRequestParams();
		
		data.put("uid", uid);
		data.put("gift_id", giftId);
		
		return data;
	}

}
