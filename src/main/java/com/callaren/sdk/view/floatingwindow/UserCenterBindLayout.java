/*
 * A phone-binding page shown inside MrUserCenterDialog. initView inflates the layout once, puts it
 * in the dialog and wires the back button, the bind button and three input fields (phone, code,
 * password), whose display is driven by State objects. Focus changes keep one State focused and
 * validate the field being left. A click on the phone field's button requests a verification code,
 * and the bind button validates all three fields before calling BindPresent. The presenter answers
 * through onPresentSuccess, which starts a 30-second countdown or logs in again with stored
 * credentials, and through onPresentError, which maps error codes to field errors or toasts.
 * currentTask records the running request so that cancelling the loading dialog can cancel it.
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
import com.callaren.sdk.present.findpwd.BindPresent;
import com.callaren.sdk.present.findpwd.LoginPresent;
import com.callaren.sdk.utils.InputValidator;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.view.MrBaseLayout;
import com.callaren.sdk.widget.MrEditTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 个人中心的绑定页
 */
public class UserCenterBindLayout extends MrBaseLayout implements MrEditTextView.OnEtClickListener, MrEditTextView.OnEtFocusChangeListener{

    // ============================ static =================================

    // ============================= 常量 ==================================

    /**
     * 请求验证码
     */
    public static final int REQUIRE_CODE = 31;

    /**
     * 用户绑定
     */
    public static final int BIND = 32;

    // ============================ var ====================================

    private int mLayoutId;

    /**
     * The view is inflated once and kept, so later initView calls reuse the same view tree.
     */
    private View mLayoutView;

    /**
     * Each id field caches a resource id that is looked up by name; 0 means it has not been
     * resolved yet.
     */
    private int mBackId;
    private View mBack;
    private int mPhoneId;
    private MrEditTextView mPhoneR2EtView;
    private int mCodeId;
    private MrEditTextView mCodeR2EtView;
    private int mPwdId;
    private MrEditTextView mPwdR2EtView;

    private int mBindTId;
    private Button mBindTbtn;

    /**
     * These are per-field display states (content, error key, focus) that restoreState and the
     * check methods push into the views with display().
     */
    private MrEditTextView.State mPhoneState;
    private MrEditTextView.State mCodeState;
    private MrEditTextView.State mPwdState;

    private BindPresent mMrBindPresent;

    // 当前处理的任务的标识
    private int currentTask;

    // 倒计时起始秒数
    private int start = 30;

    // 当前的时间
    private int current;

    // Handler
    private Handler mHandler;

    private Activity act;
    /**
     * The dialog hosts this page's view and navigates back to the mine page.
     */
    private MrUserCenterDialog mUserCenterDialog;

    public UserCenterBindLayout(Activity act, MrUserCenterDialog userCenterDialog) {
        super(act);
        this.act = act;
        this.mUserCenterDialog = userCenterDialog;
        // A Handler on the main looper lets the countdown's Timer thread post button updates to
        // the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initView() {
        // 设置view
        if (mLayoutId == 0) {
            mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_user_center_bind");
        }
        if (mLayoutView == null) {
            // The view is inflated with a null parent and then handed to the dialog, which places
            // it in its container.
            mLayoutView = LayoutInflater.from(act).inflate(mLayoutId, null);
        }
        mUserCenterDialog.setViewContainerContent(mLayoutView);

        if (mBackId == 0) {
            mBackId = ResourceUtil.getIdIdentifier(mCtx, "user_center_bind_back");
        }
        mBack = mLayoutView.findViewById(mBackId);
        // This layout is itself the click listener, and onClick tells the back and bind buttons
        // apart by identity.
        mBack.setOnClickListener(this);

        if (mPhoneId == 0) {
            mPhoneId = ResourceUtil.getIdIdentifier(mCtx, "r2_bind_phone_et");
        }
        mPhoneR2EtView = (MrEditTextView) mLayoutView.findViewById(mPhoneId);
        // Only the phone field gets an Et click listener; that click is what starts the code
        // request.
        mPhoneR2EtView.setOnEtClickListener(this);

        if (mCodeId == 0) {
            mCodeId = ResourceUtil.getIdIdentifier(mCtx, "r2_bind_code_et");
        }
        mCodeR2EtView = (MrEditTextView) mLayoutView.findViewById(mCodeId);

        if (mPwdId == 0) {
            mPwdId = ResourceUtil.getIdIdentifier(mCtx, "r2_bind_pwd_et");
        }
        mPwdR2EtView = (MrEditTextView) mLayoutView.findViewById(mPwdId);

        if (mBindTId == 0) {
            mBindTId = ResourceUtil.getIdIdentifier(mCtx, "bind_confirm_btn");
        }
        mBindTbtn = (Button) mLayoutView.findViewById(mBindTId);
        mBindTbtn.setOnClickListener(this);
        mPhoneR2EtView.setOnEtFocusChangeListener(this);
        mCodeR2EtView.setOnEtFocusChangeListener(this);
        mPwdR2EtView.setOnEtFocusChangeListener(this);

        // restoreState needs the field views found above, so it runs last.
        restoreState();
    }

    @Override
    protected void initPresenter() {
        // The presenter is created once and re-attached to this layout on each call.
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
        // The states are created only once, with the phone field focused at first. Later calls
        // redisplay the existing states, so entered text and errors show again.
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
        } else if (mBack == v) {
            this.mUserCenterDialog.showMine();
        }
    }

    /**
     * 绑定手机号
     */
    private void doBind() {
        MrLogger.d("R2 Phone Bind called");
        // All three checks run before the && test rather than inside it, so every field shows its
        // error at once instead of stopping at the first failure.
        boolean checkPhone = checkPhone();
        boolean checkCode = checkCode();
        boolean checkPwd = checkPwd();

        if (checkPhone && checkCode && checkPwd) {
            MrLogger.d("R2 Phone bind begin");
            currentTask = BIND;
            // Phone and code are trimmed, but the password is sent exactly as typed.
            String phone = mPhoneR2EtView.getInputText().trim();
            String code = mCodeR2EtView.getInputText().trim();
            String pwd = mPwdR2EtView.getInputText();
            mMrBindPresent.bindAccount(phone, code, pwd);
        }
    }

    @Override
    public void onEtFocusChange(View updatedView, boolean isFocus) {

        // Gaining focus marks that field's state focused and clears the other two. Losing focus
        // validates only the field being left, which redisplays it with any error.
        if (mPhoneR2EtView == updatedView) {
            if (isFocus) {
                mPhoneState.setHasFocus(true);
                mPwdState.setHasFocus(false);
                mCodeState.setHasFocus(false);
            } else {
                mPhoneState.setHasFocus(false);
                checkPhone();
            }
        } else if (mPwdR2EtView == updatedView) {
            if (isFocus) {
                mPhoneState.setHasFocus(false);
                mPwdState.setHasFocus(true);
                mCodeState.setHasFocus(false);
            } else {
                mPwdState.setHasFocus(false);
                checkPwd();
            }
        } else if (mCodeR2EtView == updatedView) {
            if (isFocus) {
                mPhoneState.setHasFocus(false);
                mPwdState.setHasFocus(false);
                mCodeState.setHasFocus(true);
            } else {
                mCodeState.setHasFocus(false);
                checkCode();
            }
        }
    }

    /**
     * 检查电话号码是否符合要求, 并设置对应状态.
     * @return true, 符合要求
     *         false, 不符合要求
     */
    private boolean checkPhone() {
        String phone = mPhoneR2EtView.getInputText();
        // Errors are stored as keys such as r2_err_phone_empty, and an empty key clears the error.
        // Content is saved so a redisplay keeps the typed text.
        mPhoneState.setContent(phone);

        boolean isOk = false;

        if (TextUtils.isEmpty(phone)) {
            mPhoneState.setErrContent("r2_err_phone_empty");
        } else if (!InputValidator.isValidPhone(phone)) {
            mPhoneState.setErrContent("r2_err_phone_format");
        } else {
            mPhoneState.setErrContent("");
            isOk = true;
        }
        mPhoneR2EtView.display(mPhoneState);
        return isOk;
    }

    /**
     * 检查密码是否符合要求, 并设置对应状态.
     * @return true, 符合要求 | 不可见
     *         false, 不符合要求
     */
    private boolean checkPwd() {
        boolean isOK = false;

        // A password field that is GONE always passes, and its state is neither updated nor
        // redisplayed.
        if (View.GONE == mPwdR2EtView.getVisibility()) {
            isOK = true;
        } else {
            String password = mPwdR2EtView.getInputText();
            mPwdState.setContent(password);

            if (TextUtils.isEmpty(password)) {
                mPwdState.setErrContent("r2_err_password_empty");
            } else if (!InputValidator.isValidPassword(password)) {
                mPwdState.setErrContent("r2_err_password_format");
            } else {
                mPwdState.setErrContent("");
                isOK = true;
            }
            mPwdR2EtView.display(mPwdState);
        }
        return isOK;
    }

    /**
     * 检查验证码, 如果验证码为空则设置错误内容
     * @return true, 通过检验; false, 验证码为空.
     */
    private boolean checkCode() {
        boolean pass = false;
        String code = mCodeR2EtView.getInputText();
        mCodeState.setContent(code);

        // Only emptiness is checked here, so a code made only of spaces passes even though doBind
        // sends it trimmed. A wrong code shows up later as E_CODE_ERROR in onPresentError.
        pass = !"".equals(code);
        if (pass) {
            mCodeState.setErrContent("");
        } else {
            mCodeState.setErrContent("r2_err_code_empty");
        }
        mCodeR2EtView.display(mCodeState);

        return pass;
    }

    @Override
    protected void onLoadingDialogCancel() {
        // Cancels whichever request currentTask last recorded, either the bind or the code
        // request.
        mMrBindPresent.cancelTask(currentTask);
    }

    @Override
    public void onPresentError(int taskId, MrError error) {
        MrLogger.d("phone bind error, error = " + error);
        // Each known code puts an error key on the matching field and focuses it;
        // E_CODE_SEND_MULTI goes on the phone field because codes are requested from there. NULL
        // shows a network toast, CANCEL shows nothing, and any other code toasts the raw code and
        // message.
        int code = error.getCode();
        if (MrConstants.E_PHONE_FORMAT == code) {// 无效的手机号码
            mPhoneState.setErrContent("r2_err_phone_format");
            mPhoneState.setHasFocus(true);
            mPhoneR2EtView.display(mPhoneState);

        } else if (MrConstants.E_ACCOUNT_EXIST == code) {// 账号已存在
            mPhoneState.setErrContent("r2_err_account_exist");
            mPhoneState.setHasFocus(true);
            mPhoneR2EtView.display(mPhoneState);

        } else if (MrConstants.E_CURRENT_PHONE_ALREADY_BOUND == code) {// 当前手机号已经绑定过
            mPhoneState.setErrContent("r2_err_current_phone_already_bound");
            mPhoneState.setHasFocus(true);
            mPhoneR2EtView.display(mPhoneState);
        } else if (MrConstants.E_CODE_SEND_MULTI == code) {// 重复获取验证码
            mPhoneState.setErrContent("r2_err_code_send_multi");
            mPhoneState.setHasFocus(true);
            mPhoneR2EtView.display(mPhoneState);
        } else if (MrConstants.E_PASSWORD_FORMAT == code) {// 密码格式错误
            mPwdState.setErrContent("r2_err_password_format");
            mPwdState.setHasFocus(true);
            mPwdR2EtView.display(mPwdState);
        } else if (MrConstants.E_CODE_ERROR == code) {// 验证码错误
            mCodeState.setErrContent("r2_err_code");
            mCodeState.setHasFocus(true);
            mCodeR2EtView.display(mCodeState);
        } else if (MrConstants.RESPONSE_FAIL_CODE.NULL == code) {
            ToastUtil.show(mCtx, "r2_err_network");
        } else if (MrConstants.RESPONSE_FAIL_CODE.CANCEL == code) {

        } else {
            ToastUtil.showRawMsg(mCtx, error.getCode() + " : " + error.getMsg());
        }
    }


    @Override
    public void onPresentSuccess(int taskId, ResponseData data) {
        MrLogger.d("R2 BIND PHONE PRESENT SUCCESS");
        // taskId tells the two requests apart. After a code request, the code state is marked
        // focused but not redisplayed here, and the countdown starts. After a bind, the stored
        // username and password are used to log in again and a success toast is shown.
        if (REQUIRE_CODE == taskId) {
            MrLogger.d("require code success");
            mCodeState.setHasFocus(true);
            startCountDownTask();
        } else if (BIND == taskId) {
            MrLogger.d("bind phone success");
            new LoginPresent(mCtx).login(SharedPreferenceUtil.getUsername(mCtx), SharedPreferenceUtil.getPassword(mCtx));
            ToastUtil.show(mCtx, "r2_bind_success");
        }
    }

    @Override
    public void onEtClick(View updatedView) {
        // The Et click from the phone field is the only one that triggers a code request.
        if (mPhoneR2EtView == updatedView) {
            requireCode();
        }
    }


    /**
     * 请求验证码
     */
    private void requireCode() {
        MrLogger.d("require code");
        // The phone is validated first, so an empty or malformed number shows its error instead of
        // sending a request.
        if (checkPhone()) {
            String phone = mPhoneR2EtView.getInputText().trim();
            MrLogger.d("begin to require code");
            currentTask = REQUIRE_CODE;
            mMrBindPresent.requestBindCode(phone);
        }
    }


    /**
     * 请求验证码后的倒计时, 每秒更新一次按钮文字
     */
    private void startCountDownTask() {
        // Each call makes a new Timer that ticks at once and then every second, posting each tick
        // to the main thread. With start = 30, the button shows 30s, 29s … 1s. On the 31st tick
        // current is 0, so the timer is cancelled and the button is re-enabled with the get-code
        // text.
        final Timer timer = new Timer();
        current = start;
        TimerTask task = new TimerTask() {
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
        };
        timer.schedule(task, 0, 1000);
    }

    /**
     * These overrides are empty, so this page shows no loading indicator of its own.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
