/*
 * Reads the total paid from a server reply and opens the customer-service window with that amount.
 * The result goes to FloatingWindowManager rather than to the presenter, and both callbacks here
 * are empty.
 */
package com.callaren.sdk.model.f;

import android.app.Activity;
import android.text.TextUtils;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.windowmanager.FloatingWindowManager;

import org.json.JSONObject;

public class PayInfoViewModel extends MrViewModel {

    /**
     * Activity that the customer-service window is opened against.
     */
    protected Activity activity;

    public PayInfoViewModel(Activity context, MrBasePresent mR2Present, RequestData requestData) {
        super(mR2Present, requestData);
        this.activity = context;
    }

    @Override
    public void onOpSuccess(ResponseData responseData) {

    }

    @Override
    public void onOpFail(MrError error) {

    }

    @Override
    protected void handleResponse(String raw) {
        // Stays empty when the reply is empty or cannot be read, so the window still opens.
        String payTotal = "";
        if (!TextUtils.isEmpty(raw)) {
            try {
                // If the reply has no "data" object, json is null and the resulting
                // NullPointerException is caught below. A missing "totalpay" gives "0".
                JSONObject json = new JSONObject(raw)
                        .optJSONObject("data");
                payTotal = String.valueOf(json.optInt("totalpay"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FloatingWindowManager.openCustomerService(activity, payTotal);
    }
}
