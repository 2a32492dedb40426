/*
 * Queries the user's real-name state and reacts by driving a dialog rather than a view: the view
 * hooks do nothing and isViewAttached always returns false. requestRealNameAuth records which of
 * the two task codes the caller passes, and the single success callback branches on it. setDialog
 * must be called first. For TASK_SUBMIT_AUTH the dialog must be an MrUserCenterDialog, because the
 * success path casts it. Only TASK_SUBMIT_AUTH failures are shown to the user, as a toast.
 */
package com.callaren.sdk.present.realname;

import android.content.Context;
import android.text.TextUtils;

import com.callaren.sdk.dialog.MrBaseDialog;
import com.callaren.sdk.dialog.MrUserCenterDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RealNameStateRequest;
import com.callaren.sdk.entity.response.RealNameResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.d.CommonResponseViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.view.MrBaseView;

public class RealNameAuthPresent implements MrBasePresent {
    private Context context;
    public static final int TASK_QUERY_STATUS = 3000;
    public static final int TASK_SUBMIT_AUTH = 3001;
    private int requestType;
    private MrBaseDialog dialog;

    public RealNameAuthPresent(Context context) {
        this.context = context;
    }

    public void setDialog(MrBaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void detachView(MrBaseView view) {

    }

    @Override
    public void attachView(MrBaseView view) {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void cancelTask(int taskType) {

    }

    /**
     * 发送实名制查询请求
     *
     * @param requestType
     * @param uid
     * @param username
     */
    public void requestRealNameAuth(int requestType, String uid, String username) {
        this.requestType = requestType;
        // Both task codes send the same state request; requestType only decides how the response
        // is handled.
        RealNameStateRequest realNameStateRequest = new RealNameStateRequest(context, uid, username);
        new CommonResponseViewModel(this, realNameStateRequest).executeTask();
    }

    @Override
    public void onModelSuccess(ResponseData t) {
        if (requestType == TASK_QUERY_STATUS) {
            // The response is cast to RealNameResponse. For a status query, state 0 opens the
            // dialog and any other state leaves it closed.
            RealNameResponse response = (RealNameResponse) t;
            int state = response.getState();
            if (state == 0) {
                dialog.show();
            }
        } else if (requestType == TASK_SUBMIT_AUTH) {
            // States other than 0, 1 and 2 leave the dialog unchanged.
            MrUserCenterDialog userCenterDialog = (MrUserCenterDialog) dialog;
            RealNameResponse response = (RealNameResponse) t;
            int state = response.getState();
            String name = response.getFullName();
            String id = response.getIdCardNum();
            if (state == 0) { // 请显示提交实名制信息的页面
                userCenterDialog.showRealNameAuth();
            } else if (state == 1) {  // 请显示实名制成功的页面
                userCenterDialog.showRealNameAuthSuccess(response.getFullName(), response.getIdCardNum());
            } else if (state == 2) {  // 有姓名和身份证号时显示已认证的页面
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                    userCenterDialog.showRealNameAuthSuccess(response.getFullName(), response.getIdCardNum());
                } else {  // 没有认证成功
                    userCenterDialog.showRealNameAuth();
                }
            }
        }
    }

    @Override
    public void onModelFail(MrError error) {
        if (requestType == TASK_SUBMIT_AUTH) {
            String errorMsg = error.getMsg();
            // A missing server message falls back to a fixed text. Status-query failures show
            // nothing.
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "查询实名状态失败";
            }
            ToastUtil.showRawMsg(context, errorMsg);
        }
    }
}
