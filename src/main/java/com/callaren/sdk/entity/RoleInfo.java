/*
 * Describes a game role: server id and name, role id, name and level, plus creation and login
 * times kept as longs. It is a plain mutable holder with no validation on any field.
 */
package com.callaren.sdk.entity;

/**
 * 角色信息
 */
public class RoleInfo {
	private String serverId; // 服务器id
	private String roleId; // 角色id
	private String roleName; // 角色名称
	private String roleLevel; // 角色等级

	private String serverName; // 服务器名称
	private long createTime; // 角色创建时间
	private long loginTime; // 角色登录时间

	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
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
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public long getLoginTime() {
		return loginTime;
	}
	/**
	 * The int argument is widened by Java to the long field.
	 */
	public void setLoginTime(int loginTime) {
		this.loginTime = loginTime;
	}
	public long getCreateTime() {
		return createTime;
	}
	/**
	 * The int argument is widened by Java to the long field.
	 */
	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}
}
