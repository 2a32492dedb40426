/*
 * Parses a raw server reply as a RealNameResponse and passes the outcome to the presenter.
 * handleResponse picks the branch, and onOpSuccess or onOpFail forwards it unchanged to
 * mR2Present.
 */
package com.callaren.sdk.model.d;

import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.RealNameResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;

public class CommonResponseViewModel extends MrViewModel {

    public CommonResponseViewModel(MrBasePresent mR2Present, RequestData requestData) {
        super(mR2Present, requestData);
    }

    @Override
    public void onOpSuccess(ResponseData responseData) {
        mR2Present.onModelSuccess(responseData);
    }

    @Override
    public void onOpFail(MrError error) {
        mR2Present.onModelFail(error);
    }

    @Override
    protected void handleResponse(String raw) {
        // A null or empty reply is reported as NULL_ERROR without being parsed.
        if (TextUtils.isEmpty(raw)) {
            onOpFail(MrConstants.NULL_ERROR);
            return;
        }

        final RealNameResponse response = new RealNameResponse(raw);
        final int code = response.getCode();
        // Only RESPONSE_SUCCESS counts as success. For any other code, the code and message from
        // the reply reach the presenter in a new MrError.
        if (MrConstants.RESPONSE_SUCCESS == code) {
            onOpSuccess(response);
        } else {
            MrError error = new MrError();
            error.setCode(code);
            error.setMsg(response.getMsg());
            onOpFail(error);
        }
    }
}
