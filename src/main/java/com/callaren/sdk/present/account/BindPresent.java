/*
 * Builds a gift-read request for a user id and runs it through a CodeParsingModel, which calls
 * back into onModelSuccess or onModelFail. Results reach the view only while one is attached.
 */
package com.callaren.sdk.present.account;

import android.content.Context;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestGiftReadData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.model.task.CodeParsingModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.view.MrBaseView;

/**
 * Marks the user's gifts as read and reports to the view under request code 2000. This differs
 * from VerifyCodePresent's 2001, so one view can tell them apart.
 */
public class BindPresent implements MrBasePresent {
    private MrBaseView view;
    private Context context;
    private MrBaseModel model;

    public BindPresent(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the model field with a new model. Nothing here cancels the earlier one,
     * since cancelTask is empty.
     */
    public void requestGameGiftsRead(String userId) {

        RequestGiftReadData request = new RequestGiftReadData(context, userId);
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
        // A result that arrives after detachView is dropped, not kept for a view attached later.
        if (isViewAttached()) {
            view.onPresentSuccess(2000, data);
        }
    }

    @Override
    public void onModelFail(MrError error) {
        if (isViewAttached()) {
            view.onPresentError(2000, error);
        }
    }

}
