/*
 * Stores initialisation settings: a debug flag and the gift notify URL. RequestQQVipData reads
 * that URL from the cached entity and sends it as notifyurl.
 */
package com.callaren.sdk.entity;

public class MrInitEntity {
	private boolean isDebug;
	private String giftNotifyUrl;

	public boolean isDebug() {
		return isDebug;
	}
	public void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}
	public String getGiftNotifyUrl() {
		return giftNotifyUrl;
	}
	public void setGiftNotifyUrl(String giftNotifyUrl) {
		this.giftNotifyUrl = giftNotifyUrl;
	}
}
