/*
 * Fires a request and looks only at whether a body came back. Both result callbacks are empty, so
 * success and NULL_ERROR are both dropped.
 */
package com.callaren.sdk.model.task;

import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;

public class SilentResultModel extends MrViewModel{

    public SilentResultModel(MrBasePresent p, RequestData data) {
        super(p, data);
    }

    @Override
    protected void handleResponse(String result) {

        if (TextUtils.isEmpty(result)){

            onOpFail(MrConstants.NULL_ERROR);

        }else{

            // Any non-empty reply counts as success; its content is never read.
            onOpSuccess(null);

        }

    }

    /**
     * Both callbacks are empty, so mR2Present is never called by this model.
     */
    @Override
    public void onOpSuccess(ResponseData data) {

    }

    @Override
    public void onOpFail(MrError error) {

    }
}
