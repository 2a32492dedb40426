/*
 * Queries account info and reports the outcome to the presenter. executeTask starts the request
 * with the request data given at construction. handleResponse parses an AccountInfoResponse, and
 * only a RESPONSE_SUCCESS code with a valid signature reaches onOpSuccess. Both callbacks forward
 * to mR2Present unchanged.
 */
package com.callaren.sdk.model.login;

import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.AccountInfoResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;

public class QueryUserInfoViewModel extends MrViewModel {

    public QueryUserInfoViewModel(MrBasePresent mR2Present, RequestData requestData) {
        super(mR2Present, requestData);
    }

    @Override
    public void executeTask() {
        // Sends the request data held since construction.
        execute(mRequestData);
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
        // A null or empty reply fails as NULL_ERROR.
        if (TextUtils.isEmpty(raw)) {
            onOpFail(MrConstants.NULL_ERROR);
            return;
        }

        final AccountInfoResponse response = new AccountInfoResponse(raw);
        final int code = response.getCode();
        if (MrConstants.RESPONSE_SUCCESS == code) {
            // A success code with an invalid signature fails as ILLEGAL_ERROR.
            if (response.validateSign()) {
                MrLogger.d("userInfo queryed successfully");

                String uid = response.getRid();
                MrLogger.d("uid : " + uid);

                onOpSuccess(response);
            } else {
                onOpFail(MrConstants.ILLEGAL_ERROR);
            }
        } else {
            // Other codes are passed on with the server's message.
            MrError error = new MrError();
            error.setCode(code);
            error.setMsg(response.getMsg());
            onOpFail(error);
        }
    }
}
