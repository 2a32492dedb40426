/*
 * Drives a dialog page where the user signs in with a phone number and password through a
 * QuickLoginPresent. initView binds the widgets, caching each resource id after its first lookup,
 * and ends with restoreState, which pushes the two per-field State objects into their edit views.
 * initPresenter attaches this layout to the presenter, which answers through onPresentSuccess or
 * onPresentError. Fields are checked when they lose focus and again on the button press, and a
 * login request is sent only when both checks pass. Each State holds the content, error key and
 * focus flag that every display call renders.
 */
package com.callaren.sdk.view.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.dialog.MrSwitchByPhoneDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.present.findpwd.QuickLoginPresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.utils.InputValidator;
import com.callaren.sdk.view.MrBaseLayout;
import com.callaren.sdk.widget.MrEditTextView;
import com.callaren.sdk.widget.MrTitleView;

/**
 * Switch by phone page layout
 *
 */
public class MrSwitchByPhoneLayout extends MrBaseLayout implements MrEditTextView.OnEtFocusChangeListener,
        MrTitleView.OnCloseListener {

    /**
     * Owning dialog: it supplies the content view and receives the success and cancel callbacks.
     */
    private MrSwitchByPhoneDialog mR2Dialog;
    private MrTitleView mCloseMrTitleView;
    private MrEditTextView mPhoneR2EtView;
    private MrEditTextView mPwdR2EtView;

    private Button mSwitchbtn;

    private QuickLoginPresent mMrSwitchByPhonePresent;

    /**
     * Created lazily in restoreState and only replaced when null, so typed content, error keys and
     * focus survive a later initView.
     */
    private MrEditTextView.State mPhoneState;
    private MrEditTextView.State mPwdState;

    /**
     * Cached resource ids; zero means not looked up yet, so each ResourceUtil lookup runs only on
     * the first initView.
     */
    private int mLayoutId;
    private int mCloseId;
    private int mPhoneId;
    private int mPwdId;
    private int mSwitchId;

    public MrSwitchByPhoneLayout(MrSwitchByPhoneDialog mR2Dialog, Activity activity) {
        super(activity);
        this.mR2Dialog = mR2Dialog;
    }

    @Override
    protected void initView() {
        if (mLayoutId == 0) {
            mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_switchbyphone");
        }
        // The content view must be set before the findViewById calls below, or they find no views.
        mR2Dialog.setContentView(mLayoutId);

        if (mCloseId == 0) {
            mCloseId = ResourceUtil.getIdIdentifier(mCtx, "r2_switchbyphone_title_close_img");
        }
        mCloseMrTitleView = (MrTitleView) mR2Dialog.findViewById(mCloseId);
        mCloseMrTitleView.setOnCloseListener(this);

        if (mPhoneId == 0) {
            mPhoneId = ResourceUtil.getIdIdentifier(mCtx, "r2_switchbyphone_phone_et");
        }
        mPhoneR2EtView = (MrEditTextView) mR2Dialog.findViewById(mPhoneId);

        if (mPwdId == 0) {
            mPwdId = ResourceUtil.getIdIdentifier(mCtx, "r2_switchbyphone_pwd_et");
        }
        mPwdR2EtView = (MrEditTextView) mR2Dialog.findViewById(mPwdId);

        if (mSwitchId == 0) {
            mSwitchId = ResourceUtil.getIdIdentifier(mCtx, "r2_switchbyphone_btn");
        }
        mSwitchbtn = (Button) mR2Dialog.findViewById(mSwitchId);
        mSwitchbtn.setOnClickListener(this);

        mPhoneR2EtView.setOnEtFocusChangeListener(this);
        mPwdR2EtView.setOnEtFocusChangeListener(this);
        // Runs last because it calls display on both edit views, which must already be bound.
        restoreState();
    }

    @Override
    protected void initPresenter() {
        // The presenter is built once; later calls only re-attach this layout.
        if (mMrSwitchByPhonePresent == null) {
            mMrSwitchByPhonePresent = new QuickLoginPresent(mCtx);
        }
        mMrSwitchByPhonePresent.attachView(this);
    }

    @Override
    public void onPresentSuccess(int taskType, ResponseData data) {
        MrLogger.d("switch success");
        // The cast relies on the presenter returning login data for this layout.
        mR2Dialog.callbackOnSuccess((ResponseLoginData)data);
    }

    @Override
    public void onPresentError(int taskType, MrError e) {
        MrLogger.d("switch layout error, " + e);
        int code = e.getCode();
        // Account codes put the error inline on the phone field and move focus there; a password
        // error does the same on the password field; other known codes only show a toast.
        if (MrConstants.E_ACCOUNT_NO_EXIST == code || MrConstants.E_ACCOUNT_FORMAT == code) {
            mPhoneState.setErrContent("r2_err_account_no_exist");
            mPhoneState.setHasFocus(true);
            mPhoneR2EtView.display(mPhoneState);
        } else if (MrConstants.E_PASSWORD_ERROR == code) {
            mPwdState.setErrContent("r2_err_password_error");
            mPwdState.setHasFocus(true);
            mPwdR2EtView.display(mPwdState);
        } else if (MrConstants.E_ACCOUNT_OR_PASSWORD_NULL == code) {
            ToastUtil.show(mCtx, "r2_err_account_or_password_null");
        } else if (MrConstants.E_LOGIN_ERROR_MULTI == code) {
            ToastUtil.show(mCtx, "r2_err_login_error_multi");
        } else if (MrConstants.E_ACCOUNT_ABNORMAL == code) {
            ToastUtil.show(mCtx, "r2_err_account_abnormal");
        } else if (MrConstants.RESPONSE_FAIL_CODE.NULL == code) {
            ToastUtil.show(mCtx, "r2_err_network");
        } else {
            // The cancel code is ignored; any other code is shown raw, e.g. code 12 with message
            // "x" shows "12 : x".
            if (MrConstants.RESPONSE_FAIL_CODE.CANCEL == code) {
                // user canceled the login task, we do nothing
            } else {
                ToastUtil.showRawMsg(mCtx, e.getCode() + " : " + e.getMsg());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mSwitchbtn == v) {
            doSwitch();
        }
    }

    @Override
    protected void saveState() {
    }

    @Override
    protected void restoreState() {
        if (mPhoneState == null) {
            mPhoneState = new MrEditTextView.State();
            mPhoneState.setHasFocus(true);
        }
        if (mPwdState == null) {
            mPwdState = new MrEditTextView.State();
        }
        mPhoneR2EtView.display(mPhoneState);
        mPwdR2EtView.display(mPwdState);
    }

    private void doSwitch() {
        MrLogger.d("R2 Phone Switch called");
        // both checks run so that each field shows its own error
        boolean phoneValid = checkPhone();
        boolean pwdValid = checkPwd();

        if (phoneValid && pwdValid) {
            MrLogger.d("R2 Phone Switch begin");
            // The phone is trimmed before sending, but the password is sent as typed, so its
            // spaces count.
            String phone = mPhoneR2EtView.getInputText().trim();
            String pwd = mPwdR2EtView.getInputText();
            mMrSwitchByPhonePresent.login(phone, pwd);
        }
    }

    /**
     * Stores the raw text in the State, then picks an error key: empty gives the empty-phone key,
     * a failed format check gives the format key, and a valid number sets an empty key that clears
     * the error; the State is redisplayed and validity returned.
     */
    private boolean checkPhone() {
        boolean result = false;
        String phone = mPhoneR2EtView.getInputText();
        mPhoneState.setContent(phone);
        if (TextUtils.isEmpty(phone)) {
            mPhoneState.setErrContent("r2_err_phone_empty");
        } else {
            if (InputValidator.isValidPhone(phone)) {
                mPhoneState.setErrContent("");
                result = true;
            } else {
                mPhoneState.setErrContent("r2_err_phone_format");
            }
        }
        mPhoneR2EtView.display(mPhoneState);
        return result;
    }

    /**
     * Same flow as checkPhone, using the password keys and the password validator.
     */
    private boolean checkPwd() {
        boolean result = false;
        String pwd = mPwdR2EtView.getInputText();
        mPwdState.setContent(pwd);
        if (TextUtils.isEmpty(pwd)) {
            mPwdState.setErrContent("r2_err_password_empty");
        } else {
            if (InputValidator.isValidPassword(pwd)) {
                mPwdState.setErrContent("");
                result = true;
            } else {
                mPwdState.setErrContent("r2_err_password_format");
            }
        }
        mPwdR2EtView.display(mPwdState);
        return result;
    }

    @Override
    protected void onLoadingDialogCancel() {
        mMrSwitchByPhonePresent.cancelTask(1);
    }

    @Override
    public void onClose() {
        // The title's close control reports cancellation to the dialog.
        mR2Dialog.callbackOnCancel();
    }

    /**
     * Gaining focus marks only that field's State as focused; losing focus clears its flag and
     * validates it at once, so errors appear before the button is pressed.
     */
    @Override
    public void onEtFocusChange(View edittextView, boolean hasFocus) {
        if (mPhoneR2EtView == edittextView) {
            if (hasFocus) {
                mPhoneState.setHasFocus(true);
                mPwdState.setHasFocus(false);
            } else {
                mPhoneState.setHasFocus(false);
                checkPhone();
            }
        } else if (mPwdR2EtView == edittextView) {
            if (hasFocus) {
                mPhoneState.setHasFocus(false);
                mPwdState.setHasFocus(true);
            } else {
                mPwdState.setHasFocus(false);
                checkPwd();
            }
        }
    }

}
