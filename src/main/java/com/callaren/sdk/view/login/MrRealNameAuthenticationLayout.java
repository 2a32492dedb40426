/*
 * Shows a real-name verification form inside a dialog. A name and an 18-character ID number are
 * checked locally, then sent through a presenter together with the user id and username from
 * shared preferences. Local errors and presenter errors both appear in one text view that starts
 * hidden. A success response with a nonzero state shows a toast and closes the dialog. Nothing is
 * kept between displays, because saveState and restoreState are empty.
 */
package com.callaren.sdk.view.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callaren.sdk.dialog.MrRealNameDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.RealNameStateResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.present.realname.BindAccountPresent;
import com.callaren.sdk.utils.InputValidator;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.view.MrBaseLayout;

/**
 * 实名的view
 */

public class MrRealNameAuthenticationLayout extends MrBaseLayout {

	/**
	 * Resource ids are resolved by name on first use. Zero means not yet looked up.
	 */
	private int mLayoutId;

	private int mCloseId;

	private int mRealNameId;
	private int mIdentityCardNumId;

	private int mAuthenticationErrorId;
	private int mOkId;

	private ImageView mCloseIv;

	private EditText mRealNameEt;
	private EditText mIdentityCardNumEt;

	private TextView mAuthenticationErrorTv;
	private Button mOkBtn;

	private MrRealNameDialog mrRealNameDialog;
	private BindAccountPresent realNamePresent;

	public MrRealNameAuthenticationLayout(Activity ctx, MrRealNameDialog mrRealNameDialog) {
		super(ctx);
		this.mrRealNameDialog = mrRealNameDialog;
	}

	@Override
	protected void initView() {
		if (mLayoutId == 0) {
			mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx,
					"mr_real_name_authentication");
		}
		mrRealNameDialog.setContentView(mLayoutId);
		if (mCloseId == 0) {
			mCloseId = ResourceUtil.getIdIdentifier(mCtx,
					"mr_real_name_close_iv");
		}

		if (mRealNameId == 0) {
			mRealNameId = ResourceUtil.getIdIdentifier(mCtx,
					"mr_real_name_et");
		}
		if (mIdentityCardNumId == 0) {
			mIdentityCardNumId = ResourceUtil.getIdIdentifier(mCtx,
					"mr_identity_card_num_et");
		}
		if (mAuthenticationErrorId == 0) {
			mAuthenticationErrorId = ResourceUtil.getIdIdentifier(mCtx,
					"mr_authentication_error_tv");
		}
		if (mOkId == 0) {
			mOkId = ResourceUtil.getIdIdentifier(mCtx,
					"mr_real_name_ok_btn");
		}

		// 控件初始化
		mCloseIv = (ImageView) mrRealNameDialog.findViewById(mCloseId);
		mRealNameEt = (EditText) mrRealNameDialog.findViewById(mRealNameId);
		mIdentityCardNumEt = (EditText) mrRealNameDialog.findViewById(mIdentityCardNumId);
		mAuthenticationErrorTv = (TextView) mrRealNameDialog.findViewById(mAuthenticationErrorId);
		mOkBtn = (Button) mrRealNameDialog.findViewById(mOkId);
		// set listener
		mCloseIv.setOnClickListener(this);
		mOkBtn.setOnClickListener(this);
		// INVISIBLE rather than GONE keeps the error line's space, so the form does not shift when
		// a message appears.
		mAuthenticationErrorTv.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initPresenter() {
		if (realNamePresent == null) {
			realNamePresent = new BindAccountPresent(mCtx);
		}
		realNamePresent.attachView(this);
	}

	@Override
	public void onClick(View v) {
		if (mCloseIv == v) {
			mrRealNameDialog.dismiss();
		} else if (mOkBtn == v) {
			// Both inputs are trimmed and the name is checked first, so if both are empty only the
			// name message shows.
			String realName = mRealNameEt.getEditableText().toString().trim();
			String identityCardNum = mIdentityCardNumEt.getEditableText().toString().trim();
			if (realName.equals("")) {
				mAuthenticationErrorTv.setVisibility(View.VISIBLE);
				mAuthenticationErrorTv.setText("请输入您的姓名");
			} else if (identityCardNum.equals("")) {
				mAuthenticationErrorTv.setVisibility(View.VISIBLE);
				mAuthenticationErrorTv.setText("请输入您的身份证号码");
			} else {
				int checkResult = checkIdentityCardNum(identityCardNum);
				// A length other than 18, or a malformed number, shows its message and sends nothing.
				if (checkResult == IdentityCardNumState.incomplete) {
					mAuthenticationErrorTv.setVisibility(View.VISIBLE);
					mAuthenticationErrorTv.setText("身份证需为18位");
				} else if (checkResult == IdentityCardNumState.inexistence) {
					mAuthenticationErrorTv.setVisibility(View.VISIBLE);
					mAuthenticationErrorTv.setText("身份证号码格式错误");
				} else {
					// The account identity comes from shared preferences, not from the form.
					String userId = SharedPreferenceUtil.getUserId(mCtx);
					String userName =SharedPreferenceUtil.getUsername(mCtx);
					realNamePresent.submitRealName(userId,userName,identityCardNum,realName);
				}
			}
		}

	}

	/**
	 * Length is checked before the validator runs. For example, 17 characters returns incomplete
	 * without calling isValidIdCard, while 18 characters that fail validation return inexistence.
	 */
	private int checkIdentityCardNum(String identityCardNum) {
		if (identityCardNum.length() != 18) {
			return IdentityCardNumState.incomplete;
		} else if (!InputValidator.isValidIdCard(identityCardNum)) {
			return IdentityCardNumState.inexistence;
		} else {
			return IdentityCardNumState.match;
		}
	}

	/**
	 * This screen keeps no request tag, so cancelling the loading dialog does nothing here.
	 */
	@Override
	protected void onLoadingDialogCancel() {
	}

	@Override
	public void onPresentError(int requestTag, MrError error) {
		String errMsg = error.getMsg();
		// TextUtils.isEmpty also catches null, so a missing message falls back to the generic
		// failure text.
		if (TextUtils.isEmpty(errMsg)) {
			errMsg = "实名失败";
		}
		mAuthenticationErrorTv.setText(errMsg);
		mAuthenticationErrorTv.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPresentSuccess(int requestTag, ResponseData rd) {
		// rd must be a RealNameStateResponse. A state of 0 shows the response message and leaves
		// the dialog open, and any other value counts as success.
		RealNameStateResponse stateResponse = (RealNameStateResponse)rd;
		if (stateResponse.getState() == 0) {
			mAuthenticationErrorTv.setText(stateResponse.getMsg());
			mAuthenticationErrorTv.setVisibility(View.VISIBLE);
		} else{
			ToastUtil.showRawMsg(mCtx, "实名成功");
			mrRealNameDialog.dismiss();
		}
	}

	/**
	 * Result codes returned by checkIdentityCardNum and compared in onClick.
	 */
	public interface IdentityCardNumState {
		/**
		 * 身份证号码校验通过
		 */
		public final static int match = 0;
		/**
		 * 用户输入的身份证不完整
		 */
		public final static int incomplete = 1;
		/**
		 * 用户输入的身份证不存在
		 */
		public final static int inexistence = 2;
	}

	/**
	 * The form text is not kept, so building this view again shows empty fields.
	 */
	@Override
	protected void saveState() {
	}
	@Override
	protected void restoreState() {
	}

}
