/*
 * Runs the password reset for an email account in two stages driven by server callbacks. Tapping
 * the code link validates the email and asks HRGQueryAccountBehavior whether the account exists. A
 * positive answer in sdkCallback requests an email verification code, and the code's ttl starts
 * TimeCount, which locks the link until the cool-down ends. Submit checks the email, the password
 * and a non-empty code, then hands them to HRGResetPwd. The same callback object must be
 * registered with all three behaviours in onCreate before any click, or their results never reach
 * this screen.
 */
package com.alnelor.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelor.gamecenter.application.HRGLoginApplication;
import com.alnelor.gamecenter.behavior.HRGQueryAccountBehavior;
import com.alnelor.gamecenter.behavior.HRGResetPwd;
import com.alnelor.gamecenter.behavior.HRGVerifycodeBehavior;
import com.alnelor.gamecenter.callback.HRGActivityCallback;
import com.alnelor.gamecenter.utils.GetResUtil;
import com.alnelor.gamecenter.utils.Logger;
import com.alnelor.gamecenter.utils.MD5Util;
import com.alnelor.gamecenter.utils.OptionsToastUtil;
import com.alnelor.gamecenter.utils.StringUtil;
import com.alnelor.gamecenter.utils.UserInputUtil;

public class HRGResetPasswordActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private Button btn_submit;
	private EditText edtAccount;
	private EditText edtResetPassword;
	private EditText verifycode; //验证码
	private TextView textView_getVerifyCode;
	/**
	 * Only one timer runs at a time: a new code replaces it, and onDestroy cancels it so no tick
	 * writes to views of a closed screen.
	 */
	private TimeCount time;
	private long coolDownTime; //发送验证邮件冷却时间
	
	/**
	 * Receives the results of the account query, the code request and the reset, so it completes
	 * what onClick starts.
	 */
	HRGActivityCallback sdkCallback = new HRGActivityCallback() {
		@Override
		public void onQueryAccountCallback(Activity act, int errCode, int result) {
			if (errCode == Constants.SUCCESS_CODE) {
				// A result of 1 means the email belongs to an existing account. The field is read
				// and validated again because the user may have edited it while the query was
				// pending.
				if (result == 1) {
					String email = edtAccount.getText().toString();
			    	if (!StringUtil.isEmpty(email) && UserInputUtil.isEmail(email))
			    		HRGVerifycodeBehavior.getEmailVerifyCode(HRGResetPasswordActivity.this, email);
			    	else {
			    		OptionsToastUtil.showWithResName(act, "hrg_prompt_input_correct_emailbox_number");
			    	}
		    	} else {
		    		OptionsToastUtil.showWithResName(act, "hrg_prompt_account_not_exist");
		    	}
			} else
				Logger.debug("query email failure");
		}
		
		@Override
		public void onResetPasswordCallback(Activity act, int errCode, boolean result) {
			// Success is only logged and the screen stays open; only failure is shown to the user.
			if (result) {
				Logger.debug("密码重置成功");
			} else {
	    		OptionsToastUtil.showWithResName(act, "hrg_prompt_pass_reset_failed");
	    	}
		}
		
		@Override
		public void onGenVerifycodeCallback(Activity act, int errCode, int ttl) {
			// ttl is treated as seconds: 60 gives a 60000 ms timer that ticks every 1000 ms.
			coolDownTime = ttl;
			Logger.debug("coolDownTime is " + coolDownTime);
			// Cancelling first stops an older timer from also writing the label, and from
			// re-enabling the link early through its own onFinish.
			if (time != null)
				time.cancel();
			time = new TimeCount(coolDownTime * 1000, 1000);
			time.start();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GetResUtil.getLayoutId(this, "hrg_activity_reset_password"));
		initView();
		initEvent();
		
		setFinishOnTouchOutside(false);
		HRGQueryAccountBehavior.setActivityCallback(sdkCallback);
		HRGVerifycodeBehavior.setActivityCallback(sdkCallback);
		HRGResetPwd.setActivityCallback(sdkCallback);
		// Adds this activity to the list held by the application object.
		HRGLoginApplication.getApplication().add(this);
	}
	
	public void initView() {
		btn_back = (Button) findViewById(GetResUtil.getId(this, "hrg_find_pwd_btn_back"));
		edtAccount = (EditText) findViewById(GetResUtil.getId(this, "edt_account"));
		edtResetPassword = (EditText) findViewById(GetResUtil.getId(this, "edt_reset_password"));
		verifycode = (EditText) findViewById(GetResUtil.getId(this, "verifycode"));
		textView_getVerifyCode = (TextView) findViewById(GetResUtil.getId(this, "hrg_find_pwd_textView_getVerifyCode"));
		btn_submit = (Button) findViewById(GetResUtil.getId(this, "hrg_find_pwd_btn_submit"));
	}
	
	private void initEvent() {
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		textView_getVerifyCode.setOnClickListener(this);
	}
	
	/**
	 * Keeps the code link unclickable while counting and shows the seconds left, then restores the
	 * original text and re-enables it in onFinish.
	 */
	class TimeCount extends CountDownTimer {

	    public TimeCount(long millisInFuture, long countDownInterval) {
	        super(millisInFuture, countDownInterval);
	    }

	    @Override
	    public void onFinish() {
	        textView_getVerifyCode.setText(GetResUtil.getString(HRGResetPasswordActivity.this, "hrg_resetPwd_getverifycode"));
            textView_getVerifyCode.setClickable(true);
	    }

	    @Override
	    public void onTick(long millisUntilFinished) {
            textView_getVerifyCode.setClickable(false);
            // Integer division floors the remaining time, so 45300 ms shows as 45 in front of the
            // reacquire text.
            textView_getVerifyCode.setText(millisUntilFinished / 1000 + GetResUtil.getString(HRGResetPasswordActivity.this, "hrg_resetPwd_reacquire"));
	    }
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// The email is read on every click, even for back, because the code and submit branches
		// both need it.
		String email = edtAccount.getText().toString();
		
		// Ids are looked up by resource name at run time rather than read from constants, so the
		// click is routed with if/else comparisons.
		if (viewId == GetResUtil.getId(this, "hrg_find_pwd_btn_back")) {
			finish();
		} else if (viewId == GetResUtil.getId(this, "hrg_find_pwd_textView_getVerifyCode")) {
			if (!StringUtil.isEmpty(email) && UserInputUtil.isEmail(email))
				HRGQueryAccountBehavior.checkEmailAvailable(HRGResetPasswordActivity.this, email);
	    	else {
	    		OptionsToastUtil.showWithResName(this, "hrg_prompt_input_correct_emailbox_number");
	    	}
		} else if (viewId == GetResUtil.getId(this, "hrg_find_pwd_btn_submit")) {
			String pwd = edtResetPassword.getText().toString();
			String verifyCode = verifycode.getText().toString();
			
			if (!StringUtil.isEmpty(email) && UserInputUtil.isEmail(email)) {
				// The same password is passed twice because the form has only one password field
				// to compare against.
				if (!UserInputUtil.isPassword(this, pwd, pwd))
					OptionsToastUtil.showWithResName(this, "hrg_prompt_the_length_of_password_informal");
				else {
					if (StringUtil.isEmpty(verifyCode))
						OptionsToastUtil.showWithResName(this, "hrg_resetPwd_input_verifycode");
					else
						HRGResetPwd.resetEmailAccountPassword(this, email, MD5Util.encode(pwd), verifyCode);
				}
	    	} else {
	    		OptionsToastUtil.showWithResName(this, "hrg_prompt_input_correct_emailbox_number");
	    	}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (time != null)
			time.cancel();
	}
}
