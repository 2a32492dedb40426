/*
 * Shows the result of a successful real-name verification, using the name and ID number given to
 * the constructor. The name is shown in full and the ID number with its middle characters starred.
 * The only action is back, which returns to the mine view. No presenter is attached and the
 * presenter callbacks do nothing, so this screen never makes a request.
 */
package com.callaren.sdk.view.floatingwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callaren.sdk.dialog.MrUserCenterDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.view.MrBaseLayout;

public class UserCenterRealNameSuccessLayout extends MrBaseLayout {

    private MrUserCenterDialog mrUserCenterDialog;

    private String realName;
    private String idCardNum;

    private View mLayoutView;

    private View mBack;

    private TextView mRealNameTv;

    private TextView mIdentityCardNumTv;

    private int mLayoutId;
    private int mBackId;
    private int mRealNameId;
    private int mIdentityCardNumId;


    /**
     * The name and ID number are only stored here. initView later puts them into the views, so
     * they must be set before the screen is shown.
     */
    public UserCenterRealNameSuccessLayout(Activity ctx, MrUserCenterDialog mrUserCenterDialog, String realName, String idCardNum) {
        super(ctx);

        this.mrUserCenterDialog = mrUserCenterDialog;
        this.realName = realName;
        this.idCardNum = idCardNum;
    }

    @Override
    protected void initView() {

        // A resource id of 0 means it has not been looked up yet, and the layout is inflated only
        // once and reused on later calls.
        if (mLayoutId == 0) {
            mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_user_center_real_name_success");
        }

        if (mLayoutView == null) {
            mLayoutView = LayoutInflater.from(mCtx).inflate(mLayoutId, null);
        }

        mrUserCenterDialog.setViewContainerContent(mLayoutView);

        if (mBackId == 0) {
            mBackId = ResourceUtil.getIdIdentifier(mCtx, "user_center_realname_success_back");
        }
        mBack = mLayoutView.findViewById(mBackId);

        if (mRealNameId == 0) {
            mRealNameId = ResourceUtil.getIdIdentifier(mCtx, "mr_real_name_tv");
        }
        mRealNameTv = (TextView) mLayoutView.findViewById(mRealNameId);

        if (mIdentityCardNumId == 0) {
            mIdentityCardNumId = ResourceUtil.getIdIdentifier(mCtx, "mr_identity_card_num_tv");
        }
        mIdentityCardNumTv = (TextView) mLayoutView.findViewById(mIdentityCardNumId);

        mBack.setOnClickListener(this);

        mRealNameTv.setText(realName);

        // 只显示身份证号首位和末位
        StringBuilder builder = new StringBuilder (idCardNum);
        // Stars every character but the first and the last, so "123456789012345678" becomes
        // "1****************8" and a 15-digit number keeps its length too.
        for (int i = 1; i < builder.length() - 1; i++) {
            builder.setCharAt(i, '*');
        }
        mIdentityCardNumTv.setText(builder.toString());
    }

    @Override
    protected void initPresenter() {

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
        }
    }

    @Override
    public void onPresentError(int taskId, MrError e) {

    }

    @Override
    public void onPresentSuccess(int taskId, ResponseData data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
