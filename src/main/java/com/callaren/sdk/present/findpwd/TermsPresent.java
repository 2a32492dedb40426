/*
 * Loads the user agreement: loadTerms builds a ProtocolRequest and runs it through a
 * TermsViewModel that is given this presenter. The response goes to the attached view as is under
 * code 1, and nothing is stored locally.
 */
package com.callaren.sdk.present.findpwd;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.ProtocolRequest;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.model.login.TermsViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.view.MrBaseView;

/**
 * 功能：用户协议 Present 的实现
 */

public class TermsPresent implements MrBasePresent {

    private MrBaseView view;
    private MrBaseModel model;
    private Context context;

    public TermsPresent(Context context) {
        this.context = context;
    }

    @Override
    public void detachView(MrBaseView mrBaseView) {
        view = null;
    }

    @Override
    public void attachView(MrBaseView mrBaseView) {
        view = mrBaseView;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    public void loadTerms(){
        if (isViewAttached()) view.showLoading();
        model = new TermsViewModel(this, new ProtocolRequest(context));
        model.executeTask();
    }

    /**
     * Cancels the single model whatever key is; key is only echoed back with the CANCEL error.
     * That error is sent only if a model exists and the cancel succeeds.
     */
    @Override
    public void cancelTask(int key) {
        boolean result = false;
        if(model != null){
            result = model.cancelTask();
        }
        if(isViewAttached() && result){
            MrError error = MrConstants.CANCEL_ERROR;
            view.onPresentError(key,error);
        }
    }

    @Override
    public void onModelSuccess(ResponseData data) {
        MrLogger.d("Terms Model on success");
        if (isViewAttached()) {
            view.dismissLoading();
            // The data is passed on untouched, so the view has to handle whatever response type
            // TermsViewModel produces.
            view.onPresentSuccess(1, data);
        }
    }

    @Override
    public void onModelFail(MrError error) {
        MrLogger.d("Terms Model on fail");
        if (isViewAttached()) {
            view.dismissLoading();
            view.onPresentError(1, error);
        }
    }

}
