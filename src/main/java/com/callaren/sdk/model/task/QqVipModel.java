/*
 * Parses the reply as a UrlResponse and reports the result to the presenter. A success needs a
 * non-empty body, the success code and a valid signature. A success is logged and then forwarded.
 */
package com.callaren.sdk.model.task;

import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.UrlResponse;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;

public class QqVipModel extends MrViewModel{

    public QqVipModel(MrBasePresent p, RequestData data) {
        super(p, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {

        // The presenter receives the UrlResponse and reads the returned URL from it.
        mR2Present.onModelSuccess(data);

    }

    @Override
    public void onOpFail(MrError error) {

        mR2Present.onModelFail(error);

    }

    @Override
    protected void handleResponse(String result) {
        // A null or empty reply is reported as NULL_ERROR without being parsed.
        if (TextUtils.isEmpty(result)){

            onOpFail(MrConstants.NULL_ERROR);

        }else{

            UrlResponse response = new UrlResponse(result);

            int code = response.getCode();

            if (MrConstants.RESPONSE_SUCCESS == code){

                // A success code with a failed signature check is reported as ILLEGAL_ERROR.
                if (response.validateSign()){

                    MrLogger.d("request qq vip successfully");

                    onOpSuccess(response);

                }else{

                    onOpFail(MrConstants.ILLEGAL_ERROR);

                }

            }else{

                // Any non-success code is wrapped together with the server's message and passed
                // on.
                MrError error = new MrError();
                error.setCode(code);
                error.setMsg(response.getMsg());
                onOpFail(error);

            }

        }
    }


}
