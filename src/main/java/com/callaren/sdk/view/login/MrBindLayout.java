/*
 * Runs a two-step phone-binding screen inside an MrBindDialog. A click reported by the phone field
 * validates the number and asks BindPresent for a code; when that succeeds, a 30-second countdown
 * disables the phone field's button. The bind button then validates phone, code and password and
 * calls bindAccount. currentTask records whether REQUIRE_CODE or BIND was started last, so
 * cancelling the loading dialog cancels that task, and onPresentSuccess uses the reported task id
 * to choose between starting the countdown and passing the bound result to the dialog.
 */
package com.callaren.sdk.view.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.dialog.MrBindDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.present.findpwd.BindPresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.utils.InputValidator;
import com.callaren.sdk.view.MrBaseLayout;
import com.callaren.sdk.widget.MrEditTextView;
import com.callaren.sdk.widget.MrTitleView;

import java.util.Timer;
import java.util.TimerTask;

public class MrBindLayout extends MrBaseLayout implements MrEditTextView.OnEtClickListener
        , MrEditTextView.OnEtFocusChangeListener, MrTitleView.OnCloseListener {

    /**
     * These task ids are compared with the task reported to onPresentSuccess and are passed to
     * cancelTask.
     */
    public static final int REQUIRE_CODE = 31;
    public static final int BIND = 32;

    private int mLayoutId;
    private int mCloseId;
    private int mPhoneId;
    private int mCodeId;
    private int mPwdId;
    private int mBindTId;

    private MrTitleView mCloseMrTitleView;
    private MrEditTextView mPhoneR2EtView;
    private MrEditTextView mCodeR2EtView;
    private MrEditTextView mPwdR2EtView;
    private Button mBindTbtn;

    private BindPresent mMrBindPresent;
    private MrBindDialog mR2Dialog;
    /**
     * Holds REQUIRE_CODE or BIND and is set just before the matching request. It stays 0 until the
     * first request.
     */
    private int currentTask;

    /**
     * Bound to the main looper, so the countdown, which ticks on a Timer thread, can post its view
     * updates to the UI thread.
     */
    private Handler mHandler;
    /**
     * Countdown length in seconds, at one tick per 1000 ms.
     */
    private int start = 30;

    private MrEditTextView.State mPhoneState;
    private MrEditTextView.State mCodeState;
    private MrEditTextView.State mPwdState;

    public MrBindLayout(MrBindDialog r2Dialog, Activity activity) {
        super(activity);
        this.mR2Dialog = r2Dialog;
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initView() {
        // Ids are resolved by name once and cached, with 0 meaning not yet looked up. The content
        // view is set before any findViewById below.
        if (mLayoutId == 0) {
            mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_bind");
        }

        mR2Dialog.setContentView(mLayoutId);

        if (mCloseId == 0) {
            mCloseId = ResourceUtil.getIdIdentifier(mCtx, "r2_bind_title_close_img");
        }

        mCloseMrTitleView = (MrTitleView) mR2Dialog.findViewById(mCloseId);
        mCloseMrTitleView.setOnCloseListener(this);


        if (mPhoneId == 0) {
            mPhoneId = ResourceUtil.getIdIdentifier(mCtx, "r2_bind_phone_et");
        }

        mPhoneR2EtView = (MrEditTextView) mR2Dialog.findViewById(mPhoneId);
        mPhoneR2EtView.setOnEtClickListener(this);

        if (mCodeId == 0) {
            mCodeId = ResourceUtil.getIdIdentifier(mCtx, "r2_bind_code_et");
        }

        mCodeR2EtView = (MrEditTextView) mR2Dialog.findViewById(mCodeId);

        if (mPwdId == 0) {
            mPwdId = ResourceUtil.getIdIdentifier(mCtx, "r2_bind_pwd_et");
        }
        mPwdR2EtView = (MrEditTextView) mR2Dialog.findViewById(mPwdId);


        if (mBindTId == 0) {
            mBindTId = ResourceUtil.getIdIdentifier(mCtx, "r2_bind_tbtn");
        }

        mBindTbtn = (Button) mR2Dialog.findViewById(mBindTId);
        mBindTbtn.setOnClickListener(this);

        mPhoneR2EtView.setOnEtFocusChangeListener(this);
        mCodeR2EtView.setOnEtFocusChangeListener(this);
        mPwdR2EtView.setOnEtFocusChangeListener(this);

        // Restore runs last because it displays all three fields, which must already have been
        // found.
        restoreState();
    }

    @Override
    protected void initPresenter() {
        if (mMrBindPresent == null) {
            mMrBindPresent = new BindPresent(mCtx);
        }
        mMrBindPresent.attachView(this);

    }

    @Override
    protected void saveState() {

    }

    @Override
    protected void restoreState() {
        // The States are created on the first restore only, and the phone field is focused at the
        // start.
        if (mPhoneState == null) {
            mPhoneState = new MrEditTextView.State();
            mPhoneState.setHasFocus(true);
        }

        if (mPwdState == null) {
            mPwdState = new MrEditTextView.State();
        }

        if (mCodeState == null) {
            mCodeState = new MrEditTextView.State();
        }

        mPhoneR2EtView.display(mPhoneState);
        mPwdR2EtView.display(mPwdState);
        mCodeR2EtView.display(mCodeState);
    }


    @Override
    public void onClick(View v) {
        if (mBindTbtn == v) {
            doBind();
        }
    }

    private void doBind() {
        MrLogger.d("R2 Phone Bind called");
        // Each check runs before the combined test, so every field shows its own error in one
        // pass.
        boolean isPhoneValid = checkPhone();
        boolean isCodeValid = checkCode();
        boolean isPwdValid = checkPwd();
        if (isPhoneValid && isCodeValid && isPwdValid) {
            MrLogger.d("R2 Phone bind begin");

            // The task is recorded before the request, so a cancel of the loading dialog targets
            // the bind task. The phone and code are trimmed; the password is sent as typed.
            currentTask = BIND;
            String phone = mPhoneR2EtView.getInputText().trim();
            String code = mCodeR2EtView.getInputText().trim();
            String pwd = mPwdR2EtView.getInputText();
            mMrBindPresent.bindAccount(phone, code, pwd);
        }
    }

    @Override
    public void onEtFocusChange(View view, boolean hasFocus) {
        // Gaining focus marks only that field's State as focused. Losing focus validates the field
        // and displays the result.
        if (mPhoneR2EtView == view) {
            if (hasFocus) {
                mPhoneState.setHasFocus(true);
                mPwdState.setHasFocus(false);
                mCodeState.setHasFocus(false);
            } else {
                mPhoneState.setHasFocus(false);
                checkPhone();
            }
        } else if (mPwdR2EtView == view) {
            if (hasFocus) {
                mPhoneState.setHasFocus(false);
                mPwdState.setHasFocus(true);
                mCodeState.setHasFocus(false);
            } else {
                mPwdState.setHasFocus(false);
                checkPwd();
            }
        } else if (mCodeR2EtView == view) {
            if (hasFocus) {
                mPhoneState.setHasFocus(false);
                mPwdState.setHasFocus(false);
                mCodeState.setHasFocus(true);
            } else {
                mCodeState.setHasFocus(false);
                checkCode();
            }
        }

    }

    private boolean checkPhone() {
        boolean isValid = false;
        String phoneContent = mPhoneR2EtView.getInputText();
        mPhoneState.setContent(phoneContent);

        if (TextUtils.isEmpty(phoneContent)) {
            mPhoneState.setErrContent("r2_err_phone_empty");
        } else {
            if (InputValidator.isValidPhone(phoneContent)) {
                mPhoneState.setErrContent("");
                isValid = true;
            } else {
                mPhoneState.setErrContent("r2_err_phone_format");
            }
        }

        mPhoneR2EtView.display(mPhoneState);
        return isValid;
    }

    private boolean checkPwd() {
        boolean isValid = false;

        // A password field set to GONE counts as valid without its text being read or displayed,
        // so doBind can go ahead with only the phone and the code.
        if (View.GONE == mPwdR2EtView.getVisibility()) {
            isValid = true;
        } else {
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
        }


        return isValid;
    }

    private boolean checkCode() {
        boolean isValid = false;
        String codeContent = mCodeR2EtView.getInputText();
        mCodeState.setContent(codeContent);

        // The code is only checked for being non-empty. Whitespace such as " " passes here and is
        // trimmed to an empty string in doBind.
        if (!"".equals(codeContent)) {
            mCodeState.setErrContent("");
            isValid = true;
        } else {
            mCodeState.setErrContent("r2_err_code_empty");
        }

        mCodeR2EtView.display(mCodeState);

        return isValid;
    }

    @Override
    protected void onLoadingDialogCancel() {
        // Cancels whichever request was started last. If none has been started, currentTask is 0.
        mMrBindPresent.cancelTask(currentTask);
    }

    @Override
    public void onPresentError(int task, MrError e) {
        MrLogger.d("phone bind error, error = " + e);

        int code = e.getCode();

        // Phone errors, including a phone already bound and too many code requests, appear on the
        // phone field with focus; password and code errors go to their own fields. NULL shows a
        // network toast, CANCEL shows nothing, and any other code appears raw as "code : message".
        if (MrConstants.E_PHONE_FORMAT == code) {
            mPhoneState.setErrContent("r2_err_phone_format");
            mPhoneState.setHasFocus(true);
            mPhoneR2EtView.display(mPhoneState);
        } else if (MrConstants.E_ACCOUNT_EXIST == code) {
            mPhoneState.setErrContent("r2_err_account_exist");
            mPhoneState.setHasFocus(true);
            mPhoneR2EtView.display(mPhoneState);
        } else if (MrConstants.E_CURRENT_PHONE_ALREADY_BOUND == code) {
            mPhoneState.setErrContent("r2_err_current_phone_already_bound");
            mPhoneState.setHasFocus(true);
            mPhoneR2EtView.display(mPhoneState);
        } else if (MrConstants.E_CODE_SEND_MULTI == code) {
            mPhoneState.setErrContent("r2_err_code_send_multi");
            mPhoneState.setHasFocus(true);
            mPhoneR2EtView.display(mPhoneState);
        } else if (MrConstants.E_PASSWORD_FORMAT == code) {
            mPwdState.setErrContent("r2_err_password_format");
            mPwdState.setHasFocus(true);
            mPwdR2EtView.display(mPwdState);
        } else if (MrConstants.E_CODE_ERROR == code) {
            mCodeState.setErrContent("r2_err_code");
            mCodeState.setHasFocus(true);
            mCodeR2EtView.display(mCodeState);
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
        MrLogger.d("R2 BIND PHONE PRESENT SUCCESS");

        // The task is matched against the two ids; a result with any other id is only logged.
        if (REQUIRE_CODE == task) {//获取验证码成功
            MrLogger.d("require code success");
            // The code field's State is marked focused but is not redisplayed here.
            mCodeState.setHasFocus(true);
            startCountDownTask();
        } else if (BIND == task) {// 绑定手机成功
            MrLogger.d("bind phone success");
            ToastUtil.show(mCtx, "r2_bind_success");
            // The cast requires a bind result of type ResponseBindData.
            mR2Dialog.callbackOnSuccess((ResponseBindData) data);
        }

    }

    @Override
    public void onClose() {
        // Closing reports cancellation to the dialog; no running request is cancelled here.
        mR2Dialog.callbackOnCancel();
    }

    @Override
    public void onEtClick(View view) {
        if (mPhoneR2EtView == view) {
            requireCode();
        }
    }

    private void requireCode() {
        MrLogger.d("require code");
        // The number is validated and displayed first, and no request is sent for an invalid
        // phone.
        boolean phoneValid = checkPhone();

        if (phoneValid) {
            String phone = mPhoneR2EtView.getInputText().trim();
            MrLogger.d("begin to require code");
            currentTask = REQUIRE_CODE;
            mMrBindPresent.requestBindCode(phone);
        }

    }

    /**
     * Seconds left in the countdown, shared between startCountDownTask and the runnables it posts.
     */
    private int current;

    /**
     * Ticks fire at once and then every 1000 ms on the Timer thread, and each one posts its work
     * to the main looper. With start = 30 the button shows "30s", "29s" … "1s". On the 31st tick,
     * about 30 s in, current is 0, so the timer is cancelled and the button is re-enabled with the
     * r2_register_getcode string.
     */
    private void startCountDownTask() {
        Timer timer = new Timer();
        current = start;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current == 0) {
                            timer.cancel();
                            mPhoneR2EtView.setBtnEnabled(true);
                            mPhoneR2EtView.setBtnText(mCtx.getResources().getString(ResourceUtil.getStringIdentifier(mCtx, "r2_register_getcode")));
                        } else {
                            mPhoneR2EtView.setBtnEnabled(false);
                            mPhoneR2EtView.setBtnText(current + "s");
                            current--;
                        }
                    }
                });
            }
        }, 0, 1000);
    }
}
