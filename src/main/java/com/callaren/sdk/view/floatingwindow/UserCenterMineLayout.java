/*
 * Builds the account page shown in a MrUserCenterDialog's view container and routes its item
 * clicks to dialog pages. initView inflates the page once, looks up its views, wires clicks for
 * close, password change, account safety, real name and logout, and hides the gift item.
 * initPresenter then fills the page. With an empty stored username it shows a guest label, the
 * locally stored user id and the app version. Otherwise it queries the account details, and
 * onPresentSuccess fills username, uid, phone and version. The phone value decides what the
 * password and account safety clicks do.
 */
package com.callaren.sdk.view.floatingwindow;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callaren.sdk.dialog.MrUserCenterDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.AccountInfoResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.present.login.UserDetailPresent;
import com.callaren.sdk.present.realname.RealNameAuthPresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.view.MrBaseLayout;

public class UserCenterMineLayout extends MrBaseLayout implements View.OnClickListener {
    private UserDetailPresent mrQueryUserDetailInfoPresent;

    /**
     * Kept alongside the base class's mCtx; every lookup and toast here goes through this field
     * except the error toast.
     */
    private Activity act;

    private MrUserCenterDialog mrUserCenterDialog;

    private int mLayoutId;

    private String username;
    /**
     * uid and phone stay null until the guest branch of initPresenter or onPresentSuccess sets
     * them, and the click handlers read both.
     */
    private String uid;
    private String phone;
    private String versionCode;

    private int close_id;
    private int modify_password_item_id;
    private int account_safe_item_id;
    private int real_name_item_id;
    private int contact_us_item_id;
    private int logout_item_id;
    private int user_name_id;
    private int user_id;
    private int version_code_id;
    private int gift_id;

    View mLayoutView;
    View mClose;
    View mModifyPasswordItem;
    View mAccountSafeItem;
    View mRealNameItem;
    View mGiftItem;
    View mLogoutItem;

    TextView mUserName;
    TextView mUserId;
    TextView mVersionCode;

    public UserCenterMineLayout(Activity act, MrUserCenterDialog mrUserCenterDialog) {
        super(act);
        this.act = act;
        this.mrUserCenterDialog = mrUserCenterDialog;
    }

    @Override
    public void initView() {
        mLayoutId = ResourceUtil.getLayoutIdentifier(act, "mr_user_center_mine");

        // Only the inflation is cached; every view lookup and listener below is redone on each
        // initView call.
        if (mLayoutView == null) {
            mLayoutView = LayoutInflater.from(act).inflate(mLayoutId, null);
        }

        mrUserCenterDialog.setViewContainerContent(mLayoutView);

        close_id = ResourceUtil.getIdIdentifier(act, "user_center_close");
        mClose = mLayoutView.findViewById(close_id);

        modify_password_item_id = ResourceUtil.getIdIdentifier(act, "user_center_modify_password_item");
        mModifyPasswordItem = mLayoutView.findViewById(modify_password_item_id);

        account_safe_item_id = ResourceUtil.getIdIdentifier(act, "user_center_account_safe_item");
        mAccountSafeItem = mLayoutView.findViewById(account_safe_item_id);

        real_name_item_id = ResourceUtil.getIdIdentifier(act, "user_center_real_name_item");
        mRealNameItem = mLayoutView.findViewById(real_name_item_id);

        gift_id = ResourceUtil.getIdIdentifier(act, "user_center_gift_item");
        mGiftItem = mLayoutView.findViewById(gift_id);

        logout_item_id = ResourceUtil.getIdIdentifier(act, "user_center_logout_item");
        mLogoutItem = mLayoutView.findViewById(logout_item_id);

        user_name_id = ResourceUtil.getIdIdentifier(act, "user_center_username");
        user_id = ResourceUtil.getIdIdentifier(act, "user_center_userId");
        version_code_id = ResourceUtil.getIdIdentifier(act, "user_center_versionCode");

        mUserName = (TextView) mLayoutView.findViewById(user_name_id);
        mUserId = (TextView) mLayoutView.findViewById(user_id);
        mVersionCode = (TextView) mLayoutView.findViewById(version_code_id);

        mClose.setOnClickListener(this);
        mModifyPasswordItem.setOnClickListener(this);
        mAccountSafeItem.setOnClickListener(this);
        mLogoutItem.setOnClickListener(this);
        mRealNameItem.setOnClickListener(this);

        // The gift item gets no click listener and is always hidden on this page.
        mGiftItem.setVisibility(View.GONE);

    }

    @Override
    protected void initPresenter() {
        if (mrQueryUserDetailInfoPresent == null) {
            mrQueryUserDetailInfoPresent = new UserDetailPresent(act);
        }

        mrQueryUserDetailInfoPresent.attachView(this);

        username = SharedPreferenceUtil.getUsername(act);

        // An empty stored username selects the guest branch, which makes no server query. A
        // non-empty one leaves the labels unset until the query result arrives.
        if (username.equals("")) {
            // guest account: show locally stored id only
            mUserName.setText("游客");
            uid = SharedPreferenceUtil.getUserId(act);
            mUserId.setText(uid);
            // An empty phone makes the password item refuse for guests and the account safety item
            // open the bind page.
            phone = "";
            PackageManager packageManager = act.getPackageManager();
            PackageInfo packInfo;
            String versionName;
            try {
                packInfo = packageManager.getPackageInfo(act.getPackageName(),0);
                versionName = packInfo.versionName;
                mVersionCode.setText(versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // The result returns through onPresentSuccess or onPresentError on this layout, which
            // attachView registered above.
            mrQueryUserDetailInfoPresent.queryUserInfo(username);
        }
    }

    public void onClick(View v) {
        if (v == mClose) {
            mrUserCenterDialog.dismiss();
        } else if (v == mModifyPasswordItem) {

            // Changing the password needs a bound phone. With none, including while the detail
            // query is still pending, only a warning toast appears.
            if (phone == null || phone.equals("")) {
                ToastUtil.show(act, "mr_user_center_bind_phone_warm");
                return;
            }
            mrUserCenterDialog.showModifyPassword(phone);
        } else if (v == mAccountSafeItem) {

            // This is the reverse of the password item: no phone opens the bind page, and a bound
            // phone only shows a toast.
            if (phone == null || phone.equals("")) {
                mrUserCenterDialog.showBind();
                return;
            }
            ToastUtil.show(act, "mr_user_center_binded_phone");
        } else if (v == mRealNameItem) {
            RealNameAuthPresent mrRealNameAuthPresent = new RealNameAuthPresent(act);
            mrRealNameAuthPresent.setDialog(mrUserCenterDialog);
            // uid is still null if the detail query has not returned yet.
            mrRealNameAuthPresent.requestRealNameAuth(RealNameAuthPresent.TASK_SUBMIT_AUTH, uid, username);
        } else if (v == mLogoutItem) {
            mrUserCenterDialog.showLogout(username);
        }
    }

    @Override
    public void onPresentError(int requestCode, MrError error) {
        // Any failed detail query closes the whole dialog, and the toast shows the error code and
        // message joined by " : ".
        mrUserCenterDialog.dismiss();
        ToastUtil.showRawMsg(mCtx, error.getCode() + " : " + error.getMsg());
    }

    @Override
    public void onPresentSuccess(int requestCode, ResponseData data) {
        MrLogger.d("QUERY USER DETAILINFO PRESENT SUCCESS");

        // The cast relies on every success from the attached presenter being an
        // AccountInfoResponse; requestCode is not checked.
        AccountInfoResponse accountInfoResponse = (AccountInfoResponse)data;
        // The server's username replaces the stored one, so the logout and real-name clicks use it
        // from here on.
        username = accountInfoResponse.getUsername();
        uid = accountInfoResponse.getRid();
        phone = accountInfoResponse.getPhone();

        mUserName.setText(username);
        mUserId.setText(uid);

        // This repeats the guest branch's version lookup; on NameNotFoundException the version
        // label keeps whatever it showed before.
        PackageManager packageManager = act.getPackageManager();
        PackageInfo packInfo;
        String versionName;
        try {
            packInfo = packageManager.getPackageInfo(act.getPackageName(),0);
            versionName = packInfo.versionName;
            mVersionCode.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    protected void saveState() {

    }

    @Override
    protected void restoreState() {

    }

    @Override
    protected void onLoadingDialogCancel() {

    }

}
