/*
 * Drives a three-field password-reset form (phone, SMS code, new password) inside the login dialog
 * and hands the network work to a FindPwdPresent. Field edits go through the check methods, which
 * copy each field's text and an error key into an MrEditTextView.State and redisplay it. A valid
 * phone lets the user request a code, which starts a 30-second button countdown on the main
 * thread. A valid set of all three fields submits the reset. Presenter results come back through
 * onPresentSuccess and onPresentError, keyed by the task id stored in currentTask. saveState and
 * restoreState keep field contents and focus across layout rebuilds.
 */
package com.callaren.sdk.view.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.dialog.MrLoginDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.present.findpwd.FindPwdPresent;
import com.callaren.sdk.utils.InputValidator;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.view.MrBaseLayout;
import com.callaren.sdk.widget.MrEditTextView;
import com.callaren.sdk.widget.MrTitleView;

import java.util.Timer;
import java.util.TimerTask;

public class MrFindPwdLayout extends MrBaseLayout implements MrEditTextView.OnEtClickListener, MrEditTextView.OnEtFocusChangeListener, MrTitleView.OnBackListener {

    /**
     * Task ids handed back by the presenter. onPresentSuccess uses them to tell a code request
     * apart from the final reset.
     */
    public static final int REQUIRE_CODE = 11;
    public static final int FIND_PWD = 12;

    /**
     * The owning dialog. It supplies the content view, view lookup and navigation back to the
     * login layout.
     */
    private MrLoginDialog mR2Dialog;
    private MrTitleView mBackMrTitleView;
    private MrEditTextView mPhoneR2EtView;
    private MrEditTextView mCodeR2EtView;
    private MrEditTextView mPwdR2EtView;
    private Button mResetPwdBtn;


    private FindPwdPresent mMrFindPwdPresent;

    /**
     * Resource ids are looked up by name only while still zero, so a rebuilt layout reuses the
     * cached values.
     */
    private int mLayoutId;
    private int mTitleBackId;
    private int mPhoneId;
    private int mCodeId;
    private int mPwdId;
    private int mResetPwdId;

    /**
     * Bound to the main looper so that timer ticks from the Timer's background thread touch views
     * and current only on the UI thread.
     */
    private Handler mHandler;
    /**
     * Countdown length in ticks; each tick is 1000 ms, so a value of 30 keeps the code button
     * disabled for about 30 seconds.
     */
    private int start = 30;
    /**
     * Seconds left on the running countdown; 0 when none is running. restoreState reads it to show
     * the remaining time after a rebuild.
     */
    private int current;

    /**
     * Id of the most recently started presenter task, passed to cancelTask when the loading dialog
     * is dismissed.
     */
    private int currentTask;

    public MrFindPwdLayout(MrLoginDialog r2Dialog, Activity activity) {
        super(activity);
        mHandler = new Handler(Looper.getMainLooper());
        mR2Dialog = r2Dialog;
    }

    @Override
    protected void initView() {
        MrLogger.d("findpwdLayout begin");
        // Cleared on every rebuild so that focus-loss validation works again after a previous
        // saveState set it.
        isSaving = false;
        if (mLayoutId == 0) {
            MrLogger.d("findpwdLayout called");
            mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_find_pwd");
        }
        // The content view must be set before the findViewById calls below, because the views only
        // exist once this layout is inflated.
        mR2Dialog.setContentView(mLayoutId);
        if (mTitleBackId == 0) {
            mTitleBackId = ResourceUtil.getIdIdentifier(mCtx, "r2_pwd_title_back_img");
        }
        if (mPhoneId == 0) {
            mPhoneId = ResourceUtil.getIdIdentifier(mCtx, "r2_pwd_phone_et");
        }
        if (mCodeId == 0) {
            mCodeId = ResourceUtil.getIdIdentifier(mCtx, "r2_pwd_code_et");
        }
        if (mPwdId == 0) {
            mPwdId = ResourceUtil.getIdIdentifier(mCtx, "r2_pwd_resetpwd_et");
        }
        if (mResetPwdId == 0) {
            mResetPwdId = ResourceUtil.getIdIdentifier(mCtx, "r2_pwd_reset_btn");
        }
        mBackMrTitleView = (MrTitleView) mR2Dialog.findViewById(mTitleBackId);
        mPhoneR2EtView = (MrEditTextView) mR2Dialog.findViewById(mPhoneId);
        mCodeR2EtView = (MrEditTextView) mR2Dialog.findViewById(mCodeId);
        mPwdR2EtView = (MrEditTextView) mR2Dialog.findViewById(mPwdId);
        mResetPwdBtn = (Button) mR2Dialog.findViewById(mResetPwdId);

        mBackMrTitleView.setOnBackListener(this);
        mPhoneR2EtView.setOnEtClickListener(this);
        mResetPwdBtn.setOnClickListener(this);

        mPhoneR2EtView.setOnEtFocusChangeListener(this);
        mCodeR2EtView.setOnEtFocusChangeListener(this);
        mPwdR2EtView.setOnEtFocusChangeListener(this);

        // Runs last because it calls display on the views that were just looked up.
        restoreState();
    }

    @Override
    protected void initPresenter() {
        // The presenter is created once and reattached on each rebuild; onBack detaches it.
        if (mMrFindPwdPresent == null) {
            mMrFindPwdPresent = new FindPwdPresent(mCtx);
        }
        mMrFindPwdPresent.attachView(this);

    }

    @Override
    public void onClick(View v) {
        // The base layout is registered as the button's click listener; only the reset button is
        // handled here.
        if (mResetPwdBtn == v) {
            findPwd();
        }
    }

    private void findPwd() {
        MrLogger.d("findPwd() is called");
        // All three checks run before the && test, so every invalid field shows its error at once
        // instead of stopping at the first failure.
        boolean checkPhone = checkPhone();
        boolean checkCode = checkCode();
        boolean checkPwd = checkPwd();
        if (checkPhone && checkCode && checkPwd) {
            MrLogger.d("begin to find pwd");
            currentTask=FIND_PWD;
            // Phone and code are trimmed before sending, but the password is sent exactly as
            // typed.
            String phone = mPhoneR2EtView.getInputText().trim();
            String code = mCodeR2EtView.getInputText().trim();
            String pwd = mPwdR2EtView.getInputText();

            mMrFindPwdPresent.findPassword(phone, code, pwd);
        }
    }

    private MrEditTextView.State mPhoneState;
    private MrEditTextView.State mCodeState;
    private MrEditTextView.State mPwdState;

    /**
     * While true, focus-loss events skip validation. This stops fields from being checked and
     * marked as errors while the layout is being left.
     */
    private boolean isSaving;//是否正在执行状态保存操作

    @Override
    protected void saveState() {
        isSaving = true;
        // The states are created in restoreState, which initView calls, so this needs initView to
        // have run first.
        mPhoneState.setContent(mPhoneR2EtView.getInputText());
        mPwdState.setContent(mPwdR2EtView.getInputText());
        mCodeState.setContent(mCodeR2EtView.getInputText());
    }

    @Override
    protected void restoreState() {
        // States are created only once and survive rebuilds; the phone field starts with focus on
        // first display.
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

        // Resumes the countdown label after a rebuild. For example, with current at 12 the code
        // button shows "12s" and stays disabled until the timer ends.
        if (current > 0) {
            mPhoneR2EtView.setBtnText(current + "s");
            mPhoneR2EtView.setBtnEnabled(false);
        }
    }

    @Override
    public void onEtFocusChange(View view, boolean isFocus) {
        // Gaining focus moves the focus flag to exactly one of the three states. Losing focus
        // validates that field unless a save is in progress.
        if (mPhoneR2EtView == view) {
            if (isFocus) {
                mPhoneState.setHasFocus(true);
                mPwdState.setHasFocus(false);
                mCodeState.setHasFocus(false);
            } else {
                if (!isSaving) {
                    mPhoneState.setHasFocus(false);
                    checkPhone();
                }
            }
        } else if (mPwdR2EtView == view) {
            if (isFocus) {
                mPhoneState.setHasFocus(false);
                mPwdState.setHasFocus(true);
                mCodeState.setHasFocus(false);
            } else {
                if (!isSaving) {
                    mPwdState.setHasFocus(false);
                    checkPwd();
                }
            }
        } else if (view == mCodeR2EtView) {
            if (isFocus) {
                mPhoneState.setHasFocus(false);
                mPwdState.setHasFocus(false);
                mCodeState.setHasFocus(true);
            } else {
                if (!isSaving) {
                    mCodeState.setHasFocus(false);
                    checkCode();
                }
            }
        }
    }

    /**
     * Stores the text and an error key in the state, then redisplays the field. Returns true only
     * for non-empty input that InputValidator.isValidPhone accepts.
     */
    private boolean checkPhone() {
        boolean nativeRight = false;
        String phone = mPhoneR2EtView.getInputText();
        mPhoneState.setContent(phone);
        if (TextUtils.isEmpty(phone)) {
            mPhoneState.setErrContent("r2_err_phone_empty");
        } else {
            boolean isPhoneFormatRight = InputValidator.isValidPhone(phone);
            if (isPhoneFormatRight) {
                mPhoneState.setErrContent("");
                nativeRight = true;
            } else {
                mPhoneState.setErrContent("r2_err_phone_format");
            }
        }
        mPhoneR2EtView.display(mPhoneState);
        return nativeRight;
    }

    /**
     * Works like checkPhone but uses InputValidator.isValidPassword and password error keys.
     */
    private boolean checkPwd() {
        boolean nativeRight = false;
        String pwd = mPwdR2EtView.getInputText();
        mPwdState.setContent(pwd);
        if (TextUtils.isEmpty(pwd)) {
            mPwdState.setErrContent("r2_err_password_empty");
        } else {
            boolean isPasswordFormatRight = InputValidator.isValidPassword(pwd);
            if (isPasswordFormatRight) {
                mPwdState.setErrContent("");
                nativeRight = true;
            } else {
                mPwdState.setErrContent("r2_err_password_format");
            }
        }
        mPwdR2EtView.display(mPwdState);
        return nativeRight;
    }

    private boolean checkCode() {
        boolean nativeRight = false;
        String code = mCodeR2EtView.getInputText();
        mCodeState.setContent(code);
        // The only rule for the code is that it is non-empty; its format is not checked.
        nativeRight = !"".equals(code);
        if (nativeRight) {
            mCodeState.setErrContent("");
        } else {
            mCodeState.setErrContent("r2_err_code_empty");
        }
        mCodeR2EtView.display(mCodeState);
        return nativeRight;
    }




    @Override
    protected void onLoadingDialogCancel() {
        mMrFindPwdPresent.cancelTask(currentTask);
    }

    private void startCountDownTask() {
        // Each request starts a new Timer. Its first tick runs at once and later ticks run every
        // 1000 ms.
        final Timer timer = new Timer();
        current = start;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Trace from start = 30: the ticks show 30s, 29s, … 1s while current
                        // counts down. The tick after that sees 0, cancels the timer and restores
                        // the button's original label from the r2_register_getcode string.
                        if (current == 0) {
                            timer.cancel();
                            mPhoneR2EtView.setBtnEnabled(true);
                            mPhoneR2EtView.setBtnText(mCtx.getResources().getString(ResourceUtil.getStringIdentifier(mCtx,"r2_register_getcode")));
                        } else {
                            mPhoneR2EtView.setBtnEnabled(false);
                            mPhoneR2EtView.setBtnText(current + "s");
                            current--;
                        }
                    }
                });
            }
        }, 0L, 1000L);
    }

    @Override
    public void onEtClick(View view) {
        // The click comes from the phone field's embedded button, which requests a verification
        // code.
        if (mPhoneR2EtView == view) {
            requireCode();
        }
    }

    private void requireCode() {
        MrLogger.d("require code");
        // A code is requested only for a phone that passes the local check; otherwise checkPhone
        // has already displayed the error.
        if (checkPhone()) {
            MrLogger.d("begin to require code");
            String phone = mPhoneR2EtView.getInputText().trim();
            currentTask = REQUIRE_CODE;
            mMrFindPwdPresent.requestPwdCode(phone);
        }
    }

    @Override
    public void onBack() {
        // The state is saved before detaching so the fields can be redisplayed if this layout is
        // shown again. Detaching happens before the switch so later presenter results do not reach
        // this layout.
        saveState();
        mMrFindPwdPresent.detachView(this);
        mR2Dialog.displayR2Login("");
    }

    @Override
    public void onPresentError(int task, MrError error) {
        MrLogger.d("find pwd error, error = " + error);
        int code = error.getCode();
        // Server error codes are shown on the related field with that field focused. Network
        // failures get a toast, a cancel shows nothing, and any other code is toasted raw as "code
        // : message".
        if (MrConstants.E_PHONE_FORMAT == code) {
            mPhoneState.setErrContent("r2_err_phone_format");
            mPhoneState.setHasFocus(true);
            mPhoneR2EtView.display(mPhoneState);
        } else if (MrConstants.E_PHONE_NO_EXIST == code) {
            mPhoneState.setErrContent("r2_err_phone_no_exist");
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
        } else {
            ToastUtil.showRawMsg(mCtx,error.getCode()+" : "+error.getMsg());
        }
    }


    @Override
    public void onPresentSuccess(int task, ResponseData data) {
        MrLogger.d("FIND PWD PRESENT SUCCESS");
        if (REQUIRE_CODE == task) {
            MrLogger.d("require code success");
            // Sets the focus flag on the code state so the next display of the code field gives it
            // focus, then starts the resend countdown.
            mCodeState.setHasFocus(true);
            startCountDownTask();
        } else if (FIND_PWD == task) {
            MrLogger.d("find pwd success");
            // After a successful reset, the dialog returns to login and passes the trimmed phone
            // number.
            mR2Dialog.displayR2Login(mPhoneR2EtView.getInputText().trim());
        }
    }
}
