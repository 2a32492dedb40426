/*
 * Serves as the base for pages a presenter drives through MrBaseView. A subclass builds its views
 * and presenters through the init hooks. This class owns one loading dialog, created lazily and
 * shared by showLoading and dismissLoading.
 */
package com.callaren.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.widget.MrLoadingView;

/**
 * A page of a dialog. init() finds the views, then attaches the presenters; a subclass restores
 * its own state where it needs to.
 */
public abstract class MrBaseLayout implements MrBaseView, View.OnClickListener {

    protected Context mCtx;
    protected Activity mGameAct;
    private MrLoadingView mLoadingView;

    /**
     * The game activity serves both as the context and as the owner of the loading dialog.
     */
    public MrBaseLayout(Activity act) {
        mGameAct = act;
        mCtx = act;
    }

    /**
     * initView runs before initPresenter, so presenters are attached only after the views exist.
     */
    public void init() {
        initView();
        initPresenter();
    }

    protected abstract void initView();

    protected abstract void initPresenter();

    protected abstract void saveState();

    protected abstract void restoreState();

    protected abstract void onLoadingDialogCancel();

    @Override
    public void showLoading() {
        // Created on first use with loadingDialogStyle looked up by name. Later calls reuse the
        // same instance, so the cancel listener is set only once.
        if (mLoadingView == null) {
            int style = ResourceUtil.getStyleIdentifier(mGameAct, "loadingDialogStyle");
            mLoadingView = new MrLoadingView(mGameAct, style);
            // A cancel of the loading dialog is passed to the subclass through
            // onLoadingDialogCancel.
            mLoadingView.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onLoadingDialogCancel();
                }
            });
        }
        // A dialog that is already visible is left alone, so repeated calls show it only once.
        if (!mLoadingView.isShowing()) {
            mLoadingView.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing if no dialog was ever created or if it is already hidden.
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.dismiss();
        }
    }

}
