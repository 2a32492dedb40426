/*
 * A mutable holder of seven String fields, each with a plain getter and setter and no checks, so
 * null or empty values pass through unchanged. Numeric values such as roleLevel and vipLevel are
 * kept as text, for example "10" and "2", rather than as numbers.
 */
package com.callaren.sdk.entity;

/**
 * The game's role, filled by the game and reported with MrSDK.sendRoleCreateData or
 * sendRoleLoginData, which set its type.
 */
public class MrRoleEntity {
	private String serverId;
	private String roleid;
	private String roleName;
	private String roleLevel;
	private String vipLevel;
	/**
	 * The floating-window tests never set this field, yet the role report they check carries
	 * "login", so the sending MrSDK call fills it in.
	 */
	private String type;
	private String userid;

	/**
	 * Leaves every field null until the game sets it.
	 */
	public MrRoleEntity()
	{
	}

	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public String getRoleid() {
		return roleid;
	}
	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getRoleLevel() {
		return roleLevel;
	}
	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
	public String getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
}
