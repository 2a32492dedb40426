/*
 * Shows a read-only value beside an icon and an optional button. The full text is kept for
 * getContentText, while the view displays a masked form. A button click goes to a
 * MrEditTextView.OnEtClickListener with this view as the source. Only the image and
 * buttonvisibility attributes are read.
 */
package com.callaren.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callaren.sdk.utils.ResourceUtil;

public class MrTextView extends LinearLayout implements View.OnClickListener {
    private ImageView mEtImg;
    private TextView mTv;
    private Button mEtCodeBtn;
    private Context mCtx;
    private MrEditTextView.OnEtClickListener mOnEtClickListener;
    /**
     * Holds the full, unmasked text that was last passed to setContentText.
     */
    private String content;

    public MrTextView(Context context) {
        this(context, null);
    }

    public MrTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceUtil.getLayoutIdentifier(context, "mr_custom_text"), this, true);

        int etImgId = ResourceUtil.getIdIdentifier(context, "r2_et_img");
        int etId = ResourceUtil.getIdIdentifier(context, "r2_tv");
        int codeBtnId = ResourceUtil.getIdIdentifier(context, "r2_et_code_btn");

        mEtImg = (ImageView) view.findViewById(etImgId);
        mTv = (TextView) view.findViewById(etId);
        mEtCodeBtn = (Button) view.findViewById(codeBtnId);
        mEtCodeBtn.setOnClickListener(this);

        Drawable drawable;
        drawable = ResourceUtil.getAttribute(context, attrs, "image", Drawable.class, null);
        if (drawable != null) {
            mEtImg.setImageDrawable(drawable);
        }

        boolean buttonVisibility = ResourceUtil.getAttribute(context, attrs, "buttonvisibility", Boolean.class, false);
        mEtCodeBtn.setVisibility(buttonVisibility ? VISIBLE : GONE);
    }

    public void setOnEtClickListener(MrEditTextView.OnEtClickListener listener) {
        this.mOnEtClickListener = listener;
    }

    public void setContentText(String text) {
        content = text;
        // Keeps the characters at indices 0–1 and 9–10 and puts seven asterisks between them, so
        // "abcdefghijk" becomes "ab*******jk" and anything after index 10 is dropped. Text shorter
        // than 11 characters throws StringIndexOutOfBoundsException, and null throws
        // NullPointerException. content is already updated by then, while the displayed text is
        // not.
        StringBuilder builder = new StringBuilder(text.substring(0, 2));
        builder.append("*******").append(text.substring(9, 11));
        mTv.setText(builder.toString());
    }

    public String getContentText() {
        return this.content;
    }

    public void setBtnText(String text) {
        mEtCodeBtn.setText(text);
    }

    public void setBtnEnabled(boolean enabled) {
        mEtCodeBtn.setEnabled(enabled);
    }

    @Override
    public void onClick(View view) {
        if (this.mOnEtClickListener != null) {
            this.mOnEtClickListener.onEtClick(this);
        }
    }
}
