/*
 * Email registration form. Submit checks the email format, then that the two password fields
 * match, then the password format. It then registers sdkcallback with HRGQueryAccountBehavior and
 * asks whether the email is free. When the query succeeds with exist 0, the callback calls
 * emailRegister with the MD5 of the password. Any other answer, including a failed request, shows
 * the address-already-bound toast.
 */
package com.alnelor.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnelor.gamecenter.application.HRGLoginApplication;
import com.alnelor.gamecenter.behavior.HRGAccountRegister;
import com.alnelor.gamecenter.behavior.HRGQueryAccountBehavior;
import com.alnelor.gamecenter.callback.HRGActivityCallback;
import com.alnelor.gamecenter.utils.GetResUtil;
import com.alnelor.gamecenter.utils.MD5Util;
import com.alnelor.gamecenter.utils.OptionsToastUtil;
import com.alnelor.gamecenter.utils.UserInputUtil;

/**
 * 注册界面
 */
public class HRGRegisterActivity extends Activity implements View.OnClickListener {
    private Button btn_back;
    private Button btn_submit;
    private EditText edtAccount;
    private EditText edtPassword;
    private EditText edtConfirmPassword;


    /**重写界面消息传送*/
    HRGActivityCallback sdkcallback = new HRGActivityCallback() {


        /**查询回调**/
        @Override
        public void onQueryAccountCallback(Activity act,int code, int exist) {
            // Both conditions sit in one test, so a failed request and a taken address end in the
            // same toast.
            if (code == Constants.SUCCESS_CODE && exist == 0) {    //未注册
                // The fields are read again at callback time, so text edited while the query was
                // pending is registered without being checked again.
                String email = edtAccount.getText().toString();
                String pwd = edtPassword.getText().toString();
                // Only the MD5 hash of the password leaves the device.
                HRGAccountRegister.emailRegister(HRGRegisterActivity.this, email, MD5Util.encode(pwd));
            } else {
                OptionsToastUtil.showWithResName(HRGRegisterActivity.this, "hrg_hint_bind_addressisbinded");
            }
        }
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(GetResUtil.getLayoutId(this, "hrg_activity_register"));
        // 初始化控件
        initView();
        // 初始化监听器
        initEvent();

        HRGLoginApplication.getApplication().add(this);
        setFinishOnTouchOutside(false);
    }

    public void initView() {
        // 初始化控件
        btn_back = (Button) findViewById(GetResUtil.getId(this, "hrg_signup_btn_back"));
        btn_submit = (Button) findViewById(GetResUtil.getId(this, "hrg_signup_btn_submit"));
        edtAccount = (EditText) findViewById(GetResUtil.getId(this, "edt_account"));
        edtPassword = (EditText) findViewById(GetResUtil.getId(this, "edt_password"));
        edtConfirmPassword = (EditText) findViewById(GetResUtil.getId(this, "edt_confirm_password"));
    }

    private void initEvent() {
        // 点击事件的监听器
        btn_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == GetResUtil.getId(this, "hrg_signup_btn_back")) {    //返回键
            finish();
        }
        else if (id == GetResUtil.getId(this, "hrg_signup_btn_submit")) {   //点击注册
            String email = edtAccount.getText().toString();
            String pwd = edtPassword.getText().toString();
            String confirmPwd = edtConfirmPassword.getText().toString();

            // The checks run in a fixed order: with a valid email, "abc" and "abd" report the
            // mismatch before the password format is ever checked.
            if (!UserInputUtil.isEmail(email)) {
                OptionsToastUtil.showWithResName(HRGRegisterActivity.this, "hrg_prompt_input_correct_emailbox_number");
            } else if (!pwd.equals(confirmPwd)) {
                OptionsToastUtil.showWithResName(HRGRegisterActivity.this, "hrg_prompt_password_not_match_password");
            } else if (!UserInputUtil.isPassword(HRGRegisterActivity.this, pwd, confirmPwd)) {
                // Reached only when both fields match, so this toast always concerns the format of
                // a password entered twice the same way.
                OptionsToastUtil.showWithResName(HRGRegisterActivity.this, "hrg_prompt_the_length_of_password_informal");
            } else{
                // 注册
                HRGQueryAccountBehavior.setActivityCallback(sdkcallback);
                // The callback is set on the line above, right before each query, rather than once
                // in onCreate.
                HRGQueryAccountBehavior.checkEmailAvailable(HRGRegisterActivity.this, email);
            }
        }
    }
}
