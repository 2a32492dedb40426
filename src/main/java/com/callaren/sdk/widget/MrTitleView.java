/*
 * Provides a title bar with back and close images, each reported to its own listener. The
 * backvisibility and closevisibility attributes both default to true; each one hides the whole
 * parent group of its image. Clicks are routed by comparing the clicked view with the two images.
 */
package com.callaren.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callaren.sdk.utils.ResourceUtil;

public class MrTitleView extends RelativeLayout implements View.OnClickListener {
    private OnCloseListener mOnCloseListener;
    private OnBackListener mOnBackListener;
    private ImageView mBackImg, mCloseImg;

    public MrTitleView(Context context) {
        this(context, null);
    }

    public MrTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceUtil.getLayoutIdentifier(context, "mr_custom_title"), this, true);

        int backImgId = ResourceUtil.getIdIdentifier(context, "r2_title_back_img");
        int closeImgId = ResourceUtil.getIdIdentifier(context, "r2_title_close_img");

        mBackImg = (ImageView) view.findViewById(backImgId);
        mCloseImg = (ImageView) view.findViewById(closeImgId);
        mBackImg.setOnClickListener(this);
        mCloseImg.setOnClickListener(this);


        // The TypedArray is recycled in the finally block, even if reading an attribute throws.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceUtil.getCustomAttrIds(context), 0, 0);
        try {
            boolean backVisibility = ResourceUtil.getAttribute(context, attrs, "backvisibility", Boolean.class, true);
            // The image and the word laid over it share a parent, which shows or hides both.
            ((View) mBackImg.getParent()).setVisibility(backVisibility ? VISIBLE : GONE);

            boolean closeVisibility = ResourceUtil.getAttribute(context, attrs, "closevisibility", Boolean.class, true);
            ((View) mCloseImg.getParent()).setVisibility(closeVisibility ? VISIBLE : GONE);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity. A click whose listener is null is ignored.
        if (this.mBackImg == view) {
            if (this.mOnBackListener != null) {
                this.mOnBackListener.onBack();
            }
        } else if (this.mCloseImg == view) {
            if (this.mOnCloseListener != null) {
                this.mOnCloseListener.onClose();
            }
        }
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.mOnCloseListener = listener;
    }

    public void setOnBackListener(OnBackListener listener) {
        this.mOnBackListener = listener;
    }

    public static interface OnCloseListener {
        void onClose();
    }

    public static interface OnBackListener {
        void onBack();
    }
}
