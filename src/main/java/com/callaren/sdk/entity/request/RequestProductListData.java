/*
 * Asks for product details, sending the requested ids as one comma-separated string under
 * productids.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class RequestProductListData extends RequestData {
	
	private String productIds = "";

	public RequestProductListData(Context ctx, String... productIds) {
		super(ctx);
		// Appends each id with a trailing comma, then drops the last character. ("a","b") becomes
		// "a,b", and no ids leave an empty string.
		for(String id: productIds) {
			this.productIds += id + ",";
		}
		if (this.productIds  != null && this.productIds.length() > 0) {
			this.productIds = this.productIds.substring(0, this.productIds.length()-1);
		}
	}

	@Override
	public String getRequestUrl() {
		return "https://payment.sdkvendor.example/?ac=productList";
	}
	
	@Override
	protected MrRequestMap buildRequestParams() {
		MrRequestMap data = super.buildRequestParams();
		
		data.put("productids", productIds);
		
		return data;
	}
}
