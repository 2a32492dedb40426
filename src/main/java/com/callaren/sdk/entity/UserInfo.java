/*
 * Holds account data for a user: id, login token, phone number and whether real-name verification
 * is done. All four fields are independent and set without checks.
 */
package com.callaren.sdk.entity;

public class UserInfo{

	private String uid;//用户id
	private String token;//用户登录凭证
	private String phone;//手机号
	private boolean verified; // 实名认证
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public boolean isVerified() { return verified; }
	public void setVerified(boolean verified) { this.verified = verified; }
}
