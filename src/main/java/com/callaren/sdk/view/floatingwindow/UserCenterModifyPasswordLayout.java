/*
 * Runs the password-change screen inside the user center dialog for the phone number passed in at
 * construction. Tapping the button on the phone row asks the FindPwdPresent presenter to send a
 * verification code; once the request succeeds, a 30-second countdown keeps that button disabled.
 * The reset button checks the code and the new password locally and then submits the phone, code
 * and password to the same presenter; a successful reply returns to the mine view with a toast.
 * Two State objects hold each field's text, focus and error key, so a rebuilt view can show the
 * same content again.
 */
package com.callaren.sdk.view.floatingwindow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.dialog.MrUserCenterDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.present.findpwd.FindPwdPresent;
import com.callaren.sdk.utils.InputValidator;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.view.MrBaseLayout;
import com.callaren.sdk.widget.MrEditTextView;
import com.callaren.sdk.widget.MrTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens for plain clicks (back and reset), clicks on the phone row's button, and focus changes
 * on the two input fields.
 */
public class UserCenterModifyPasswordLayout extends MrBaseLayout
        implements MrEditTextView.OnEtClickListener, MrEditTextView.OnEtFocusChangeListener {

    private MrUserCenterDialog mrUserCenterDialog;

    private FindPwdPresent mMrFindPwdPresent;

    private View mLayoutView;

    private View mBack;

    private MrTextView mPhoneR2EtView;

    private MrEditTextView mCodeR2EtView;

    private MrEditTextView mPwdR2EtView;

    private Button mResetPwdBtn;

    private int mLayoutId;
    private int mTitleBackId;
    private int mPhoneId;
    private int mCodeId;
    private int mPwdId;
    private int mResetPwdId;

    /**
     * Task ids compared with the taskId the presenter returns in onPresentSuccess, to tell a code
     * request from a password change.
     */
    public static final int REQUIRE_CODE = 11;
    public static final int FIND_PWD = 12;

    private int currentTask;

    /**
     * Length of the countdown in seconds; each start of the countdown resets current to this
     * value.
     */
    private int start = 30;
    /**
     * Seconds left on the countdown. The timer callback and restoreState both read it, and a value
     * of 0 means no countdown is running.
     */
    private int current;

    /**
     * Handler bound to the main looper, because Timer ticks run on a background thread and view
     * updates must be posted back to the UI thread.
     */
    private Handler mHandler;

    private MrEditTextView.State mCodeState;
    private MrEditTextView.State mPwdState;

    /**
     * Set to true while state is being saved, so a field losing focus during saving does not run
     * validation. It goes back to false on the next initView.
     */
    private boolean isSaving;

    /**
     * Phone number shown in the phone row and read back from it as the target of both requests.
     */
    private String bindedPhoneNum;

    public UserCenterModifyPasswordLayout(Activity ctx, MrUserCenterDialog mrUserCenterDialog, String bindedPhoneNum) {
        super(ctx);

        mHandler = new Handler(Looper.getMainLooper());

        this.mrUserCenterDialog = mrUserCenterDialog;
        this.bindedPhoneNum = bindedPhoneNum;
    }

    @Override
    protected void initView() {
        MrLogger.d("findpwdLayout begin");
        isSaving = false;

        // 获取控件相关信息
        if (mLayoutId == 0) {
            MrLogger.d("findpwdLayout called");
            mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_user_center_modify_password");
        }

        // The layout is inflated only once and then reused, so showing this screen again brings
        // back the same view tree.
        if (mLayoutView == null) {
            mLayoutView = LayoutInflater.from(mCtx).inflate(mLayoutId, null);
        }

        mrUserCenterDialog.setViewContainerContent(mLayoutView);

        if (mTitleBackId == 0) {
            mTitleBackId = ResourceUtil.getIdIdentifier(mCtx, "user_center_password_back");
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


        mBack = mLayoutView.findViewById(mTitleBackId);
        mPhoneR2EtView = (MrTextView) mLayoutView.findViewById(mPhoneId);

        mCodeR2EtView = (MrEditTextView) mLayoutView.findViewById(mCodeId);
        mPwdR2EtView = (MrEditTextView) mLayoutView.findViewById(mPwdId);
        mResetPwdBtn = (Button) mLayoutView.findViewById(mResetPwdId);

        // Shows the bound number in the phone row. requireCode and findPwd read it back from there
        // and trim it.
        mPhoneR2EtView.setContentText(bindedPhoneNum);

        mBack.setOnClickListener(this);
        mPhoneR2EtView.setOnEtClickListener(this);
        mResetPwdBtn.setOnClickListener(this);

        // Only the code and password fields report focus changes, and those changes drive the
        // validation in onEtFocusChange.
        mCodeR2EtView.setOnEtFocusChangeListener(this);
        mPwdR2EtView.setOnEtFocusChangeListener(this);

        // Must run after the views are found, because it creates the State objects that checkCode,
        // checkPwd and saveState depend on.
        restoreState();
    }

    @Override
    protected void initPresenter() {
        if (mMrFindPwdPresent == null) {
            mMrFindPwdPresent = new FindPwdPresent(mCtx);
        }

        mMrFindPwdPresent.attachView(this);
    }

    @Override
    protected void onLoadingDialogCancel() {

    }

    @Override
    public void onClick(View v) {
        if (mResetPwdBtn == v) {
            findPwd();
        }else if(mBack == v){
            mrUserCenterDialog.showMine();
        }
    }

    private void findPwd() {
        MrLogger.d("findPwd() is called");
        // Both checks run before the && is evaluated, so an empty code and a bad password show
        // their errors at the same time.
        boolean codeValid = checkCode();
        boolean pwdValid = checkPwd();
        if (codeValid && pwdValid) {
            MrLogger.d("begin to find pwd");
            currentTask = FIND_PWD;

            String phone = mPhoneR2EtView.getContentText().trim();
            String code = mCodeR2EtView.getInputText().trim();
            // The password is sent untrimmed, unlike the phone and code, so leading or trailing
            // spaces become part of it.
            String pwd = mPwdR2EtView.getInputText();
            mMrFindPwdPresent.findPassword(phone, code, pwd);
        }
    }

    @Override
    protected void saveState() {
        // Copies the current input into the State objects so restoreState can show it again. It
        // assumes initView has already created those objects.
        isSaving = true;
        mPwdState.setContent(mPwdR2EtView.getInputText());
        mCodeState.setContent(mCodeR2EtView.getInputText());
    }

    @Override
    protected void restoreState() {
        if (mPwdState == null) {
            mPwdState = new MrEditTextView.State();
        }

        if (mCodeState == null) {
            mCodeState = new MrEditTextView.State();
        }

        mPwdR2EtView.display(mPwdState);
        mCodeR2EtView.display(mCodeState);

        // Picks up a countdown that is still running when the view is rebuilt. For example, with
        // current at 12 the button shows "12s" and stays disabled until the timer callback updates
        // it.
        if (current > 0) {
            mPhoneR2EtView.setBtnText(current + "s");
            mPhoneR2EtView.setBtnEnabled(false);
        }

    }

    @Override
    public void onEtFocusChange(View v, boolean hasFocus) {
        if (mPhoneR2EtView == v) {
            if (hasFocus) {
                mPwdState.setHasFocus(false);
                mCodeState.setHasFocus(false);
            } else {
                if (isSaving) {

                } else {

                }
            }
        } else if (mPwdR2EtView == v) {
            // Gaining focus marks only this field as focused. Losing focus outside a save
            // validates the field at once, so errors appear as soon as the user leaves it.
            if (hasFocus) {
                mPwdState.setHasFocus(true);
                mCodeState.setHasFocus(false);
            } else {
                if (isSaving) {

                } else {
                    mPwdState.setHasFocus(false);
                    checkPwd();
                }
            }
        } else if (mCodeR2EtView == v) {
            if (hasFocus) {
                mPwdState.setHasFocus(false);
                mCodeState.setHasFocus(true);
            } else {
                if (isSaving) {

                } else {
                    mCodeState.setHasFocus(false);
                    checkCode();
                }
            }
        }
    }

    private boolean checkPwd() {
        boolean pwdOK = false;
        String pwd = mPwdR2EtView.getInputText();
        mPwdState.setContent(pwd);
        // TextUtils.isEmpty treats both null and "" as empty, and the empty case gets its own
        // error key, separate from the format check.
        if (TextUtils.isEmpty(pwd)) {
            mPwdState.setErrContent("r2_err_password_empty");
        } else {
            if (InputValidator.isValidPassword(pwd)) {
                mPwdState.setErrContent("");
                pwdOK = true;
            } else {
                mPwdState.setErrContent("r2_err_password_format");
            }
        }

        mPwdR2EtView.display(mPwdState);

        return pwdOK;
    }

    private boolean checkCode() {
        boolean res = false;
        String code = mCodeR2EtView.getInputText();
        mCodeState.setContent(code);

        // Only an exactly empty code is rejected here. A code made of spaces passes this check and
        // is trimmed to empty only when findPwd submits it.
        if ("".equals(code)) {
            mCodeState.setErrContent("r2_err_code_empty");
        } else {
            mCodeState.setErrContent("");
            res = true;
        }

        mCodeR2EtView.display(mCodeState);

        return res;
    }

    /**
     * Counts down from start to 0, one step per second, and updates the phone row's button on the
     * main thread.
     */
    private void startCountDownTask() {
        Timer timer = new Timer();

        current = start;
        // Runs first at 0 ms and then every 1000 ms. Each tick only posts a Runnable, so current
        // is read and changed only on the main thread.
        timer.schedule(new TimerTask() {
            public void run() {// 主要就是在这个方法里刷新控件
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Traced with start = 30: the first tick shows "30s" and leaves current at
                        // 29, and so on until the tick that shows "1s" leaves it at 0. The 31st
                        // tick, about 30 seconds in, cancels the timer and restores the button's
                        // enabled state and its string-resource label.
                        if (current == 0) {
                            timer.cancel();
                            mPhoneR2EtView.setBtnEnabled(true);
                            mPhoneR2EtView.setBtnText(mCtx.getResources().getString(
                                    ResourceUtil.getStringIdentifier(mCtx, "r2_register_getcode")));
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

    @Override
    public void onEtClick(View v) {
        if (mPhoneR2EtView == v) {
            requireCode();
        }
    }

    private void requireCode() {
        MrLogger.d("require code");

        MrLogger.d("begin to require code");
        // The phone number is not checked locally. The trimmed bound number goes straight to the
        // presenter.
        String phone = mPhoneR2EtView.getContentText().trim();
        currentTask = REQUIRE_CODE;
        mMrFindPwdPresent.requestPwdCode(phone);
    }

    @Override
    public void onPresentError(int taskId, MrError e) {
        MrLogger.d("find pwd error, error = " + e);
        int code = e.getCode();
        // A password-format error or a wrong code goes to its field and marks that field focused.
        // A network failure shows a fixed toast, and any other code shows the raw code and
        // message.
        if (MrConstants.E_PASSWORD_FORMAT == code) {// 密码格式错误
            mPwdState.setErrContent("r2_err_password_format");
            mPwdState.setHasFocus(true);
            mPwdR2EtView.display(mPwdState);
        } else if (MrConstants.E_CODE_ERROR == code) {// 验证码错误
            mCodeState.setErrContent("r2_err_code");
            mCodeState.setHasFocus(true);
            mCodeR2EtView.display(mCodeState);
        } else if (MrConstants.RESPONSE_FAIL_CODE.NULL == code) {// 网络无法使用
            ToastUtil.show(mCtx, "r2_err_network");
        }  else if (MrConstants.RESPONSE_FAIL_CODE.CANCEL == code) {
        } else {// 其他错误
            ToastUtil.showRawMsg(mCtx, e.getCode() + " : " + e.getMsg());
        }
    }

    @Override
    public void onPresentSuccess(int taskId, ResponseData data) {
        MrLogger.d("FIND PWD PRESENT SUCCESS");
        if (REQUIRE_CODE == taskId) {
            MrLogger.d("require code success");
            // Marks the code field as focused in its state and starts the countdown, which
            // disables the button so a new code cannot be requested until it ends.
            mCodeState.setHasFocus(true);

            startCountDownTask();

        } else if (FIND_PWD == taskId) {
            MrLogger.d("find pwd success");

            // After a successful change, the dialog switches back to the mine view before the
            // confirmation toast is shown.
            mrUserCenterDialog.showMine();
            ToastUtil.showRawMsg(mrUserCenterDialog.getContext(), "密码修改成功");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

}
