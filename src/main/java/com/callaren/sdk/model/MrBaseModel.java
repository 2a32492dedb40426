/*
 * Contract for a request model: start or cancel its background work, then report either response
 * data or an MrError.
 */
package com.callaren.sdk.model;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;

public interface MrBaseModel {

    void executeTask();

    boolean cancelTask();

    void onOpSuccess(ResponseData data);

    void onOpFail(MrError error);

}
