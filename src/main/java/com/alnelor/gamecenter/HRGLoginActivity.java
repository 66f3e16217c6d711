/*
 * Email login form. initView prefills the username with the current account when that account has
 * a bound email and is not the guest account. Enter checks that neither field is empty and that
 * the password has a valid format, then calls emailLogin with the MD5 of the password. The
 * register and forgot-password links open their own screens on top; back finishes this one.
 */
package com.alnelor.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelor.gamecenter.application.HRGLoginApplication;
import com.alnelor.gamecenter.behavior.HRGAccountLogin;
import com.alnelor.gamecenter.utils.AccountUtil;
import com.alnelor.gamecenter.utils.GetResUtil;
import com.alnelor.gamecenter.utils.MD5Util;
import com.alnelor.gamecenter.utils.OptionsToastUtil;
import com.alnelor.gamecenter.utils.StringUtil;
import com.alnelor.gamecenter.utils.UserInputUtil;

/**
 * 登录界面
 */
public class HRGLoginActivity extends Activity implements View.OnClickListener {

    private EditText edt_username;
    private EditText edt_userpassword;
    private TextView txt_enter, txt_register;
    private TextView forget_pwd;

    private ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GetResUtil.getLayoutId(this, "hrg_activity_login"));
        initView();
        initEvent();

        setFinishOnTouchOutside(false);

        HRGLoginApplication.getApplication().add(this);
    }

    public void initView() {

        // The prefill below reads currentUserEntity, guestUserEntity and the guest uid, so all
        // three must be non-null when this screen opens; a current user with the guest's uid is
        // left blank.
        edt_username = (EditText) findViewById(GetResUtil.getId(this, "edt_username"));

        // 已绑定邮箱且不是游客账号时，填入当前账号
        if (AccountUtil.currentUserEntity.isBindEmail() &&
                !AccountUtil.guestUserEntity.getUid().equals(AccountUtil.currentUserEntity.getUid())) {
            edt_username.setText(AccountUtil.currentUserEntity.getAccount());
        }

        edt_userpassword = (EditText) findViewById(GetResUtil.getId(this, "edt_userpassword"));
        txt_enter = (TextView) findViewById(GetResUtil.getId(this, "enter"));
        txt_register = (TextView) findViewById(GetResUtil.getId(this, "register"));
        //忘记密码控件
        forget_pwd = (TextView) findViewById(GetResUtil.getId(this, "forget_pwd"));
        //返回控件
        img_back = (ImageView) findViewById(GetResUtil.getId(this, "img_back"));

    }

    /**
     * 设置监听事件
     */
    public void initEvent() {

        txt_enter.setOnClickListener(this);
        txt_register.setOnClickListener(this);
        forget_pwd.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == GetResUtil.getId(this, "enter")) {    // 点击“登录”

            // The username is only checked for emptiness here, not for email format.
            String name = edt_username.getText().toString();
            String pwd = edt_userpassword.getText().toString();

            // The empty check runs first, so isPassword only ever sees a non-empty password; a
            // password that fails the format check is rejected here with the mismatch message and
            // never sent.
            if (StringUtil.isEmpty(name) || StringUtil.isEmpty(pwd)) {
                // 提示用户名或用户密码不能为空
                OptionsToastUtil.showWithResName(this, "hrg_prompt_username_or_userpass_not_null");
            } else if (!UserInputUtil.isPassword(HRGLoginActivity.this, pwd, pwd)) {
                // 提示用户名与密码不匹配
                OptionsToastUtil.showWithResName(this, "hrg_prompt_username_not_match_password");
            } else {
                // 用户登录
                HRGAccountLogin.emailLogin(HRGLoginActivity.this, name, MD5Util.encode(pwd));

            }

        } else if (id == GetResUtil.getId(this, "register")) {    // 点击注册
            // Registration opens on top of this screen, so this form stays under it.
            Intent it = new Intent(HRGLoginActivity.this, HRGRegisterActivity.class);
            startActivity(it);
        } else if (id == GetResUtil.getId(this, "forget_pwd")) {      //点击忘记密码

            Intent intent = new Intent(HRGLoginActivity.this, HRGResetPasswordActivity.class);
            startActivity(intent);
        } else if (id == GetResUtil.getId(this, "img_back")) {      //点击返回键
            finish();
        }
    }

}
