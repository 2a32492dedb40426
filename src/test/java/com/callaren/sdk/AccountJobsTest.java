/*
 * Runs Robolectric tests of the MrSDK account flows against SdkServer, whose account records the
 * tests read directly: guest login and token reuse, logout, binding a phone, and switching account
 * by phone. Each test starts the server, resets SDK state and takes a fresh activity, and tearDown
 * closes any leftover dialogs. Helpers from LoginJobsTest make unique names and phones and request
 * and type the code the server issued. Dialog steps drive views by resource name through
 * TestSupport, and await polls until an asynchronous result lands.
 */
package com.callaren.sdk;

import static com.callaren.sdk.LoginJobsTest.newPhone;
import static com.callaren.sdk.LoginJobsTest.requestAndTypeCode;
import static com.callaren.sdk.LoginJobsTest.unique;
import static com.callaren.sdk.TestSupport.await;
import static com.callaren.sdk.TestSupport.click;
import static com.callaren.sdk.TestSupport.find;
import static com.callaren.sdk.TestSupport.string;
import static com.callaren.sdk.TestSupport.type;
import static com.callaren.sdk.TestSupport.warning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.dialog.MrLoginDialog;
import com.callaren.sdk.entity.response.ResponseBindData;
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
public class AccountJobsTest {

    private Activity activity;

    /**
     * Every test starts from reset SDK state, and its activity is taken only after that reset.
     */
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

    /** Logs a new account in by token, as a game would after an earlier login. */
    private SdkServer.Account loggedIn(String phone) throws Exception {
        // The uid is made unique with unique("player"), and the token with System.nanoTime. The
        // token is set on the server's record and saved through MrLoginTokenUtil, the store that
        // loginByGuest fills and logOut clears, so the SDK treats this account as already logged
        // in.
        SdkServer.Account account = SdkServer.addAccount(unique("player"), "secret99", phone);
        account.token = "T" + System.nanoTime();
        MrLoginTokenUtil.saveToken(activity, account.token);
        return account;
    }

    @Test
    public void guestLoginByDeviceThenByToken() throws Exception {
        TestSupport.Result<ResponseLoginData> first = new TestSupport.Result<>();
        // With no saved token, the first guest login sends type "open".
        new MrSDK().loginByGuest(activity, first);
        await(() -> first.done);
        // A guest has an empty username, not null.
        assertEquals("", first.data.getUsername());
        assertEquals("open", SdkServer.lastRequest("user", "login").params.getString("type"));
        // The login token is saved on the client, so the next guest login can reuse it.
        assertEquals(first.data.getLoginToken(), MrLoginTokenUtil.getToken(activity));

        TestSupport.Result<ResponseLoginData> second = new TestSupport.Result<>();
        // With the saved token present, the second call logs in by token instead of by device.
        new MrSDK().loginByGuest(activity, second);
        await(() -> second.done);
        // The same uid shows the token leads back to the same guest account.
        assertEquals(first.data.getUid(), second.data.getUid());
        assertEquals("token", SdkServer.lastRequest("user", "login").params.getString("type"));
    }

    @Test
    public void logOutClearsTheTokenSoTheNextLoginOpensTheDialog() throws Exception {
        loggedIn(null);
        TestSupport.Result<Void> loggedOut = new TestSupport.Result<>();
        new MrSDK().logOut(activity, loggedOut);

        // Checked with no await, so logOut reports completion synchronously, with null data.
        assertTrue(loggedOut.done);
        assertNull(loggedOut.data);
        // Either null or empty counts as a cleared token.
        assertTrue(MrLoginTokenUtil.getToken(activity) == null || MrLoginTokenUtil.getToken(activity).isEmpty());
        new MrSDK().loginWithUI(activity, new TestSupport.Result<>());
        // With no token, loginWithUI opens the login dialog at once instead of logging in
        // silently.
        assertTrue(TestSupport.latestDialog() instanceof MrLoginDialog);
    }

    @Test
    public void bindPhoneWithCodeAndPassword() throws Exception {
        SdkServer.Account account = loggedIn(null);
        String phone = newPhone();
        TestSupport.Result<ResponseBindData> result = new TestSupport.Result<>();
        new MrSDK().bindPhone(activity, result);
        Dialog dialog = TestSupport.latestDialog();

        type(dialog, "r2_bind_phone_et", phone);
        // Requests a code for the phone through the phone field and types the issued code into the
        // code field.
        requestAndTypeCode(dialog, "r2_bind_phone_et", phone, "r2_bind_code_et");
        type(dialog, "r2_bind_pwd_et", "newpass2");
        click(dialog, "r2_bind_tbtn");
        await(() -> result.done);

        assertEquals(phone, result.data.getPhone());
        // Binding updates both the phone and the password on the server's record.
        assertEquals(phone, account.phone);
        assertEquals("newpass2", account.password);
        assertEquals(string("r2_bind_success"), ShadowToast.getTextOfLatestToast());
        // The new password is also stored locally in the account map under the account's username.
        assertEquals("newpass2", SharedPreferenceUtil.getAccountMap(activity).get(account.username));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bindPhoneErrorsShowOnTheFieldsAndCloseCancels() throws Exception {
        loggedIn(null);
        String taken = newPhone();
        SdkServer.addAccount(unique("other"), "secret99", taken);
        TestSupport.Result<ResponseBindData> result = new TestSupport.Result<>();
        new MrSDK().bindPhone(activity, result);
        Dialog dialog = TestSupport.latestDialog();

        // Submitting with every field empty shows the empty-phone warning on the phone field.
        click(dialog, "r2_bind_tbtn");
        assertEquals(string("r2_err_phone_empty"), warning(dialog, "r2_bind_phone_et"));

        type(dialog, "r2_bind_phone_et", taken);
        // The code button has a generic id, so it is looked up inside the phone field's view.
        click(find(dialog, "r2_bind_phone_et"), "r2_et_code_btn");
        // A phone already bound to another account is rejected asynchronously, with the warning
        // shown on the phone field.
        await(() -> string("r2_err_current_phone_already_bound").equals(warning(dialog, "r2_bind_phone_et")));

        String phone = newPhone();
        type(dialog, "r2_bind_phone_et", phone);
        requestAndTypeCode(dialog, "r2_bind_phone_et", phone, "r2_bind_code_et");
        // Prefixing "1" to the issued code makes it wrong, so the server's rejection appears as
        // r2_err_code on the code field.
        type(dialog, "r2_bind_code_et", "1" + SdkServer.codes.get(phone));
        type(dialog, "r2_bind_pwd_et", "newpass2");
        click(dialog, "r2_bind_tbtn");
        await(() -> string("r2_err_code").equals(warning(dialog, "r2_bind_code_et")));

        // The close image is nested inside the title view. Closing reports the shared
        // MrConstants.CANCEL_ERROR instance, which is checked with assertSame, and dismisses the
        // dialog.
        click(find(dialog, "r2_bind_title_close_img"), "r2_title_close_img");
        assertSame(MrConstants.CANCEL_ERROR, result.error);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void switchAccountByPhoneAndPassword() throws Exception {
        String phone = newPhone();
        SdkServer.Account account = SdkServer.addAccount(unique("owner"), "secret99", phone);
        TestSupport.Result<ResponseLoginData> result = new TestSupport.Result<>();
        new MrSDK().switchUidByPhone(activity, result);
        Dialog dialog = TestSupport.latestDialog();

        type(dialog, "r2_switchbyphone_phone_et", phone);
        type(dialog, "r2_switchbyphone_pwd_et", "wrong999");
        click(dialog, "r2_switchbyphone_btn");
        // A wrong password is reported on the password field, and the dialog stays open for
        // another try.
        await(() -> string("r2_err_password_error").equals(warning(dialog, "r2_switchbyphone_pwd_et")));

        type(dialog, "r2_switchbyphone_pwd_et", "secret99");
        click(dialog, "r2_switchbyphone_btn");
        await(() -> result.done);
        assertEquals(account.uid, result.data.getUid());
        // A successful switch also stores the new uid as the local user id.
        assertEquals(account.uid, SharedPreferenceUtil.getUserId(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closingTheSwitchDialogCancels() {
        TestSupport.Result<ResponseLoginData> result = new TestSupport.Result<>();
        new MrSDK().switchUidByPhone(activity, result);
        Dialog dialog = TestSupport.latestDialog();
        // Closing before typing anything cancels straight away, with no await.
        click(find(dialog, "r2_switchbyphone_title_close_img"), "r2_title_close_img");
        assertSame(MrConstants.CANCEL_ERROR, result.error);
    }
}
