/*
 * Runs a phone-number registration screen inside the login dialog. It validates the phone, code
 * and password fields and hands code requests and registrations to a presenter. A successful code
 * request starts a 30-second countdown on the main-thread handler, which keeps the code button
 * disabled until it ends. Each field's text, error and focus live in three State objects.
 * saveState records them before the dialog switches to another screen, and restoreState redraws
 * them when this layout is built again. Presenter results come back through onPresentSuccess and
 * onPresentError, told apart by the request tag.
 */
package com.callaren.sdk.view.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.dialog.MrLoginDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.present.findpwd.PhoneRegisterPresent;
import com.callaren.sdk.utils.InputValidator;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.view.MrBaseLayout;
import com.callaren.sdk.widget.MrEditTextView;
import com.callaren.sdk.widget.MrTermView;
import com.callaren.sdk.widget.MrTitleView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机号注册界面
 */
public class MrPhoneRegisterLayout extends MrBaseLayout implements
		MrEditTextView.OnEtClickListener, MrEditTextView.OnEtFocusChangeListener,
		MrTermView.OnClickTermListener, MrTitleView.OnBackListener {

	/**
	 * Resource ids are looked up by name on first use. Zero means not yet resolved, so each lookup
	 * runs once per instance and is reused when initView runs again.
	 */
	private int mLayoutId;
	private int mTitleBackId;
	private int mPhoneId;
	private int mCodeId;
	private int mPwdId;
	private int mTermId;
	private int mRegisterId;
	private int mOtherWayRegisterId;

	private MrTitleView mBackMrTitleView;
	private MrEditTextView mPhoneR2EtView;
	private MrEditTextView mCodeR2EtView;
	private MrEditTextView mPwdR2EtView;
	private MrTermView mMrTermView;
	private Button mRegisterBtn;
	private ImageView mOtherWaysRegisterIv;

	private PhoneRegisterPresent mMrPhoneRegisterPresent; 
	private Handler mHandler;

	/**
	 * Countdown length in one-second ticks. current holds the seconds left and is above zero only
	 * while a countdown is showing, which is how restoreState knows to redraw it.
	 */
	private int start = 30;
	private int current;
	
	/**
	 * Tag of the last request sent, REQUIRE_CODE or REGISTER, handed to the presenter when the
	 * loading dialog is cancelled.
	 */
	private int currentTask;
	
	/**
	 * Each State holds a field's text, its error as a string-resource name ("" for none) and a
	 * focus flag. They are created in restoreState, so they must exist before any check method or
	 * focus callback runs.
	 */
	private MrEditTextView.State mPhoneState;
	private MrEditTextView.State mCodeState;
	private MrEditTextView.State mPwdState;

	/**
	 * Set by saveState and cleared in initView. While true, losing focus does not validate a
	 * field, so switching to another screen does not paint errors into the saved state.
	 */
	private boolean isSaving;
	
	/**
	 * onPresentSuccess compares requestTag against these values to tell a code request from a
	 * registration.
	 */
	public final static int REQUIRE_CODE = 21;
	public final static int REGISTER = 22;
	
	private MrLoginDialog mR2Dialog;

	public MrPhoneRegisterLayout(MrLoginDialog r2Dialog, Activity ctx) {
		super(ctx);
		// The countdown's TimerTask runs on the Timer's own thread, so view updates are posted
		// through this main-looper handler.
		mHandler = new Handler(Looper.getMainLooper());
		this.mR2Dialog = r2Dialog;
	}

	@Override
	protected void initView() {
		MrLogger.d("registerLayout begin");
		
		MrLogger.d("current thread = " + Thread.currentThread().getId());
		
		isSaving = false;
		
		if (mLayoutId == 0) {
			MrLogger.d("registerLayout called");
			mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_phone_register");
			
		}
		// The content view is set on every call, and every findViewById below depends on it having
		// been set first.
		mR2Dialog.setContentView(mLayoutId);
		if (mTitleBackId == 0) {
			mTitleBackId = ResourceUtil.getIdIdentifier(mCtx, "r2_phone_register_title_back_img");
		}
		if (mPhoneId == 0) {
			mPhoneId = ResourceUtil.getIdIdentifier(mCtx, "r2_phone_register_phone_et");
		}
		if (mCodeId == 0) {
			mCodeId = ResourceUtil.getIdIdentifier(mCtx, "r2_phone_register_code_et");
		}
		if (mPwdId == 0) {
			mPwdId = ResourceUtil.getIdIdentifier(mCtx, "r2_phone_register_pwd_et");
		}
		if (mTermId == 0) {
			mTermId = ResourceUtil.getIdIdentifier(mCtx, "r2_phone_register_term");
		}
		if (mRegisterId == 0) {
			mRegisterId = ResourceUtil.getIdIdentifier(mCtx, "r2_phone_register_btn");
		}
		if (mOtherWayRegisterId == 0) {
			mOtherWayRegisterId = ResourceUtil.getIdIdentifier(mCtx, "r2_phone_register_other_ways_iv");
		}

		// 控件初始化
		mBackMrTitleView = (MrTitleView) mR2Dialog.findViewById(mTitleBackId);
		mPhoneR2EtView = (MrEditTextView) mR2Dialog.findViewById(mPhoneId);
		mCodeR2EtView = (MrEditTextView) mR2Dialog.findViewById(mCodeId);
		mPwdR2EtView = (MrEditTextView) mR2Dialog.findViewById(mPwdId);
		mMrTermView = (MrTermView) mR2Dialog.findViewById(mTermId);
		mRegisterBtn = (Button) mR2Dialog.findViewById(mRegisterId);
		mOtherWaysRegisterIv = (ImageView) mR2Dialog.findViewById(mOtherWayRegisterId);
		
		// 设置监听器
		mBackMrTitleView.setOnBackListener(this);
		mPhoneR2EtView.setOnEtClickListener(this);
		mMrTermView.setOnClickTermListener(this);
		mRegisterBtn.setOnClickListener(this);
		mOtherWaysRegisterIv.setOnClickListener(this);
		mPhoneR2EtView.setOnEtFocusChangeListener(this);
		mCodeR2EtView.setOnEtFocusChangeListener(this);
		mPwdR2EtView.setOnEtFocusChangeListener(this);
		
		// Runs last because it needs the views found above, and on the first build it creates the
		// State objects.
		restoreState();
		
	}

	@Override
	public void onClick(View v) {
		if (mRegisterBtn == v) {
			doRegister();
		} else if (mOtherWaysRegisterIv == v) {
			// The fields are saved before switching screens, so coming back refills them.
			saveState();
			mR2Dialog.displayR2AccountRegister();
		}
	}

	/**
	 * 验证ui并开始注册
	 */
	private void doRegister() {

		MrLogger.d("R2 Phone register called");
		
		boolean phoneValid = checkPhone();

		boolean codeValid = checkCode();

		boolean pwdValid = checkPwd();

		// All three checks run before this test, so every invalid field shows its error at once.
		// An unchecked terms box blocks the request without any message.
		if (phoneValid && codeValid && pwdValid && mMrTermView.isChecked()) {

			MrLogger.d("R2 Phone register begin");
			
			currentTask = REGISTER;
			String phone = mPhoneR2EtView.getInputText().trim();
			String code = mCodeR2EtView.getInputText().trim();
			// Unlike the phone and code, the password is not trimmed, so leading or trailing
			// spaces are sent as typed.
			String pwd = mPwdR2EtView.getInputText();

			mMrPhoneRegisterPresent.registerByPhone(phone, pwd, code);

		}
	}
	
	@Override
	public void onBack() {
		saveState();
		mR2Dialog.displayR2Login("");
	}

	@Override
	public void onClickTerm(View v) {
		saveState();
		mR2Dialog.displayR2Terms("phone");
	}

	@Override
	public void onChecked(View v, boolean isChecked) {
		// The register button stays enabled only while the terms box is checked.
		mRegisterBtn.setEnabled(isChecked);
	}

	@Override
	public void onEtClick(View v) {
		// Only the phone field registers this click listener, and only its clicks request a code.
		if (mPhoneR2EtView == v) {
			requireCode();
		}
	}

	/**
	 * 验证电话号码并请求验证码
	 */
	private void requireCode() {
		MrLogger.d("require code");
		
		boolean validatorRes = checkPhone();

		if (validatorRes) {
			// 开始请求验证码
			String phone = mPhoneR2EtView.getInputText().trim();
			MrLogger.d("begin to require code");
			
			currentTask = REQUIRE_CODE;
			mMrPhoneRegisterPresent.requestRegisterCode(phone);
		}
	}

	/**
	 * 验证电话号码合法性
	 */
	private boolean checkPhone() {

		boolean res = false;
		String phone = mPhoneR2EtView.getInputText();

		// The raw text is stored first, so redisplay keeps what was typed. For example, an empty
		// field gets the error "r2_err_phone_empty", and a valid number clears the error with "".
		mPhoneState.setContent(phone);

		if (TextUtils.isEmpty(phone)) {
			mPhoneState.setErrContent("r2_err_phone_empty");
		} else {
			if (InputValidator.isValidPhone(phone)) {
				mPhoneState.setErrContent("");
				res = true;
			} else {
				mPhoneState.setErrContent("r2_err_phone_format");
			}
		}

		mPhoneR2EtView.display(mPhoneState);
		return res;
	}


	/**
	 * 验证密码合法性
	 */
	private boolean checkPwd() {

		boolean res = false;
		String pwd = mPwdR2EtView.getInputText();
		mPwdState.setContent(pwd);

		if (TextUtils.isEmpty(pwd)) {
			mPwdState.setErrContent("r2_err_password_empty");
		} else {
			if (InputValidator.isValidPassword(pwd)) {
				res = true;
				mPwdState.setErrContent("");
			} else {
				mPwdState.setErrContent("r2_err_password_format");
			}
		}

		mPwdR2EtView.display(mPwdState);
		return res;
	}


	/**
	 * 验证验证码合法性
	 */
	private boolean checkCode() {

		boolean res = false;
		String code = mCodeR2EtView.getInputText();
		mCodeState.setContent(code);

		// Only emptiness is checked here. A wrong code is reported later through onPresentError as
		// E_CODE_ERROR.
		if (!"".equals(code)) {
			mCodeState.setErrContent("");
			res = true;
		} else {
			mCodeState.setErrContent("r2_err_code_empty");
		}

		mCodeR2EtView.display(mCodeState);
		return res;
	}

	@Override
	protected void saveState() {
		// Only the text is captured here. Errors and focus already sit in the State objects from
		// the last check or focus change.
		isSaving = true;
		mPhoneState.setContent(mPhoneR2EtView.getInputText());
		mPwdState.setContent(mPwdR2EtView.getInputText());
		mCodeState.setContent(mCodeR2EtView.getInputText());
	}

	@Override
	protected void restoreState() {
		
		// Only a newly created phone state starts with focus. States that already exist keep the
		// focus they last had.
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
		
		// If a countdown is still running when the screen is rebuilt, for example with 12 seconds
		// left, the button shows "12s" disabled at once instead of waiting for the next tick.
		if (current > 0) {
			mPhoneR2EtView.setBtnText(current + "s");
			mPhoneR2EtView.setBtnEnabled(false);
		}
	}

	@Override
	public void onEtFocusChange(View v, boolean hasFocus) {
		if (mPhoneR2EtView == v) {
			if (hasFocus) {
				mPhoneState.setHasFocus(true);
				mPwdState.setHasFocus(false);
				mCodeState.setHasFocus(false);
			} else {
				// Gaining focus moves the flag so that only one State holds it. Losing focus
				// validates just that field.
				if (!isSaving) {
					mPhoneState.setHasFocus(false);
					checkPhone();
				}
			}
		} else if (mPwdR2EtView == v) {
			if (hasFocus) {
				mPhoneState.setHasFocus(false);
				mPwdState.setHasFocus(true);
				mCodeState.setHasFocus(false);
			} else {
				if (!isSaving) {
					mPwdState.setHasFocus(false);
					checkPwd();
				}
			}
		} else if (mCodeR2EtView == v) {
			if (hasFocus) {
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

	@Override
	protected void initPresenter() {
		if (mMrPhoneRegisterPresent == null) {
			mMrPhoneRegisterPresent = new PhoneRegisterPresent(mCtx);
		}
		mMrPhoneRegisterPresent.attachView(this);
	}

	@Override
	protected void onLoadingDialogCancel() {
		// Cancels only the most recent request type, as recorded in currentTask.
		mMrPhoneRegisterPresent.cancelTask(currentTask);
	}
	
	/**
	 * 倒计时
	 */
	private void startCountDownTask() {

		// Each call creates a new Timer that ticks at 0 ms and then every 1000 ms. With start =
		// 30, the first tick shows "30s" and sets current to 29, and the tick that shows "1s" sets
		// it to 0. The 31st tick, about 30 seconds in, then cancels the timer and restores the
		// label.
		Timer timer = new Timer();
		current = start;
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					public void run() {
						// This runs on the main thread, so the check on current and its decrement
						// do not race with restoreState.
						if (current == 0) {
							timer.cancel();

							mPhoneR2EtView.setBtnEnabled(true);
							mPhoneR2EtView
									.setBtnText(mCtx
											.getResources()
											.getString(
													ResourceUtil
															.getStringIdentifier(
																	mCtx,
																	"r2_register_getcode")));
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

	@Override
	public void onPresentError(int requestTag, MrError error) {
		MrLogger.d("phone register error, error = " + error);
		MrLogger.d("current thread = " + Thread.currentThread().getId());
		
		// Phone-format, phone-exists and too-frequent-code errors go to the phone field and take
		// focus there. Password and code errors go to their own fields. A network failure shows a
		// toast, a cancellation is ignored, and any other code is shown raw as "code : msg".
		int failCode = error.getCode();
		
		if (MrConstants.E_PHONE_FORMAT == failCode) {
			// 手机号码格式错误
			mPhoneState.setErrContent("r2_err_phone_format");
			mPhoneState.setHasFocus(true);
			mPhoneR2EtView.display(mPhoneState);
			
		} else if (MrConstants.E_PHONE_EXIST == failCode) {
			// 手机号码已存在
			mPhoneState.setErrContent("r2_err_phone_exist");
			mPhoneState.setHasFocus(true);
			mPhoneR2EtView.display(mPhoneState);
		} else if (MrConstants.E_CODE_SEND_MULTI == failCode) {
			// 验证码发送太过频繁
			mPhoneState.setErrContent("r2_err_code_send_multi");
			mPhoneState.setHasFocus(true);
			mPhoneR2EtView.display(mPhoneState);
			
		} else if (MrConstants.E_PASSWORD_FORMAT == failCode) {
			// 密码格式错误
			mPwdState.setErrContent("r2_err_password_format");
			mPwdState.setHasFocus(true);
			mPwdR2EtView.display(mPwdState);
			
		} else if (MrConstants.E_CODE_ERROR == failCode) {
			// 验证码错误
			mCodeState.setErrContent("r2_err_code");
			mCodeState.setHasFocus(true);
			mCodeR2EtView.display(mCodeState);
			
		} else if (MrConstants.RESPONSE_FAIL_CODE.NULL == failCode) {
			//网络请求失败
			ToastUtil.show(mCtx, "r2_err_network");
			
		} else if (MrConstants.RESPONSE_FAIL_CODE.CANCEL == failCode) {
			//不需要处理 可忽略错误
		} else {
			ToastUtil.showRawMsg(mCtx,error.getCode() + " : " + error.getMsg());
		}
		
	}

	@Override
	public void onPresentSuccess(int requestTag, ResponseData rd) {
		
		MrLogger.d("R2 PHONE PRESENT SUCCESS");
		
		MrLogger.d("current thread = " + Thread.currentThread().getId());
		
		if (REQUIRE_CODE == requestTag) {
			MrLogger.d("require code success");
			
			// The code field is not redrawn here, so this focus flag takes effect the next time
			// that State is displayed.
			mCodeState.setHasFocus(true);
			startCountDownTask();
		} else if (REGISTER == requestTag) {
			MrLogger.d("register phone success");
			
			// For the REGISTER tag, rd must be a ResponseLoginData, or the cast throws
			// ClassCastException.
			mR2Dialog.callbackOnSuccess((ResponseLoginData) rd);
		}
	}

}
