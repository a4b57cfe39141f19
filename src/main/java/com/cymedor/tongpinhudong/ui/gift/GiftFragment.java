/*
 * Shows the user's gold, the sign-in day strip and the two gold tasks, and lets the user claim
 * gold for each task. onViewCreated wires the buttons and calls updateGold, which shows the cached
 * gold at once and, when logged in, sends two separate requests: one for the user and one for the
 * task data. The task data goes to showTasks, which converts the numeric fields and fills the
 * views. Both buttons end in requestIncrease, directly for sign-in and through a rewarded ad for
 * the video task, and a successful claim calls updateGold again so the gold and the task rows
 * reload from the server.
 */
package com.cymedor.tongpinhudong.ui.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.databinding.GiftFragmentBinding;
import com.cymedor.tongpinhudong.http.api.GeneralApi;
import com.cymedor.tongpinhudong.http.model.HttpData;
import com.cymedor.tongpinhudong.http.model.UserBean;
import com.cymedor.tongpinhudong.ui.base.BaseFragment;
import com.cymedor.tongpinhudong.utils.AdHelper;
import com.cymedor.tongpinhudong.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * Welfare tab: gold, the 7-day sign-in strip and the gold tasks (1 sign in, 2 reward video).
 */
public class GiftFragment extends BaseFragment<GiftFragmentBinding> {

    public static GiftFragment newInstance() {
        return new GiftFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // updateGold returns early while binding is null, so it can be called before this point
        // without effect.
        binding = GiftFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListener();
        updateGold();
    }

    @Override
    protected void setListener() {
        binding.signTaskBtn.setOnClickListener(v -> {
            // Claims are only sent when checkLogin passes; type 1 is the sign-in task, the same
            // type that showTasks puts in the sign-in row.
            if (checkLogin(true)) {
                requestIncrease(1);
            }
        });
        binding.videoTaskBtn.setOnClickListener(v -> {
            if (checkLogin(true)) {
                // Passes requestIncrease and type 2 to the ad helper; in this class the video
                // claim is reached only through that callback.
                AdHelper.getInstance().showRewardAd(getActivity(), this::requestIncrease, 2);
            }
        });
    }

    /**
     * Shows the stored gold, then asks the server for the user and the tasks when logged in.
     */
    public void updateGold() {
        if (binding == null) {
            return;
        }
        UserBean userBean = HeroVideoApplication.appInstance.getUserBean();
        // A missing cached user shows 0 rather than leaving the old text in place.
        binding.goldNum.setText(String.valueOf(userBean == null ? 0 : userBean.getGold()));
        if (!HeroVideoApplication.appInstance.isLogin()) {
            return;
        }
        // The user request and the task request are independent and may finish in either order;
        // each one writes different views.
        EasyHttp.get(this)
                .api(new GeneralApi(GeneralApi.userInfoApi))
                .request(new HttpCallbackProxy<HttpData<UserBean>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<UserBean> result) {
                        // Caches the fresh user app-wide, so the next updateGold and MineFragment
                        // show the same gold.
                        HeroVideoApplication.appInstance.setUserBean(result.getData());
                        binding.goldNum.setText(String.valueOf(result.getData().getGold()));
                    }
                });
        EasyHttp.get(this)
                .api(new GeneralApi(GeneralApi.gcTaskApi))
                .request(new HttpCallbackProxy<HttpData<Map<String, Object>>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<Map<String, Object>> result) {
                        showTasks(result.getData());
                    }
                });
    }

    /**
     * Expects data to hold a sign_days list and a tasks list of maps. The type of each task picks
     * its row: 1 fills the sign-in row and sets the button label from status (1 means already
     * signed), 2 fills the video row, and any other type is ignored.
     */
    @SuppressWarnings("unchecked")
    private void showTasks(Map<String, Object> data) {
        // Gson reads numbers in maps as Double; SignInDayView casts is_sign to int.
        List<Map<String, Object>> days = (List<Map<String, Object>>) data.get("sign_days");
        for (Map<String, Object> day : days) {
            // Replaces the value in the same map, so for example 1.0 becomes 1 before setDaysData
            // reads it.
            day.put("is_sign", ((Number) day.get("is_sign")).intValue());
        }
        // setDaysData returns the streak count that is shown in the header text.
        int continuous = binding.signInDayView.setDaysData(days);
        binding.signDaysTv.setText(String.format("已连续签到%s天", continuous));
        for (Map<String, Object> task : (List<Map<String, Object>>) data.get("tasks")) {
            int type = ((Number) task.get("type")).intValue();
            // intValue drops the ".0" that Gson's Double would otherwise print, so a gold of 50.0
            // shows as "+50" and a title of "Watch" gives "Watch +50" followed by the gold label.
            String text = String.format("%s +%s金币", task.get("title"), ((Number) task.get("gold")).intValue());
            if (type == 1) {
                binding.signTaskTv.setText(text);
                binding.signTaskBtn.setText(((Number) task.get("status")).intValue() == 1 ? "已签到" : "签到");
            } else if (type == 2) {
                binding.videoTaskTv.setText(text);
            }
        }
    }

    /**
     * On success this reloads through updateGold instead of using the returned user, which also
     * refreshes the task button labels. On failure it toasts the message of the throwable.
     */
    private void requestIncrease(int type) {
        EasyHttp.post(this)
                .api(new GeneralApi(GeneralApi.gcIncreaseApi, type))
                .request(new HttpCallbackProxy<HttpData<UserBean>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<UserBean> result) {
                        updateGold();
                    }

                    @Override
                    public void onHttpFail(Throwable throwable) {
                        ToastUtil.showToasty(throwable.getMessage());
                    }
                });
    }
}
