/*
 * Drives the payment screens by starting one model task at a time, either the product query (4001)
 * or the pre-order (4002). It records which one in taskType and routes the model's success or
 * failure callback to the attached view under that same code. A payment result (4003) starts no
 * model task; instead it saves a pay-order record to the local database and starts the order
 * handler. Because taskType is a single shared field, each callback is read against the task that
 * was started most recently.
 */
package com.callaren.sdk.present.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.request.RequestPayOrderData;
import com.callaren.sdk.entity.request.RequestPayResponseData;
import com.callaren.sdk.entity.request.RequestProductListData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.handler.PayOrderDBHandler;
import com.callaren.sdk.handler.PayOrderHandler;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.model.order.PlaceOrderModel;
import com.callaren.sdk.model.order.PurchaseModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.view.MrBaseView;

public class PayPresent implements MrBasePresent {
    private MrBaseModel productModel;
    private MrBaseModel orderModel;
    private MrBaseModel pendingModel;
    private Context appContext;
    private MrBaseView view;
    private Activity activity;
    /**
     * orderId, goodsName and channel hold the order number, goods name and payment channel from
     * the last onPayResult. notifyServerPaySuccess does nothing until orderId and goodsName are
     * both non-empty.
     */
    private String orderId;
    private String goodsName;
    private String channel;
    /**
     * Code of the task last started (4001, 4002 or 4003). onModelSuccess and onModelFail branch on
     * it, and any other value, including the initial 0, makes them ignore the callback.
     */
    private int taskType;


    public PayPresent(Activity activity) {
        this.activity = activity;
        // Requests and the order database handler are built from the application context rather
        // than from the activity.
        this.appContext = activity.getApplicationContext();
    }


    @Override
    public void detachView(MrBaseView view) {
        this.view = null;
    }

    @Override
    public void attachView(MrBaseView view) {
        this.view = view;
    }

    @Override
    public boolean isViewAttached() {
        return this.view != null;
    }

    /**
     * 请求商品列表
     */
    public void queryProductInfo(String productId) {
        // Set before the task starts so that the model's callback is routed as a product-list
        // result.
        taskType = 4001;
        if (isViewAttached()) {
            view.showLoading();
        }
        RequestProductListData productListRequest = new RequestProductListData(appContext, productId);
        // Each call builds a fresh model and overwrites productModel, so cancelTask(4001) can only
        // reach the latest query.
        productModel = new PurchaseModel(this, productListRequest);
        productModel.executeTask();
    }

    /**
     * 预下单
     */
    public void placeOrder(MrPayEntity entity, String payType) {
        taskType = 4002;
        if (isViewAttached()) {
            view.showLoading();
        }
        RequestPayOrderData orderRequest = new RequestPayOrderData(appContext, entity,payType);
        orderModel = new PlaceOrderModel(this, orderRequest);
        orderModel.executeTask();
    }

    /**
     * Records the paid order and passes it straight to notifyServerPaySuccess. No model task is
     * started here, so no loading indicator is shown.
     */
    public void onPayResult(String orderNo, String goodsName, String payment) {
        taskType = 4003;
        orderId = orderNo;
        this.goodsName = goodsName;
        channel = payment;
        notifyServerPaySuccess();
    }

    /**
     * 取消某一请求
     *
     * @param taskType
     */
    @Override
    public void cancelTask(int taskType) {
        // flag stays false for codes other than 4001 and 4002, and also when the model reports
        // that nothing was cancelled. So the view is told of a cancel only when it took effect.
        boolean flag = false;
        switch (taskType) {
            case 4001:
                MrLogger.d("user cancel the query product info task");
                flag = productModel.cancelTask();
                break;
            case 4002:
                MrLogger.d("user cancel the place order task");
                flag = orderModel.cancelTask();
                break;
            default:
                break;
        }
        if (isViewAttached() && flag) {
            MrError error = new MrError(MrConstants.RESPONSE_FAIL_CODE.CANCEL, "USER CANCEL THE TASK");
            view.onPresentError(taskType, error);
        }
    }

    /**
     * 模型层任务成功
     *
     * @param t
     */
    @Override
    public void onModelSuccess(ResponseData t) {
        MrLogger.d("Pay MODEL on Success");
        // Only the two tasks that showed loading dismiss the indicator. For 4003, the view is told
        // of success and notifyServerPaySuccess runs again with the stored order fields.
        if (taskType == 4001 || taskType == 4002) {
            if (isViewAttached()) {
                view.dismissLoading();
            }
            view.onPresentSuccess(taskType, t);
        } else if (taskType == 4003) {
            view.onPresentSuccess(taskType, t);
            notifyServerPaySuccess();
        }
    }

    private void notifyServerPaySuccess() {
        // Without both an order number and a goods name there is nothing to record, so the method
        // returns before touching the database.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(goodsName)) {
            return;
        }
        MrLogger.d("notify sdk server");
        RequestPayResponseData requestData = new RequestPayResponseData(appContext, "now pay success", orderId,
                channel);
        // The order built from the request is saved to the local database before the shared
        // PayOrderHandler instance is started.
        PayOrderDBHandler.R2PayOrder order = requestData.getOrder();
        PayOrderDBHandler dbHandler = new PayOrderDBHandler(appContext);
        dbHandler.saveOrder(order);
        PayOrderHandler payOrderHandler = PayOrderHandler.getInstance(appContext);
        payOrderHandler.start();
    }

    /**
     * 模型层任务失败
     *
     * @param error
     */
    @Override
    public void onModelFail(MrError error) {
        MrLogger.d("Pay MODEL on fail");
        // Mirrors onModelSuccess. Failures for 4001 and 4002 also clear the loading indicator,
        // 4003 failures go straight to the view, and other codes are dropped.
        if (taskType == 4001
                || taskType == 4002) {
            if (isViewAttached()) {
                view.dismissLoading();
            }
            view.onPresentError(taskType, error);
        } else if (taskType == 4003) {
            view.onPresentError(taskType, error);
        }

    }
}
