/*
 * Builds the registration request by adding the account, password, registration type and
 * verification code to the base RequestData parameters. It also returns the register endpoint as
 * its URL.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrRequestMap;

public class AccountRequest extends RequestData {

	private String account; // 用户名或手机号码
	private String password; // 用户密码
	private String type; // 注册方式 user - 账号, phone - 手机
	private String verify; // 验证码

	public AccountRequest(Context ctx, String account, String password, String type, String verify) {
		super(ctx);
		this.account = account;
		this.password = password;
		this.type = type;
		this.verify = verify;
	}

	@Override
	public MrRequestMap buildRequestParams() {
		// Starts from the parameters the base class builds, so these four keys are added to the
		// shared ones.
		MrRequestMap data = super.buildRequestParams();

		// The account is sent under the key username, whether it holds a user name or a phone
		// number.
		data.put("username", account);
		data.put("password", password);
		data.put("type", type);
		data.put("verify", verify);

		return data;
	}

	@Override
	public String getRequestUrl() {
		return "https://api.sdkvendor.example/sdk/?ct=user&ac=register";
	}

}
