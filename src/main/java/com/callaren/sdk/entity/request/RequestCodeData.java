/*
 * Requests a verification code for a phone number, for registration, binding or password recovery.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class RequestCodeData extends RequestData {

	public enum Type {
		REGISTER,
		BIND,
		PWD;
		/**
		 * Maps each purpose to the code the server expects: REGISTER is "1", BIND "2", PWD "3".
		 */
		public String toString() {
			switch(this) {
			case REGISTER:		return "1";
			case BIND:		return "2";
			case PWD:		return "3";
			default:	return "undefined";
			}
		}
	}
	
	private String phone; // 用户手机号码
	private Type type; // 验证码获取方式 1 - 注册, 2 - 绑定, 3 - 密码找回


	public RequestCodeData(Context ctx, String phone, Type type) {
		super(ctx);
		this.phone = phone;
		this.type = type;
	}

	@Override
	public MrRequestMap buildRequestParams() {
		MrRequestMap data = super.buildRequestParams();

		data.put("phone", phone);
		// type must not be null, because toString is called on it here.
		data.put("type", type.toString());
		
		return data;
	}

	@Override
	public String getRequestUrl() {
		return "https://api.sdkvendor.example/sdk/?ct=user&ac=send";
	}

}
