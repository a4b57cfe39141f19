package com.cymedor.tongpinhudong.ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.utils.HudHelper;
import com.cymedor.tongpinhudong.utils.IntentUtil;
import com.cymedor.tongpinhudong.utils.ToastUtil;
import com.cymedor.tongpinhudong.widgets.TitleBar;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 * Subclasses inflate binding and set titleBar themselves. As an EasyHttp listener it shows the
 * loading hud while a request runs.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity implements OnHttpListener<Object> {
    protected VB binding;
    protected TitleBar titleBar;

    protected void initView() {
    }

    /**
     * Call after titleBar is set: its back arrow finishes the page.
     */
    protected void initTitleBar() {
        titleBar.setLeftClickListener(v -> finish());
    }

    protected void setAdapter() {
    }

    protected void setListener() {
    }

    /**
     * True when logged in; otherwise opens the login page when toLogin.
     */
    protected boolean checkLogin(boolean toLogin) {
        if (HeroVideoApplication.appInstance.isLogin()) {
            return true;
        }
        if (toLogin) {
            IntentUtil.toLoginPage(this);
        }
        return false;
    }

    @Override
    public void onHttpStart(Call call) {
        HudHelper.getInstance().showProgress(this);
    }

    @Override
    public void onHttpSuccess(Object result) {
    }

    @Override
    public void onHttpFail(Throwable throwable) {
        ToastUtil.showToasty(throwable.getMessage());
    }

    @Override
    public void onHttpEnd(Call call) {
        HudHelper.getInstance().hide();
    }
}
