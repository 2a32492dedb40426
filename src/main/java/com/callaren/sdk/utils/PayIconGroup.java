/*
 * Treats the MrPayIconView children of a container as a single-choice group of payment types. The
 * constructor collects them once, so views added later are not included; selectPayType checks each
 * icon whose type matches and unchecks the rest, and getSelectedPayType returns the first checked
 * icon's type or "".
 */
package com.callaren.sdk.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.callaren.sdk.widget.MrPayIconView;

import java.util.ArrayList;

/**
 * 支付图标的切换
 *
 */

public class PayIconGroup {

	public PayIconGroup(ViewGroup container) {
		this.container = container;
		collectPayIcons();
	}
	
	public void selectPayType(String payType) {
		// A null or empty type returns before the loop, so the current check states are left
		// unchanged.
		if (payIcons == null || TextUtils.isEmpty(payType)) {
			return;
		}
		
		for (int i = 0; i < payIcons.size(); ++i) {
			MrPayIconView payIcon = payIcons.get(i);
			payIcon.setChecked(payType.equals(payIcon.getPaytype()));
		}
	}
	
	public String getSelectedPayType() {
		if (payIcons == null) {
			return "";
		}
		
		for (int i = 0; i < payIcons.size(); ++i) {
			MrPayIconView payIcon = payIcons.get(i);
			if (payIcon.isChecked()) {
				return payIcon.getPaytype();
			}
		}
		
		return "";			// no type selected
	}
	
	private void collectPayIcons() {
		payIcons = new ArrayList<MrPayIconView>();
		
		// 收集支付图标
		int N = container.getChildCount();
		for (int i = 0; i < N; ++i) {
			View child = container.getChildAt(i);
			// Only direct children are scanned; icons nested inside another layout are not found.
			if (child instanceof MrPayIconView) {
				payIcons.add((MrPayIconView) child);
			}
		}
	}
	
	private ViewGroup container;
	
	private ArrayList<MrPayIconView> payIcons;
	
}
