/*
 * Drives the login form in the login dialog: a username field with a drop list, a password field,
 * and links to register, guest login and password recovery. Stored credentials read from
 * SharedPreferenceUtil in the constructor prefill the fields through restoreState on each rebuild.
 * Login requests go through a LoginPresent after local emptiness checks. Its callbacks either mark
 * a field with an error key, show a toast, or pass the login data to the dialog. Switching to the
 * register or find-password layout first saves field state and detaches the presenter.
 */
package com.callaren.sdk.view.login;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.dialog.MrLoginDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.present.findpwd.LoginPresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.view.MrBaseLayout;
import com.callaren.sdk.widget.MrEditPasswordView;
import com.callaren.sdk.widget.MrEditSpinnerView;
import com.callaren.sdk.widget.MrEditTextView;
import com.callaren.sdk.widget.MrTitleView;

public class MrLoginLayout extends MrBaseLayout implements MrEditTextView.OnEtFocusChangeListener, MrTitleView.OnCloseListener {

    /**
     * Task ids stored in currentTask so that a cancelled loading dialog cancels the matching
     * presenter task.
     */
    public static final int USERNAME_LOGIN = 1;
    public static final int GUEST_LOGIN = 2;

    private MrLoginDialog mR2Dialog;
    private MrTitleView mCloseMrTitleView;
    private MrEditSpinnerView mUsernameR2EtView;
    private MrEditPasswordView mPwdR2EtView;

    private Button mLoginBtn;
    private Button mRegisterBtn;
    private TextView mGuestLoginTv;
    private TextView mFindPwdTv;

    private LoginPresent mMrLoginPresent;

    /**
     * Resource ids are looked up once while zero and reused on later rebuilds. onClick compares
     * clicked view ids against them.
     */
    private int mLayoutId;
    private int mCloseId;
    private int mUserId;
    private int mPwdId;
    private int mLoginId;
    private int mRegisterId;
    private int mGuestId;
    private int mFindPwdId;

    public MrLoginLayout(MrLoginDialog r2Dialog, Activity activity) {
        super(activity);
        mR2Dialog = r2Dialog;
        // The stored credentials are read here once. restoreState then applies them on every
        // rebuild while they are non-empty.
        populatedUsername = SharedPreferenceUtil.getUsername(activity.getApplicationContext());
        populatedPassword = SharedPreferenceUtil.getPassword(activity.getApplicationContext());
    }

    @Override
    protected void initView() {
        isSaving = false;
        MrLogger.d("LoginLayout begin init");
        if (mLayoutId == 0) {
            mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_login");
        }
        mR2Dialog.setContentView(mLayoutId);

        if (mCloseId == 0) {
            mCloseId = ResourceUtil.getIdIdentifier(mCtx, "r2_login_title_close_img");
        }

        mCloseMrTitleView = (MrTitleView) mR2Dialog.findViewById(mCloseId);
        mCloseMrTitleView.setOnCloseListener(this);

        if (mUserId == 0) {
            mUserId = ResourceUtil.getIdIdentifier(mCtx, "r2_login_user_et");
        }
        mUsernameR2EtView = (MrEditSpinnerView) mR2Dialog.findViewById(mUserId);
        mUsernameR2EtView.setOnEtFocusChangeListener(this);
        // Picking an entry from the username drop list fills the password view with the password
        // the spinner supplies for that entry.
        mUsernameR2EtView.setOnDropListItemClick(new MrEditSpinnerView.OnDropListItemClick() {
            @Override
            public void onItemClick(String password) {
                MrEditPasswordView.State state = new MrEditPasswordView.State();
                state.setContent(password);
                mPwdR2EtView.display(state);//update imediately
            }
        });
        mUsernameR2EtView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the username text empties the password field. After editing the
                // username, the password must be typed again or refilled from the drop list.
                mPwdR2EtView.setInputText("");
            }
        });

        if (mPwdId == 0) {
            mPwdId = ResourceUtil.getIdIdentifier(mCtx, "r2_login_pwd_et");
        }
        mPwdR2EtView = (MrEditPasswordView) mR2Dialog.findViewById(mPwdId);
        mPwdR2EtView.setOnEtFocusChangeListener(this);
        if (mLoginId == 0) {
            mLoginId = ResourceUtil.getIdIdentifier(mCtx, "r2_login_button");
        }
        mLoginBtn = (Button) mR2Dialog.findViewById(mLoginId);
        mLoginBtn.setOnClickListener(this);

        if (mRegisterId == 0) {
            mRegisterId = ResourceUtil.getIdIdentifier(mCtx, "r2_register_button");
        }
        mRegisterBtn = (Button) mR2Dialog.findViewById(mRegisterId);
        mRegisterBtn.setOnClickListener(this);

        if (mGuestId == 0) {
            mGuestId = ResourceUtil.getIdIdentifier(mCtx, "r2_guest_login_tv");
        }
        mGuestLoginTv = (TextView) mR2Dialog.findViewById(mGuestId);
        mGuestLoginTv.setOnClickListener(this);

        if (mFindPwdId == 0) {
            mFindPwdId = ResourceUtil.getIdIdentifier(mCtx, "r2_find_pwd_tv");
        }
        mFindPwdTv = (TextView) mR2Dialog.findViewById(mFindPwdId);
        mFindPwdTv.setOnClickListener(this);
        restoreState();
    }

    @Override
    protected void initPresenter() {
        if (mMrLoginPresent == null) {
            mMrLoginPresent = new LoginPresent(mCtx);
        }
        mMrLoginPresent.attachView(this);
    }

    /**
     * Dispatches on view id. The register and find-password branches save state and detach the
     * presenter before the dialog swaps layouts, so results from a running task no longer reach
     * this layout.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (mLoginId == viewId) {//登陆
            doLogin();
        } else if (mRegisterId == viewId) {//注册
            saveState();
            mMrLoginPresent.detachView(this);
            mR2Dialog.displayR2PhoneRegister();
        } else if (mGuestId == viewId) {//游客登陆
            doGuestLogin();
        } else if (mFindPwdId == viewId) {//找回密码
            saveState();
            mMrLoginPresent.detachView(this);
            mR2Dialog.displayR2FindPwd();
        }
    }

    /**
     * Replaces the prefill values used by the next restoreState. This takes effect only if set
     * before initView runs.
     */
    public void setPopulatedUsername(String username) {
        populatedUsername = username;
    }

    public void setPopulatedPassword(String pwd) {
        populatedPassword = pwd;
    }

    private void doGuestLogin() {
        MrLogger.d("doGuestLogin() is called");
        currentTask = GUEST_LOGIN;
        mMrLoginPresent.guestLogin();
    }

    private void doLogin() {
        MrLogger.d("doLogin() is called");
        // Both checks run before the && test, so both fields can show an error from one click.
        boolean checkUsername = checkUsername();
        boolean checkPwd = checkPwd();
        if (checkUsername && checkPwd) {
            MrLogger.d("begin to login");
            currentTask = USERNAME_LOGIN;
            // The username is trimmed before login, but the password is sent unchanged.
            String username = mUsernameR2EtView.getInputText().trim();
            String pwd = mPwdR2EtView.getInputText();
            mMrLoginPresent.login(username, pwd);
        }
    }

    @Override
    public void onClose() {
        Toast.makeText(mCtx, "Close Img Clicked", Toast.LENGTH_SHORT).show();
    }

    private MrEditSpinnerView.State mUsernameState;
    private MrEditPasswordView.State mPwdState;
    private String populatedUsername;
    private String populatedPassword;
    /**
     * Set by saveState so that focus-loss validation is skipped while leaving. initView clears it
     * again.
     */
    private boolean isSaving; //是否正在进行状态保存操作

    @Override
    protected void saveState() {
        isSaving = true;
        mUsernameState.setContent(mUsernameR2EtView.getInputText());
        mPwdState.setContent(mPwdR2EtView.getInputText());
    }

    @Override
    protected void restoreState() {
        // On first use the username field gets focus. The states then persist across rebuilds
        // together with the content saved by saveState.
        if (mUsernameState == null) {
            mUsernameState = new MrEditSpinnerView.State();
            mUsernameState.setHasFocus(true);
        }
        if (mPwdState == null) {
            mPwdState = new MrEditPasswordView.State();
        }
        // A non-empty prefilled username overrides any saved content. Example: with a stored
        // username and no stored password, the username is unfocused and the password field is
        // emptied, focused and given the error key "none".
        if (!TextUtils.isEmpty(populatedUsername)) {
            mUsernameState.setContent(populatedUsername);
            mUsernameState.setErrContent("");
            mUsernameState.setHasFocus(false);
            if (!TextUtils.isEmpty(populatedPassword)) {
                mPwdState.setContent(populatedPassword);
                mPwdState.setErrContent("");
                mPwdState.setHasFocus(false);
            } else {
                mPwdState.setContent("");
                mPwdState.setErrContent("none");
                mPwdState.setHasFocus(true);
            }
        }

        mUsernameR2EtView.display(mUsernameState);
        mPwdR2EtView.display(mPwdState);
    }

    @Override
    public void onEtFocusChange(View view, boolean isFocus) {
        // Gaining focus moves the focus flag between the two states. Losing focus runs the field's
        // emptiness check unless a save is in progress.
        if (mUsernameR2EtView == view) {
            if (isFocus) {
                mUsernameState.setHasFocus(true);
                mPwdState.setHasFocus(false);
            } else {
                if (!isSaving) {
                    mUsernameState.setHasFocus(false);
                    checkUsername();
                }
            }
        } else if (mPwdR2EtView == view) {
            if (isFocus) {
                mUsernameState.setHasFocus(false);
                mPwdState.setHasFocus(true);
            } else {
                if (!isSaving) {
                    mPwdState.setHasFocus(false);
                    checkPwd();
                }
            }
        }
    }

    /**
     * Only checks for empty input; no format rule is applied to the username here.
     */
    private boolean checkUsername() {
        boolean nativeRight = false;
        String username = mUsernameR2EtView.getInputText();
        mUsernameState.setContent(username);
        if (TextUtils.isEmpty(username)) {
            mUsernameState.setErrContent("r2_err_account_empty");
        } else {
            mUsernameState.setErrContent("");
            nativeRight = true;
        }
        mUsernameR2EtView.display(mUsernameState);
        return nativeRight;
    }

    /**
     * Like checkUsername, this only rejects empty input; unlike the find-password form, the
     * password format is not checked.
     */
    private boolean checkPwd() {
        boolean nativeRight = false;
        String pwd = mPwdR2EtView.getInputText();
        mPwdState.setContent(pwd);
        if (TextUtils.isEmpty(pwd)) {
            mPwdState.setErrContent("r2_err_password_empty");
        } else {
            mPwdState.setErrContent("");
            nativeRight = true;
        }
        mPwdR2EtView.display(mPwdState);
        return nativeRight;
    }

    private int currentTask;

    @Override
    protected void onLoadingDialogCancel() {
        mMrLoginPresent.cancelTask(currentTask);
    }

    @Override
    public void onPresentError(int task, MrError error) {
        MrLogger.d("login layout error, " + error);
        MrLogger.d("current thread = " + Thread.currentThread().getId());
        int errorCode = error.getCode();
        // A wrong-format account and a missing account both show the same "no exist" error on the
        // username field.
        if (MrConstants.E_ACCOUNT_NO_EXIST == errorCode || MrConstants.E_ACCOUNT_FORMAT == errorCode) {
            mUsernameState.setErrContent("r2_err_account_no_exist");
            mUsernameState.setHasFocus(true);
            mUsernameR2EtView.display(mUsernameState);
        } else if (MrConstants.E_PASSWORD_ERROR == errorCode) {
            mPwdState.setErrContent("r2_err_password_error");
            mPwdState.setHasFocus(true);
            mPwdR2EtView.display(mPwdState);
        } else if (MrConstants.E_ACCOUNT_OR_PASSWORD_NULL == errorCode) {
            ToastUtil.show(mCtx, "r2_err_account_or_password_null");
        } else if (MrConstants.E_LOGIN_ERROR_MULTI == errorCode) {
            ToastUtil.show(mCtx, "r2_err_login_error_multi");
        } else if (MrConstants.E_ACCOUNT_ABNORMAL == errorCode) {
            ToastUtil.show(mCtx, "r2_err_account_abnormal");
        } else if (MrConstants.RESPONSE_FAIL_CODE.NULL == errorCode) {
            ToastUtil.show(mCtx, "r2_err_network");
        } else if (MrConstants.RESPONSE_FAIL_CODE.CANCEL == errorCode) {
        } else {
            ToastUtil.showRawMsg(mCtx,error.getCode()+" : "+error.getMsg());
        }
    }

    @Override
    public void onPresentSuccess(int task, ResponseData data) {
        MrLogger.d("login success");
        MrLogger.d("current thread = " + Thread.currentThread().getId());
        // Handles username and guest login alike, casting the data to ResponseLoginData whatever
        // the task is.
        mR2Dialog.callbackOnSuccess((ResponseLoginData) data);
    }
}
