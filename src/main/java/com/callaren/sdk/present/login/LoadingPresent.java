/*
 * Base for login presenters that show a loading indicator. execute shows it, asks the subclass for
 * a fresh view model and starts it, and the model's success or failure hides the indicator and
 * reports under request code 1. Subclasses only choose the model and request, through
 * createViewModel.
 */
package com.callaren.sdk.present.login;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.view.MrBaseView;

public abstract class LoadingPresent implements MrBasePresent {

    protected Context context;
    private MrViewModel viewModel;
    private MrBaseView view;

    public LoadingPresent(Context context) {
        this.context = context;
    }

    @Override
    public void detachView(MrBaseView view) {
        this.view = null;
    }

    @Override
    public void attachView(MrBaseView view) {
        this.view = view;
    }

    /**
     * A new model is created on every call, so cancelTask reaches only the most recent one.
     */
    public void execute() {
        if (isViewAttached()) {
            // If no view is attached at this point, no loading is shown, yet a view attached later
            // still receives dismissLoading when the result arrives.
            view.showLoading();
        }
        viewModel = createViewModel();
        viewModel.executeTask();
    }

    protected abstract MrViewModel createViewModel();

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void cancelTask(int requestCode) {
        // The cancel error is sent only when the model reports that it actually cancelled. The
        // requestCode argument is ignored and code 1 is always used.
        if (viewModel != null && viewModel.cancelTask()) {
            if (isViewAttached()) {
                view.onPresentError(1, MrConstants.CANCEL_ERROR);
            }
        }
    }

    @Override
    public void onModelSuccess(ResponseData data) {
        MrLogger.d("MrLoadingPresent onModelSuccess");

        if (isViewAttached()) {
            view.dismissLoading();
            view.onPresentSuccess(1, data);
        }
    }

    @Override
    public void onModelFail(MrError error) {
        MrLogger.d("MrLoadingPresent onModelFail");

        if (isViewAttached()) {
            view.dismissLoading();
            view.onPresentError(1, error);
        }
    }

}
