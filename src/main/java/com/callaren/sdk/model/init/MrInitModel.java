/*
 * Turns the raw init reply into a FunctionSwitchResponse and reports exactly one outcome to the
 * presenter. The reply succeeds only when it is non-empty, carries the success code and passes
 * validateSign. Each failure path maps to a different MrError.
 */
package com.callaren.sdk.model.init;

import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.FunctionSwitchResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;

public class MrInitModel extends MrViewModel {

    public MrInitModel(MrBasePresent p, RequestData data) {
        super(p, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {

        // Passes the parsed FunctionSwitchResponse itself, so the presenter can cast it back to
        // read the switches.
        mR2Present.onModelSuccess(data);

    }

    @Override
    public void onOpFail(MrError error) {

        mR2Present.onModelFail(error);

    }


    @Override
    protected void handleResponse(String result) {

        // A null or empty reply, such as a failed request, never reaches the parser.
        if (TextUtils.isEmpty(result)){

            onOpFail(MrConstants.NULL_ERROR);

        }else{

            FunctionSwitchResponse response = new FunctionSwitchResponse(result);

            int code = response.getCode();

            if (MrConstants.RESPONSE_SUCCESS == code){

                // A success code with a bad signature is not trusted and is reported as
                // ILLEGAL_ERROR.
                if (response.validateSign()){

                    MrLogger.d("mr init successfully");

                    onOpSuccess(response);

                }else{

                    onOpFail(MrConstants.ILLEGAL_ERROR);

                }

            }else{

                // Any other code, for example an error code from the server, is copied with its
                // message into a new MrError.
                MrError error = new MrError();
                error.setCode(code);
                error.setMsg(response.getMsg());
                onOpFail(error);

            }

        }

    }
}
