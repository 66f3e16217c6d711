/*
 * Lets a player on a guest account attach an email, a password and a verification code. Tapping
 * the get-code view checks the email format, then asks HRGQueryAccountBehavior whether the address
 * is free. The answer arrives in sdkcallback.onQueryAccountCallback, which only requests an email
 * code when the address is unbound. onGenVerifycodeCallback then starts a TimeCount that locks the
 * get-code view for the reported ttl. Submit validates all three fields and passes the MD5 of the
 * password to HRGBindBehavior.guestBindEmail. The callback is registered with both behaviors in
 * onCreate, before any click can send a request.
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
import com.alnelor.gamecenter.behavior.HRGBindBehavior;
import com.alnelor.gamecenter.behavior.HRGQueryAccountBehavior;
import com.alnelor.gamecenter.behavior.HRGVerifycodeBehavior;
import com.alnelor.gamecenter.callback.HRGActivityCallback;
import com.alnelor.gamecenter.utils.GetResUtil;
import com.alnelor.gamecenter.utils.Logger;
import com.alnelor.gamecenter.utils.MD5Util;
import com.alnelor.gamecenter.utils.OptionsToastUtil;
import com.alnelor.gamecenter.utils.StringUtil;
import com.alnelor.gamecenter.utils.UserInputUtil;

/**
 * 游客绑定邮箱
 */
public class HRGGuestBindActivity extends Activity implements View.OnClickListener {


    private Button btn_back;
    private Button btn_submit;
    private TextView getverifycode;
    private EditText verifycode;
    private EditText edtAccount;
    private EditText edt_password;

    /**
     * The single live countdown, created anew for each generated code and cancelled in onDestroy
     * so it never ticks after the views are gone.
     */
    private TimeCount time;                                                                            //倒计时
    /**
     * Cooldown in seconds, taken from the ttl of the last generated code; TimeCount receives it in
     * milliseconds.
     */
    private long coolDownTime;


    /*重写界面消息传送*/
    HRGActivityCallback sdkcallback = new HRGActivityCallback() {


        /**
         * 查询回调
         */
        @Override
        public void onQueryAccountCallback(Activity act,int code, int exist) {

            // Only a success code moves on to requesting a code; every other code gets the generic
            // bind-failed toast, whatever exist says.
            if (code == Constants.SUCCESS_CODE) {
                if (exist == 0) {    //未绑定
                    // The email field is read again here rather than reused from the click, so an
                    // address edited while the query was pending is checked and used instead.
                    String email = edtAccount.getText().toString();
                    if (!StringUtil.isEmpty(email) && UserInputUtil.isEmail(email)) {
                        HRGVerifycodeBehavior.getEmailVerifyCode(HRGGuestBindActivity.this, email);
                    } else {
                        OptionsToastUtil.showWithResName(HRGGuestBindActivity.this, "hrg_prompt_input_correct_emailbox_number");
                    }
                } else {                  //已绑定
                    OptionsToastUtil.showWithResName(HRGGuestBindActivity.this, "hrg_hint_bind_addressisbinded");
                }
            } else {    //res是非200 请求不正常
                Logger.debug("query email failure");
                OptionsToastUtil.showWithResName(HRGGuestBindActivity.this, "hrg_hint_bind_failed");
            }
        }

        @Override
        public void onGenVerifycodeCallback(Activity act,int code, int ttl) {
            Logger.debug("onGenVerifycodeCallback, code = " + code + ", coolDownTime = " + coolDownTime);
            // The ttl is stored and the timer started on every call, whatever code reports.
            coolDownTime = ttl;
            Logger.debug("coolDownTime is " + coolDownTime);
            //启动倒计时
            if (time != null) {
                // Cancels the earlier timer so two timers never write to getverifycode at once.
                time.cancel();
            }
            // With ttl 60, the timer runs for 60000 ms and ticks every 1000 ms.
            time = new TimeCount(coolDownTime * 1000, 1000);//定义倒计时时间和倒计时序列1秒
            time.start();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GetResUtil.getLayoutId(this, "hrg_activity_guest_bind"));
        initView();
        initEvent();

        // Both behaviors are given the same callback object, and this must happen before a tap
        // sends a query or code request.
        HRGVerifycodeBehavior.setActivityCallback(sdkcallback);
        HRGQueryAccountBehavior.setActivityCallback(sdkcallback);
        setFinishOnTouchOutside(false);

        HRGLoginApplication.getApplication().add(this);
    }

    public void initView() {
        // 初始化控件
        btn_back = (Button) findViewById(GetResUtil.getId(this, "hrg_bind_btn_back"));
        edtAccount = (EditText) findViewById(GetResUtil.getId(this, "edt_account"));
        edt_password = (EditText) findViewById(GetResUtil.getId(this, "edt_password"));
        verifycode = (EditText) findViewById(GetResUtil.getId(this, "verifycode"));
        getverifycode = (TextView) findViewById(GetResUtil.getId(this, "getverifycode"));
        btn_submit = (Button) findViewById(GetResUtil.getId(this, "hrg_bind_btn_submit"));
    }

    private void initEvent() {

        // 点击事件的监听器
        btn_back.setOnClickListener(this);
        getverifycode.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The email is read once here and shared by the get-code and submit branches.
        String email = edtAccount.getText().toString();

        // 返回键
        if (id == GetResUtil.getId(this, "hrg_bind_btn_back")) {
            finish();
        }
        // 获取验证码
        else if (id == GetResUtil.getId(this, "getverifycode")) {
            // A local check, so an empty or malformed address shows a toast without any network
            // request.
            if (!StringUtil.isEmpty(email) && UserInputUtil.isEmail(email)) {
                HRGQueryAccountBehavior.checkEmailAvailable(HRGGuestBindActivity.this, email);
            } else {
                OptionsToastUtil.showWithResName(HRGGuestBindActivity.this, "hrg_prompt_input_correct_emailbox_number");
            }
        }
        // 绑定邮箱按钮
        else if (id == GetResUtil.getId(this, "hrg_bind_btn_submit")) {

            String pwd = edt_password.getText().toString();
            String verify = verifycode.getText().toString();

            // 检测邮箱格式是否正确
            if (!StringUtil.isEmpty(email) && UserInputUtil.isEmail(email)) {
                // The same text is passed as both password and confirmation, because this screen
                // has no confirm field.
                if (!UserInputUtil.isPassword(this, pwd, pwd)) {
                    OptionsToastUtil.showWithResName(HRGGuestBindActivity.this, "hrg_prompt_the_length_of_password_informal");
                } else {
                    if (StringUtil.isEmpty(verify)) {
                        OptionsToastUtil.showWithResName(HRGGuestBindActivity.this, "hrg_resetPwd_input_verifycode");
                    } else {
                        // Only the MD5 hash of the password is sent; the verification code is sent
                        // as typed.
                        HRGBindBehavior.guestBindEmail(HRGGuestBindActivity.this, email, MD5Util.encode(pwd), verify);
                    }
                }
            } else {
                OptionsToastUtil.showWithResName(HRGGuestBindActivity.this, "hrg_prompt_input_correct_emailbox_number");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, which would otherwise keep updating getverifycode after destroy.
        if (time != null) {
            time.cancel();
        }
    }

    //* 倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the original label and makes the view clickable again for a new request.
            getverifycode.setText(GetResUtil.getString(HRGGuestBindActivity.this, "hrg_resetPwd_getverifycode"));
            getverifycode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Set on every tick, so the view stays disabled for the whole countdown.
            getverifycode.setClickable(false);
            // Integer division drops the remainder, so 4500 ms left is shown as 4 followed by the
            // reacquire text.
            getverifycode.setText(millisUntilFinished / 1000 +
                    GetResUtil.getString(HRGGuestBindActivity.this, "hrg_resetPwd_reacquire"));
        }
    }
}
