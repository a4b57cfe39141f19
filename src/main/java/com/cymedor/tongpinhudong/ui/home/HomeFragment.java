/*
 * Keeps the recommend video feed and the picks grid as child fragments in one container and
 * switches between them with show and hide, so each one keeps its state. The recommend flag tracks
 * which one is shown. The feed's visibility hint is kept equal to recommend AND this fragment's
 * own visibility, both when the tabs switch and when the parent changes this fragment's hint.
 */
package com.cymedor.tongpinhudong.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.databinding.HomeFragmentBinding;
import com.cymedor.tongpinhudong.ui.base.BaseFragment;

/**
 * Home tab: the recommend feed and the picks grid in one container, the inactive one hidden.
 */
public class HomeFragment extends BaseFragment<HomeFragmentBinding> {
    private HomeVideoFragment homeVideoFragment;
    private SiftFragment siftFragment;
    /**
     * True while the feed is shown; it starts true to match the first transaction, where the grid
     * is added hidden.
     */
    private boolean recommend = true;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeVideoFragment = HomeVideoFragment.newInstance();
        siftFragment = SiftFragment.newInstance();
        // Passes on the current visibility before the feed is attached, because recommend starts
        // true.
        homeVideoFragment.setUserVisibleHint(getUserVisibleHint());
        // replace clears whatever the container held, then the grid is added hidden. commitNow
        // makes both children exist before any click can reach switchTab.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.home_container, homeVideoFragment)
                .add(R.id.home_container, siftFragment)
                .hide(siftFragment)
                .commitNowAllowingStateLoss();
        setListener();
    }

    @Override
    protected void setListener() {
        binding.recommendTv.setOnClickListener(v -> switchTab(true));
        binding.siftTv.setOnClickListener(v -> switchTab(false));
    }

    private void switchTab(boolean toRecommend) {
        // A tap on the tab that is already active does nothing.
        if (recommend == toRecommend) {
            return;
        }
        recommend = toRecommend;
        getChildFragmentManager().beginTransaction()
                .show(recommend ? homeVideoFragment : siftFragment)
                .hide(recommend ? siftFragment : homeVideoFragment)
                .commitNowAllowingStateLoss();
        // The feed counts as visible only when it is the shown tab and this fragment is itself
        // visible.
        homeVideoFragment.setUserVisibleHint(recommend && getUserVisibleHint());
        // The active label is full white and the other is white at 0x99 alpha, which is 153/255,
        // about 60%.
        binding.recommendTv.setTextColor(recommend ? Color.WHITE : 0x99FFFFFF);
        binding.siftTv.setTextColor(recommend ? 0x99FFFFFF : Color.WHITE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The children only exist after onViewCreated, and the hint can arrive before that.
        if (homeVideoFragment != null) {
            homeVideoFragment.setUserVisibleHint(recommend && isVisibleToUser);
        }
    }
}
