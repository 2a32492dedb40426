/*
 * Holds the outcome of a login: whether the user is logged in, the login token and the user id.
 * Values come from the constructor or the setters.
 */
package com.callaren.sdk.entity;

/**
 * 登录信息
 */
public class LoginInfo {
	private String token; // 登录token
	private String uid; // 用户id
	private boolean isLogin;
	
	public LoginInfo(){}
	
	/**
	 * The arguments run login flag, token, uid, which is not the order the fields are declared in.
	 */
	public LoginInfo(boolean isLogin, String token,
						   String uid) {
		super();
		this.isLogin = isLogin;
		this.token = token;
		this.uid = uid;
	}
	
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public boolean isLogin() {
		return isLogin;
	}
	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}
}
