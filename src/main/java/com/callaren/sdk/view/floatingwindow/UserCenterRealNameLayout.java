/*
 * Runs the real-name verification form in the user center dialog. Clicking OK trims the name and
 * ID number, checks in order that both are non-empty and that the ID is 18 characters and valid,
 * and shows the first failure in a single error text view. If every check passes, the two values
 * are submitted through BindAccountPresent together with the user id and username stored in shared
 * preferences. A reply with state 0 shows its message in the same error view, and any other state
 * opens the success screen with the name and number that were submitted.
 */
package com.callaren.sdk.view.floatingwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callaren.sdk.dialog.MrUserCenterDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.RealNameStateResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.present.realname.BindAccountPresent;
import com.callaren.sdk.utils.InputValidator;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.view.MrBaseLayout;

public class UserCenterRealNameLayout extends MrBaseLayout {

    private MrUserCenterDialog mrUserCenterDialog;

    private BindAccountPresent mrRealnamePresent;

    private View mLayoutView;

    private View mBack;

    private EditText mRealNameEt;

    private EditText mIdentityCardNumEt;

    private TextView mAuthenticationErrorTv;

    private Button mOkBtn;

    private int mLayoutId;
    private int mBackId;
    private int mRealNameId;
    private int mIdentityCardNumId;
    private int mAuthenticationErrorId;
    private int mOkId;

    /**
     * Kept in fields on each OK click so onPresentSuccess can pass the submitted values to the
     * success screen.
     */
    private String realname;
    private String idcardnum;

    public UserCenterRealNameLayout(Activity ctx, MrUserCenterDialog mrUserCenterDialog) {
        super(ctx);

        this.mrUserCenterDialog = mrUserCenterDialog;
    }

    @Override
    protected void initView() {

        // 获取控件相关信息
        if (mLayoutId == 0) {
            mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_user_center_real_name_authentication");
        }

        if (mLayoutView == null) {
            mLayoutView = LayoutInflater.from(mCtx).inflate(mLayoutId, null);
        }

        mrUserCenterDialog.setViewContainerContent(mLayoutView);

        if (mBackId == 0) {
            mBackId = ResourceUtil.getIdIdentifier(mCtx, "user_center_real_name_back");
        }

        if (mRealNameId == 0) {
            mRealNameId = ResourceUtil.getIdIdentifier(mCtx, "real_name_et");
        }

        if (mIdentityCardNumId == 0) {
            mIdentityCardNumId = ResourceUtil.getIdIdentifier(mCtx, "identity_card_num_et");
        }

        if (mAuthenticationErrorId == 0) {
            mAuthenticationErrorId = ResourceUtil.getIdIdentifier(mCtx, "authentication_error_tv");
        }

        if (mOkId == 0) {
            mOkId = ResourceUtil.getIdIdentifier(mCtx, "ok_btn");
        }

        mBack = mLayoutView.findViewById(mBackId);
        mRealNameEt = (EditText) mLayoutView.findViewById(mRealNameId);
        mIdentityCardNumEt = (EditText) mLayoutView.findViewById(mIdentityCardNumId);
        mAuthenticationErrorTv = (TextView) mLayoutView.findViewById(mAuthenticationErrorId);
        mOkBtn = (Button) mLayoutView.findViewById(mOkId);

        mBack.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        // The error view starts hidden and empty each time the view is set up, so an earlier
        // message does not show again.
        mAuthenticationErrorTv.setVisibility(View.INVISIBLE);
        mAuthenticationErrorTv.setText("");
    }

    @Override
    protected void initPresenter() {

        if (mrRealnamePresent == null) {
            mrRealnamePresent = new BindAccountPresent(mCtx);
        }
        mrRealnamePresent.attachView(this);
    }

    @Override
    protected void onLoadingDialogCancel() {

    }

    @Override
    protected void saveState() {

    }

    @Override
    protected void restoreState() {

    }

    @Override
    public void onClick(View v) {
        if (mBack == v) {
            mrUserCenterDialog.showMine();

        }else if (mOkBtn == v) {

            // Reading through getEditableText and then trimming means input made only of spaces
            // counts as empty in the checks below.
            realname = mRealNameEt.getEditableText().toString().trim();
            idcardnum = mIdentityCardNumEt.getEditableText().toString().trim();

            // The order of the checks decides which message wins: an empty name is reported before
            // an empty ID, and an empty ID before its length.
            if (realname.equals("")) {
                mAuthenticationErrorTv.setVisibility(View.VISIBLE);
                mAuthenticationErrorTv.setText("请输入您的姓名");
                return;
            }

            if (idcardnum.equals("")) {
                mAuthenticationErrorTv.setVisibility(View.VISIBLE);
                mAuthenticationErrorTv.setText("请输入您的身份证号码");
                return;
            }

            // For example, a 15-digit number returns 1 and shows the length message without
            // reaching the format validator.
            int checkResult = checkIdentityCardNum(idcardnum);
            if (checkResult == 1) {
                mAuthenticationErrorTv.setVisibility(View.VISIBLE);
                mAuthenticationErrorTv.setText("身份证需为18位");
                return;
            }

            if (checkResult == 2) {
                mAuthenticationErrorTv.setVisibility(View.VISIBLE);
                mAuthenticationErrorTv.setText("身份证号码格式错误");
                return;
            }

            String userId = SharedPreferenceUtil.getUserId(mCtx);
            String userName = SharedPreferenceUtil.getUsername(mCtx);
            mrRealnamePresent.submitRealName(userId, userName, idcardnum, realname);
        }
    }


    // 返回值：0=身份证号符合规范  1=身份证号长度不对   2=身份证格式非法
    private int checkIdentityCardNum(String idCardNum) {
        // The length is checked first, so InputValidator.isValidIdCard only ever sees 18-character
        // input.
        if (idCardNum.length() != 18) {
            return 1;
        }
        if (!InputValidator.isValidIdCard(idCardNum)) {
            return 2;
        }

        return 0;
    }

    @Override
    public void onPresentError(int taskId, MrError e) {
        String message = e.getMsg();
        // Falls back to a fixed failure text when the error carries a null or empty message.
        if (TextUtils.isEmpty(message)) {
            message = "实名失败";
        }
        mAuthenticationErrorTv.setText(message);
        mAuthenticationErrorTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPresentSuccess(int taskId, ResponseData data) {
        // Assumes the presenter returns a RealNameStateResponse; any other ResponseData type makes
        // this cast throw ClassCastException.
        RealNameStateResponse realNameStateResponse = (RealNameStateResponse)data;
        // State 0 counts as a rejection even though the request succeeded, so the server's message
        // is shown and the form stays open.
        if (realNameStateResponse.getState() == 0) {
            mAuthenticationErrorTv.setText(realNameStateResponse.getMsg());
            mAuthenticationErrorTv.setVisibility(View.VISIBLE);
        } else {
            mrUserCenterDialog.showRealNameAuthSuccess(realname, idcardnum);
        }
    }
}
