/*
 * Shows one selectable payment option: an icon, a description and a check mark, inflated from a
 * layout and filled from attributes. The selected state lives only in the check mark's visibility.
 * The paytype string is a tag set by the caller and has no effect on display. A click anywhere on
 * the view is reported to the listener with this view as the source. The view never toggles
 * itself; the listener decides by calling setChecked.
 */
package com.callaren.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callaren.sdk.utils.ResourceUtil;

public class MrPayIconView extends RelativeLayout implements View.OnClickListener {
	private ImageView mIconImg, mIconCheckedImg;
	private TextView mIconDescTv;
	private String mPaytype;
	private OnIconClickListener mOnIconClickListener;

	public MrPayIconView(Context context) {
		this(context, null);
	}

	public MrPayIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(ResourceUtil.getLayoutIdentifier(
				context, "r2_pay_icon"), this, true);
		// With attach set to true, inflate returns this root, so the listener covers the whole
		// view.
		view.setOnClickListener(this);

		int iconId = ResourceUtil.getIdIdentifier(context, "r2_pay_icon_iv");
		int iconDescId = ResourceUtil.getIdIdentifier(context,
				"r2_pay_icon_desc_tv");
		int iconCheckedId = ResourceUtil.getIdIdentifier(context,
				"r2_pay_icon_checked_iv");

		mIconImg = (ImageView) view.findViewById(iconId);
		mIconDescTv = (TextView) view.findViewById(iconDescId);
		mIconCheckedImg = (ImageView) view.findViewById(iconCheckedId);

		// Every option starts unchecked.
		mIconCheckedImg.setVisibility(View.GONE);

		Drawable drawable;
		drawable = ResourceUtil.getAttribute(context, attrs, "pay_icon",
				Drawable.class, null);
		if (drawable != null) {
			mIconImg.setImageDrawable(drawable);
		}

		// A null or empty description keeps the layout's text.
		String desc = ResourceUtil.getAttribute(context, attrs, "pay_icon_desc",
				String.class, null);
		if (!TextUtils.isEmpty(desc)) {
			mIconDescTv.setText(desc);
		}
	}

	public String getPaytype() {
		return mPaytype;
	}

	public void setPaytype(String mPaytype) {
		this.mPaytype = mPaytype;
	}

	public void setChecked(boolean bool) {
		if (bool) {
			mIconCheckedImg.setVisibility(View.VISIBLE);
		} else {
			mIconCheckedImg.setVisibility(View.GONE);
		}
	}

	/**
	 * The result is read from the check mark's visibility, so it follows setChecked and any other
	 * change to that image's visibility.
	 */
	public boolean isChecked() {
		return mIconCheckedImg.getVisibility() == View.VISIBLE;
	}

	public void setOnIconClickListener(OnIconClickListener listener) {
		this.mOnIconClickListener = listener;
	}

	@Override
	public void onClick(View view) {
		if (this.mOnIconClickListener != null) {
			this.mOnIconClickListener.onIconClick(this);
		}
	}

	public static interface OnIconClickListener {
		void onIconClick(View view);
	}
}
