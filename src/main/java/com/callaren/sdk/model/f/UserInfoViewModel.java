/*
 * Handles an account-info reply. handleResponse parses it as an AccountInfoResponse and accepts it
 * only when the code is RESPONSE_SUCCESS and the signature check passes. It then logs the account
 * fields and hands the response to the presenter through onOpSuccess. Every other outcome reaches
 * the presenter as an MrError through onOpFail.
 */
package com.callaren.sdk.model.f;

import android.content.Context;
import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.AccountInfoResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;

public class UserInfoViewModel extends MrViewModel {

    /**
     * Kept for callers; handleResponse does not read it.
     */
    protected Context context;

    public UserInfoViewModel(Context context, MrBasePresent mR2Present, RequestData requestData) {
        super(mR2Present, requestData);
        this.context = context;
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
        // A null or empty reply fails with NULL_ERROR before any parsing.
        if (TextUtils.isEmpty(raw)) {
            onOpFail(MrConstants.NULL_ERROR);
            return;
        }

        final AccountInfoResponse response = new AccountInfoResponse(raw);
        final int code = response.getCode();
        if (MrConstants.RESPONSE_SUCCESS == code) {
            // A success code with a bad signature is still rejected, as ILLEGAL_ERROR, so the
            // presenter only receives signed data.
            if (response.validateSign()) {
                MrLogger.d("query user info successfully");

                String uid = response.getRid();
                String username = response.getUsername();
                String phone = response.getPhone();

                MrLogger.d("uid : " + uid);
                MrLogger.d("username : " + username);
                MrLogger.d("phone : " + phone);

                onOpSuccess(response);
            } else {
                onOpFail(MrConstants.ILLEGAL_ERROR);
            }
        } else {
            // A non-success code is passed on with the server's own message.
            MrError error = new MrError();
            error.setCode(code);
            error.setMsg(response.getMsg());
            onOpFail(error);
        }
    }
}
