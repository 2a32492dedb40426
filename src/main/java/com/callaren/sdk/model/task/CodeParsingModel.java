package com.callaren.sdk.model.task;

import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.GiftResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;

/**
 * Parses a GiftResponse and reports it by the server code; a code-0 reply must also pass
 * validateSign.
 */
public class CodeParsingModel extends MrViewModel{

    public CodeParsingModel(MrBasePresent p, RequestData data){
        super(p, data);
    }

    @Override
    protected void handleResponse(String result) {

        if (TextUtils.isEmpty(result)){

            onOpFail(MrConstants.NULL_ERROR);

        }else{

            GiftResponse response = new GiftResponse(result);

            int code = response.getCode();

            // Code 0 is the only success value, and only with a valid signature. Any other code is
            // passed to the presenter as an MrError carrying the server's code and message.
            if (MrConstants.RESPONSE_SUCCESS == code){

                if (response.validateSign()){

                    onOpSuccess(response);

                }else{

                    onOpFail(MrConstants.ILLEGAL_ERROR);

                }

            }else{

                MrError error = new MrError();
                error.setCode(code);
                error.setMsg(response.getMsg());
                onOpFail(error);

            }

        }

    }

    @Override
    public void onOpSuccess(ResponseData data) {

        mR2Present.onModelSuccess(data);

    }

    @Override
    public void onOpFail(MrError error) {

        mR2Present.onModelFail(error);

    }
}
