/*
 * Runs Robolectric tests of the role report and the floating windows. setUp configures floatName
 * on the server, resets and initialises the SDK, and logs a new account in through the login
 * dialog. Tests report a role through MrSDK.sendRoleLoginData, then drive the small window with
 * synthetic touches, open the big window and check what each button starts. The checks include the
 * QqVipModel link and the customer-service chat through MrQiyuSdk and Unicorn. Window views are
 * found with TestSupport.windowView, and the main looper is idled wherever the code posts work.
 */
package com.callaren.sdk;

import static com.callaren.sdk.LoginJobsTest.unique;
import static com.callaren.sdk.TestSupport.await;
import static com.callaren.sdk.TestSupport.click;
import static com.callaren.sdk.TestSupport.find;
import static com.callaren.sdk.TestSupport.windowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.callaren.sdk.dialog.MrGameGiftsDialog;
import com.callaren.sdk.dialog.MrUserCenterDialog;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.plugin.MrQiyuSdk;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.view.floatingwindow.FloatingWindowBigView;
import com.callaren.sdk.view.floatingwindow.FloatingWindowSmallView;
import com.callaren.sdk.windowmanager.FloatingWindowManager;
import com.qiyukf.unicorn.api.Unicorn;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class FloatingJobsTest {

    private Activity activity;
    private SdkServer.Account account;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Set before the SDK is reset and initialised. mr_vip_icon is the drawable that
        // smallWindowSwitchesToTheNewGiftBadge expects as the background of the small window's VIP
        // icon.
        SdkServer.config.put("floatName", "mr_vip_icon");
        TestSupport.resetSdkState();
        activity = TestSupport.activity();
        TestSupport.initSdk(activity);
        account = SdkServer.addAccount(unique("player"), "secret99", null);
        TestSupport.loginThroughDialog(activity, account.username, "secret99");
    }

    /**
     * The role's userid is the new account's uid, so a test can pick its own report out of those
     * left by earlier tests. The type is left unset for sendRoleLoginData to fill in.
     */
    private MrRoleEntity reportRole() {
        MrRoleEntity role = new MrRoleEntity();
        role.setServerId("s1");
        role.setRoleid("r1");
        role.setRoleName("勇者");
        role.setRoleLevel("10");
        role.setVipLevel("2");
        role.setUserid(account.uid);
        new MrSDK().sendRoleLoginData(activity, role);
        return role;
    }

    /**
     * Builds one MotionEvent with equal down and event times and no meta state, and dispatches it
     * straight to the view.
     */
    private void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * A down and up at the same point count as a tap. Idling the main looper lets the posted
     * switch run before the big window is looked up.
     */
    private FloatingWindowBigView openBigWindow() {
        FloatingWindowSmallView small = windowView(activity, FloatingWindowSmallView.class);
        touch(small, MotionEvent.ACTION_DOWN, 5, 5);
        touch(small, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
        return windowView(activity, FloatingWindowBigView.class);
    }

    @Test
    public void roleReportIsSentCachedAndShowsTheFloatingWindow() throws Exception {
        // The login in setUp already showed it, as the config's isFloatOpen is 1.
        assertNotNull(windowView(activity, FloatingWindowSmallView.class));
        MrRoleEntity role = reportRole();
        // Earlier tests report the same role for their own accounts: wait for this account's report.
        await(() -> SdkServer.lastRequest("role", "") != null && account.uid.equals(SdkServer.lastRequest("role", "").params.optString("userid")));

        SdkServer.Request report = SdkServer.lastRequest("role", "");
        assertEquals("login", report.params.getString("type"));
        assertEquals("r1", report.params.getString("roleid"));
        assertEquals("勇者", report.params.getString("role_name"));
        assertEquals("s1", report.params.getString("serverid"));
        assertEquals(account.uid, report.params.getString("userid"));
        // assertSame shows the cache keeps the very object passed in, not a copy.
        assertSame(role, DataCacheHandler.getRoleEntity());
        assertNotNull(windowView(activity, FloatingWindowSmallView.class));
    }

    @Test
    public void smallWindowSwitchesToTheNewGiftBadge() throws Exception {
        reportRole();
        FloatingWindowSmallView small = windowView(activity, FloatingWindowSmallView.class);
        ImageView vip = find(small, "floating_small_vip");
        assertEquals(View.VISIBLE, vip.getVisibility());
        // The configured icon shows, with nothing drawn over it.
        assertNull(vip.getDrawable());
        // The background must have been created from the mr_vip_icon resource named in the server
        // config.
        assertEquals(ResourceUtil.getDrawableIdentifier(activity, "mr_vip_icon"), shadowOf(vip.getBackground()).getCreatedFromResId());

        // The account's gifts are unread, so the gift check switches the small window to the
        // new-gift badge and hides the VIP icon. The request carries the account's uid.
        await(() -> find(small, "floating_new_gift").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, find(small, "floating_small_vip").getVisibility());
        assertEquals(account.uid, SdkServer.lastRequest("cdk", "gift").params.getString("uid"));
    }

    @Test
    public void aTapOpensTheBigWindowAndADragSnapsToTheNearerEdge() throws Exception {
        // Marked as read so the new-gift badge from the previous test cannot change the small
        // window during the drags.
        SdkServer.accounts.get(account.uid).giftsRead = true;
        reportRole();
        FloatingWindowSmallView small = windowView(activity, FloatingWindowSmallView.class);
        WindowManager.LayoutParams params = small.getParams();
        touch(small, MotionEvent.ACTION_DOWN, 5, 5);
        touch(small, MotionEvent.ACTION_MOVE, 200, 100);
        touch(small, MotionEvent.ACTION_UP, 200, 100);
        // Idling for a second lets the posted snap finish. A drop on the right leaves x at width
        // minus two thirds of viewWidth, with a third hanging off the edge. For example, width 320
        // and viewWidth 60 give 320 - 40 = 280.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int width = activity.getWindow().getDecorView().getWidth();
        assertEquals(width - FloatingWindowSmallView.viewWidth * 2 / 3, params.x);

        touch(small, MotionEvent.ACTION_DOWN, 5, 5);
        touch(small, MotionEvent.ACTION_MOVE, 6, 100);
        touch(small, MotionEvent.ACTION_UP, 6, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A drop that ends nearer the left edge snaps to -viewWidth/3, so with viewWidth 60, x is
        // -20 and a third hangs off the left.
        assertEquals(-FloatingWindowSmallView.viewWidth / 3, params.x);

        assertNotNull(openBigWindow());
        // Opening the big window removes the small one.
        assertNull(windowView(activity, FloatingWindowSmallView.class));
    }

    @Test
    public void aLaterActivityShowsTheWindowsOnItsOwnWindow() throws Exception {
        activity = TestSupport.activity();
        reportRole();
        shadowOf(Looper.getMainLooper()).idle();
        FloatingWindowSmallView small = windowView(activity, FloatingWindowSmallView.class);
        // The small window's layout params carry this later activity's window token, so it is
        // attached to the current activity and not the first one.
        assertSame(activity.getWindow().getDecorView().getWindowToken(), ((WindowManager.LayoutParams) small.getLayoutParams()).token);

        // The big window opens even while the small one is hidden.
        FloatingWindowManager.hideSmallWindow(activity);
        FloatingWindowManager.showBigWindow(activity);
        assertNotNull(windowView(activity, FloatingWindowBigView.class));
    }

    @Test
    public void bigWindowButtonsOpenTheUserCentreAndGiftsAndBackReturns() throws Exception {
        reportRole();
        FloatingWindowBigView big = openBigWindow();
        click(big, "floating_big_user_center");
        assertTrue(TestSupport.latestDialog() instanceof MrUserCenterDialog);
        // Opening the dialog removes the big window, and dismissing it then brings the small
        // window back once the looper is idled.
        assertNull(windowView(activity, FloatingWindowBigView.class));
        TestSupport.latestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(windowView(activity, FloatingWindowSmallView.class));

        click(openBigWindow(), "floating_big_game_gifts");
        assertTrue(TestSupport.latestDialog() instanceof MrGameGiftsDialog);
        TestSupport.latestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        click(openBigWindow(), "floating_big_vip_back");
        assertNull(windowView(activity, FloatingWindowBigView.class));
        assertNotNull(windowView(activity, FloatingWindowSmallView.class));
    }

    @Test
    public void vipButtonOpensTheServersQqVipLink() throws Exception {
        reportRole();
        click(openBigWindow(), "floating_big_vip_open");
        // The link request is asynchronous, so the test waits until an activity has been started.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://api.sdkvendor.example/qqvip?roleid=r1", intent.getDataString());
        // The request carries the uid of the logged-in account.
        assertEquals(account.uid, SdkServer.lastRequest("QQVip", "").params.getString("userid"));
    }

    @Test
    public void customerServiceSendsTheUserInfoOnceThenOpensStraightAway() throws Exception {
        // The server's total pay for the account is passed to the chat as the string "68".
        account.totalPay = 68;
        // The chat SDK must be initialised before the customer-service button can open the chat.
        MrQiyuSdk.getInstance().init(activity.getApplicationContext());
        reportRole();

        click(openBigWindow(), "floating_big_customer_service");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Unicorn.ACTION_SERVICE, chat.getAction());
        assertEquals("客服", chat.getStringExtra(Unicorn.EXTRA_TITLE));
        // The user info is a JSON array. Positions 4, 6, 7 and 8 hold the username, the server id,
        // the role name and the total pay.
        JSONArray info = new JSONArray(Unicorn.getUserInfo().data);
        assertEquals(account.username, info.getJSONObject(4).getString("value"));
        assertEquals("s1", info.getJSONObject(6).getString("value"));
        assertEquals("勇者", info.getJSONObject(7).getString("value"));
        assertEquals("68", info.getJSONObject(8).getString("value"));
        // The uid whose info was sent is remembered as the chat's logged-in user.
        assertEquals(account.uid, SharedPreferenceUtil.getQiyuLoginUserId(activity));

        Unicorn.setUserInfo(null);
        click(openBigWindow(), "floating_big_customer_service");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Unicorn.ACTION_SERVICE, shadowOf(activity).getNextStartedActivity().getAction());
        // With that uid already remembered, the second tap opens the chat without setting the user
        // info again.
        assertNull(Unicorn.getUserInfo());

        MrQiyuSdk.getInstance().logout(activity);
        // Logging out clears the remembered uid, whether to null or to empty.
        assertTrue(SharedPreferenceUtil.getQiyuLoginUserId(activity) == null
                || SharedPreferenceUtil.getQiyuLoginUserId(activity).isEmpty());

        MrQiyuSdk.getInstance().onNewIntent(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", "msg"), activity);
        // An intent carrying the notification extra opens the chat.
        assertEquals(Unicorn.ACTION_SERVICE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void customerServiceStaysClosedWhenTheGameTurnsItOff() throws Exception {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("Mr_IS_SHOW_CS", "xFalse");
        MrQiyuSdk.getInstance().showCustomerServiceWindow(activity, "0");
        MrQiyuSdk.getInstance().onNewIntent(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", "msg"), activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
