/*
 * Reads the product-list reply into a ProductListResponse and tells the presenter whether it
 * succeeded. Success requires a non-empty body, the success code and a passing validateSign.
 * Unlike the other parsing models, a success is not logged.
 */
package com.callaren.sdk.model.order;

import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.ProductListResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;

public class PurchaseModel extends MrViewModel{

    public PurchaseModel(MrBasePresent p, RequestData data){
        super(p, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        // Forwards the ProductListResponse as ResponseData; the presenter casts it to get the
        // product list.
        mR2Present.onModelSuccess(data);
    }

    @Override
    public void onOpFail(MrError error) {
        mR2Present.onModelFail(error);
    }

    @Override
    protected void handleResponse(String result) {
        // An empty reply becomes NULL_ERROR before any parsing is tried.
        if (TextUtils.isEmpty(result)){

            onOpFail(MrConstants.NULL_ERROR);

        }else{

            ProductListResponse response = new ProductListResponse(result);

            int code = response.getCode();

            if (MrConstants.RESPONSE_SUCCESS == code){

                // A success code alone is not enough; an unsigned or altered reply becomes
                // ILLEGAL_ERROR.
                if (response.validateSign()){

                    onOpSuccess(response);

                }else{

                    onOpFail(MrConstants.ILLEGAL_ERROR);

                }

            }else{

                // Failure codes are passed through unchanged, together with the server's message
                // text.
                MrError error = new MrError();
                error.setCode(code);
                error.setMsg(response.getMsg());
                onOpFail(error);

            }

        }
    }

}
