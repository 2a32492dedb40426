/*
 * Runs the account-registration screen shown inside an MrLoginDialog. initView inflates the layout
 * into the dialog and wires the three input fields, the term view, the register button and the
 * back title to this object. restoreState then redisplays the per-field State objects, which live
 * in fields and are kept across calls to initView. Each field is validated when it loses focus,
 * and all of them again on register; a valid form with accepted terms goes to
 * UserLoginPresent.register, whose result returns through onPresentSuccess or onPresentError.
 * Moving to the terms page or to phone registration saves the field contents first.
 */
package com.callaren.sdk.view.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.dialog.MrLoginDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.present.findpwd.UserLoginPresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.utils.InputValidator;
import com.callaren.sdk.view.MrBaseLayout;
import com.callaren.sdk.widget.MrEditTextView;
import com.callaren.sdk.widget.MrTermView;
import com.callaren.sdk.widget.MrTitleView;

public class MrAccountRegisterLayout extends MrBaseLayout
        implements MrEditTextView.OnEtFocusChangeListener, MrTermView.OnClickTermListener, MrTitleView.OnBackListener {

    /**
     * Resource ids are looked up by name on first use. A value of 0 means not yet resolved, so
     * later initView calls reuse the cached value.
     */
    private int mLayoutId;
    private int mTitleBackId;
    private int mUsernameId;
    private int mPwdId;
    private int mConfirmPwdId;
    private int mTermId;
    private int mRegisterId;

    private UserLoginPresent mMrAccountRegisterPresent;
    private MrTitleView mBackMrTitleView;
    private MrEditTextView mUsernameR2EtView;
    private MrEditTextView mPwdR2EtView;
    private MrEditTextView mConfirmPwdR2EtView;
    private MrTermView mMrTermView;
    private Button mRegisterBtn;
    private MrLoginDialog mR2Dialog;

    private MrEditTextView.State mUsernameState;
    private MrEditTextView.State mPwdState;
    private MrEditTextView.State mConfirmPwdState;
    /**
     * Set by saveState and cleared at the start of initView. While it is true, focus-loss events
     * neither validate a field nor clear its focus flag.
     */
    private boolean isSaving;

    public MrAccountRegisterLayout(MrLoginDialog r2Dialog, Activity activity) {
        super(activity);
        mR2Dialog = r2Dialog;
    }

    @Override
    protected void initView() {
        MrLogger.d("AccountRegisterLayout begin");
        // Reset here so that focus-loss validation works again once the view has been rebuilt.
        isSaving = false;

        if (mLayoutId == 0) {
            MrLogger.d("AccountRegisterLayout called");
            mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_account_register");
        }

        // The content view is set before any findViewById, because the ids below are looked up in
        // this layout.
        mR2Dialog.setContentView(mLayoutId);

        if (mTitleBackId == 0) {
            mTitleBackId = ResourceUtil.getIdIdentifier(mCtx, "r2_account_register_title_back_img");
        }

        if (mUsernameId == 0) {
            mUsernameId = ResourceUtil.getIdIdentifier(mCtx, "r2_account_register_username_et");
        }

        if (mPwdId == 0) {
            mPwdId = ResourceUtil.getIdIdentifier(mCtx, "r2_account_register_pwd_et");
        }

        if (mConfirmPwdId == 0) {
            mConfirmPwdId = ResourceUtil.getIdIdentifier(mCtx, "r2_account_register_confirm_pwd_et");
        }

        if (mTermId == 0) {
            mTermId = ResourceUtil.getIdIdentifier(mCtx, "r2_account_register_term");
        }

        if (mRegisterId == 0) {
            mRegisterId = ResourceUtil.getIdIdentifier(mCtx, "r2_account_register_btn");
        }

        mBackMrTitleView = (MrTitleView) mR2Dialog.findViewById(mTitleBackId);
        mUsernameR2EtView = (MrEditTextView) mR2Dialog.findViewById(mUsernameId);
        mPwdR2EtView = (MrEditTextView) mR2Dialog.findViewById(mPwdId);
        mConfirmPwdR2EtView = (MrEditTextView) mR2Dialog.findViewById(mConfirmPwdId);
        mMrTermView = (MrTermView) mR2Dialog.findViewById(mTermId);
        mRegisterBtn = (Button) mR2Dialog.findViewById(mRegisterId);
        mUsernameR2EtView.setOnEtFocusChangeListener(this);
        mPwdR2EtView.setOnEtFocusChangeListener(this);
        mConfirmPwdR2EtView.setOnEtFocusChangeListener(this);
        mRegisterBtn.setOnClickListener(this);
        mBackMrTitleView.setOnBackListener(this);
        mMrTermView.setOnClickTermListener(this);

        // Runs after every view lookup, because restoreState calls display on all three fields.
        restoreState();
    }

    @Override
    protected void initPresenter() {
        if (mMrAccountRegisterPresent == null) {
            mMrAccountRegisterPresent = new UserLoginPresent(mCtx);
        }
        // The presenter is created only once and reused, but it is attached on every call.
        mMrAccountRegisterPresent.attachView(this);
    }


    @Override
    public void onClick(View v) {
        if (mRegisterBtn == v) {
            doRegister();
        }
    }

    @Override
    public void onEtFocusChange(View view, boolean hasFocus) {
        // Gaining focus marks only that field's State as focused, so a redisplay shows focus in
        // one place. Losing focus validates the field unless state is being saved.
        if (mUsernameR2EtView == view) {
            if (hasFocus) {
                mUsernameState.setHasFocus(true);
                mPwdState.setHasFocus(false);
                mConfirmPwdState.setHasFocus(false);
            } else {
                if(!isSaving) {
                    mUsernameState.setHasFocus(false);
                    checkUsername();
                }
            }
        } else if (mPwdR2EtView == view) {
            if (hasFocus) {
                mUsernameState.setHasFocus(false);
                mPwdState.setHasFocus(true);
                mConfirmPwdState.setHasFocus(false);
            } else {
                if(!isSaving) {
                    mPwdState.setHasFocus(false);
                    checkPwd();
                }
            }
        } else if (mConfirmPwdR2EtView == view) {
            if (hasFocus) {
                mUsernameState.setHasFocus(false);
                mPwdState.setHasFocus(false);
                mConfirmPwdState.setHasFocus(true);
            } else {
                if(!isSaving) {
                    mConfirmPwdState.setHasFocus(false);
                    checkConfirmPwd();
                }
            }
        }
    }

    private boolean checkUsername() {
        boolean isValid = false;
        String usernameContent = mUsernameR2EtView.getInputText();
        // The raw text is stored before validation, so the State carries what the field held when
        // it was last checked. Empty text gives r2_err_account_empty, text rejected by
        // InputValidator gives r2_err_account_format, and an empty error string marks the field as
        // valid.
        mUsernameState.setContent(usernameContent);

        if (TextUtils.isEmpty(usernameContent)) {
            mUsernameState.setErrContent("r2_err_account_empty");
        } else {
            if (InputValidator.isValidAccount(usernameContent)) {
                mUsernameState.setErrContent("");
                isValid = true;
            } else {
                mUsernameState.setErrContent("r2_err_account_format");
            }
        }

        mUsernameR2EtView.display(mUsernameState);
        return isValid;
    }

    private boolean checkPwd() {
        boolean isValid = false;
        String pwdContent = mPwdR2EtView.getInputText();
        mPwdState.setContent(pwdContent);

        if (TextUtils.isEmpty(pwdContent)) {
            mPwdState.setErrContent("r2_err_password_empty");
        } else {
            if (InputValidator.isValidPassword(pwdContent)) {
                mPwdState.setErrContent("");
                isValid = true;
            } else {
                mPwdState.setErrContent("r2_err_password_format");
            }
        }

        mPwdR2EtView.display(mPwdState);
        return isValid;
    }

    private boolean checkConfirmPwd() {
        boolean isValid = false;
        String confirmPwdContent = mConfirmPwdR2EtView.getInputText();
        // The confirmation is compared with the current password text. If the password field is
        // empty, the confirmation is invalid whatever it holds and its error content is "none".
        // Otherwise a mismatch such as "abc1" against "abc2" gives r2_err_password_confirm.
        String pwdContent = mPwdR2EtView.getInputText();
        mConfirmPwdState.setContent(confirmPwdContent);

        if (TextUtils.isEmpty(pwdContent)) {
            mConfirmPwdState.setErrContent("none");
        } else {
            if (confirmPwdContent.equals(mPwdR2EtView.getInputText())) {
                mConfirmPwdState.setErrContent("");
                isValid = true;
            } else {
                mConfirmPwdState.setErrContent("r2_err_password_confirm");
            }
        }

        mConfirmPwdR2EtView.display(mConfirmPwdState);
        return isValid;
    }

    private void doRegister() {
        MrLogger.d("R2Account doRegister() called");
        // All three checks run before the combined test, so each field shows its own error at once
        // instead of the checks stopping at the first invalid field.
        boolean usernameValid = checkUsername();
        boolean pwdValid = checkPwd();
        boolean confirmPwdValid = checkConfirmPwd();
        if (usernameValid && pwdValid && confirmPwdValid && mMrTermView.isChecked()) {
            MrLogger.d("R2Account begin to register");

            // The username is trimmed, but the password is sent exactly as typed. Taking the
            // password from the confirmation field gives the same text, because checkConfirmPwd
            // has just required the two to be equal.
            String username = mUsernameR2EtView.getInputText().trim();
            String pwd = mConfirmPwdR2EtView.getInputText();
            mMrAccountRegisterPresent.register(username, pwd);
        }
    }

    @Override
    protected void saveState() {
        // isSaving is set first, so any later focus-loss event skips validation and leaves the
        // saved contents and error text untouched until initView runs again.
        isSaving = true;

        mUsernameState.setContent(mUsernameR2EtView.getInputText());
        mPwdState.setContent(mPwdR2EtView.getInputText());
        mConfirmPwdState.setContent(mConfirmPwdR2EtView.getInputText());
    }

    @Override
    protected void restoreState() {
        // Each State is created only on the first restore, and later calls keep the stored
        // content. On the first display the username field starts focused.
        if (mUsernameState == null) {
            mUsernameState = new MrEditTextView.State();
            mUsernameState.setHasFocus(true);
        }

        if (mPwdState == null) {
            mPwdState = new MrEditTextView.State();
        }

        if (mConfirmPwdState == null) {
            mConfirmPwdState = new MrEditTextView.State();
        }

        mUsernameR2EtView.display(mUsernameState);
        mPwdR2EtView.display(mPwdState);
        mConfirmPwdR2EtView.display(mConfirmPwdState);
    }

    @Override
    protected void onLoadingDialogCancel() {
        mMrAccountRegisterPresent.cancelTask(1);
    }

    @Override
    public void onClickTerm(View view) {
        // The field contents are saved before the dialog shows the terms page, so they stay in the
        // State objects.
        saveState();
        mR2Dialog.displayR2Terms("account");
    }

    @Override
    public void onChecked(View view, boolean checked) {
        // The register button follows the terms checkbox, and doRegister still checks isChecked
        // itself.
        mRegisterBtn.setEnabled(checked);
    }

    @Override
    public void onBack() {
        saveState();
        mR2Dialog.displayR2PhoneRegister();
    }

    @Override
    public void onPresentError(int task, MrError e) {
        MrLogger.d("r2 account register error, error = " + e);

        // Format and duplicate-account errors appear on the matching field, with focus moved
        // there. A NULL fail code shows a network toast, CANCEL shows nothing, and any other code
        // appears raw as "code : message".
        int code = e.getCode();
        if (MrConstants.E_ACCOUNT_FORMAT == code) {
            mUsernameState.setErrContent("r2_err_account_format");
            mUsernameState.setHasFocus(true);
            mUsernameR2EtView.display(mUsernameState);
        } else if (MrConstants.E_ACCOUNT_EXIST == code) {
            mUsernameState.setErrContent("r2_err_account_exist");
            mUsernameState.setHasFocus(true);
            mUsernameR2EtView.display(mUsernameState);
        } else if (MrConstants.E_PASSWORD_FORMAT == code) {
            mPwdState.setErrContent("r2_err_password_format");
            mPwdState.setHasFocus(true);
            mPwdR2EtView.display(mPwdState);
        } else if (MrConstants.RESPONSE_FAIL_CODE.NULL == code) {
            ToastUtil.show(mCtx, "r2_err_network");
        } else if (MrConstants.RESPONSE_FAIL_CODE.CANCEL == code) {
            // no message for this code
        } else {
            ToastUtil.showRawMsg(mCtx, e.getCode() + " : " + e.getMsg());
        }
    }

    @Override
    public void onPresentSuccess(int task, ResponseData data) {
        MrLogger.d("r2 account register success");
        // The cast requires a register result of type ResponseLoginData; any other subtype would
        // throw ClassCastException here.
        mR2Dialog.callbackOnSuccess((ResponseLoginData) data);
    }

}
