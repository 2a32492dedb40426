/*
 * Collects the purchase parameters a game supplies for an order: product, user, role, server, game
 * order number, channel, extra data and notify URL. RequestPayOrderData copies every one of these
 * fields through the getters into its own fields when it is constructed. A value changed on this
 * entity after that request exists is therefore not sent.
 */
package com.callaren.sdk.entity;

import android.text.TextUtils;

public class MrPayEntity {
	private String productid;
	private String uid;

	private String roleid;
	private String rolename;
	private String rolelevel;
	private String extradata;
	private String serverid;
	private String gamecno;
	private String channel;
	private String notifyurl;

	public MrPayEntity()
	{
	}

	/**
	 * The third argument, key, is stored as the role id. notifyurl is not a constructor argument
	 * and stays null until setNotifyurl is called.
	 */
	public MrPayEntity(String productid, String uid, String key,
					 String rolename, String rolelevel, String extradata,
					 String serverid, String gamecno, String channel) {
		super();
		this.productid = productid;
		this.uid = uid;
		this.roleid = key;
		this.rolename = rolename;
		this.rolelevel = rolelevel;
		this.extradata = extradata;
		this.serverid = serverid;
		this.gamecno = gamecno;
		this.channel = channel;
	}

	public boolean isValid() {
		return (!TextUtils.isEmpty(productid) && !TextUtils.isEmpty(uid)
				&& !TextUtils.isEmpty(serverid) && !TextUtils.isEmpty(channel)) || TextUtils.isEmpty(notifyurl);
	}

	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * Sent by RequestPayOrderData under the key roleid.
	 */
	public String getRoleid() {
		return roleid;
	}
	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
	public String getRolename() {
		return rolename;
	}
	public void setRolename(String rolename) {
		this.rolename = rolename;
	}
	public String getRolelevel() {
		return rolelevel;
	}
	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}
	public String getExtradata() {
		return extradata;
	}
	public void setExtradata(String extradata) {
		this.extradata = extradata;
	}
	public String getServerid() {
		return serverid;
	}
	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	/**
	 * Sent by RequestPayOrderData under the key gamecno.
	 */
	public String getGamecno() {
		return gamecno;
	}
	public void setGamecno(String gamecno) {
		this.gamecno = gamecno;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Sent by RequestPayOrderData under the key notifyurl.
	 */
	public String getNotifyurl() {
		return notifyurl;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}

	@Override
	public String toString() {
		return "MrPayEntity [productid=" + productid + ", uid=" + uid
				+ ", roleid=" + roleid 
				+ ", rolename=" + rolename
				+ ", rolelevel=" + rolelevel + ", extradata=" + extradata
				+ ", serverid=" + serverid 
				+ ", gamecno=" + gamecno 
				+ ", channel=" + channel + "]";
	}
	
}
