/*
 * Parses the place-order reply as a PayOrderResponse and reports one result to the presenter. A
 * success needs a non-empty reply, the success code and a valid signature. Empty replies, bad
 * signatures and server error codes each become a distinct MrError.
 */
package com.callaren.sdk.model.order;

import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.PayOrderResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;

public class PlaceOrderModel extends MrViewModel {

    public PlaceOrderModel(MrBasePresent p, RequestData data) {
        super(p, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {

        // The presenter receives the PayOrderResponse object, so it can read the order fields
        // directly.
        mR2Present.onModelSuccess(data);

    }

    @Override
    public void onOpFail(MrError error) {

        mR2Present.onModelFail(error);

    }

    @Override
    protected void handleResponse(String result) {

        // Null and "" are handled alike, since TextUtils.isEmpty is true for both.
        if (TextUtils.isEmpty(result)){

            onOpFail(MrConstants.NULL_ERROR);

        }else{

            PayOrderResponse response = new PayOrderResponse(result);

            int code = response.getCode();

            if (MrConstants.RESPONSE_SUCCESS == code){

                // The signature is checked only after the code matches, so an error reply is never
                // checked.
                if (response.validateSign()){

                    MrLogger.d("place order successfully");

                    onOpSuccess(response);

                }else{

                    onOpFail(MrConstants.ILLEGAL_ERROR);

                }

            }else{

                // The server's own code and message are kept, so the presenter can tell one
                // failure from another.
                MrError error = new MrError();
                error.setCode(code);
                error.setMsg(response.getMsg());
                onOpFail(error);

            }

        }

    }

}
