/*
 * Switches teen mode with a four-character password stored through CommonDataSave. The labels come
 * from the app-wide isTeenagerMode flag, read once when the view is created. submit checks the
 * length, then either compares the input with the stored password to turn the mode off, or stores
 * the input to turn the mode on. After either successful change it closes the host activity.
 */
package com.cymedor.tongpinhudong.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.databinding.TeenagrModeFragmentBinding;
import com.cymedor.tongpinhudong.ui.base.BaseFragment;
import com.cymedor.tongpinhudong.utils.CommonDataSave;
import com.cymedor.tongpinhudong.utils.Constants;
import com.cymedor.tongpinhudong.utils.ToastUtil;

/**
 * Turns teen mode on with a four-digit password, and off again with the same password.
 */
public class TeenagrModeFragment extends BaseFragment<TeenagrModeFragmentBinding> {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TeenagrModeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isOn = HeroVideoApplication.appInstance.isTeenagerMode;
        binding.modeTip.setText(isOn ? "青少年模式已开启" : "青少年模式未开启");
        binding.modeBtn.setText(isOn ? "关闭青少年模式" : "开启青少年模式");
        binding.modeBtn.setOnClickListener(v -> submit());
    }

    private void submit() {
        String pwd = binding.pwdEdit.getText().toString().trim();
        // Only the length is checked in this code: "12345" and "abc" are rejected and "1234"
        // passes.
        if (pwd.length() != 4) {
            ToastUtil.showToasty("请输入4位数字密码");
            return;
        }
        CommonDataSave dataSave = new CommonDataSave();
        if (HeroVideoApplication.appInstance.isTeenagerMode) {
            if (!pwd.equals(dataSave.readString(Constants.TeenagerModePWD))) {
                ToastUtil.showToasty("密码错误");
                return;
            }
            // The stored password is cleared when the mode is turned off, so the next switch-on
            // sets a new one.
            dataSave.saveString(Constants.TeenagerModePWD, "");
            HeroVideoApplication.appInstance.setTeenagerMode(false);
            ToastUtil.showToasty("青少年模式已关闭");
        } else {
            dataSave.saveString(Constants.TeenagerModePWD, pwd);
            HeroVideoApplication.appInstance.setTeenagerMode(true);
            ToastUtil.showToasty("青少年模式已开启");
        }
        // Closes the host activity, so the labels set in onViewCreated never need to be updated
        // here.
        requireActivity().finish();
    }
}
