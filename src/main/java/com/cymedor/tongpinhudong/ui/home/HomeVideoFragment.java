/*
 * Hosts a short-drama feed widget from the DJX SDK as a child fragment and runs a once-per-second
 * gift timer while its videos play. initView builds the widget and places it in this fragment's
 * container, and the lifecycle and visibility overrides pass each change on to that child
 * fragment. The playback callbacks start and stop the timer through a main-thread handler. Each
 * tick shows or hides the gift view, advances the progress bar, saves the progress to
 * application-wide state and, every fifth tick, reports watch duration to the server.
 */
package com.cymedor.tongpinhudong.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.databinding.CsjVideoFragmentBinding;
import com.cymedor.tongpinhudong.http.api.VideoApi;
import com.cymedor.tongpinhudong.http.model.MsgEvent;
import com.cymedor.tongpinhudong.listener.MyIDJXAdListener;
import com.cymedor.tongpinhudong.listener.MyIDJXDramaListener;
import com.cymedor.tongpinhudong.listener.MyIDJXDrawListener;
import com.cymedor.tongpinhudong.listener.OnPlayInfoListener;
import com.cymedor.tongpinhudong.ui.base.BaseFragment;
import com.cymedor.tongpinhudong.utils.IntentUtil;
import com.cymedor.tongpinhudong.utils.LogUtil;
import com.cymedor.tongpinhudong.widgets.SharePopupView;
import com.cymedor.tongpinhudong.widgets.SpeedSelectPopupView;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

public class HomeVideoFragment extends BaseFragment<CsjVideoFragmentBinding> implements OnPlayInfoListener {
    private static final int GIFT_COUNT = 100;
    private IDJXWidget djxWidget;
    private MyIDJXDrawListener drawListener;
    /**
     * Counts ticks since the last duration report, from 0 to 4, and is reset to 0 whenever the
     * widget is rebuilt.
     */
    private int five_second = 0;
    /**
     * Runs on the main looper so each tick can touch the binding views directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == GIFT_COUNT) {
//                每秒计时一次，满5秒上报一次观看时长
                LogUtil.debug("GIFT_COUNT +++");
                // For example, ticks one to four only raise the counter, and the fifth resets it
                // and sends one report, so there is one request for every five seconds of
                // playback.
                five_second++;
                if (five_second == 5) {
                    five_second = 0;
                    requestDuration();
                }
                giftControl();
                giftCountIncrement();
                // Each tick posts the next one, so the loop keeps running until a pause removes
                // the pending message.
                sendEmptyMessageDelayed(GIFT_COUNT, 1000);
            }
        }
    };

    public static HomeVideoFragment newInstance() {
        return new HomeVideoFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CsjVideoFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.debug("onViewCreated");
        initView();
    }

    @Override
    protected void initView() {
        // When the SDK has not started, no widget is created and djxWidget stays null, which is
        // why every lifecycle override checks it first.
        if (DJXSdk.isStartSuccess()) {
            initRecommandFragment();
            FragmentManager manager = getChildFragmentManager();
            // The commit runs at once, so the widget fragment is attached before the progress bar
            // is set up below.
            manager.beginTransaction().replace(R.id.csj_video_fragment, djxWidget.getFragment()).commitNowAllowingStateLoss();
            five_second = 0;
            binding.timeProgress.setMaxProgress(45.0F);
            // Restores the progress saved in application state, so the bar continues from where an
            // earlier view left it.
            binding.timeProgress.setProgress(HeroVideoApplication.appInstance.getGiftProgress());
        }
        // The click listener is set even when the SDK has not started.
        binding.giftView.setOnClickListener(v -> {
            if (checkLogin(true)) {
                EventBus.getDefault().post(new MsgEvent(103, 2));
            }
        });

    }

    private void initRecommandFragment() {
//        设置全局倍速播放
        float globalPlaySpeed = 1.0f;
        // Resets the global speed to normal each time the widget is built, which clears any speed
        // chosen in an earlier popup.
        DJXSdk.service().setGlobalSpeedPlay(globalPlaySpeed);

// 广告监听器
        MyIDJXAdListener listener = new MyIDJXAdListener();
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, 5, null).hideLongClickSpeed(true).hideLikeButton(true).hideFavorButton(true).hideCellularToast(true)
                .listener(new MyIDJXDramaListener(this))//监听
                .adListener(listener);//广告监听器
        drawListener = new MyIDJXDrawListener(getActivity(), this, this);
        DJXWidgetDrawParams params = DJXWidgetDrawParams.obtain()
                .adOffset(0)//信息流挂件广告的首刷广告位置
                .drawContentType(1)//内容类型
                .drawChannelType(1)//频道类型
                .hideClose(true, null)//隐藏关闭按钮
                .hideChannelName(true)//隐藏短剧频道名称
                .detailConfig(config)//详情页配置，详见DJXDramaDetailConfig
                .hideLongClickSpeed(false)//不隐藏长按倍速
                .hideDoubleClickLike(true)//隐藏双击点赞
                .hideLikeButton(true)//隐藏点赞按钮
                .hideFavorButton(true)//隐藏追剧按钮
                .bottomOffset(0)//挂件到底部的距离
                .setEnterDelegate(new IDJXDramaDetailDelegate() {
                    @Override
                    public void onEnter(Context context, DJXDrama djxDrama, int adPositon) {
                        // Opening a drama from the feed goes to the detail page with the drama's
                        // id, episode and the ad position the SDK supplies.
                        IntentUtil.toVideoDetailPage(getActivity(), djxDrama.id, djxDrama.index, adPositon, -1L);
                    }
                })
                .listener(drawListener)//信息流Drawfragment监听器
                .adListener(listener);//广告监听器
        djxWidget = DJXSdk.factory().createDraw(params);
        // Gives the new child fragment the parent's current visibility, because later changes only
        // reach it through setUserVisibleHint.
        djxWidget.getFragment().setMenuVisibility(getUserVisibleHint());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("HomeVideoFragment onResume ");
        if (djxWidget != null) {
            djxWidget.getFragment().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("HomeVideoFragment onPause ");
        if (djxWidget != null) {
            djxWidget.getFragment().onPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.debug("HomeVideoFragment onHiddenChanged ");
        if (djxWidget != null) {
            djxWidget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.debug("HomeVideoFragment setUserVisibleHint ");
        if (djxWidget != null) {
            djxWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onPlaySpeedBtnClick(String holderKey, String currentSpeed) {
        showSpeedPopup(holderKey, currentSpeed);
    }

    @Override
    public void unlockFlowStart() {

    }

    @Override
    public void onDJXVideoPlay(long drama_id, int ep_index) {
        LogUtil.debug("onDJXVideoPlay drama_id: " + drama_id + " ,ep_index: " + ep_index);
        // Only starts the timer when no tick is pending, so a repeated play callback does not
        // double the tick rate.
        if (!handler.hasMessages(GIFT_COUNT)) {
            handler.sendEmptyMessage(GIFT_COUNT);
        }
        // A browse record is sent on every play callback, whether or not the user is logged in.
        requestBrowseRecord(drama_id, ep_index);
    }

    @Override
    public void onDJXPageChange() {

    }

    @Override
    public void onDJXVideoPause() {
        LogUtil.debug("onDJXVideoPause");
        // Removing the pending tick stops the loop, and the five-second counter keeps its value
        // until play resumes.
        handler.removeMessages(GIFT_COUNT);
    }

    @Override
    public void onDJXVideoContinue() {
        LogUtil.debug("onDJXVideoContinue");
        binding.timeProgress.setProgress(HeroVideoApplication.appInstance.getGiftProgress());
        // Removing first leaves a single tick chain, so repeated continue callbacks cannot stack
        // several loops.
        handler.removeMessages(GIFT_COUNT);
        if (!handler.hasMessages(GIFT_COUNT)) {
            handler.sendEmptyMessage(GIFT_COUNT);
        }
    }

    @Override
    public void onDJXVideoCompletion(long drama_id, int ep_index) {
        // Moves on to the next episode, so finishing episode 3 opens episode 4 on the detail page
        // with an ad position of 0.
        IntentUtil.toVideoDetailPage(getActivity(), drama_id, ep_index + 1, 0, -1L);
    }

    @Override
    public void onChangePlaySpeed(String speed) {

    }

    @Override
    public void onShareClick() {
        if (checkLogin(true)) {
            showSharePopup();
        }
    }

    private void giftCountIncrement() {
        // The floating label shows only when autoIncrement returns true and gifts are enabled.
        boolean show = binding.timeProgress.autoIncrement();
        // Saves the progress on every tick, which lets initView and onDJXVideoContinue restore it.
        HeroVideoApplication.appInstance.setGiftProgress(binding.timeProgress.getProgress());
        if (show && HeroVideoApplication.appInstance.isShowGift()) {
            // The reward shown is the per-second gold times 45, the bar's maximum, so a value of 2
            // shows "金币+90".
            binding.gGN.setText(String.format("金币+%s", HeroVideoApplication.appInstance.getSecondGold() * 45));
            startFloatAnimation(binding.gGN);
        }
    }

    private void showSpeedPopup(String holderKey, String currentSpeed) {
        XPopup.Builder builder = new XPopup.Builder(getContext());
        SpeedSelectPopupView speedSelectPopupView = (SpeedSelectPopupView) builder
                .isDestroyOnDismiss(true).isLightStatusBar(true).dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .asCustom(new SpeedSelectPopupView(getActivity()));
        speedSelectPopupView.setSelectSpeed(currentSpeed);
        speedSelectPopupView.setOnSpeedSelect(new SpeedSelectPopupView.OnSpeedSelect() {
            @Override
            public void onSelectSpeed(String speed) {
                // The chosen speed is applied to the item identified by holderKey and also set as
                // the global speed. For example, "1.5" becomes 1.5f.
                drawListener.updateSpeed(holderKey, speed);
                LogUtil.debug("tab speed : " + speed);
                DJXSdk.service().setGlobalSpeedPlay(Float.parseFloat(speed));
            }
        });
        speedSelectPopupView.show();
    }

    private void showSharePopup() {
        XPopup.Builder builder = new XPopup.Builder(getContext());
        SharePopupView sharePopupView = (SharePopupView) builder
                .isDestroyOnDismiss(true).isLightStatusBar(true).dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .asCustom(new SharePopupView(getActivity()));
        sharePopupView.show();
    }

    private void requestDuration() {
        // Duration is reported only for logged-in users, but the tick counter still cycles for
        // guests.
        if (HeroVideoApplication.appInstance.isLogin()) {
            LogUtil.debug("requestDuration +++ ");
            EasyHttp.get(this)
                    .api(new VideoApi("api/video/user_duration"))
                    .request(new HttpCallbackProxy<>(null));
        }
    }

    private void requestBrowseRecord(long drama_id, int ep_index) {
        EasyHttp.post(this)
                .api(new VideoApi("api/video/add_record").setBrowseParam(drama_id, ep_index, null))
                .request(new HttpCallbackProxy<>(null));
    }

    public void startFloatAnimation(View view) {
        // Both animators start from explicit values, so each call resets the label to full opacity
        // and its start position before it fades and rises 100 pixels.
        Animator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        Animator moveUp = ObjectAnimator.ofFloat(view, "translationY", 0f, -100f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeOut, moveUp);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });

        animatorSet.start();
    }

    private void giftControl() {
        // Runs on every tick, so a change to the show-gift flag reaches the view within about a
        // second.
        if (HeroVideoApplication.appInstance.isShowGift()) {
            if (binding.giftView.getVisibility() != View.VISIBLE) {
                binding.giftView.setVisibility(View.VISIBLE);
            }
        } else {
            binding.giftView.setVisibility(View.GONE);
        }
    }
}
