/*
 * Shows the detail page for one entry inside a MrGameGiftsDialog and lets the player copy its
 * code. show stores the RoleInfo and then runs the inherited init. initView reads that stored
 * entry to fill the title, code and two text views, so show must be the entry point. The back view
 * returns the dialog to its list page. The copy view fires a background request with the user id
 * and the entry's server id, then puts the code on the clipboard without waiting for that
 * request's result.
 */
package com.callaren.sdk.view.floatingwindow;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callaren.sdk.dialog.MrGameGiftsDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.RoleInfo;
import com.callaren.sdk.entity.request.RequestGiftExchangeData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.task.NoopResultModel;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.view.MrBaseLayout;

public class UserCenterCdkDetailLayout extends MrBaseLayout {

    /**
     * Dialog that hosts this page: initView swaps its content to this layout, and the back click
     * asks it to show the list again.
     */
    private MrGameGiftsDialog mrUserCenterDialog;
    /**
     * Entry currently displayed; it is replaced on every show call and read by both initView and
     * the copy click.
     */
    private RoleInfo mrCdkInfo;

    private View mLayoutView;
    private View mBack;
    private TextView mTitleTv;
    private TextView mCdkTv;
    private TextView mCopyCdkTv;
    private TextView mContentTv;
    private TextView mDetailTv;

    private int layoutId;
    private int backId;
    private int titleId;
    private int cdkId;
    private int copyCdkId;
    private int contentId;
    private int detailId;

    public UserCenterCdkDetailLayout(Activity act, MrGameGiftsDialog mrUserCenterDialog) {
        super(act);
        this.mrUserCenterDialog = mrUserCenterDialog;
    }

    /**
     * Must be given a non-null entry, because initView and the copy click dereference it without
     * checks; it is stored before init so the view setup sees the new entry.
     */
    public void show(RoleInfo mrCdkInfo) {
        this.mrCdkInfo = mrCdkInfo;
        init();
    }

    @Override
    protected void initView() {
        layoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_game_cdk_detail");
        // The inflated tree and the view lookups below are cached across calls, so showing another
        // entry reuses the same views and only the texts change.
        if (mLayoutView == null) {
            mLayoutView = LayoutInflater.from(mCtx).inflate(layoutId, null);
        }
        mrUserCenterDialog.setContentView(mLayoutView);
        backId = ResourceUtil.getIdIdentifier(mCtx, "mr_user_center_cdk_detail_back");
        titleId = ResourceUtil.getIdIdentifier(mCtx, "mr_cdk_detail_title_tv");
        cdkId = ResourceUtil.getIdIdentifier(mCtx, "mr_cdk_detail_cdk");

        copyCdkId = ResourceUtil.getIdIdentifier(mCtx, "mr_cdk_detail_copy_tv");
        contentId = ResourceUtil.getIdIdentifier(mCtx, "mr_cdk_detail_content01");
        detailId = ResourceUtil.getIdIdentifier(mCtx, "mr_cdk_detail_content02");

        if (mBack == null) {
            mBack = mLayoutView.findViewById(backId);
        }

        if (mTitleTv == null) {
            mTitleTv = (TextView) mLayoutView.findViewById(titleId);
        }

        if (mCdkTv == null) {
            mCdkTv = (TextView) mLayoutView.findViewById(cdkId);
        }

        if (mCopyCdkTv == null) {
            mCopyCdkTv = (TextView) mLayoutView.findViewById(copyCdkId);
        }

        if (mContentTv == null) {
            mContentTv = (TextView) mLayoutView.findViewById(contentId);
        }

        if (mDetailTv == null) {
            mDetailTv = (TextView) mLayoutView.findViewById(detailId);
        }

        // The role name fills the title and, after a fixed prefix, the content line; getRoleId is
        // also what the copy click puts on the clipboard, so the shown code and the copied code
        // match.
        mTitleTv.setText(mrCdkInfo.getRoleName());
        mContentTv.setText("获得" + mrCdkInfo.getRoleName());
        mCdkTv.setText(mrCdkInfo.getRoleId());
        mDetailTv.setText(mrCdkInfo.getRoleLevel());

        // Both listeners are this object, and onClick tells the two views apart by identity.
        mBack.setOnClickListener(this);
        mCopyCdkTv.setOnClickListener(this);
    }

    @Override
    protected void saveState() {

    }

    @Override
    protected void restoreState() {

    }

    @Override
    protected void initPresenter() {

    }

    public void onClick(View v) {
        if (v == mBack) {
            mrUserCenterDialog.showCdkListLayout();
        } else if (v == mCopyCdkTv) {
            // 激活码点击记录
            String userId = SharedPreferenceUtil.getUserId(mCtx);
            // The exchange record goes through NoopResultModel with a null first argument, and the
            // clipboard copy below runs right after executeTask regardless of how that request
            // ends.
            RequestGiftExchangeData requestGiftExchangeData = new RequestGiftExchangeData(mCtx, userId, mrCdkInfo.getServerId());
            NoopResultModel noopResultModel = new NoopResultModel(null, requestGiftExchangeData);
            noopResultModel.executeTask();
            ClipboardManager manager = (ClipboardManager)mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is fixed; only the clip's text carries the code.
            manager.setPrimaryClip(ClipData.newPlainText("cdk", mrCdkInfo.getRoleId()));
            ToastUtil.showRawMsg(mCtx, "激活码复制成功");
        }
    }

    @Override
    protected void onLoadingDialogCancel() {
    }

    @Override
    public void onPresentError(int requestCode, MrError error) {
        //即使激活码复制记录失败不作任何操作
    }

    @Override
    public void onPresentSuccess(int requestCode, ResponseData data) {
        //不作任何操作
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

}
