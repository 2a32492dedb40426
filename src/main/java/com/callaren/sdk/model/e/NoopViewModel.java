/*
 * A view model whose callbacks and response handler all do nothing, so any reply it gets is
 * dropped and the presenter it is given is never notified.
 */
package com.callaren.sdk.model.e;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;

public class NoopViewModel extends MrViewModel {

    public NoopViewModel(MrBasePresent mR2Present, RequestData requestData) {
        super(mR2Present, requestData);
    }

    @Override
    public void onOpSuccess(ResponseData responseData) {

    }

    @Override
    public void onOpFail(MrError error) {

    }

    @Override
    protected void handleResponse(String raw) {

    }
}
