/*
 * Looks up a user's details by username through a UserInfoViewModel and reports the outcome to the
 * attached view under the stored request code. It never calls showLoading itself, but it calls
 * dismissLoading on both success and failure.
 */
package com.callaren.sdk.present.login;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.UserDetailRequest;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.model.f.UserInfoViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.view.MrBaseView;

public class UserDetailPresent implements MrBasePresent {
    /**
     * queryUserInfo sets this code before each request, so every result is reported under 100.
     */
    public final static int DEFAULT_REQUEST_CODE = 100;
    private Context context;
    private MrBaseModel model;
    private MrBaseView view;
    /**
     * Zero until the first queryUserInfo call. Results read it when they arrive, so they carry
     * whatever value it holds at that moment.
     */
    private int requestCode;

    public UserDetailPresent(Context context) {
        this.context = context;
    }

    public void queryUserInfo(String username) {
        requestCode = DEFAULT_REQUEST_CODE;
        UserDetailRequest request = new UserDetailRequest(context, username);
        // The model field is replaced on each query, and no earlier model is cancelled here.
        model = new UserInfoViewModel(context, this, request);
        model.executeTask();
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
        return view != null;
    }

    @Override
    public void cancelTask(int requestCode) {
        // cancelling is not supported here; the error callback is never sent
        if (isViewAttached() && false) {
            view.onPresentError(requestCode, MrConstants.CANCEL_ERROR);
        }
    }

    @Override
    public void onModelSuccess(ResponseData data) {
        MrLogger.d("Query Model on success");

        if (isViewAttached()) {
            view.dismissLoading();
            // Only a view that is attached when the result arrives hears it; one attached
            // afterwards gets nothing.
            view.onPresentSuccess(requestCode, data);
        }
    }

    @Override
    public void onModelFail(MrError error) {
        MrLogger.d("QueryUserDetailInfo Model on fail");
        if (isViewAttached()) {
            view.dismissLoading();
            view.onPresentError(requestCode, error);
        }
    }

}
