/*
 * Hosts TeenagrModeFragment in the R.id.container view, below a white status bar and a title bar
 * whose title is left empty. Beyond that set-up, the activity adds no behaviour of its own.
 */
package com.cymedor.tongpinhudong.ui.other;

import android.graphics.Color;
import android.os.Bundle;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.databinding.TeenagrModeActivityBinding;
import com.cymedor.tongpinhudong.ui.base.BaseActivity;
import com.cymedor.tongpinhudong.ui.mine.TeenagrModeFragment;
import com.cymedor.tongpinhudong.utils.StatusBarFixer;

public class TeenagrModeActivity extends BaseActivity<TeenagrModeActivityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TeenagrModeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarFixer.fix(this, Color.WHITE);
        initTitleBar();
        // replace removes any fragment already in the container before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,new TeenagrModeFragment()).commit();
    }

    @Override
    protected void initTitleBar() {
        titleBar = binding.titleBar;
        super.initTitleBar();
        titleBar.setTitle("");
    }


}
