/*
 * Submits real-name details through a single BaseResponseViewModel task and passes the outcome to
 * the attached view. Results always carry task code 0. They are dropped when no view is attached,
 * so attachView must be called before submitRealName for the view to hear back.
 */
package com.callaren.sdk.present.realname;

import android.content.Context;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RealNameRequest;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.model.d.BaseResponseViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.view.MrBaseView;

/**
 * Submits the user's real-name details: the ID card number and the full name.
 */
public class BindAccountPresent implements MrBasePresent {

    private MrBaseView view;
    private MrBaseModel model;
    private Context context;

    public BindAccountPresent(Context context) {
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

    @Override
    public boolean isViewAttached() {
        return !(this.view == null);
    }

    public void submitRealName(String userId, String username, String idCardNum, String fullName) {
        RealNameRequest realNameRequest = new RealNameRequest(context, userId, username, idCardNum, fullName);
        // A new model replaces the previous one on each submission. The presenter passes itself so
        // the model can call back onModelSuccess or onModelFail.
        model = new BaseResponseViewModel(this, realNameRequest);
        model.executeTask();
    }

    @Override
    public void cancelTask(int taskType) {

    }

    @Override
    public void onModelSuccess(ResponseData t) {
        if (isViewAttached()) view.onPresentSuccess(0, t);
    }

    @Override
    public void onModelFail(MrError error) {
        if (isViewAttached()) view.onPresentError(0, error);
    }
}
