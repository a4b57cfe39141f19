/*
 * Shows the teen-mode main screen, where the close button opens TeenagrModeActivity. Each time the
 * screen comes back to the foreground it checks the application-wide isTeenagerMode flag, and once
 * that flag is off it opens MainActivity and finishes itself.
 */
package com.cymedor.tongpinhudong.ui.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.databinding.MainTeenagerModeActivityBinding;
import com.cymedor.tongpinhudong.ui.MainActivity;
import com.cymedor.tongpinhudong.ui.base.BaseActivity;
import com.cymedor.tongpinhudong.utils.StatusBarFixer;

/**
 * The main page while teen mode is on. Once it has been turned off, the normal main page opens.
 */
public class MainTeenagerModeActivity extends BaseActivity<MainTeenagerModeActivityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainTeenagerModeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarFixer.fix(this, Color.WHITE);
        binding.closeBtn.setOnClickListener(v -> startActivity(new Intent(this, TeenagrModeActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check sits in onResume, not onCreate, so it also runs when the user returns here
        // after switching the mode off on the settings screen.
        if (!HeroVideoApplication.appInstance.isTeenagerMode) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
