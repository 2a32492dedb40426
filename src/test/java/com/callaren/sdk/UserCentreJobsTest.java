/*
 * Drives the user centre and gift dialogs of a logged-in player end to end, through Robolectric
 * views and the in-process HTTPS server in SdkServer, whose Account objects the tests read and
 * change directly. Each test starts the server (only the first start binds it), clears the SDK's
 * static state and builds a new activity, then signs in through the login dialog with a fresh
 * account. Clicks and taps idle the main looper, and await keeps idling it until a server reply
 * has reached the views, for at most 15 seconds. tearDown closes dialogs left open so a running
 * send-code countdown cannot touch a later test's application.
 */
package com.callaren.sdk;

import static com.callaren.sdk.LoginJobsTest.newPhone;
import static com.callaren.sdk.LoginJobsTest.unique;
import static com.callaren.sdk.TestSupport.await;
import static com.callaren.sdk.TestSupport.click;
import static com.callaren.sdk.TestSupport.find;
import static com.callaren.sdk.TestSupport.string;
import static com.callaren.sdk.TestSupport.type;
import static com.callaren.sdk.TestSupport.warning;
import static com.callaren.sdk.TestSupport.windowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.callaren.sdk.entity.response.GiftResponse;
import com.callaren.sdk.utils.MrLoginTokenUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.view.floatingwindow.FloatingWindowSmallView;
import com.callaren.sdk.windowmanager.FloatingWindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

    private Activity activity;
    /**
     * The very Account object the server stores and returns from addAccount, so assertions see the
     * password, phone, token and real-name fields the server changes, and a test can change them
     * before the SDK asks for them.
     */
    private SdkServer.Account account;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.resetSdkState();
        activity = TestSupport.activity();
    }

    @After
    public void tearDown() {
        TestSupport.closeDialogs();
    }

    /**
     * Creates a new account with password secret99 and signs it in; phone may be null for an
     * account with no bound phone. Logging out first ends the session an earlier call made, so a
     * test can call this twice to switch accounts.
     */
    private void login(String phone) throws Exception {
        account = SdkServer.addAccount(unique("player"), "secret99", phone);
        new MrSDK().logOut(activity, new TestSupport.Result<Void>());
        TestSupport.loginThroughDialog(activity, account.username, "secret99");
    }

    private Dialog openUserCentre() {
        FloatingWindowManager.showUserCenterDialog(activity);
        Dialog dialog = TestSupport.latestDialog();
        // The user id line stays empty until the SDK's detailinfo reply fills the page, so the
        // tests wait on it before reading any field.
        await(() -> !text(dialog, "user_center_userId").isEmpty());
        return dialog;
    }

    private static String text(Object parent, String id) {
        return ((TextView) find(parent, id)).getText().toString();
    }

    @Test
    public void minePageShowsTheAccountAndCloseBringsBackTheSmallWindow() throws Exception {
        login(null);
        Dialog dialog = openUserCentre();
        assertEquals(account.username, text(dialog, "user_center_username"));
        assertEquals(account.uid, text(dialog, "user_center_userId"));
        assertEquals("1.0.7", text(dialog, "user_center_versionCode"));
        // The page's account details come from a detailinfo request that names the logged-in
        // account.
        assertEquals(account.username, SdkServer.lastRequest("user", "detailinfo").params.getString("username"));

        click(dialog, "user_center_close");
        assertFalse(dialog.isShowing());
        // Closing the centre puts the small floating window back among the window manager's views.
        assertNotNull(windowView(activity, FloatingWindowSmallView.class));
    }

    @Test
    public void aGuestAfterANamedAccountShowsAsGuestWithItsOwnUid() throws Exception {
        login(null);
        new MrSDK().logOut(activity, new TestSupport.Result<Void>());
        TestSupport.Result<com.callaren.sdk.entity.response.ResponseLoginData> guest = new TestSupport.Result<>();
        new MrSDK().loginByGuest(activity, guest);
        await(() -> guest.done);

        Dialog dialog = openUserCentre();
        assertEquals("游客", text(dialog, "user_center_username"));
        // The guest gets its own uid from the guest login, not the uid of the account logged in
        // before it.
        assertEquals(guest.data.getUid(), text(dialog, "user_center_userId"));
    }

    @Test
    public void modifyPasswordNeedsABoundPhoneThenChangesIt() throws Exception {
        login(null);
        Dialog dialog = openUserCentre();
        click(dialog, "user_center_modify_password_item");
        // With no phone bound, the item only shows this toast; the dialog is dismissed so
        // openUserCentre below finds the new one as the latest dialog.
        assertEquals(string("mr_user_center_bind_phone_warm"), ShadowToast.getTextOfLatestToast());
        dialog.dismiss();

        String phone = newPhone();
        login(phone);
        dialog = openUserCentre();
        click(dialog, "user_center_modify_password_item");
        // The phone shows masked as its first two characters, seven stars and whatever follows
        // index 9, so an 11-digit number such as 13800001234 shows as 13*******34.
        assertEquals(phone.substring(0, 2) + "*******" + phone.substring(9), text(find(dialog, "r2_pwd_phone_et"), "r2_tv"));
        click(find(dialog, "r2_pwd_phone_et"), "r2_et_code_btn");
        await(() -> SdkServer.codes.containsKey(phone));
        // A copy of dialog for the lambdas below, which need an effectively final variable because
        // dialog is reassigned above.
        Dialog page = dialog;
        // The code button turns disabled once the server has stored a code and the countdown has
        // started.
        await(() -> !find(find(page, "r2_pwd_phone_et"), "r2_et_code_btn").isEnabled());

        // A leading 1 makes the code differ from the server's. The server keeps its stored code
        // after a mismatch, so the right code still works below.
        type(dialog, "r2_pwd_code_et", "1" + SdkServer.codes.get(phone));
        type(dialog, "r2_pwd_resetpwd_et", "newpass2");
        click(dialog, "r2_pwd_reset_btn");
        await(() -> string("r2_err_code").equals(warning(page, "r2_pwd_code_et")));

        type(dialog, "r2_pwd_code_et", SdkServer.codes.get(phone));
        click(dialog, "r2_pwd_reset_btn");
        await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's account and the SDK's saved password now both hold the new password, and
        // the dialog is back on the mine page.
        assertEquals("newpass2", account.password);
        assertEquals("newpass2", SharedPreferenceUtil.getPassword(activity));
        assertEquals(account.username, text(dialog, "user_center_username"));
    }

    @Test
    public void accountSafetyBindsAPhone() throws Exception {
        login(null);
        String phone = newPhone();
        // Taken before the bind, because each login gives the account a new token.
        String firstToken = account.token;
        Dialog dialog = openUserCentre();
        click(dialog, "user_center_account_safe_item");

        type(dialog, "r2_bind_phone_et", phone);
        LoginJobsTest.requestAndTypeCode(dialog, "r2_bind_phone_et", phone, "r2_bind_code_et");
        type(dialog, "r2_bind_pwd_et", "newpass2");
        click(dialog, "bind_confirm_btn");
        await(() -> string("r2_bind_success").equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(phone, account.phone);
        // The SDK's account map now keeps the bound password under the account's name.
        assertEquals("newpass2", SharedPreferenceUtil.getAccountMap(activity).get(account.username));
        // The SDK logs in again with the new password, and the server's new token is kept.
        await(() -> !firstToken.equals(account.token) && account.token.equals(MrLoginTokenUtil.getToken(activity)));
    }

    @Test
    public void realNameFormThenSuccessPage() throws Exception {
        login(null);
        Dialog dialog = openUserCentre();
        click(dialog, "user_center_real_name_item");
        TestSupport.awaitView(dialog, "real_name_et");
        type(dialog, "real_name_et", "李四");
        type(dialog, "identity_card_num_et", "110101199001011");
        click(dialog, "ok_btn");
        // A 15-digit number is refused with this message, read right after the click with no wait
        // for the server.
        assertEquals("身份证需为18位", text(dialog, "authentication_error_tv"));

        type(dialog, "identity_card_num_et", "110101199001011234");
        click(dialog, "ok_btn");
        assertEquals("李四", ((TextView) TestSupport.awaitView(dialog, "mr_real_name_tv")).getText().toString());
        // The ID number shows as its first and last characters with 16 stars between them, and the
        // server records state 1.
        assertEquals("1****************4", text(dialog, "mr_identity_card_num_tv"));
        assertEquals(1, account.realNameState);
    }

    @Test
    public void realNameStatesPickThePage() throws Exception {
        login(null);
        // Setting the server's state to 2 with a name on file opens the success page.
        account.realNameState = 2;
        account.fullName = "王五";
        account.idCardNum = "110101199001011235";
        Dialog dialog = openUserCentre();
        click(dialog, "user_center_real_name_item");
        assertEquals("王五", ((TextView) TestSupport.awaitView(dialog, "mr_real_name_tv")).getText().toString());
        dialog.dismiss();

        // With the state still 2 but the name cleared, the form opens instead, so an empty name
        // sends the player back to the form.
        account.fullName = "";
        Dialog again = openUserCentre();
        click(again, "user_center_real_name_item");
        TestSupport.awaitView(again, "real_name_et");
    }

    @Test
    public void logoutPageCallsTheRegisteredListener() throws Exception {
        login(null);
        TestSupport.Result<Void> listener = new TestSupport.Result<>();
        new MrSDK().registerLogout(activity, listener);
        Dialog dialog = openUserCentre();
        click(dialog, "user_center_logout_item");
        assertEquals(account.username, text(dialog, "user_center_cur_account"));

        click(dialog, "user_center_logout_btn");
        // The listener has run and the dialog has closed by the time the click's looper idle ends,
        // with no await.
        assertTrue(listener.done);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void giftsDialogListsCodesOpensDetailCopiesAndCloses() throws Exception {
        login(null);
        FloatingWindowManager.showGameGiftsDialog(activity);
        Dialog dialog = TestSupport.latestDialog();
        ListView list = find(dialog, "mr_cdk_list_lv");
        // The server answers with the account's two codes, one already exchanged and one not.
        await(() -> list.getAdapter().getCount() == 2);
        // The code not yet exchanged comes first.
        assertEquals("每日礼包", ((com.callaren.sdk.entity.RoleInfo) list.getAdapter().getItem(0)).getRoleName());
        // The row of a code that has not been exchanged shows the copy label.
        assertEquals(string("mr_cdk_copy"), text(list.getAdapter().getView(0, null, list), "mr_cdk_copy_tv"));

        shadowOf(list).performItemClick(0);
        assertEquals("每日礼包", text(dialog, "mr_cdk_detail_title_tv"));
        // The second code addAccount gives, built from the uid: for uid 10000 it is CDK1000002.
        String code = "CDK" + account.uid + "02";
        assertEquals(code, text(dialog, "mr_cdk_detail_cdk"));
        // Tapped through the window with touch events rather than performClick.
        TestSupport.tap(find(dialog, "mr_cdk_detail_copy_tv"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("激活码复制成功", ShadowToast.getTextOfLatestToast());
        // Copying also reports the exchange to the server. Index 1 of cdks is that second code,
        // and its is_exchange turns to 1.
        await(() -> "1".equals(account.cdks.get(1).optString("is_exchange")));

        click(dialog, "mr_user_center_cdk_detail_back");
        ListView back = find(dialog, "mr_cdk_list_lv");
        // Going back from the detail page shows the list again with both codes.
        await(() -> back.getAdapter().getCount() == 2);
        click(dialog, "mr_cdk_list_close");
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // After the close, the small floating window is back once the looper has run.
        assertNotNull(windowView(activity, FloatingWindowSmallView.class));

        // A reply that carries no gift list still gives its codes.
        GiftResponse noGifts = new GiftResponse("{\"code\":0,\"data\":{\"warehouse_list\":[{\"cdk\":\"C1\"}]}}");
        // The warehouse entry's cdk is read back through getRoleId.
        assertEquals("C1", noGifts.getWarehouseList().get(0).getRoleId());
    }
}
