/*
 * Entry screen with four actions: email login, quick start, Facebook login and back. Quick start
 * branches on the stored guest state. With no guest account it calls guestRegister. With a guest
 * bound to an email it shows a dialog pointing to the login screen. With an unbound guest it opens
 * HRGGuestLoginActivity. Every activity result this screen receives is handed to HRGGameSDK.
 */
package com.alnelor.gamecenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelor.gamecenter.application.HRGLoginApplication;
import com.alnelor.gamecenter.behavior.HRGAccountLogin;
import com.alnelor.gamecenter.behavior.HRGAccountRegister;
import com.alnelor.gamecenter.utils.AccountUtil;
import com.alnelor.gamecenter.utils.GetResUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

public class HRGHomeActivity extends Activity implements View.OnClickListener {

	private ImageView img_facebook;
	private TextView email_login, quick_start;
	private Button btn_back;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The HUD is shown before the layout is set up and dismissed at the end of onCreate.
		KProgressHUD hud = KProgressHUD.create(this);
		hud.show();
		setContentView(GetResUtil.getLayoutId(this, "hrg_activity_home"));
		initView();
		initEvent();

		setFinishOnTouchOutside(false);

		HRGLoginApplication.getApplication().add(this);

		hud.dismiss();
	}

	public void initView() {
		email_login = (TextView) findViewById(GetResUtil.getId(this, "layout_email_login"));
		quick_start = (TextView) findViewById(GetResUtil.getId(this, "layout_quick_start"));
		img_facebook = (ImageView) findViewById(GetResUtil.getId(this, "img_facebook"));
		btn_back = (Button) findViewById(GetResUtil.getId(this, "hrg_home_btn_back"));

		// The && short-circuits, so guestUserEntity is read only when a guest account exists; a
		// bound guest gets the shape_email background on quick start.
		if (AccountUtil.existGuestAccount(this) && AccountUtil.guestUserEntity.isBindEmail()) {
			quick_start.setBackground(GetResUtil.getDrawable(HRGHomeActivity.this, "shape_email"));
		}
	}

	public void initEvent() {
		email_login.setOnClickListener(this);
		quick_start.setOnClickListener(this);
		img_facebook.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == GetResUtil.getId(this, "hrg_home_btn_back")) {
			finish();
		} else if (id == GetResUtil.getId(this, "layout_quick_start")) {
			// The guest state is checked again on each click rather than reusing the result from
			// initView.
			if (AccountUtil.existGuestAccount(this)) {
				// 邮箱登录
				if (AccountUtil.guestUserEntity.isBindEmail()) {
					// A bound guest is only told where to sign in; no login is started from here.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Tips");
					builder.setMessage("You successfully connected your guest account to your email. " +
							"Please sign in from the \"Login/Signup\" interface.");
					builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
				// 游客登录
				else {
					Intent intent = new Intent(HRGHomeActivity.this, HRGGuestLoginActivity.class);
					startActivity(intent);
				}
			} else {
				// 游客注册
				HRGAccountRegister.guestRegister(HRGHomeActivity.this);
			}
		} else if (id == GetResUtil.getId(this, "layout_email_login")) {
			Intent intent = new Intent(HRGHomeActivity.this, HRGLoginActivity.class);

			startActivity(intent);
		} else if (id == GetResUtil.getId(this, "img_facebook")) {
			// Starts the Facebook login flow; its results come back through onActivityResult.
			HRGAccountLogin.facebookLogin(this);
		}
	}

	/**
	 * 当Activity实例被销毁时调用此方法
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**sdk管理activity消息结果**/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded, whatever its requestCode, so the SDK can pick out the ones
		// that belong to it.
		HRGGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

}
