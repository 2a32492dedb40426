/*
 * Third-party or guest login: fixes the login type to OPEN and adds the open id and its provider
 * code to the signed parameters.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class RequestOpenLoginData extends  RequestLoginData {
	
	public enum OPENTYPE {
		GUEST,
		WECHAT,
		QQ;

		/**
		 * Provider codes: GUEST is "1", WECHAT "2", QQ "3".
		 */
		public String toString() {
			switch (this){
				case GUEST:
					return "1";
				case WECHAT:
					return "2";
				case QQ:
					return "3";
				default:
					return "-1";
			}
		}
	}

	private String openId;
	private OPENTYPE openType;
	
	public RequestOpenLoginData(Context ctx, String openId, OPENTYPE openType) {
		super(ctx, TYPE.OPEN);
		this.openId = openId;
		this.openType = openType;
	}
	
	@Override
	public MrRequestMap buildRequestParams() {
		// The super call has already put type "open" before openid and opentype are added here.
		MrRequestMap data = super.buildRequestParams();
		
		data.put("openid", openId);
		data.put("opentype", openType.toString());
		
		return data;
	}
}
