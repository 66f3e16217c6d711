/*
 * Shows the stored guest account and offers three actions: enter the game as that guest, bind an
 * email through HRGGuestBindActivity, or go back. All data comes from the static
 * AccountUtil.guestUserEntity, which must already be filled before this screen starts, because
 * initView reads it straight away.
 */
package com.alnelor.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnelor.gamecenter.application.HRGLoginApplication;
import com.alnelor.gamecenter.behavior.HRGAccountLogin;
import com.alnelor.gamecenter.utils.AccountUtil;
import com.alnelor.gamecenter.utils.GetResUtil;

/**
 * 游客登录
 */
public class HRGGuestLoginActivity extends Activity implements View.OnClickListener {

    private Button btn_back;        //返回键
    private Button btn_enter;
    private Button btn_bindEmail;
    private TextView textView_email;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GetResUtil.getLayoutId(this, "hrg_activity_guest_login"));
        initView();
        initEvent();

        setFinishOnTouchOutside(false);

        HRGLoginApplication.getApplication().add(this);
    }

    public void initView() {
        // 初始化游客邮箱文本框
        textView_email = (TextView) findViewById(GetResUtil.getId(this, "hrg_guest_textView_email"));
        // 游客邮箱地址
        textView_email.setText(AccountUtil.guestUserEntity.getUserName());

        btn_enter = (Button) findViewById(GetResUtil.getId(this, "hrg_guset_btn_enter"));
        btn_bindEmail = (Button) findViewById(GetResUtil.getId(this, "hrg_guest_btn_bindEmail"));
        btn_back = (Button) findViewById(GetResUtil.getId(this, "hrg_guest_btn_back"));
    }

    /**
     * 设置监听事件
     */
    public void initEvent() {
        btn_enter.setOnClickListener(this);
        btn_bindEmail.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Each click resolves ids by resource name and compares them with the clicked view's id.
        if (id == GetResUtil.getId(this, "hrg_guest_btn_back")) {
            finish();
        } else if (id == GetResUtil.getId(this, "hrg_guest_btn_bindEmail")) {
            // The bind screen opens on top, so returning from it lands back here.
            Intent intent = new Intent(HRGGuestLoginActivity.this, HRGGuestBindActivity.class);

            startActivity(intent);

        } else if (id == GetResUtil.getId(this, "hrg_guset_btn_enter")) {
            // The credentials come from the stored guest entity, not from user input, and are
            // passed to guestLogin unchanged.
            String account = AccountUtil.guestUserEntity.getAccount();
            String pwd = AccountUtil.guestUserEntity.getPassword();

            // 游客登陆
            HRGAccountLogin.guestLogin(this, account, pwd);
        }
    }
}
