/*
 * UI tests drive MrSDK.loginWithUI through the login dialog against SdkServer: password,
 * stored-token and guest login, phone and account registration, password reset, the real-name form
 * and field validation. Each test starts the server, resets SDK state and takes an activity, and
 * tearDown closes any dialogs left open. Fields and controls are reached by resource id names
 * through TestSupport's find, type and click. Tests then wait on the shared result until the login
 * callback sets done. Usernames and phone numbers are built from nanoTime, so repeated runs
 * against the same server don't reuse an account.
 */
package com.callaren.sdk;

import static com.callaren.sdk.TestSupport.await;
import static com.callaren.sdk.TestSupport.click;
import static com.callaren.sdk.TestSupport.find;
import static com.callaren.sdk.TestSupport.string;
import static com.callaren.sdk.TestSupport.type;
import static com.callaren.sdk.TestSupport.warning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.callaren.sdk.dialog.MrLoginDialog;
import com.callaren.sdk.dialog.MrRealNameDialog;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.utils.MrLoginTokenUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private Activity activity;
    /**
     * One result per test instance. Its done flag is what every await polls, and its data holds
     * the login answer.
     */
    private final TestSupport.Result<ResponseLoginData> result = new TestSupport.Result<>();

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
     * The suffix is microseconds mod 10^8, up to 8 digits: nanoTime 5,123,456,789,000 gives
     * 5,123,456,789 microseconds, then 23,456,789, so "player23456789".
     */
    static String unique(String prefix) {
        return prefix + (System.nanoTime() / 1000 % 100000000);
    }

    /**
     * The same value is zero-padded to 8 digits, so the number always has 11 digits: a value of 42
     * gives "13900000042".
     */
    static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    /**
     * Fails unless the newest dialog is a showing MrLoginDialog, meaning no stored token let login
     * skip the dialog.
     */
    private Dialog openLoginDialog() {
        new MrSDK().loginWithUI(activity, result);
        Dialog dialog = TestSupport.latestDialog();
        assertTrue(dialog instanceof MrLoginDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Asks for the SMS code through the field's button and types what the server sent. */
    static void requestAndTypeCode(Dialog dialog, String phoneField, String phone, String codeField) {
        click(find(dialog, phoneField), "r2_et_code_btn");
        // The answer has arrived once the resend countdown disables the button.
        await(() -> !find(find(dialog, phoneField), "r2_et_code_btn").isEnabled());
        // The code typed is the one the server recorded for this phone, standing for the SMS the
        // user would read.
        type(dialog, codeField, SdkServer.codes.get(phone));
    }

    @Test
    public void accountLoginFromTheDialog() throws Exception {
        // The login page takes any password, the field separator of the saved accounts included.
        SdkServer.Account account = SdkServer.addAccount(unique("player"), "secret:99", null);

        Dialog dialog = openLoginDialog();
        // The login page can't be closed, so its title shows no close control.
        assertFalse(find(dialog, "r2_title_close_img").isShown());
        type(dialog, "r2_login_user_et", account.username);
        type(dialog, "r2_login_pwd_et", "secret:99");
        click(dialog, "r2_login_button");
        await(() -> result.done);

        assertEquals(account.uid, result.data.getUid());
        assertFalse(dialog.isShowing());
        // A successful password login stores the account's token, its username and its password in
        // the saved-account map keyed by username.
        assertEquals(account.token, MrLoginTokenUtil.getToken(activity));
        assertEquals(account.username, SharedPreferenceUtil.getUsername(activity));
        assertEquals("secret:99", SharedPreferenceUtil.getAccountMap(activity).get(account.username));

        // After logging out, the next dialog lists it in the username field's drop-down.
        new MrSDK().logOut(activity, new TestSupport.Result<Void>());
        Dialog again = openLoginDialog();
        // The drop-down arrow is found inside the username field, not at dialog level.
        click(find(again, "r2_login_user_et"), "drop_list_down_iv");
        android.widget.PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        android.widget.ListView list = (android.widget.ListView) popup.getContentView();
        assertEquals(account.username, list.getAdapter().getItem(0));
        // The popup itself is transparent: each row hides the fields beneath it.
        assertEquals(0xFF, ((android.graphics.drawable.ColorDrawable) list.getAdapter().getView(0, null, list).getBackground()).getAlpha());
        // Picking it fills the password field with its saved password.
        type(again, "r2_login_pwd_et", "");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("secret:99", ((EditText) find(find(again, "r2_login_pwd_et"), "r2_et")).getText().toString());
    }

    @Test
    public void storedTokenLogsInWithoutTheDialogAndFallsBackToItOnFailure() throws Exception {
        SdkServer.Account account = SdkServer.addAccount(unique("player"), "secret99", null);
        // A fresh token makes the stored value match only this account, so a passing login must
        // have used it.
        account.token = "T" + System.nanoTime();
        MrLoginTokenUtil.saveToken(activity, account.token);

        new MrSDK().loginWithUI(activity, result);
        await(() -> result.done);
        assertEquals(account.uid, result.data.getUid());
        assertFalse(TestSupport.latestDialog() instanceof MrLoginDialog);
        // The login went out as a token login, with no dialog shown.
        assertEquals("token", SdkServer.lastRequest("user", "login").params.getString("type"));

        // With a token the server rejects, loginWithUI falls back to the dialog and the callback
        // isn't called yet.
        MrLoginTokenUtil.saveToken(activity, "expired");
        TestSupport.Result<ResponseLoginData> second = new TestSupport.Result<>();
        new MrSDK().loginWithUI(activity, second);
        await(() -> TestSupport.latestDialog() instanceof MrLoginDialog && TestSupport.latestDialog().isShowing());
        assertFalse(second.done);
    }

    @Test
    public void guestLoginFromTheDialog() throws Exception {
        Dialog dialog = openLoginDialog();
        click(dialog, "r2_guest_login_tv");
        await(() -> result.done);

        // A guest login returns an empty username, and its token is stored like any other login's.
        assertEquals("", result.data.getUsername());
        assertEquals(result.data.getLoginToken(), MrLoginTokenUtil.getToken(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneRegistration() throws Exception {
        String phone = newPhone();
        Dialog dialog = openLoginDialog();
        click(dialog, "r2_register_button");

        type(dialog, "r2_phone_register_phone_et", phone);
        requestAndTypeCode(dialog, "r2_phone_register_phone_et", phone, "r2_phone_register_code_et");
        type(dialog, "r2_phone_register_pwd_et", "secret99");
        click(dialog, "r2_phone_register_btn");
        await(() -> result.done);

        // Phone registration creates a server account keyed by the phone number, with the typed
        // password.
        assertEquals(SdkServer.account(phone).uid, result.data.getUid());
        assertEquals("secret99", SdkServer.account(phone).password);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void accountRegistrationWithTheTermsPage() throws Exception {
        String username = unique("hero");
        Dialog dialog = openLoginDialog();
        click(dialog, "r2_register_button");
        click(dialog, "r2_phone_register_other_ways_iv");

        type(dialog, "r2_account_register_username_et", username);
        // The terms page is opened in the middle of registration. After it is confirmed, the
        // username typed before is still in its field.
        click(dialog, "r2_term_tv");
        WebView terms = find(dialog, "r2_term_content_wv");
        await(() -> shadowOf(terms).getLastLoadedUrl() != null);
        assertEquals("https://api.sdkvendor.example/terms.html", shadowOf(terms).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) find(dialog, "r2_term_title")).getText().toString());
        click(dialog, "r2_term_confirm_btn");

        assertEquals(username, ((EditText) find(find(dialog, "r2_account_register_username_et"), "r2_et")).getText().toString());
        type(dialog, "r2_account_register_pwd_et", "secret99");
        type(dialog, "r2_account_register_confirm_pwd_et", "secret99");
        click(dialog, "r2_account_register_btn");
        await(() -> result.done);

        assertEquals(username, result.data.getUsername());
        assertEquals("user", SdkServer.lastRequest("user", "register").params.getString("type"));
        assertEquals("secret99", SdkServer.account(username).password);
    }

    @Test
    public void findPasswordThenLoginWithTheNewOne() throws Exception {
        String phone = newPhone();
        SdkServer.addAccount(unique("owner"), "oldpass1", phone);
        // An earlier login on this device was another account's.
        SharedPreferenceUtil.putUsername(activity, unique("other"));
        Dialog dialog = openLoginDialog();
        click(dialog, "r2_find_pwd_tv");

        type(dialog, "r2_pwd_phone_et", phone);
        requestAndTypeCode(dialog, "r2_pwd_phone_et", phone, "r2_pwd_code_et");
        type(dialog, "r2_pwd_resetpwd_et", "newpass2");
        click(dialog, "r2_pwd_reset_btn");
        await(() -> "newpass2".equals(SdkServer.account(phone).password));
        // awaitView waits for the login page to come back, since the switch happens only after the
        // server accepts the reset.
        assertEquals(phone, ((EditText) find(TestSupport.awaitView(dialog, "r2_login_user_et"), "r2_et")).getText().toString());
        assertEquals("newpass2", SharedPreferenceUtil.getAccountMap(activity).get(phone));

        type(dialog, "r2_login_pwd_et", "newpass2");
        click(dialog, "r2_login_button");
        await(() -> result.done);
        assertEquals(SdkServer.account(phone).uid, result.data.getUid());
    }

    @Test
    public void realNameFormOpensAfterLoginWhenTheAccountHasNone() throws Exception {
        SdkServer.Account account = SdkServer.addAccount(unique("player"), "secret99", null);
        Dialog dialog = openLoginDialog();
        type(dialog, "r2_login_user_et", account.username);
        type(dialog, "r2_login_pwd_et", "secret99");
        click(dialog, "r2_login_button");
        // The login callback and the real-name dialog are both awaited, because the form opens
        // only after a login whose account has no real-name data.
        await(() -> result.done && TestSupport.latestDialog() instanceof MrRealNameDialog);

        Dialog realName = TestSupport.latestDialog();
        assertNotSame(dialog, realName);
        type(realName, "mr_real_name_et", "张三");
        // 10 digits fail the length check. 18 characters ending in A then fail the format check.
        // Ending in X is accepted and sent.
        type(realName, "mr_identity_card_num_et", "1101011990");
        click(realName, "mr_real_name_ok_btn");
        assertEquals("身份证需为18位", ((TextView) find(realName, "mr_authentication_error_tv")).getText().toString());
        type(realName, "mr_identity_card_num_et", "11010119900101123A");
        click(realName, "mr_real_name_ok_btn");
        assertEquals("身份证号码格式错误", ((TextView) find(realName, "mr_authentication_error_tv")).getText().toString());

        type(realName, "mr_identity_card_num_et", "11010119900101123X");
        click(realName, "mr_real_name_ok_btn");
        await(() -> !realName.isShowing());
        // The server-side account now holds the verified state and the card number. The cached
        // user id matches the logged-in account.
        assertEquals(1, account.realNameState);
        assertEquals("11010119900101123X", account.idCardNum);
        assertEquals("实名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(account.uid, com.callaren.sdk.handler.DataCacheHandler.getUserid());
    }

    @Test
    public void emptyFieldsAndServerErrorsShowOnTheLoginFields() throws Exception {
        SdkServer.Account account = SdkServer.addAccount(unique("player"), "secret99", null);
        Dialog dialog = openLoginDialog();
        // With both fields empty, a click puts a warning on each field at once.
        click(dialog, "r2_login_button");
        assertEquals(string("r2_err_account_empty"), warning(dialog, "r2_login_user_et"));
        assertEquals(string("r2_err_password_empty"), warning(dialog, "r2_login_pwd_et"));

        // "nobody" plus the uid is a name no account has, so the server answers "account doesn't
        // exist". The wrong password then gets its own warning, and the callback never fires.
        type(dialog, "r2_login_user_et", "nobody" + account.uid);
        type(dialog, "r2_login_pwd_et", "secret99");
        click(dialog, "r2_login_button");
        await(() -> string("r2_err_account_no_exist").equals(warning(dialog, "r2_login_user_et")));

        type(dialog, "r2_login_user_et", account.username);
        type(dialog, "r2_login_pwd_et", "wrong999");
        click(dialog, "r2_login_button");
        await(() -> string("r2_err_password_error").equals(warning(dialog, "r2_login_pwd_et")));
        assertFalse(result.done);
    }

    @Test
    public void registrationFieldChecksAndWrongCode() throws Exception {
        String phone = newPhone();
        Dialog dialog = openLoginDialog();
        click(dialog, "r2_register_button");
        // "12345" fails the phone format check when the code button is clicked.
        type(dialog, "r2_phone_register_phone_et", "12345");
        click(find(dialog, "r2_phone_register_phone_et"), "r2_et_code_btn");
        assertEquals(string("r2_err_phone_format"), warning(dialog, "r2_phone_register_phone_et"));

        type(dialog, "r2_phone_register_phone_et", phone);
        requestAndTypeCode(dialog, "r2_phone_register_phone_et", phone, "r2_phone_register_code_et");
        // Types a code that differs from the one sent, so the server must reject it.
        type(dialog, "r2_phone_register_code_et", "000000".equals(SdkServer.codes.get(phone)) ? "111111" : "000000");
        // A 2-character password is rejected on the field itself when the register button is
        // clicked.
        type(dialog, "r2_phone_register_pwd_et", "12");
        click(dialog, "r2_phone_register_btn");
        assertEquals(string("r2_err_password_format"), warning(dialog, "r2_phone_register_pwd_et"));

        type(dialog, "r2_phone_register_pwd_et", "secret99");
        // Unchecking the terms disables the register button. The second click checks it again.
        click(dialog, "r2_term_check_layout");
        assertFalse(find(dialog, "r2_phone_register_btn").isEnabled());
        click(dialog, "r2_term_check_layout");
        click(dialog, "r2_phone_register_btn");
        await(() -> string("r2_err_code").equals(warning(dialog, "r2_phone_register_code_et")));

        click(dialog, "r2_phone_register_other_ways_iv");
        // "9bad" fails the account format check, and the confirm field differs from the password.
        // Both warnings show and no result is delivered.
        type(dialog, "r2_account_register_username_et", "9bad");
        type(dialog, "r2_account_register_pwd_et", "secret99");
        type(dialog, "r2_account_register_confirm_pwd_et", "secret98");
        click(dialog, "r2_account_register_btn");
        assertEquals(string("r2_err_account_format"), warning(dialog, "r2_account_register_username_et"));
        assertEquals(string("r2_err_password_confirm"), warning(dialog, "r2_account_register_confirm_pwd_et"));
        assertFalse(result.done);
    }
}
