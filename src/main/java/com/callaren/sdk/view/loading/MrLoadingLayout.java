/*
 * Shows a loading dialog while a LoadingPresent runs its work, and passes the outcome on to an
 * MrCallback. startUp stores the callback, attaches this object as the presenter's view and then
 * executes the presenter. The presenter calls showLoading and dismissLoading, and reports back
 * through onPresentSuccess or onPresentError, which hand the data or the error to the callback.
 * Cancelling the dialog cancels the presenter's task 1.
 */
package com.callaren.sdk.view.loading;

import android.app.Activity;
import android.content.DialogInterface;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.present.login.LoadingPresent;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.view.MrBaseView;
import com.callaren.sdk.widget.MrLoadingView;

public class MrLoadingLayout<T extends ResponseData>  implements MrBaseView {

    private LoadingPresent mMrLoadingPresent;
    private MrLoadingView mMrLoadingView;
    private MrCallback<T> mCallback;

    public MrLoadingLayout(Activity activity) {
        int style = ResourceUtil.getStyleIdentifier(activity, "loadingDialogStyle");
        mMrLoadingView = new MrLoadingView(activity, style);
        // Cancelling the dialog stops presenter task 1. The null check covers a cancel that
        // happens before startUp has supplied a presenter.
        mMrLoadingView.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mMrLoadingPresent != null) {
                    mMrLoadingPresent.cancelTask(1);
                }
            }
        });
    }

    /**
     * The callback and presenter are stored before attachView and execute, so any result the
     * presenter reports finds them already in place.
     */
    public void startUp(LoadingPresent present, MrCallback<T> callback) {
        mCallback = callback;
        mMrLoadingPresent = present;
        mMrLoadingPresent.attachView(this);
        mMrLoadingPresent.execute();
    }

    @Override
    public void showLoading() {
        if (mMrLoadingView != null) {
            mMrLoadingView.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mMrLoadingView != null) {
            mMrLoadingView.dismiss();
        }
    }

    @Override
    public void onPresentError(int task, MrError e) {
        if (mCallback != null) {
            mCallback.onFail(e);
        }
    }

    @Override
    public void onPresentSuccess(int task, ResponseData data) {
        // The raw MrCallback cast lets the base ResponseData reach onSuccess without checking that
        // it is a T.
        if (mCallback != null) {
            ((MrCallback) mCallback).onSuccess(data);
        }
    }

}
