/*
 * Tests of MrSDK.pay through the pay WebView dialog against SdkServer. Robolectric loads no page,
 * so page() hands URLs to the WebView client the way the page would: mrgamepay:<channel> places an
 * order, and mrgamepayover:<state> ends the payment. lastUrl reads the last URL the dialog loaded.
 * The success path goes from the product page, to the order page carrying cno, to the callback, to
 * the receipt being stored, sent and deleted once acknowledged. tearDown clears the server's
 * failure table so an error code doesn't reach the next test.
 */
package com.callaren.sdk;

import static com.callaren.sdk.TestSupport.await;
import static com.callaren.sdk.TestSupport.find;
import static com.callaren.sdk.TestSupport.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.handler.PayOrderDBHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    private Activity activity;
    private final TestSupport.Result<Void> result = new TestSupport.Result<>();
    private Dialog dialog;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.resetSdkState();
        activity = TestSupport.activity();
    }

    @After
    public void tearDown() {
        SdkServer.failures.clear();
    }

    private void pay(String productId) {
        // Only the product id varies between tests; the game, role, amount and order fields are
        // fixed.
        MrPayEntity entity = new MrPayEntity(productId, "10001", "r1", "勇者", "10", "extra", "1", "game-order-1", "");
        new MrSDK().pay(activity, entity, result);
        dialog = TestSupport.latestDialog();
        // The main looper is idled so the dialog's content view exists before the WebView is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        webView = find(dialog, "mr_webview");
    }

    /** The pay page plays its part through the WebView's client, as Robolectric loads no page. */
    private void page(String url) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, url);
    }

    private String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void aPaidOrderCallsBackAndItsReceiptReachesTheServer() throws Exception {
        pay("gold60");
        await(() -> lastUrl() != null && lastUrl().startsWith("https://payment.example/"));
        // Decoded so the product name and price can be matched as plain text.
        String pageUrl = URLDecoder.decode(lastUrl(), "utf-8");
        assertTrue(pageUrl.contains("productName=60金币"));
        assertTrue(pageUrl.contains("price=6"));

        page("mrgamepay:alipay");
        await(() -> lastUrl().startsWith("https://payment.sdkvendor.example/pay?cno="));
        // cno is everything after "cno=": ".../pay?cno=ABC" gives "ABC".
        String cno = lastUrl().substring(lastUrl().indexOf("cno=") + 4);
        assertEquals("alipay", SdkServer.lastRequest("", "sdkOrder").params.getString("channel"));
        assertFalse(SdkServer.orders.get(cno).getBoolean("paid"));

        page("mrgamepayover:success");
        // Checked without an await, so the callback and the dismiss happen while the end URL is
        // handled.
        assertTrue(result.done);
        assertNull(result.error);
        assertFalse(dialog.isShowing());

        // The receipt is kept in the local order table until the server has it, then deleted.
        await(() -> SdkServer.receipts.contains(cno) && new PayOrderDBHandler(activity).loadAllOrders().isEmpty());
        assertEquals("alipay", SdkServer.lastRequest("", "sdkResponse").params.getString("channel"));
        assertTrue(SdkServer.orders.get(cno).getBoolean("paid"));
    }

    @Test
    public void anUnknownProductToastsAndFails() {
        pay("nothing");
        await(() -> result.done);
        // An unknown product id fails with code -9001 and a toast, before any order page.
        assertEquals(-9001, result.error.getCode());
        assertEquals(string("r2_err_query_item"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderErrorToastsAndKeepsThePageOpen() {
        // The order request gets this error code, so the pay page stays open and no callback
        // fires.
        SdkServer.failures.put("/sdkOrder", 508);
        pay("gold60");
        await(() -> lastUrl() != null);
        page("mrgamepay:wechat");
        await(() -> string("r2_err_place_order").equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(result.done);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aFailedPayPageCallsBackOnFailAndSendsNoReceipt() {
        pay("gold60");
        await(() -> lastUrl() != null);
        page("mrgamepay:alipay");
        await(() -> lastUrl().contains("cno="));
        // Baseline receipt count, used to show the cancel sends none.
        int receipts = SdkServer.receipts.size();

        page("mrgamepayover:cancel");
        assertEquals("cancel", result.error.getMsg());
        assertFalse(dialog.isShowing());
        // A cancelled payment leaves no stored order to resend.
        assertTrue(new PayOrderDBHandler(activity).loadAllOrders().isEmpty());
        assertEquals(receipts, SdkServer.receipts.size());
    }
}
