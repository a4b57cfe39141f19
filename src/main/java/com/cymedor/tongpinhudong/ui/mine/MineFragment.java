/*
 * Shows either a login prompt or the cached user's nickname and gold, and routes taps to login,
 * the record lists, teen mode and VIP purchase. Every onResume shows the cached user at once and,
 * if logged in, fetches the user again, caches the result app-wide and shows it again, so gold
 * earned on other tabs appears when the user returns. The four record entries open one list
 * activity, told apart by an integer "type" extra.
 */
package com.cymedor.tongpinhudong.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.databinding.MineFragmentBinding;
import com.cymedor.tongpinhudong.http.api.GeneralApi;
import com.cymedor.tongpinhudong.http.model.HttpData;
import com.cymedor.tongpinhudong.http.model.UserBean;
import com.cymedor.tongpinhudong.ui.base.BaseFragment;
import com.cymedor.tongpinhudong.ui.other.RecyclerViewActivity;
import com.cymedor.tongpinhudong.ui.other.TeenagrModeActivity;
import com.cymedor.tongpinhudong.utils.IntentUtil;

/**
 * Mine tab: the login entry or the user, the four record lists, teen mode and VIP.
 */
public class MineFragment extends BaseFragment<MineFragmentBinding> {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MineFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown from the cache first, so the header is filled while the request is still running.
        showUser();
        if (HeroVideoApplication.appInstance.isLogin()) {
            EasyHttp.get(this)
                    .api(new GeneralApi(GeneralApi.userInfoApi))
                    .request(new HttpCallbackProxy<HttpData<UserBean>>(null) {

                        @Override
                        public void onHttpSuccess(HttpData<UserBean> result) {
                            HeroVideoApplication.appInstance.setUserBean(result.getData());
                            showUser();
                        }
                    });
        }
    }

    /**
     * Reads only the app-wide cached user; a null user gets the login label and the gold line is
     * hidden.
     */
    private void showUser() {
        UserBean userBean = HeroVideoApplication.appInstance.getUserBean();
        if (userBean != null) {
            binding.nickname.setText(userBean.getNickname());
            binding.gold.setText(String.format("金币：%s", userBean.getGold()));
            binding.gold.setVisibility(View.VISIBLE);
        } else {
            binding.nickname.setText("登录/注册");
            binding.gold.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        // When logged in, a tap on this area does nothing.
        binding.userLayout.setOnClickListener(v -> {
            if (!HeroVideoApplication.appInstance.isLogin()) {
                IntentUtil.toLoginPage(getActivity());
            }
        });
        // Types 0 to 3 stand for invite, browse, like and collect, and are passed as the "type"
        // extra.
        binding.inviteRecord.setOnClickListener(v -> toRecordList(0));
        binding.browseRecord.setOnClickListener(v -> toRecordList(1));
        binding.likeRecord.setOnClickListener(v -> toRecordList(2));
        binding.collectRecord.setOnClickListener(v -> toRecordList(3));
        // Teen mode and VIP open without a login check; VipBuyActivity checks login itself when
        // the buy button is tapped.
        binding.teenMode.setOnClickListener(v -> startActivity(new Intent(getActivity(), TeenagrModeActivity.class)));
        binding.vipBuy.setOnClickListener(v -> startActivity(new Intent(getActivity(), VipBuyActivity.class)));
    }

    private void toRecordList(int type) {
        // Nothing opens unless checkLogin passes.
        if (checkLogin(true)) {
            startActivity(new Intent(getActivity(), RecyclerViewActivity.class).putExtra("type", type));
        }
    }
}
