/*
 * Shows a terms page inside the login dialog. startUp asks TermsPresent to load the terms; on
 * success the returned title fills the header and the returned URL loads in the WebView. The
 * confirm button then moves to phone or account registration, chosen by the flag set through
 * setFlag. initPresenter must run before startUp, because startUp uses the presenter it creates.
 */
package com.callaren.sdk.view.login;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.callaren.sdk.dialog.MrLoginDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.NoticeResponse;
import com.callaren.sdk.present.findpwd.TermsPresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.view.MrBaseLayout;

/**
 * Terms page layout.
 *
 */
public class MrTermsLayout extends MrBaseLayout {
    private MrLoginDialog mR2Dialog;
    private WebView mWebView;
    private Button mBtn;
    private TextView mTitleTv;

    /**
     * "phone" or "account" picks the registration page; any other value, null included, makes
     * confirm do nothing.
     */
    private String mFlag;

    private TermsPresent mMrTermsPresent;

    private int mLayoutId;
    private int mWebViewId;
    private int mBtnId;
    private int mTitleId;

    public MrTermsLayout(MrLoginDialog mR2Dialog, Activity activity) {
        super(activity);
        this.mR2Dialog = mR2Dialog;
    }

    public void setFlag(String flag) {
        mFlag = flag;
    }

    @Override
    protected void initView() {
        if (mLayoutId == 0) {
            mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_term");
        }
        mR2Dialog.setContentView(mLayoutId);

        if (mWebViewId == 0) {
            mWebViewId = ResourceUtil.getIdIdentifier(mCtx, "r2_term_content_wv");
        }
        mWebView = (WebView) mR2Dialog.findViewById(mWebViewId);

        if (mBtnId == 0) {
            mBtnId = ResourceUtil.getIdIdentifier(mCtx, "r2_term_confirm_btn");
        }
        if (mTitleId == 0) {
            mTitleId = ResourceUtil.getIdIdentifier(mCtx, "r2_term_title");
        }
        mBtn = (Button) mR2Dialog.findViewById(mBtnId);
        mTitleTv = (TextView) mR2Dialog.findViewById(mTitleId);
        mBtn.setOnClickListener(this);

        // Colour 0 is fully transparent, so the dialog's own background shows behind the page.
        mWebView.setBackgroundColor(0);
    }

    @Override
    public void onPresentSuccess(int taskType, ResponseData data) {
        // The cast relies on the presenter returning a notice with a title and a URL.
        NoticeResponse n = (NoticeResponse) data;
        String title = n.getTitle();
        String url = n.getUrl();
        if (mTitleTv == null) {
            MrLogger.d("==============================mTitleTv === null");
        }
        mTitleTv.setText(title);
        mWebView.loadUrl(url);
    }

    @Override
    public void onPresentError(int taskType, MrError e) {
    }

    @Override
    protected void saveState() {
        // do nothing
    }

    @Override
    protected void restoreState() {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        if (mBtn == v) {
            doConfirm();
        }
    }

    private void doConfirm() {
        MrLogger.d("mFlag = " + mFlag);
        // Comparing from the literal side keeps a null flag from throwing.
        if ("phone".equals(mFlag)) {
            mR2Dialog.displayR2PhoneRegister();
        } else if ("account".equals(mFlag)) {
            mR2Dialog.displayR2AccountRegister();
        }
    }

    @Override
    protected void initPresenter() {
        // Unlike the other layouts, a new presenter is created on every call.
        mMrTermsPresent = new TermsPresent(mCtx);
        mMrTermsPresent.attachView(this);
    }

    @Override
    protected void onLoadingDialogCancel() {
        mMrTermsPresent.cancelTask(1);
    }

    public void startUp() {
        MrLogger.d("MrTermsLayout startUp() is called");
        mMrTermsPresent.loadTerms();
    }

}
