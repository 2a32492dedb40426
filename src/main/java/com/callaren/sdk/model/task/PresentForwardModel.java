/*
 * Reports only whether the request returned a body. Any non-empty reply is forwarded as success
 * with null data; an empty reply is forwarded as NULL_ERROR.
 */
package com.callaren.sdk.model.task;

import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;

public class PresentForwardModel extends MrViewModel{

    public PresentForwardModel(MrBasePresent p, RequestData data) {
        super(p, data);
    }

    @Override
    protected void handleResponse(String result) {

        if (TextUtils.isEmpty(result)){

            onOpFail(MrConstants.NULL_ERROR);

        }else{

            // The body is not parsed, so the presenter's success callback receives null.
            onOpSuccess(null);

        }

    }

    @Override
    public void onOpSuccess(ResponseData data) {

        // The presenter must accept null here, because handleResponse never supplies data.
        mR2Present.onModelSuccess(data);

    }

    @Override
    public void onOpFail(MrError error) {

        mR2Present.onModelFail(error);

    }
}
