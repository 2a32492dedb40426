/*
 * Builds a compound password field by inflating a layout, found by name, into this LinearLayout
 * and binding an icon, an EditText, a show/hide CheckBox and an error row that starts invisible.
 * The constructor reads optional XML attributes for the icon, input type, hint, warning text and
 * icon visibility. Callers push a State through display() or an error code through displayError(),
 * and both treat the code as a string resource name. Focus changes on the inner EditText are
 * forwarded to a listener type shared with MrEditTextView, and the CheckBox switches between
 * masked and plain characters.
 */
package com.callaren.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callaren.sdk.utils.ResourceUtil;

/**
 * @ClassName: MrEditPasswordView
 * @Description: 密码输入框。 封装了图标、输入框、错误提示语句
 */
public class MrEditPasswordView extends LinearLayout implements
        View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Kept so that display() and displayError() can resolve error codes to string resources after
     * construction.
     */
    private Context mCtx;
    private EditText mEt;
    private ImageView mEtImg;
    private TextView mEtWarningTv;
    private CheckBox mEtIsShowPass;
    /**
     * Optional callback; onFocusChange skips it while it is null.
     */
    private MrEditTextView.OnEtFocusChangeListener mOnEtFocusChangeListener;
    private RelativeLayout mEtWarningLayout;
    private LinearLayout mInputLinearLayout;

    /**
     * Passes null attributes, so init runs with every custom attribute taking the default given in
     * its getAttribute call.
     */
    public MrEditPasswordView(Context context) {
        this(context, null);
    }

    public MrEditPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mCtx = context;
        init(context, attrs);
    }

    /**
     * Because attachToRoot is true, the inflated views become children of this view and the
     * returned root is this view itself, so every findViewById below searches this view.
     */
    private void init(Context ctx, AttributeSet attrs)
    {
        //把布局文件中的控件定义在一个View中，并将这个View作为一个ViewGroup被引用
        View root = LayoutInflater.from(ctx).inflate(
                ResourceUtil.getLayoutIdentifier(ctx, "mr_edit_password"), this, true);

        //获取根资源ID
        int et_img_id = ResourceUtil.getIdIdentifier(ctx, "r2_et_img");
        int et_id = ResourceUtil.getIdIdentifier(ctx, "r2_et");
        int et_warning_tv_id = ResourceUtil.getIdIdentifier(ctx, "r2_et_warning_tv");
        int et_warning_layout_id = ResourceUtil.getIdIdentifier(ctx, "r2_et_warning_layout");
        int drop_list_down_id = ResourceUtil.getIdIdentifier(ctx, "drop_list_down_iv");

        mInputLinearLayout = (LinearLayout) root.findViewById(ResourceUtil.getIdIdentifier(ctx, "input_linearlayout"));
        mEtImg = (ImageView) root.findViewById(et_img_id);
        mEt = (EditText) root.findViewById(et_id);
        mEt.setOnFocusChangeListener(this);
        mEtWarningTv = (TextView) root.findViewById(et_warning_tv_id);

        // The view under the id drop_list_down_iv is cast to a CheckBox here, and its checked
        // state drives onCheckedChanged.
        mEtIsShowPass = (CheckBox) root.findViewById(drop_list_down_id);
        mEtIsShowPass.setOnCheckedChangeListener(this);

        mEtWarningLayout = (RelativeLayout) root.findViewById(et_warning_layout_id);
        // INVISIBLE rather than GONE keeps the error row's space reserved, so the surrounding
        // layout does not shift when an error appears.
        mEtWarningLayout.setVisibility(View.INVISIBLE);

        //读取xml中设置的自定义属性
        Drawable etImgDrawable = ResourceUtil.getAttribute(ctx, attrs, "image", Drawable.class, null);
        if (etImgDrawable != null) {
            mEtImg.setImageDrawable(etImgDrawable);
        }

        // Only "phone", "password" and "number" change the input type; any other value, including
        // the empty default, keeps the type set in the layout.
        String etType = ResourceUtil.getAttribute(ctx, attrs, "inputType", String.class, "");
        if ("phone".equals(etType)) {
            mEt.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("password".equals(etType)) {
            mEt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if ("number".equals(etType)) {
            mEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        String hintStr = ResourceUtil.getAttribute(ctx, attrs, "hint", String.class, "");
        if (!TextUtils.isEmpty(hintStr)) {
            // An empty hint is skipped, so the layout's own hint survives.
            setHint(hintStr);
        }

        String warningStr = ResourceUtil.getAttribute(ctx, attrs, "warning", String.class, "");
        if (!TextUtils.isEmpty(warningStr)) {
            mEtWarningTv.setText(warningStr);
        }


        // Defaults to true; false uses GONE, so the icon takes no space at all.
        boolean imgvisibility = ResourceUtil.getAttribute(ctx, attrs, "imagevisibility", Boolean.class, true);
        mEtImg.setVisibility(imgvisibility?View.VISIBLE:View.GONE);
    }

    /**
     * Wraps the whole hint in a 13 dp AbsoluteSizeSpan so the hint keeps its own size whatever the
     * typed text size is, then applies a fixed hint color.
     */
    private void setHint (String hintStr) {
        SpannableString s = new SpannableString(hintStr);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13,true);
        s.setSpan(ass, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEt.setHint(new SpannedString(s));
        mEt.setHintTextColor(Color.rgb(106, 104, 104));
    }

    /**
     * Uses INVISIBLE for hiding, matching init, so toggling never changes the layout height.
     */
    public void displayWarningLayout(boolean visible){
        if (visible){
            mEtWarningLayout.setVisibility(View.VISIBLE);
        }else {
            mEtWarningLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据errCode显示错误提示語
     */
    public String displayError(String errCode) {
        //设置错误提示语
        if (TextUtils.isEmpty(errCode)) {
            // A null or empty code hides the row and leaves the previous message text in place.
            mEtWarningLayout.setVisibility(View.INVISIBLE);
        } else {
            // The code is used as a string resource name, and the text of that resource becomes
            // the message shown.
            String errMsg = mCtx.getString(ResourceUtil.getStringIdentifier(mCtx, errCode));
            mEtWarningLayout.setVisibility(View.VISIBLE);
            mEtWarningTv.setText(errMsg);
        }
        // Returns the code unchanged, so a caller can hold on to whatever error is now shown.
        return errCode;
    }

    /**
     * 显示控件状态信息
     */
    public void display(State state) {
        // Content is written on every call, and the focus branch below then places the cursor
        // after the last character.
        mEt.setText(state.getContent());
        if (state.getHasFocus()) {
            mEt.requestFocus();
            mEt.setSelection(mEt.length());
        }

        // Two values hide the row: "none", which is the State default, and the empty string. For
        // example, a State whose setErrContent was never called hides the row.
        if ("none".equals(state.getErrContent())) {
            mEtWarningLayout.setVisibility(View.INVISIBLE);
        } else if ("".equals(state.getErrContent())) {
            mEtWarningLayout.setVisibility(View.INVISIBLE);
        } else {
            String err = state.getErrContent();
            // Any other value is looked up as a resource name, the same way displayError does it.
            err = mCtx.getString(ResourceUtil.getStringIdentifier(mCtx, err));
            mEtWarningLayout.setVisibility(View.VISIBLE);
            mEtWarningTv.setText(err);
        }
    }

    public String getInputText() {
        return mEt.getText().toString();
    }

    public void setInputText(String text) {
        mEt.setText(text);
    }

    /**
     * Takes the listener type defined in MrEditTextView, so one listener can serve this field and
     * the plain text field.
     */
    public void setOnEtFocusChangeListener(
            MrEditTextView.OnEtFocusChangeListener onEtFocusChangeListener) {
        this.mOnEtFocusChangeListener = onEtFocusChangeListener;
    }

    /**
     * 允许设置监听，有焦点状态变化时回调
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mOnEtFocusChangeListener != null) {
            // Passes this compound view rather than the inner EditText, so a shared listener can
            // tell which field changed focus.
            mOnEtFocusChangeListener.onEtFocusChange(this, hasFocus);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows plain characters through HideReturnsTransformationMethod; unchecked masks
        // them with PasswordTransformationMethod.
        if (isChecked)
        {
            mEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else
        {
            mEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEt.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = mEt.getText();

        // Swapping the transformation method can move the cursor, so the selection is set back to
        // the text length. The instanceof check skips the move when the text is not Spannable.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable)charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /*************************************************************/
    public static class State {
        private boolean hasFocus;

        private String content;

        /**
         * A new State shows no error and holds null content with hasFocus false until its setters
         * are called.
         */
        private String errContent = "none"; // 默认无错误

        public void setHasFocus(boolean hasFocus){
            this.hasFocus = hasFocus;
        }

        public void setContent(String content){
            this.content = content;
        }

        public void setErrContent(String errContent){
            this.errContent = errContent;
        }

        public boolean getHasFocus(){
            return this.hasFocus;
        }

        public String getContent(){
            return this.content;
        }

        public String getErrContent() {
            return errContent;
        }
    }

    public interface OnEtClickListener {
        public void onEtClick(View edittextview);
    }
}
