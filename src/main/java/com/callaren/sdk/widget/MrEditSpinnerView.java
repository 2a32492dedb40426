/*
 * Builds an account field with a history drop-down: a layout is inflated into this LinearLayout
 * and bound to an icon, an EditText, a drop-down ImageView and an error row, reading the same XML
 * attributes and showing errors the same way as the password field. Tapping the drop-down reads a
 * map from SharedPreferenceUtil.getAccountMap, lists its keys in a PopupWindow anchored under the
 * input row, and marks the key equal to the current trimmed text. Picking a row writes that key
 * into the EditText and passes the map's value for it to OnDropListItemClick.
 */
package com.callaren.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: MrEditSpinnerView
 * @Description: 带历史账号下拉列表的输入框。 封装了图标、输入框、下拉按钮、错误提示语句
 */
public class MrEditSpinnerView extends LinearLayout implements View.OnClickListener,
        View.OnFocusChangeListener
{
    /**
     * Used for resource lookups, the stored account map and building the popup and its list.
     */
    private Context mCtx;
    private ImageView mEtDropListDownBtn;
    private ImageView mEtImg;
    private TextView mEtWarningTv;
    private EditText mEt;
    private MrEditTextView.OnEtFocusChangeListener mOnEtFocusChangeListener;
    /**
     * Receives the map value for a picked row; onItemClick calls it without a null check, so it
     * has to be set before the list can be shown.
     */
    private OnDropListItemClick mOnDropListItemClick;
    private RelativeLayout mEtWarningLayout;
    /**
     * Anchor for the popup, so the list appears directly beneath the input row.
     */
    private LinearLayout mInputLinearLayout;

    public MrEditSpinnerView(Context context)
    {
        this(context, null);
    }

    public void setOnDropListItemClick(
            OnDropListItemClick onDropListItemClick) {
        mOnDropListItemClick = onDropListItemClick;
    }

    public MrEditSpinnerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mCtx = context;
        init(context, attrs);
    }

    private void init(Context ctx, AttributeSet attrs)
    {
        // With attachToRoot true the inflated views become children of this view, and the returned
        // root is this view.
        View root = LayoutInflater.from(ctx).inflate(
                ResourceUtil.getLayoutIdentifier(ctx,
                        "mr_edit_spinner"), this, true);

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

        // The drop-down control is a plain ImageView, and its clicks reach showDropList through
        // onClick.
        mEtDropListDownBtn = (ImageView) root.findViewById(drop_list_down_id);
        mEtDropListDownBtn.setOnClickListener(this);

        mEtWarningLayout = (RelativeLayout) root.findViewById(et_warning_layout_id);
        // INVISIBLE keeps the error row's space so the layout does not shift when an error
        // appears.
        mEtWarningLayout.setVisibility(View.INVISIBLE);

        //读取xml中设置的自定义属性
        Drawable etImgDrawable = ResourceUtil.getAttribute(ctx, attrs, "image", Drawable.class, null);
        if (etImgDrawable != null) {
            mEtImg.setImageDrawable(etImgDrawable);
        }

        // Only "phone", "password" and "number" change the input type; other values keep the
        // layout's type.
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
            setHint(hintStr);
        }

        String warningStr = ResourceUtil.getAttribute(ctx, attrs, "warning", String.class, "");
        if (!TextUtils.isEmpty(warningStr)) {
            mEtWarningTv.setText(warningStr);
        }


        // Defaults to visible; false removes the icon's space with GONE.
        boolean imgvisibility = ResourceUtil.getAttribute(ctx, attrs, "imagevisibility", Boolean.class, true);
        mEtImg.setVisibility(imgvisibility?View.VISIBLE:View.GONE);
    }

    /**
     * Gives the hint a 13 dp size through a span covering all of it, plus a fixed hint color.
     */
    private void setHint (String hintStr) {
        SpannableString s = new SpannableString(hintStr);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13,true);
        s.setSpan(ass, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEt.setHint(new SpannedString(s));
        mEt.setHintTextColor(Color.rgb(106, 104, 104));
    }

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
    public String displayError(String errCode)
    {
        // 设置错误提示文
        if (TextUtils.isEmpty(errCode))
        {
            // A null or empty code hides the row and leaves its old text in place.
            mEtWarningLayout.setVisibility(View.INVISIBLE);
        } else
        {
            // The code is used as a string resource name, and the text of that resource is shown.
            String errMsg = mCtx.getString(ResourceUtil.getStringIdentifier(mCtx, errCode));
            mEtWarningLayout.setVisibility(View.VISIBLE);
            mEtWarningTv.setText(errMsg);
        }
        // Returns the code unchanged.
        return errCode;
    }
    /*
     * 显示控件状态信息
     */
    public void display(State state) {
        // Text is only rewritten when the trimmed current text differs from the state content, so
        // a matching field keeps its cursor and its TextWatchers are not fired again. For example,
        // current text "abc " trims to "abc", which equals content "abc", so nothing is written
        // and the trailing space stays.
        if (!mEt.getText().toString().trim().equals(state.getContent())){
            mEt.setText(state.getContent());
        }

        if (state.getHasFocus()) {
            mEt.requestFocus();
            mEt.setSelection(mEt.length());
        }

        // "none" (the State default) and the empty string hide the row; any other value is looked
        // up as a resource name.
        if ("none".equals(state.getErrContent())) {
            mEtWarningLayout.setVisibility(View.INVISIBLE);
        } else if ("".equals(state.getErrContent())) {
            mEtWarningLayout.setVisibility(View.INVISIBLE);
        } else {
            String err = state.getErrContent();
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

    public void setOnEtFocusChangeListener(MrEditTextView.OnEtFocusChangeListener onEtFocusChangeListener) {
        this.mOnEtFocusChangeListener = onEtFocusChangeListener;
    }

    /**
     * 允许设置监听，有焦点状态变化时回调
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mOnEtFocusChangeListener != null)
        {
            mOnEtFocusChangeListener.onEtFocusChange(this, hasFocus);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the drop-down button has this listener attached, and the check keeps other views
        // from opening the list.
        if (v == mEtDropListDownBtn) {
            showDropList();
        }
    }

    /**
     * Lets callers watch the inner EditText directly, for example to react while the account is
     * typed.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        mEt.addTextChangedListener(watcher);
    }

    /**
     * 显示历史记录
     */
    private void showDropList() {
        // With a null or empty map the method returns without building a popup, so the button does
        // nothing.
        final Map<String, String> accountMap = SharedPreferenceUtil.getAccountMap(mCtx);
        if (accountMap == null || accountMap.keySet().size() == 0) {
            return;
        }
        final PopupWindow popupWindow = new PopupWindow(mCtx);
        // Matches the popup width to this view's current width, which is only meaningful once the
        // view has been laid out, as it is by the time a click arrives.
        popupWindow.setWidth(getWidth());
        // Gives the popup a background drawable that draws no visible color.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView = new ListView(mCtx);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setDivider(new ColorDrawable(0xFFDBDBDB));
        listView.setDividerHeight(1);

        // The list is a copy of the keys, in the map's iteration order, and is the same list the
        // click handler indexes into.
        List<String> dataList = new ArrayList<String>();
        dataList.addAll(accountMap.keySet());
        // The trimmed current text is what the adapter compares each row against to decide where
        // the dot appears.
        String curEdText = mEt.getEditableText().toString().trim();

        final RecentLoginAdapter adapter = new RecentLoginAdapter(mCtx, dataList, curEdText);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes the adapter's own list, so it names the key the user saw on
                // that row.
                String account = adapter.getDataList().get(position);
                mEt.setText(adapter.getDataList().get(position));
                mOnDropListItemClick.onItemClick(accountMap.get(account));
                popupWindow.dismiss();
            }

        });
        // Focusable lets the popup take touch and key input away from the window beneath it.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listView);
        // Shows the list below the input row, shifted 0 pixels across and 5 pixels down.
        popupWindow.showAsDropDown(mInputLinearLayout, 0, 5);
    }

    public static interface OnEtClickListener {
        public void onEtClick(View editTextView);
    }

    public interface OnDropListItemClick {
        public void onItemClick(String password);
    }

    /**
     * Adapter for the history rows: each row shows one key and a dot marking the key that equals
     * filterText.
     */
    static class RecentLoginAdapter extends BaseAdapter {
        private Context context;
        private List<String> dataList;
        private String filterText;

        public RecentLoginAdapter(Context context, List<String> dataList,
                                  String filterText) {
            this.context = context;
            this.dataList = dataList;
            this.filterText = filterText;
        }

        public List<String> getDataList() {
            return this.dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int index) {
            return dataList.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and only a null convertView causes a new inflate with no
            // parent.
            if (convertView == null) {
                int layoutId = ResourceUtil.getLayoutIdentifier(context, "mr_recent_login_item");
                convertView = LayoutInflater.from(context)
                        .inflate(layoutId, null);
            }
            TextView accoutTextView = (TextView) convertView.findViewById(ResourceUtil.getIdIdentifier(context, "recent_login_account"));
            accoutTextView.setText(dataList.get(position));
            ImageView dotSign = (ImageView) convertView.findViewById(ResourceUtil.getIdIdentifier(context, "mr_dot"));
            // The dot shows only on the row exactly equal to the trimmed field text. For example,
            // with text "user01" and keys "user01" and "user02", only the "user01" row shows the
            // dot.
            if (!filterText.equals(dataList.get(position))) {
                dotSign.setVisibility(View.INVISIBLE);
            } else {
                dotSign.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }
    /*************************************************************/
    public static class State {
        private boolean hasFocus;

        private String content;

        /**
         * A new State shows no error until setErrContent gives it another value.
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


}
