package com.cymedor.tongpinhudong.ui.base;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.utils.IntentUtil;

/**
 * Subclasses inflate binding in onCreateView and call the init methods they override.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    protected VB binding;

    protected void initView() {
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
            IntentUtil.toLoginPage(requireContext());
        }
        return false;
    }
}
