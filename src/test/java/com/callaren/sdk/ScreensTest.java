/*
 * A smoke test builds each dialog and floating window directly and checks that the listed views
 * are shown. Each icon-only control must carry non-empty text, and a tap on that text must reach
 * the control's listener. MrLoginDialog's display methods and MrUserCenterDialog's show methods
 * switch pages in place, so each page is checked right after its switch. The floating windows are
 * found through windowView because they are views in a window, not dialogs.
 */
package com.callaren.sdk;

import static com.callaren.sdk.TestSupport.find;
import static com.callaren.sdk.TestSupport.windowView;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callaren.sdk.dialog.MrBindDialog;
import com.callaren.sdk.dialog.MrCustomerServiceDialog;
import com.callaren.sdk.dialog.MrGameBroadcastDialog;
import com.callaren.sdk.dialog.MrGameGiftsDialog;
import com.callaren.sdk.dialog.MrLoginDialog;
import com.callaren.sdk.dialog.MrPayWebViewDialog;
import com.callaren.sdk.dialog.MrRealNameDialog;
import com.callaren.sdk.dialog.MrSwitchByPhoneDialog;
import com.callaren.sdk.dialog.MrUserCenterDialog;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.RoleInfo;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.view.floatingwindow.FloatingWindowBigView;
import com.callaren.sdk.view.floatingwindow.FloatingWindowSmallView;
import com.callaren.sdk.windowmanager.FloatingWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The parent may be a dialog or a view. The main looper is idled first so pending layout and
     * posted work finish before isShown is read.
     */
    private static void shows(Object parent, String... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        for (String id : ids) {
            assertTrue(id, find(parent, id).isShown());
        }
    }

    /** Each icon-only control shows a word, and a tap on the word reaches the control. */
    private static void haveWords(Object parent, String... ids) {
        for (String id : ids) {
            View control = find(parent, id);
            // The text is the control itself if it is a TextView; otherwise it is the second child
            // of the control's parent, beside the icon.
            TextView word = control instanceof TextView ? (TextView) control : (TextView) ((ViewGroup) control.getParent()).getChildAt(1);
            assertFalse(id, word.getText().toString().isEmpty());
            boolean[] reached = {false};
            // Replacing the listener shows only whether the tap is forwarded, not what the control
            // would do.
            control.setOnClickListener(v -> reached[0] = true);
            TestSupport.tap(word);
            assertTrue(id, reached[0]);
        }
    }

    private static Dialog show(Dialog dialog) {
        dialog.show();
        return dialog;
    }

    @Test
    public void everyScreenOpensFromItsOwnClassAndShowsItsViews() throws Exception {
        TestSupport.startServer();
        TestSupport.resetSdkState();
        Activity activity = TestSupport.activity();
        // Style id shared by the user center and gifts dialogs.
        int style = ResourceUtil.getStyleIdentifier(activity, "userCenterDialogStyle");

        MrLoginDialog login = (MrLoginDialog) show(new MrLoginDialog(activity, null));
        shows(login, "r2_login_title_close_img", "r2_login_user_et", "r2_login_pwd_et", "r2_login_button",
                "r2_register_button", "r2_guest_login_tv", "r2_find_pwd_tv", "r2_et_img");
        haveWords(login, "drop_list_down_iv");
        // The password field has its own drop-down arrow, found inside that field.
        haveWords(find(login, "r2_login_pwd_et"), "drop_list_down_iv");
        login.displayR2PhoneRegister();
        shows(login, "r2_phone_register_phone_et", "r2_et_code_btn", "r2_phone_register_term", "r2_term_checked_img",
                "r2_phone_register_btn", "r2_phone_register_other_ways_iv");
        haveWords(login, "r2_title_back_img", "r2_phone_register_other_ways_iv");
        login.displayR2AccountRegister();
        shows(login, "r2_account_register_username_et", "r2_account_register_confirm_pwd_et", "r2_account_register_btn");
        login.displayR2Terms("account");
        shows(login, "r2_term_title", "r2_term_content_wv", "r2_term_confirm_btn");
        login.displayR2FindPwd();
        shows(login, "r2_pwd_phone_et", "r2_pwd_code_et", "r2_pwd_resetpwd_et", "r2_pwd_reset_btn");

        Dialog bind = show(new MrBindDialog(activity, null));
        shows(bind, "r2_bind_phone_et", "r2_bind_code_et", "r2_bind_pwd_et", "r2_bind_tbtn");
        haveWords(bind, "r2_title_close_img");
        shows(show(new MrSwitchByPhoneDialog(activity, null)), "r2_switchbyphone_phone_et", "r2_switchbyphone_btn");
        Dialog realName = show(new MrRealNameDialog(activity));
        shows(realName, "mr_real_name_close_iv", "mr_real_name_et", "mr_real_name_ok_btn");
        haveWords(realName, "mr_real_name_close_iv");
        Dialog pay = show(new MrPayWebViewDialog(activity, new MrPayEntity("gold60", "1", "r1", "勇者", "1", "", "s1", "o1", ""), null));
        shows(pay, "mr_close", "mr_webview");
        haveWords(pay, "mr_close");
        // The customer service dialog takes the platform dialog theme.
        haveWords(show(new MrCustomerServiceDialog(activity, android.R.style.Theme_Dialog, "0")), "mr_close");
        haveWords(show(new MrGameBroadcastDialog(activity, "")), "mr_broadcast_dialog_close");

        MrUserCenterDialog centre = (MrUserCenterDialog) show(new MrUserCenterDialog(activity, style));
        shows(centre, "user_center_close", "user_center_username", "user_center_modify_password_item", "user_center_logout_item");
        haveWords(centre, "user_center_close");
        centre.showModifyPassword("13900001111");
        shows(centre, "user_center_password_back", "r2_pwd_phone_et", "r2_pwd_reset_btn");
        haveWords(centre, "user_center_password_back");
        centre.showBind();
        shows(centre, "user_center_bind_back", "r2_bind_phone_et", "bind_confirm_btn");
        haveWords(centre, "user_center_bind_back");
        centre.showRealNameAuth();
        shows(centre, "real_name_et", "identity_card_num_et", "ok_btn");
        haveWords(centre, "user_center_real_name_back");
        // Each page switch is followed by checks of that page's views and its back control.
        centre.showRealNameAuthSuccess("张三", "110101199001011234");
        shows(centre, "mr_real_name_tv", "mr_identity_card_num_tv");
        haveWords(centre, "user_center_realname_success_back");
        centre.showLogout("player");
        shows(centre, "user_center_cur_account", "user_center_logout_btn");
        haveWords(centre, "user_center_logout_back");

        MrGameGiftsDialog gifts = (MrGameGiftsDialog) show(new MrGameGiftsDialog(activity, style));
        shows(gifts, "mr_cdk_list_close", "mr_cdk_list_lv");
        haveWords(gifts, "mr_cdk_list_close");
        RoleInfo cdk = new RoleInfo();
        cdk.setRoleName("礼包");
        cdk.setRoleId("CDK1");
        gifts.showCdkDetail(cdk);
        shows(gifts, "mr_user_center_cdk_detail_back", "mr_cdk_detail_cdk", "mr_cdk_detail_copy_tv");
        haveWords(gifts, "mr_user_center_cdk_detail_back");

        // Small then big floating window, each found by its view class in the activity's window.
        FloatingWindowManager.showSmallWindow(activity);
        shows(windowView(activity, FloatingWindowSmallView.class), "floating_small_vip");
        FloatingWindowManager.showBigWindow(activity);
        shows(windowView(activity, FloatingWindowBigView.class), "floating_big_user_center", "floating_big_game_gifts",
                "floating_big_customer_service", "floating_big_vip_open", "floating_big_vip_back");
    }
}
