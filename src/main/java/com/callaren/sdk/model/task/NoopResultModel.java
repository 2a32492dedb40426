/*
 * Treats any non-empty reply as success without parsing it. Both callbacks are empty, so neither
 * outcome reaches the presenter.
 */
package com.callaren.sdk.model.task;

import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;

public class NoopResultModel extends MrViewModel{

    public NoopResultModel(MrBasePresent p, RequestData data) {
        super(p, data);
    }

    @Override
    protected void handleResponse(String result) {

        if (TextUtils.isEmpty(result)){

            onOpFail(MrConstants.NULL_ERROR);

        }else{

            // Null is passed because the reply body is never parsed.
            onOpSuccess(null);

        }

    }

    /**
     * Both callbacks do nothing, so mR2Present is never called by this model.
     */
    @Override
    public void onOpSuccess(ResponseData data) {

    }

    @Override
    public void onOpFail(MrError error) {

    }
}
