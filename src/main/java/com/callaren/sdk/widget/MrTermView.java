/*
 * Shows a terms row with a check area holding separate unchecked and checked images, and a terms
 * text. Tapping the check area toggles the state and reports the new value through onChecked.
 * Tapping the text calls onClickTerm and leaves the state alone. The state is kept in mIsChecked
 * and mirrored by which of the two images is visible.
 */
package com.callaren.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callaren.sdk.utils.ResourceUtil;

public class MrTermView extends RelativeLayout implements View.OnClickListener {
	private ImageView mCheckImg, mCheckedImg;
	private RelativeLayout mCheckLayout;
	private TextView mTermTv;
	/**
	 * Starts true to match init, which shows the checked image and hides the unchecked one.
	 */
	private boolean mIsChecked = true;
	private OnClickTermListener mOnClickTermListener;

	public MrTermView(Context context) {
		this(context, null);
	}

	public MrTermView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(ResourceUtil.getLayoutIdentifier(
				context, "mr_custom_term"), this, true);

		int termCheckLayoutId = ResourceUtil.getIdIdentifier(context,
				"r2_term_check_layout");
		int termCheckImgId = ResourceUtil.getIdIdentifier(context,
				"r2_term_check_img");
		int termCheckedImgId = ResourceUtil.getIdIdentifier(context,
				"r2_term_checked_img");
		int termTvId = ResourceUtil.getIdIdentifier(context, "r2_term_tv");

		mCheckLayout = (RelativeLayout) view.findViewById(termCheckLayoutId);
		mCheckImg = (ImageView) view.findViewById(termCheckImgId);
		mCheckedImg = (ImageView) view.findViewById(termCheckedImgId);
		mTermTv = (TextView) view.findViewById(termTvId);

		mCheckImg.setVisibility(View.GONE);
		mCheckedImg.setVisibility(View.VISIBLE);

		mCheckLayout.setOnClickListener(this);
		mTermTv.setOnClickListener(this);
	}

	public void setOnClickTermListener(OnClickTermListener listener) {
		this.mOnClickTermListener = listener;
	}

	@Override
	public void onClick(View view) {
		if (this.mCheckLayout == view) {
			// The toggle happens before the callback, so the listener gets the new value: if the
			// row was checked, it becomes unchecked and onChecked receives false.
			setChecked(!isChecked());

			if (mOnClickTermListener != null)
				this.mOnClickTermListener.onChecked(this, isChecked());
		}else if (this.mTermTv == view) {
			if (this.mOnClickTermListener != null)
				this.mOnClickTermListener.onClickTerm(this);
		}
	}

	public boolean isChecked() {
		return this.mIsChecked;
	}

	/**
	 * Changing the state from code updates both images and the flag but does not call the
	 * listener.
	 */
	public void setChecked(boolean bool) {
		if (bool) {
			this.mCheckImg.setVisibility(View.GONE);
			this.mCheckedImg.setVisibility(View.VISIBLE);
		} else {
			this.mCheckImg.setVisibility(View.VISIBLE);
			this.mCheckedImg.setVisibility(View.GONE);
		}
		this.mIsChecked = bool;
	}

	public static interface OnClickTermListener {
		void onClickTerm(View view);

		void onChecked(View view, boolean isChecked);
	}
}
