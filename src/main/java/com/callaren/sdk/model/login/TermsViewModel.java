/*
 * Fetches the terms notice. handleResponse parses the reply as a NoticeResponse holding a title
 * and a URL and logs both. It passes the response to the presenter once the code is
 * RESPONSE_SUCCESS and the signature is valid. Every failure path builds or reuses an MrError and
 * goes through onOpFail to the presenter.
 */
package com.callaren.sdk.model.login;

import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.NoticeResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;

public class TermsViewModel extends MrViewModel {

    public TermsViewModel(MrBasePresent mR2Present, RequestData requestData) {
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
        // A null or empty reply fails as NULL_ERROR.
        if (TextUtils.isEmpty(raw)) {
            onOpFail(MrConstants.NULL_ERROR);
            return;
        }

        final NoticeResponse response = new NoticeResponse(raw);
        final int code = response.getCode();
        if (MrConstants.RESPONSE_SUCCESS == code) {
            // A bad signature makes even a success code fail as ILLEGAL_ERROR.
            if (response.validateSign()) {
                MrLogger.d("require terms url successfully");
                String title = response.getTitle();
                String url = response.getUrl();
                MrLogger.d("title : " + title);
                MrLogger.d("url : " + url);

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
