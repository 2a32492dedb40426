/*
 * Builds an input row from an inflated layout: an icon, an EditText, ok and wrong marks, a warning
 * line and an optional code button. Constructor attributes set the icon, input type, hint, preset
 * warning text, and whether the icon and the button show. Callers then drive the validation marks
 * in one of three ways: one at a time through the display methods, through displayError with a
 * string resource name, or all at once by filling a State and passing it to display. Focus changes
 * of the inner EditText and clicks on the button are passed on to the registered listeners, with
 * this compound view as the source.
 */
package com.callaren.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callaren.sdk.utils.ResourceUtil;

public class MrEditTextView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private ImageView mEtImg, mEtOkImg, mEtWrongImg;
    private RelativeLayout mEtWarningLayout;
    private EditText mEt;
    private Button mEtCodeBtn;
    private TextView mEtWarningTv;
    private Context mCtx;
    /**
     * Both listeners may stay null; each forwarding method checks for null before calling.
     */
    private OnEtFocusChangeListener mOnEtFocusChangeListener;
    private OnEtClickListener mOnEtClickListener;

    public MrEditTextView(Context context) {
        this(context, null);
    }

    public MrEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is kept so that displayError and display can turn a string resource name
        // into text later.
        mCtx = context;

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root and attach set to true adds the children to this
        // LinearLayout and returns this view itself, so the lookups below search inside it.
        View view = inflater.inflate(ResourceUtil.getLayoutIdentifier(context, "mr_custom_edittext"), this, true);

        int etImgId = ResourceUtil.getIdIdentifier(context, "r2_et_img");
        int etId = ResourceUtil.getIdIdentifier(context, "r2_et");
        int etOkImgId = ResourceUtil.getIdIdentifier(context, "r2_et_ok_img");
        int etWrongImgId = ResourceUtil.getIdIdentifier(context, "r2_et_wrong_img");
        int etWarningTvId = ResourceUtil.getIdIdentifier(context, "r2_et_warning_tv");
        int etWarningLayoutId = ResourceUtil.getIdIdentifier(context, "r2_et_warning_layout");
        int codeBtnId = ResourceUtil.getIdIdentifier(context, "r2_et_code_btn");

        mEtImg = (ImageView) view.findViewById(etImgId);
        mEt = (EditText) view.findViewById(etId);
        // The focus listener sits on the inner EditText, so onFocusChange fires for its focus and
        // not for the wrapper's.
        mEt.setOnFocusChangeListener(this);
        mEtOkImg = (ImageView) view.findViewById(etOkImgId);
        mEtWrongImg = (ImageView) view.findViewById(etWrongImgId);
        mEtWarningTv = (TextView) view.findViewById(etWarningTvId);
        mEtWarningLayout = (RelativeLayout) view.findViewById(etWarningLayoutId);
        mEtCodeBtn = (Button) view.findViewById(codeBtnId);
        mEtCodeBtn.setOnClickListener(this);

        // The row starts with no mark. The warning is INVISIBLE rather than GONE, so its space is
        // kept and the row does not shift when a warning appears.
        mEtOkImg.setVisibility(View.GONE);
        mEtWrongImg.setVisibility(View.GONE);
        mEtWarningLayout.setVisibility(View.INVISIBLE);

        Drawable drawable;
        drawable = ResourceUtil.getAttribute(context, attrs, "image", Drawable.class, null);
        if (drawable != null) {
            mEtImg.setImageDrawable(drawable);
        }

        // Only the values phone, password and number change the input type. The empty default, or
        // any other value, keeps whatever the layout set.
        String inputType = ResourceUtil.getAttribute(context, attrs, "inputType", String.class, "");
        if ("phone".equals(inputType)) {
            // 手机号
            mEt.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("password".equals(inputType)) {
            // 密码
            mEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if ("number".equals(inputType)) {
            // 数字
            mEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // A missing or empty hint leaves the layout's own hint in place.
        String hint = ResourceUtil.getAttribute(context, attrs, "hint", String.class, "");
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }


        // This only presets the warning text; the warning layout stays invisible until
        // displayWarningLayout or an error display shows it.
        String warning = ResourceUtil.getAttribute(context, attrs, "warning", String.class, "");
        if (!TextUtils.isEmpty(warning)) {
            mEtWarningTv.setText(warning);
        }

        // The icon shows unless the attribute is false. The button is hidden unless it is true.
        boolean imageVisibility = ResourceUtil.getAttribute(context, attrs, "imagevisibility", Boolean.class, true);
        mEtImg.setVisibility(imageVisibility ? VISIBLE : GONE);

        boolean buttonVisibility = ResourceUtil.getAttribute(context, attrs, "buttonvisibility", Boolean.class, false);
        mEtCodeBtn.setVisibility(buttonVisibility ? VISIBLE : GONE);
    }

    private void setHint(String hint) {
        SpannableString ss = new SpannableString(hint);
        // The span covers the whole hint, so the hint is drawn at 13 dip whatever the EditText's
        // own text size. SpannedString passes an immutable copy to setHint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEt.setHint(new SpannedString(ss));
        mEt.setHintTextColor(Color.rgb(106, 104, 104));
    }

    public void displayOkImg(boolean bool) {
        if (bool) {
            mEtOkImg.setVisibility(View.VISIBLE);
        } else {
            mEtOkImg.setVisibility(View.GONE);
        }
    }

    public void displayWrongImg(boolean bool) {
        if (bool) {
            mEtWrongImg.setVisibility(View.VISIBLE);
        } else {
            mEtWrongImg.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding uses INVISIBLE, as in init, so the space below the field is kept.
     */
    public void displayWarningLayout(boolean bool) {
        if (bool) {
            mEtWarningLayout.setVisibility(View.VISIBLE);
        } else {
            mEtWarningLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null or empty msg shows the ok mark and hides the warning. Any other msg is used as a
     * string resource name: if that resource holds the text X, the wrong mark and X are shown. The
     * argument is returned unchanged in both cases.
     */
    public String displayError(String msg) {
        // 空: 图片打勾
        // else: 图片显示X，下面显示提示信息
        if (TextUtils.isEmpty(msg)) {
            mEtOkImg.setVisibility(View.VISIBLE);
            mEtWrongImg.setVisibility(View.GONE);
            mEtWarningLayout.setVisibility(View.INVISIBLE);
        } else {
            String errMsg = mCtx.getString(ResourceUtil.getStringIdentifier(mCtx, msg));
            mEtOkImg.setVisibility(View.GONE);
            mEtWrongImg.setVisibility(View.VISIBLE);
            mEtWarningLayout.setVisibility(View.VISIBLE);
            mEtWarningTv.setText(errMsg);
        }
        return msg;
    }

    /**
     * The text is replaced first. Focus and the caret are moved only afterwards, so setSelection
     * uses the new text's length; for a 5-character content the caret lands at 5.
     */
    public void display(State state) {
        mEt.setText(state.getContent());
        if (state.hasFocus) {
            mEt.requestFocus();
            mEt.setSelection(mEt.length());
        }

        // The match is exact: "NONE" or " none" falls through to the resource lookup branch. A
        // fresh State keeps the default "none" and so shows no marks.
        if ("none".equals(state.getErrContent())) {
            // 什么都不显示
            mEtOkImg.setVisibility(View.GONE);
            mEtWrongImg.setVisibility(View.GONE);
            mEtWarningLayout.setVisibility(INVISIBLE);
        } else if ("".equals(state.getErrContent())) {
            // 图片显示打勾，下面不显示提示信息
            mEtOkImg.setVisibility(View.VISIBLE);
            mEtWrongImg.setVisibility(View.GONE);
            mEtWarningLayout.setVisibility(INVISIBLE);
        } else {
            // 图片显示X，下面显示提示信息
            String errMsg = mCtx.getString(ResourceUtil.getStringIdentifier(mCtx, state.getErrContent()));
            mEtOkImg.setVisibility(View.GONE);
            mEtWrongImg.setVisibility(View.VISIBLE);
            mEtWarningLayout.setVisibility(View.VISIBLE);
            mEtWarningTv.setText(errMsg);
        }
    }

    public String getInputText() {
        return mEt.getText().toString();
    }

    public void setInputText(String text) {
        mEt.setText(text);
    }

    public void setOnEtFocusChangeListener(OnEtFocusChangeListener listener) {
        this.mOnEtFocusChangeListener = listener;
    }

    public void setOnEtClickListener(OnEtClickListener listener) {
        this.mOnEtClickListener = listener;
    }

    public void setBtnText(String text) {
        mEtCodeBtn.setText(text);
    }

    public void setBtnEnabled(boolean enabled) {
        mEtCodeBtn.setEnabled(enabled);
    }

    /**
     * The listener receives this compound view, not the inner EditText passed in as v.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (this.mOnEtFocusChangeListener != null) {
            this.mOnEtFocusChangeListener.onEtFocusChange(this, hasFocus);
        }
    }

    @Override
    public void onClick(View view) {
        if (this.mOnEtClickListener != null) {
            this.mOnEtClickListener.onEtClick(this);
        }
    }

    /**
     * Holds the text, focus and error for display. errContent defaults to "none", which hides both
     * marks. An empty errContent means valid. Any other value is a string resource name.
     */
    public static class State {
        private boolean hasFocus;

        private String content;

        private String errContent = "none";

        public void setHasFocus(boolean hasFocus) {
            this.hasFocus = hasFocus;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setErrContent(String errContent) {
            this.errContent = errContent;
        }

        public boolean getHasFocus() {
            return this.hasFocus;
        }

        public String getContent() {
            return this.content;
        }

        public String getErrContent() {
            return this.errContent;
        }
    }

    public static interface OnEtClickListener {
        void onEtClick(View view);
    }

    public static interface OnEtFocusChangeListener {
        void onEtFocusChange(View view, boolean hasFocus);
    }
}
