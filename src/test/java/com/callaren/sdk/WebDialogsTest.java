package com.callaren.sdk;

import static com.callaren.sdk.TestSupport.click;
import static com.callaren.sdk.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.callaren.sdk.dialog.MrCustomerServiceDialog;
import com.callaren.sdk.dialog.MrGameBroadcastDialog;
import com.callaren.sdk.dialog.MrSplashDialog;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebDialogsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSdkState();
        activity = TestSupport.activity();
    }

    @Test
    public void broadcastShowsTheGivenHtmlAndCloses() {
        String html = "<p style=\"color:#f00\">停服维护公告: 100% 补偿</p>";
        MrGameBroadcastDialog dialog = new MrGameBroadcastDialog(activity, html);
        dialog.show();
        WebView webView = find(dialog, "mr_broadcast_dialog_webview");
        // Loaded as it is, not as a data URL, where # would end the page and % start an escape.
        assertEquals(html, shadowOf(webView).getLastLoadDataWithBaseURL().data);

        click(dialog, "mr_broadcast_dialog_close");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void splashOpensFullScreenWithItsLayout() {
        MrSplashDialog dialog = new MrSplashDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
    }

    @Test
    public void customerServicePageCarriesTheEscapedUserAndRole() {
        SharedPreferenceUtil.putUserId(activity, "10086");
        SharedPreferenceUtil.putUsername(activity, "a\"b</script>");
        MrRoleEntity role = new MrRoleEntity();
        role.setServerId("s1");
        role.setRoleName("勇者");
        DataCacheHandler.setRoleEntity(role);

        MrCustomerServiceDialog dialog = new MrCustomerServiceDialog(activity, android.R.style.Theme_Dialog, "68");
        dialog.show();
        WebView webView = find(dialog, "mr_contact_us_webview");
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("uid:\"10086\""));
        assertTrue(html.contains("name:\"a\\u0022b\\u003c\\u002fscript\\u003e\""));
        assertTrue(html.contains("\"value\":\"" + TestSupport.string("app_name") + "\""));
        assertTrue(html.contains("\"value\":\"s1\""));
        assertTrue(html.contains("\"value\":\"勇者\""));
        assertTrue(html.contains("\"value\":\"68\""));

        SharedPreferenceUtil.putUsername(activity, "");
        MrCustomerServiceDialog guest = new MrCustomerServiceDialog(activity, android.R.style.Theme_Dialog, "0");
        assertTrue(shadowOf((WebView) find(guest, "mr_contact_us_webview")).getLastLoadDataWithBaseURL().data.contains("name:\"游客\""));

        click(dialog, "mr_close");
        assertFalse(dialog.isShowing());
    }
}
