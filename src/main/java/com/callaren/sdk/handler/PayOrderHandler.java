/*
 * Retries delivery of stored payment results to the server on a background thread. start() spawns
 * a thread that runs working(), which loads all rows from the order database, sends each one,
 * deletes those the server accepted, and sleeps 60 seconds before another pass while any send
 * fails. The loop ends once the table is empty or a full pass succeeds.
 */
package com.callaren.sdk.handler;

import android.content.Context;
import android.os.SystemClock;

import com.callaren.sdk.entity.request.RequestPayResponseData;
import com.callaren.sdk.entity.response.NoopResponse;
import com.callaren.sdk.handler.PayOrderDBHandler.R2PayOrder;
import com.callaren.sdk.utils.HttpRequestUtil;
import com.callaren.sdk.utils.MrLogger;

import java.util.List;

public class PayOrderHandler {

    private volatile static PayOrderHandler instance = null;

    /**
     * start() checks this before spawning a thread; working() is synchronized, so a second thread
     * that gets past that check waits for the lock instead of running a loop at the same time.
     */
    private volatile boolean working;

    private PayOrderDBHandler payOrderDB;

    private Context context;

    private List<R2PayOrder> payOrders;

    private PayOrderHandler(Context context) {
        this.context = context;
        this.payOrderDB = new PayOrderDBHandler(context);
    }

    /**
     * Only the first call's context is kept; contexts passed on later calls are ignored.
     */
    public static PayOrderHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (PayOrderHandler.class) {
                if (instance == null) {
                    instance = new PayOrderHandler(context);
                }
            }
        }

        return instance;
    }

    private synchronized void working() {

        MrLogger.d("PayOrderHandler working() called");

        if (this.working) {
            MrLogger.error("THREAD FOR SENDING PAY RESULTS IS ALREADY RUNNING");
            return;
        }
        working = true;
        while (true) {
            payOrders = payOrderDB.loadAllOrders();
            if (payOrders == null || payOrders.size() < 1) {
                MrLogger.d("no pay order in the db, so stop");
                working = false;
                break;
            } else {
                MrLogger.d("some pay orders in the db, so notify sdk server");
                boolean allSuccessFlag = true;

                // payOrders is a list read from the table, so deleting rows does not disturb the
                // loop; with three orders where only the second fails, the first and third are
                // deleted, and after the sleep only the second is sent again.
                for (R2PayOrder order : this.payOrders) {
                    if (sendOrder(order)) {
                        payOrderDB.deleteOrder(order);
                    } else {
                        allSuccessFlag = false;
                    }
                }

                if (allSuccessFlag) {
                    working = false;
                    break;
                }
                // sleep 60s, then try again
                SystemClock.sleep(60000);
            }
        }

    }

    public void start() {

        if (this.working) {
            MrLogger.d("PayOrderHandler is working");
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                working();
            }
        }).start();
    }

    private boolean sendOrder(R2PayOrder order) {
        RequestPayResponseData data = new RequestPayResponseData(context, order);
        String response = HttpRequestUtil.request(data);
        NoopResponse resp = new NoopResponse(response);
        // A server code of 0 still counts as delivered, so the order is deleted.
        return resp.getCode() != -1; // 返回1和0都算请求成功
    }

}
