/*
 * Plays one drama inside the DJX SDK detail widget and runs a once-per-second gift timer alongside
 * playback. onCreate reads the intent extras, then initView shows a progress HUD and calls
 * requestDJInfo, which loads a VideoDetail bean from the server. It then calls requestDrama with
 * either the intent id or the bean's uuid, and the resulting SDK drama has its index overwritten
 * from the intent. createDetailFragmnet builds the widget from both bean and drama, so neither may
 * be null at that point. Playback callbacks from OnPlayInfoListener start and stop the handler
 * loop, which advances timeProgress, stores it in the application object, toggles the gift button
 * and reports viewing duration on every fifth tick.
 */
package com.cymedor.tongpinhudong.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.DJXPlaySpeedScope;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.databinding.VideoDetailActivityBinding;
import com.cymedor.tongpinhudong.http.api.VideoApi;
import com.cymedor.tongpinhudong.http.model.HttpData;
import com.cymedor.tongpinhudong.http.model.MsgEvent;
import com.cymedor.tongpinhudong.http.model.VideoDetail;
import com.cymedor.tongpinhudong.listener.MyDramaUnlockListener;
import com.cymedor.tongpinhudong.listener.MyIDJXAdListener;
import com.cymedor.tongpinhudong.listener.MyIDJXDramaListener;
import com.cymedor.tongpinhudong.listener.OnPlayInfoListener;
import com.cymedor.tongpinhudong.ui.base.BaseActivity;
import com.cymedor.tongpinhudong.utils.AdHelper;
import com.cymedor.tongpinhudong.utils.HudHelper;
import com.cymedor.tongpinhudong.utils.LogUtil;
import com.cymedor.tongpinhudong.utils.StatusBarFixer;
import com.cymedor.tongpinhudong.utils.ToastUtil;
import com.cymedor.tongpinhudong.widgets.SharePopupView;
import com.cymedor.tongpinhudong.widgets.SpeedSelectPopupView;
import com.lxj.xpopup.XPopup;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailActivity extends BaseActivity<VideoDetailActivityBinding> implements OnPlayInfoListener {
    private IDJXWidget detailWidget;
    /**
     * Read from the intent extras with a default of 0 and handed to the widget as its
     * currentDuration.
     */
    private int playDuration;
    private MyIDJXDramaListener dramaListener;
    private VideoDetail bean;
    /**
     * Defaults to -1 when the extra is missing and is sent to the widget as the string "-1".
     */
    private long fromGid;

    //礼物领取依赖的变量
    private static final int GIFT_COUNT = 100;
    /**
     * Counts timer ticks from 1 to 5; on the fifth tick it resets to 0 and requestDuration runs,
     * so a report is sent about every 5 seconds of play.
     */
    private int fiveSecondCounter = 0;
    
    /**
     * Holds either a drama id or a server video id, depending on isDramaId.
     */
    private long videoId;
    // 是否是短剧ID
    private boolean isDramaId;
    /**
     * Episode index from the intent; it replaces the index on the drama returned by the SDK.
     */
    private int index;
    // 需要的是短剧数据
    private DJXDrama drama;

    /**
     * Handler对象
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Each GIFT_COUNT message does one tick and then posts the next one 1000 ms later, so the
        // loop keeps running until removeMessages clears it. For example, ticks 5, 10 and 15 each
        // call requestDuration.
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == GIFT_COUNT) {
                fiveSecondCounter++;
                if (fiveSecondCounter == 5) {
                    fiveSecondCounter = 0;
                    requestDuration();
                }
                giftControl();
                giftCountIncrement();
                // This self-reschedule is the only thing that keeps the loop going; without it the
                // timer would stop after one tick.
                sendEmptyMessageDelayed(GIFT_COUNT, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarFixer.fix(this, Color.BLACK);
        // Must run before initView, because requestDJInfo reads videoId and isDramaId.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        videoId = intent.getLongExtra("id", -1);
        index = intent.getIntExtra("index", 0);
        playDuration = intent.getIntExtra("playDuration", 0);
        fromGid = intent.getLongExtra("fromGid", -1);
        // Defaults to true, so an intent without this extra treats the id as a drama id.
        isDramaId = intent.getBooleanExtra("is_drama_id", true);
    }

    @Override
    protected void initView() {
        fiveSecondCounter = 0;
        // The maximum of 45 matches the multiplier in giftCountIncrement; one progress step is
        // added per tick.
        binding.timeProgress.setMaxProgress(45);
        // Restored from the application object so that progress carries over between opened
        // videos.
        binding.timeProgress.setProgress(HeroVideoApplication.appInstance.getGiftProgress());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The HUD is hidden on every end path: HTTP failure, empty data, and SDK success or error.
        HudHelper.getInstance().showProgress(this);
        requestDJInfo(videoId);
        binding.giftView.setOnClickListener(v -> {
            if (checkLogin(true)) {
                // Posts MsgEvent(103, 2) on the EventBus and closes this screen, but only when
                // checkLogin(true) passes.
                EventBus.getDefault().post(new MsgEvent(103, 2));
                finish();
            }
        });
    }

    private Fragment createDetailFragmnet(int playDuration, long fromGid) {
        // Kept in a field so that showSpeedPopup can call updateSpeed on it later.
        dramaListener = new MyIDJXDramaListener(this, bean, this, this);
        MyIDJXAdListener adListener = new MyIDJXAdListener();
        // The lock and ad-unlock episode settings come from the server bean, so bean must already
        // be set by requestDJInfo.
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, bean.getLock_episode(), new MyDramaUnlockListener(this, bean.getAd_episode(), String.valueOf(bean.getId()), this))
                .hideLongClickSpeed(false)
                .hideLikeButton(true)
                .hideFavorButton(true)
                .setTopOffset(10)
                .hideCellularToast(true)
                .listener(dramaListener)
                .adListener(adListener);
        // Uses drama.id and drama.index, with the index already replaced from the intent extra.
        detailWidget = DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams.obtain(drama.id, drama.index, config).currentDuration(playDuration)
                .fromGid(String.valueOf(fromGid))
                .from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT));
        // A null widget makes the caller skip the fragment transaction, leaving the container
        // empty.
        if (detailWidget == null) {
            return null;
        }
        return detailWidget.getFragment();
    }

    private void requestDrama(long id) {
        LogUtil.debug("id: " + id);
        DJXSdk.service().requestDrama(Arrays.asList(id), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                LogUtil.debug("thread : " + Thread.currentThread().getName());
                HudHelper.getInstance().hide();
                // With no drama returned, the HUD is already hidden and nothing is shown.
                if (list == null || list.isEmpty()) {
                    return;
                }
                drama = list.get(0);
                drama.index = index;
                Fragment fragment = createDetailFragmnet(playDuration, fromGid);
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.detail_video, fragment).commit();
                }
            }

            @Override
            public void onError(DJXError djxError) {
                ToastUtil.showToasty("获取短剧失败");
                HudHelper.getInstance().hide();
            }
        });
    }

    private void requestDJInfo(long id) {
        VideoApi api = new VideoApi("api/video/info");
        // The id goes into the second parameter slot as a string for drama ids, and into the first
        // slot otherwise.
        if (isDramaId) {
            api.setVideoInfoParam(null, String.valueOf(id));
        } else {
            api.setVideoInfoParam(id, null);
        }
        EasyHttp.get(this).api(api).request(new HttpCallbackProxy<HttpData<VideoDetail>>(null){
            @Override
            public void onHttpSuccess(HttpData<VideoDetail> result) {
                if (result != null && result.getData() != null) {
                    bean = result.getData();
                    if (isDramaId) {
                        requestDrama(id);
                    } else {
                        // The server uuid is parsed as the SDK drama id; a non-numeric uuid makes
                        // Long.parseLong throw NumberFormatException.
                        requestDrama(Long.parseLong(bean.getUuid()));
                    }
                } else {
                    HudHelper.getInstance().hide();
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                ToastUtil.showToasty(throwable.getMessage());
                HudHelper.getInstance().hide();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the tick loop before teardown so that no later tick touches binding on a destroyed
        // activity.
        handler.removeMessages(GIFT_COUNT);
        super.onDestroy();
        AdHelper.getInstance().onDestroy();
    }

    @Override
    public void onDJXPageChange() {
        showAdBanner();
    }

    @Override
    public void onPlaySpeedBtnClick(String playId, String speed) {
        showSpeedPopup(playId, speed);
    }

    @Override
    public void onChangePlaySpeed(String speed) {
        // Applies the speed with drama scope; the speed popup instead uses episode scope.
        // detailWidget must already exist.
        detailWidget.setSpeedPlay(Float.parseFloat(speed), DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_DRAMA);
    }

    @Override
    public void onDJXVideoCompletion(long id, int dramaIndex) {
    }

    @Override
    public void onDJXVideoPlay(long id, int dramaIndex) {
        LogUtil.debug("onDJXVideoPlay");
        // The hasMessages guard keeps a single chain running, since a second chain would double
        // the tick rate.
        if (!handler.hasMessages(GIFT_COUNT)) {
            handler.sendEmptyMessage(GIFT_COUNT);
        }
        // Records a browse entry on every play callback, with the id and episode index the SDK
        // reports.
        requestBrowseRecord(id, dramaIndex);
    }

    @Override
    public void onDJXVideoPause() {
        LogUtil.debug("onDJXVideoPause");
        // Removes pending ticks without resetting fiveSecondCounter, so the five-tick cycle
        // resumes where it stopped.
        handler.removeMessages(GIFT_COUNT);
    }

    @Override
    public void onDJXVideoContinue() {
        LogUtil.debug("onDJXVideoContinue");
        // Clearing first and then sending restarts the loop with an immediate tick.
        handler.removeMessages(GIFT_COUNT);
        if (!handler.hasMessages(GIFT_COUNT)) {
            handler.sendEmptyMessage(GIFT_COUNT);
        }
    }

    @Override
    public void onShareClick() {
        if (checkLogin(true)) {
            showSharePopup();
        }
    }

    @Override
    public void unlockFlowStart() {
        // The timer stays stopped during the unlock flow until a later play or continue callback
        // restarts it.
        handler.removeMessages(GIFT_COUNT);
    }

    private void showAdBanner() {
        AdHelper.getInstance().loadBannerAd(this, new AdHelper.OnBannerAdCreateSuccess() {
            @Override
            public void renderSuccess(View view) {
                LogUtil.debug("renderSuccess " + (view == null));
                // The container is cleared before adding, so it holds at most one banner, and a
                // null view leaves it empty.
                binding.adContainer.removeAllViews();
                if (view != null) {
                    binding.adContainer.addView(view);
                }
            }
        });
    }

    private void giftCountIncrement() {
        boolean increase = binding.timeProgress.autoIncrement();
        // The progress is saved to the application object on every tick, not only when
        // autoIncrement returns true.
        HeroVideoApplication.appInstance.setGiftProgress(binding.timeProgress.getProgress());
        if (increase) {
            if (HeroVideoApplication.appInstance.isShowGift()) {
                // The text shows secondGold multiplied by 45; for example, a secondGold of 2 gives
                // 90.
                String text = String.format("金币+%s", HeroVideoApplication.appInstance.getSecondGold() * 45);
                binding.gGN.setText(text);
                startFloatAnimation(binding.gGN);
            }
        }
    }

    private void showSpeedPopup(String playId, String speed) {
        SpeedSelectPopupView popView = (SpeedSelectPopupView) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true).
                asCustom(new SpeedSelectPopupView(this));
        popView.setSelectSpeed(speed);
        popView.setOnSpeedSelect(new SpeedSelectPopupView.OnSpeedSelect() {
            @Override
            public void onSelectSpeed(String speed) {
                // The listener is updated with the chosen speed before the widget applies it.
                dramaListener.updateSpeed(playId, speed);
                LogUtil.debug("speed : " + speed);
                detailWidget.setSpeedPlay(Float.parseFloat(speed), DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_EPISODE);
            }
        });
        popView.show();
    }

    private void requestBrowseRecord(long dramaId, int dramaIndex) {
        VideoApi api = new VideoApi("api/video/add_record");
        api.setBrowseParam(dramaId, dramaIndex, null);
        // Sent without handling the response.
        EasyHttp.post(this).api(api).request(new HttpCallbackProxy<>(null));
    }

    private void requestDuration() {
        // 非登录状态不累计
        if (HeroVideoApplication.appInstance.isLogin()) {
            LogUtil.debug("requestDuration +++ ");
            VideoApi api = new VideoApi("api/video/user_duration");
            EasyHttp.get(this).api(api).request(new HttpCallbackProxy<HttpData<Void>>(null));
        }
    }

    public void startFloatAnimation(View textView) {
        // Explicit start values reset the view to full alpha and zero offset, so each call replays
        // the animation from the start.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(textView, "alpha", 1.0f, 0.0f);
        ObjectAnimator translation = ObjectAnimator.ofFloat(textView, "translationY", 0f, -100f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, translation);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animatorSet.start();
    }

    private void showSharePopup() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true).
                asCustom(new SharePopupView(this)).show();
    }

    /**
     * Runs on every tick, so the gift button follows changes to isShowGift within a second.
     */
    private void giftControl() {
        if (HeroVideoApplication.appInstance.isShowGift()) {
            if (binding.giftView.getVisibility() != View.VISIBLE) {
                binding.giftView.setVisibility(View.VISIBLE);
            }
        } else {
            binding.giftView.setVisibility(View.GONE);
        }
    }
}
