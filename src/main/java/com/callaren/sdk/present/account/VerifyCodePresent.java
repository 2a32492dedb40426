/*
 * Builds a gift-list request for a user id, runs it through a CodeParsingModel, and forwards the
 * parsed result or error to the attached view. With no view attached, results are dropped.
 */
package com.callaren.sdk.present.account;

import android.content.Context;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestGiftListData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.model.task.CodeParsingModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.view.MrBaseView;

/**
 * Requests the user's game gifts and reports them to the attached view under request code 2001.
 */
public class VerifyCodePresent implements MrBasePresent {
    private MrBaseView view;
    private Context context;
    private MrBaseModel model;

    public VerifyCodePresent(Context context) {
        this.context = context;
    }

    /**
     * The model field is replaced on every call. Because cancelTask is empty, an earlier request
     * can still finish and report through the same callbacks.
     */
    public void requestGameGifts(String userId) {

        RequestGiftListData request = new RequestGiftListData(context, userId);
        model = new CodeParsingModel(this, request);
        model.executeTask();
    }

    @Override
    public void detachView(MrBaseView view) {
        if (this.view != null) {
            this.view = null;
        }
    }

    @Override
    public void attachView(MrBaseView view) {
        this.view = view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void cancelTask(int requestCode) {

    }

    @Override
    public void onModelSuccess(ResponseData data) {
        // The view receives the raw ResponseData and must cast it to the gift-list type itself.
        if (isViewAttached()) {
            view.onPresentSuccess(2001, data);
        }
    }

    @Override
    public void onModelFail(MrError error) {
        if (isViewAttached()) {
            view.onPresentError(2001, error);
        }
    }
}
