/*
 * Runs a full-screen web payment page. initPresenter attaches a PayPresent and calls restoreState,
 * which queries the product unless it is already cached; a single product result builds the
 * payment page URL. The page talks back through custom URL schemes caught by PayWebViewClient: one
 * picks a channel and places an order, whose pay data is then loaded as a URL, and another reports
 * the final outcome to the dialog. mCurrentTask records which request is pending, so the shared
 * presenter callbacks go to the query or order handlers. URLs for external apps are handed to the
 * system through ACTION_VIEW intents.
 */
package com.callaren.sdk.view.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.dialog.MrPayWebViewDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.Product;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.PayOrderResponse;
import com.callaren.sdk.entity.response.ProductListResponse;
import com.callaren.sdk.present.pay.PayPresent;
import com.callaren.sdk.utils.HttpUtil;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.view.MrBaseLayout;
import com.callaren.sdk.widget.MrPayIconView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MrPayWebViewLayout extends MrBaseLayout implements MrPayIconView.OnIconClickListener {
    private static final String TAG = "MrPayWebViewLayout";
    /**
     * Markers stored in mCurrentTask; the callbacks route by this field, not by their taskType
     * argument, and no callback branch handles PAY.
     */
    public static final int QUERY = 4001;
    public static final int ORDER = 4002;
    public static final int PAY = 4003;

    private WebView mWebView;
    private ImageView mCloseBtn;
    private TextView mTitleTxt;
    private Button mBackBtn;
    private ViewGroup mParent;
    private Context mContext;

    private MrPayWebViewDialog mrPayWebViewDialog;
    private PayPresent mMrPayPresent;

    private int mCurrentTask;

    private Product mMrProduct;
    /**
     * Kept so the final pay result can quote the order number and channel; cleared when each new
     * order starts.
     */
    private PayOrderResponse mResponsePlaceOrderData;

    public MrPayWebViewLayout(MrPayWebViewDialog mrPayWebViewDialog, Activity activity) {
        super(activity);
        this.mrPayWebViewDialog = mrPayWebViewDialog;
        this.mContext = mrPayWebViewDialog.getContext();
    }

    @Override
    protected void initView() {
        int resId = ResourceUtil.getLayoutIdentifierByName(mContext, "mr_webview_page");
        View view = ResourceUtil.inflateLayout(mContext, resId);
        mParent = (ViewGroup) view;
        mrPayWebViewDialog.setContentView(view);
        // A white background and match-parent size make the dialog fill the screen.
        mrPayWebViewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mrPayWebViewDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initDialog(view);
        mCloseBtn.setOnClickListener(this);
    }

    private void initDialog(View view) {
        mWebView = (WebView) ResourceUtil.findViewByName(view, "mr_webview");
        mCloseBtn = (ImageView) ResourceUtil.findViewByName(view, "mr_close");
        mTitleTxt = (TextView) ResourceUtil.findViewByName(view, "mr_webview_title");
        initWebView(mWebView);
    }

    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Every in-page navigation goes through PayWebViewClient below.
        webView.setWebViewClient(new PayWebViewClient());
    }

    private void loadUrl(String url) {
        mWebView.loadUrl(url);
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * If building the query string throws, the stack trace is printed and nothing loads, but the
     * WebView is still made visible.
     */
    private void loadUrl(String url, Map<String, String> map) {
        try {
            String prestr = HttpUtil.buildQueryString(map, true);
            logD(url + "?" + prestr);
            mWebView.loadUrl(url + "?" + prestr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mWebView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        // Loading empty data blanks the current page.
        mWebView.loadData("", "", "utf8");
    }

    @Override
    protected void initPresenter() {
        if (mMrPayPresent == null) {
            mMrPayPresent = new PayPresent(mGameAct);
        }

        mMrPayPresent.attachView(this);
        // Called here, not in initView, because it may start a presenter request, so the presenter
        // must already be attached.
        restoreState();
    }

    private void doQueryItemInfo() {
        MrLogger.d("doQueryItemInfo() is called");
        mCurrentTask = QUERY;
        String productId = mrPayWebViewDialog.getMrPayEntity().getProductid();
        mMrPayPresent.queryProductInfo(productId);
        logD("查询商品信息开始！");
    }

    private void doPlaceOrder(final String channel) {
        MrLogger.d("doPlaceOrder() is called");
        mCurrentTask = ORDER;
        // Cleared so a result from an earlier attempt is not mistaken for this order's.
        mResponsePlaceOrderData = null;
        mMrPayPresent.placeOrder(mrPayWebViewDialog.getMrPayEntity(), channel);
        logD("下单开始！");
    }

    @Override
    protected void saveState() {

    }

    @Override
    protected void restoreState() {
        // The product is cached after the first good query, so later restores reload the page with
        // no new request.
        if (mMrProduct == null) {
            doQueryItemInfo();
        } else {
            showInfoView(mMrProduct);
        }
    }

    private void showInfoView(Product product) {
        // E.g. a product named "Gem" with charge "6" yields parameters s, productName,
        // productDesc, price and clineVersion appended after "?".
        Map<String, String> map = new HashMap<>();
        map.put("s", "PayApi.webPayView");
        map.put("productName", product.getName());
        map.put("productDesc", product.getDesc());
        map.put("price", product.getCharge());
        map.put("clineVersion", "v1.0.5");
        loadUrl("https://payment.example/", map);
    }

    @Override
    protected void onLoadingDialogCancel() {

    }

    @Override
    public void onClick(View v) {
        if (v == mCloseBtn) {
            mrPayWebViewDialog.dismiss();
        }
    }

    @Override
    public void onPresentError(int taskType, MrError e) {
        MrLogger.error("pay error, error = " + e);
        // Errors arriving while PAY is current match neither branch and are ignored.
        if (QUERY == mCurrentTask) {
            onQueryError(e);
        } else if (ORDER == mCurrentTask) {
            onOrderError(e);
        }
    }

    @Override
    public void onPresentSuccess(int taskType, ResponseData data) {
        MrLogger.error("pay present success");
        if (QUERY == mCurrentTask) {
            logD("查询商品信息结束!");
            onQuerySuccess((ProductListResponse) data);

        } else if (ORDER == mCurrentTask) {
            logD("下单结束!");
            onOrderSuccess((PayOrderResponse) data);
        }
    }

    private void onQuerySuccess(ProductListResponse response) {
        List<Product> products = response.getProducts();
        // Exactly one product is required; null, empty or several products are reported as query
        // error -7001.
        if (products != null && products.size() == 1) {
            mMrProduct = products.get(0);
            showInfoView(mMrProduct);
        } else {
            MrLogger.error("the item queryed error : " + products);
            onQueryError(new MrError(-7001, "item queryed error"));
        }
    }

    private void onOrderSuccess(PayOrderResponse response) {
        mResponsePlaceOrderData = response;
        // The pay data is treated as a URL and opened in this same WebView.
        loadUrl(response.getPaydata());
    }

    private void onQueryError(MrError e) {
        int errorCode = e.getCode();
        if (MrConstants.RESPONSE_FAIL_CODE.NULL == errorCode) {
            ToastUtil.show(mCtx, "r2_err_network");
        } else if (MrConstants.RESPONSE_FAIL_CODE.CANCEL == errorCode) {
            // user canceled the request we do nothing here
            MrLogger.error("user cancelled the query task");
        } else {
            ToastUtil.show(mCtx, "r2_err_query_item");
        }
        // Every query error, cancel included, goes to the dialog's error callback; order errors
        // below only show a toast and leave the page open.
        mrPayWebViewDialog.callbackOnError(e);
    }

    private void onOrderError(MrError e) {
        int errorCode = e.getCode();
        if (MrConstants.RESPONSE_FAIL_CODE.NULL == errorCode) {
            ToastUtil.show(mCtx, "r2_err_network");
        } else if (MrConstants.RESPONSE_FAIL_CODE.CANCEL == errorCode) {
            // user canceled the request we do nothing here
            MrLogger.error("user cancelled the place order task");
        } else {
            ToastUtil.show(mCtx, "r2_err_place_order");
        }
    }

    @Override
    public void onIconClick(View view) {

    }

    class PayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            logD(url);
            // App scheme URLs are opened by intent; if no app can handle one, the exception is
            // swallowed, and the URL is consumed either way.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                return true;
            }
            if (url.startsWith("mqqapi://")) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                return true;
            }
            if (url.startsWith("weixin:") || url.startsWith("weixin")) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                return true;
            }
            if (url.startsWith("mrgamepay:")) {
                // Strips the scheme to get the channel, e.g. "mrgamepay:abc" gives "abc", which is
                // stored on the pay entity and used for the order.
                String channel = url.replace("mrgamepay:", "");
                mrPayWebViewDialog.getMrPayEntity().setChannel(channel);
                doPlaceOrder(channel);
                return true;
            }
            if (url.startsWith("mrgamepayover:")) {
                String str = url.replace("mrgamepayover:", "");
                // Only "success" counts; e.g. "mrgamepayover:cancel" reports error -1 with message
                // "cancel".
                if (str.equals("success")) {
                    MrLogger.d("充值回到成功");
                    mCurrentTask = PAY;
                    // Uses the order response and product saved by the earlier query and order
                    // steps.
                    mMrPayPresent.onPayResult(mResponsePlaceOrderData.getCno(), mMrProduct.getName(),
                            mResponsePlaceOrderData.getChannel());
                    mrPayWebViewDialog.callbackOnSuccess();
                } else {
                    MrLogger.d("充值失败" + str);
                    mrPayWebViewDialog.callbackOnError(new MrError(-1, str));
                }
                return true;
            }
            // Any other URL loads in this WebView; returning true keeps the system from opening it
            // elsewhere.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Prefixes each message with the current time in milliseconds.
     */
    private void logD(String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append("time: ");
        sb.append(System.currentTimeMillis());
        sb.append("  ");
        sb.append(msg);
        Log.d(TAG, sb.toString());
    }
}
