/*
 * Builds a bind request, either for a phone account or for an open id of a given type. Callers use
 * one setter before sending. Keys for the other path are still put into the map with whatever
 * those fields hold, which is null if never set.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.MrLoginTokenUtil;
import com.callaren.sdk.utils.MrRequestMap;

public class RequestBindData extends RequestData{
	
	private String phone; 		//手机号
	private String verify; 		//验证码
	private String password; 	//密码
	private String openId; 		//第三方授权ID或游客id
	private String type; 		//绑定类型, 1-手机号
	
	public RequestBindData(Context ctx) {
		super(ctx);
	}

	/**
	 * Sets type to "1" for phone binding. The password is encrypted later, during signing in
	 * RequestData, because its key is "password".
	 */
	public void setAccount(String phone, String verify, String password) {
		this.type = "1";
		this.phone = phone;
		this.verify = verify;
		this.password = password;
	}
	
	public void setOpenIdAndType(String openId,String type){
		this.type = type;
		this.openId = openId;
	}

	@Override
	public MrRequestMap buildRequestParams() {
		MrRequestMap data = super.buildRequestParams();

		data.put("type", type);
		// The token is read when the parameters are built, so it reflects the token stored at send
		// time, not at construction.
		data.put("token", MrLoginTokenUtil.getToken(mCtx));
		data.put("phone", phone);
		data.put("verify", verify);
		data.put("password", password);
		data.put("openid", openId);
		
		return data;
	}

	@Override
	public String getRequestMethod() {
		return "POST";
	}

	@Override
	public String getRequestUrl() {
		return "https://api.sdkvendor.example/sdk/?ct=user&ac=bind";
	}
	
	
}
