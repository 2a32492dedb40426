/*
 * Login request that adds a login type to the common parameters; RequestOpenLoginData builds on it
 * for third-party logins.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class RequestLoginData extends RequestData {

	public enum TYPE {
		R2,
		OPEN,
		TOKEN;
		/**
		 * Server values: R2 is "r2", OPEN is "open", TOKEN is "token".
		 */
		public String toString() {
			switch(this) {
			case R2:		return "r2";
			case OPEN:		return "open";
			case TOKEN:		return "token";
			default:	return "undefined";
			}
		}
	}
	
	private TYPE type;
	
	public RequestLoginData(Context ctx, TYPE type) {
		super(ctx);
		this.type = type;
	}

	@Override
	public String getRequestUrl() {
		return "https://api.sdkvendor.example/sdk/?ct=user&ac=login";
	}

	@Override
	public MrRequestMap buildRequestParams() {
		MrRequestMap data = super.buildRequestParams();
		
		// type must be non-null. Subclasses such as RequestOpenLoginData put their fields after
		// this one.
		data.put("type", type.toString());
		
		return data;
	}

}
