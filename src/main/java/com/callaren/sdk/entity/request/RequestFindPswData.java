/*
 * Resets a password by sending phone, verification code and new password. The password is
 * encrypted during signing, like any field keyed "password".
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class RequestFindPswData extends RequestData {

	private String phone; // 用户手机号码
	private String verify; // 验证码
	private String password; // 用户密码

	/**
	 * The arguments run phone, password, verify, while the fields are put into the map as phone,
	 * verify, password.
	 */
	public RequestFindPswData(Context ctx, String phone, String password, String verify) {
		super(ctx);
		this.phone = phone;
		this.password = password;
		this.verify = verify;
	}

	@Override
	public MrRequestMap buildRequestParams() {
		MrRequestMap data = super.buildRequestParams();

		data.put("phone", phone);
		data.put("verify", verify);
		data.put("password", password);
		
		return data;
	}

	@Override
	public String getRequestUrl() {
		return "https://api.sdkvendor.example/sdk/?ct=user&ac=findpsw";
	}

}
