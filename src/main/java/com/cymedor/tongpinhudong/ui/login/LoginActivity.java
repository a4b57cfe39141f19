/*
 * Logs a user in with a phone number and an SMS code. sendCode asks the server to text a code for
 * the "login" scene. login posts the phone and the code, stores both tokens and the returned user
 * in the application object, and then either closes at once or first submits the invite code that
 * the application holds. Both inputs are trimmed and must be non-empty before any request is sent.
 */
package com.cymedor.tongpinhudong.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.databinding.LoginActivityBinding;
import com.cymedor.tongpinhudong.http.api.GeneralApi;
import com.cymedor.tongpinhudong.http.api.LoginApi;
import com.cymedor.tongpinhudong.http.model.HttpData;
import com.cymedor.tongpinhudong.http.model.UserBean;
import com.cymedor.tongpinhudong.ui.base.BaseActivity;
import com.cymedor.tongpinhudong.utils.StatusBarFixer;
import com.cymedor.tongpinhudong.utils.ToastUtil;

/**
 * Phone and SMS code login. On success the tokens and user are stored, a pending invite code is
 * sent, and the page closes.
 */
public class LoginActivity extends BaseActivity<LoginActivityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarFixer.fix(this, Color.WHITE);
        initTitleBar();
        setListener();
    }

    @Override
    protected void initTitleBar() {
        // titleBar is set before calling super, so the base setup works on this layout's bar.
        titleBar = binding.titleBar;
        super.initTitleBar();
        titleBar.setTitle("登录");
    }

    @Override
    protected void setListener() {
        binding.sendCode.setOnClickListener(v -> sendCode());
        binding.loginBtn.setOnClickListener(v -> login());
    }

    private void sendCode() {
        String phone = binding.phoneEdit.getText().toString().trim();
        // Only emptiness is checked here, not the format of the number.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToasty("请输入手机号");
            return;
        }
        // The scene argument "login" goes with the phone into the send-code parameters.
        EasyHttp.post(this)
                .api(new LoginApi().setSendCodeParams(phone, "login"))
                .request(new HttpCallbackProxy<HttpData<Void>>(this) {

                    @Override
                    public void onHttpSuccess(HttpData<Void> result) {
                        ToastUtil.showToasty("验证码已发送");
                    }
                });
    }

    private void login() {
        String phone = binding.phoneEdit.getText().toString().trim();
        String code = binding.codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToasty("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToasty("请输入验证码");
            return;
        }
        EasyHttp.post(this)
                .api(new LoginApi().setLoginParams(phone, code))
                .request(new HttpCallbackProxy<HttpData<UserBean>>(this) {

                    @Override
                    public void onHttpSuccess(HttpData<UserBean> result) {
                        UserBean userBean = result.getData();
                        // The tokens and the user are saved before the invite check, so the login
                        // stands even if the invite request later fails.
                        HeroVideoApplication.appInstance.setToken(userBean.getAuth_token(), userBean.getToken());
                        HeroVideoApplication.appInstance.setUserBean(userBean);
                        String inviteCode = HeroVideoApplication.appInstance.getCode();
                        // With no pending code the page closes at once and no further request is
                        // made.
                        if (TextUtils.isEmpty(inviteCode)) {
                            finish();
                        } else {
                            submitInviteCode(inviteCode);
                        }
                    }
                });
    }

    /**
     * Same as MainActivity's: the code is cleared only on success. The page closes once the
     * request ends, since closing it first would drop the callback.
     */
    private void submitInviteCode(String code) {
        EasyHttp.post(this)
                .api(new GeneralApi(GeneralApi.nickNameApi).setInviteCode(code))
                .request(new HttpCallbackProxy<HttpData<UserBean>>(null) {

                    @Override
                    public void onHttpSuccess(HttpData<UserBean> result) {
                        // Emptying the code makes the next login take the direct finish path.
                        HeroVideoApplication.appInstance.setCode("");
                        finish();
                    }

                    @Override
                    public void onHttpFail(Throwable throwable) {
                        // A failed submission still closes the page; the code stays stored in the
                        // application.
                        finish();
                    }
                });
    }
}
