/*
 * Sends a one-time device activation request: unless the stored flag already matches the
 * activation constant, it builds request data from the context and hands it to the activate model
 * to run.
 */
package com.callaren.sdk.handler;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.request.RequestActivateData;
import com.callaren.sdk.model.activate.MrActivateModel;
import com.callaren.sdk.utils.MrActivateFlagUtil;
import com.callaren.sdk.utils.MrLogger;

public class ActivateHelper {

    public static void activate(Context applicationContext) {

        MrLogger.d("ActivateFlagHelper activate() is called");

        if (isActivated(applicationContext)) {
            MrLogger.d("The device was already activated");
            return;
        }

        MrLogger.d("The device is not activated");
        new MrActivateModel(applicationContext, new RequestActivateData(applicationContext)).executeTask();
    }

    /**
     * Returns true only on an exact match; equals is called on the constant, so a null stored flag
     * gives false and triggers activation.
     */
    private static boolean isActivated(Context applicationContext) {
        String flag = MrActivateFlagUtil.getFlag(applicationContext);
        return MrConstants.ACTIVATE_FLAG.equals(flag);
    }
}
