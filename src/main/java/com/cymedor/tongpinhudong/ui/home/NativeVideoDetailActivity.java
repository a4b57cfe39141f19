/*
 * Plays one video's episodes as vertically swiped pages, loading the episode list by the id passed
 * in the intent. onCreate reads the intent and builds the title bar, views, episode popup and
 * pager adapter, and only then requests the video info. The reply fills the adapter and popup and
 * jumps to the starting episode. Player callbacks from the adapter start and stop a one-second
 * handler tick that advances a gift bar and reports watch time. Page changes either restart
 * playback on the new page or block locked episodes behind a VIP popup, while collect and like
 * replies update the shared videoDetail.
 */
package com.cymedor.tongpinhudong.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.adapter.NativVideoAdapter;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.databinding.NativeVideoDetailActivityBinding;
import com.cymedor.tongpinhudong.http.api.VideoApi;
import com.cymedor.tongpinhudong.http.model.EpiSodeBean;
import com.cymedor.tongpinhudong.http.model.HttpData;
import com.cymedor.tongpinhudong.http.model.VideoBean;
import com.cymedor.tongpinhudong.http.model.VideoDetail;
import com.cymedor.tongpinhudong.listener.OnGeneralItemClickListener;
import com.cymedor.tongpinhudong.listener.OnNativeEventListener;
import com.cymedor.tongpinhudong.ui.base.BaseActivity;
import com.cymedor.tongpinhudong.ui.mine.VipBuyActivity;
import com.cymedor.tongpinhudong.utils.AdHelper;
import com.cymedor.tongpinhudong.utils.CornerUtil;
import com.cymedor.tongpinhudong.utils.HudHelper;
import com.cymedor.tongpinhudong.utils.IntentUtil;
import com.cymedor.tongpinhudong.utils.LogUtil;
import com.cymedor.tongpinhudong.utils.StatusBarFixer;
import com.cymedor.tongpinhudong.widgets.EpiSodePopupView;
import com.cymedor.tongpinhudong.widgets.SharePopupView;
import com.cymedor.tongpinhudong.widgets.SpeedSelectPopupView;
import com.cymedor.tongpinhudong.widgets.VipPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.util.ArrayList;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class NativeVideoDetailActivity extends BaseActivity<NativeVideoDetailActivityBinding> implements OnNativeEventListener, OnGeneralItemClickListener<EpiSodeBean> {
    /**
     * Stays null until requestDJInfo succeeds; the collect and like click handlers do nothing
     * while it is null.
     */
    private VideoDetail videoDetail;
    /**
     * One-based episode number from the intent (default 1); every use subtracts 1 to get the
     * zero-based pager page, so index 3 selects page 2.
     */
    private int index;
    /**
     * Video id from the intent, or -1 when the extra is absent.
     */
    private long id;
    /**
     * Counts handler ticks; it goes back to 0 at 5, so with one tick per second duration is
     * reported about every five seconds of playback.
     */
    private int five_second = 0;
    private int playDuration;
    private NativVideoAdapter videoAdapter;
    private EpiSodePopupView epiSodePopupView;
    /**
     * Makes the first onPageSelected call return at once, before any ad, selection sync or
     * playback handling.
     */
    private boolean isFirstCallback = true;

    private static final int GIFT_COUNT = 100;// time progress control
    /**
     * Each GIFT_COUNT message does one tick and queues the next one 1000 ms later, so once started
     * the loop runs until something calls removeMessages(GIFT_COUNT): onPlayPause, onPlayComplete
     * on the last episode, showVipPopup or onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            //更新下轮
            if (msg.what == GIFT_COUNT) {
                five_second++;
                if (five_second == 5) {// report watch duration every 5 ticks
                    five_second = 0;
                    requestDuration();
                }
                // Runs on every tick, so the gift view follows any change of isShowGift within
                // about a second.
                giftControl();
                giftCountIncrement();
                // Reposting from inside the handler is what keeps the loop alive; without it the
                // bar would advance only once per start.
                this.sendEmptyMessageDelayed(GIFT_COUNT, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NativeVideoDetailActivityBinding.inflate(getLayoutInflater());
        // Must run before setAdapter, which reads index to preselect the page and the popup entry.
        getIntentData();
        setContentView(binding.getRoot());

        StatusBarFixer.fix(this, Color.BLACK);

        initTitleBar();
        initView();
        setAdapter();

        // Runs last because its success callback writes to videoAdapter and epiSodePopupView,
        // which exist only after initView and setAdapter.
        requestDJInfo(id);
    }

    private void getIntentData() {
       Intent intent= getIntent();
       id = intent.getLongExtra("id",-1);
       index = intent.getIntExtra("index",1);
       // playDuration defaults to 0 when the caller passes nothing.
       playDuration =intent.getIntExtra("playDuration",0);
    }

    @Override
    protected void initTitleBar() {
        titleBar = binding.titleBar;
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_back_jt);
        // Tinted white so the back arrow shows on the transparent title bar over the black video
        // background.
        drawable.setTint(Color.WHITE);
        titleBar.setLeftSvgImageResource(drawable);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeVideoDetailActivity.this.finish();
            }
        });
        titleBar.setDividerHeight(0);
    }

    @Override
    protected void initView() {
        // Sets the global GSY player kernel to ExoPlayer before the adapter creates any player.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

        five_second = 0;
        // The bar tops out at 45 ticks; its progress is restored from the application object, so a
        // partly filled bar carries over from earlier screens.
        binding.timeProgress.setMaxProgress(45f);
        binding.timeProgress.setProgress(HeroVideoApplication.appInstance.getGiftProgress());
        // Keeps the screen awake while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.speedTv.setText("倍速");
        CornerUtil.setTextViewDrawable(this, binding.speedTv, Gravity.RIGHT, R.drawable.icon_speed_right_svg, 30, 0);

        // The label reads "倍速" at normal speed, which is treated as "1X"; the trailing X is then
        // cut, so "1.5X" passes "1.5" to the speed popup.
        binding.speedTv.setOnClickListener(v -> {
            String originSpeed = binding.speedTv.getText().toString().trim();
            if (originSpeed.equals("倍速")) {
                originSpeed = "1X";
            }
            // strip the trailing "X"
            onSpeedClick(videoAdapter.getSelectIndex(),
                    originSpeed.substring(0, originSpeed.length() - 1));
        });

        HudHelper.getInstance().showProgress(this);

        // The popup must exist before setAdapter, which calls epiSodePopupView.setSelectIndex
        // without a null check.
        initEpisodesPopup();
    }

    @Override
    protected void setAdapter() {
        LogUtil.debug("native index: " + index + ", playdur: " + playDuration);
        // Starts with an empty list; requestDJInfo fills it once the video info arrives.
        videoAdapter = new NativVideoAdapter(this, new ArrayList<EpiSodeBean>(), this);
        binding.vp2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        videoAdapter.setCurrSelect(index - 1);
        epiSodePopupView.setSelectIndex(index - 1);
        binding.vp2.setAdapter(videoAdapter);

        // Every page change after the first reloads the banner ad and syncs the adapter and popup
        // selection before it decides whether to play.
        binding.vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (isFirstCallback) {
                    isFirstCallback = false;
                    return;
                }

                showAdBanner();

                videoAdapter.setCurrSelect(position);

                if (epiSodePopupView != null) {
                    epiSodePopupView.setSelectIndex(position);
                }
                EpiSodeBean bean = videoAdapter.getItemData(position);

                if (bean == null) {
                    return;
                }

                // Only lock == 0 counts as playable; a null lock or any other value shows the VIP
                // popup.
                if (bean.getLock() != null && bean.getLock() == 0) {
                    // A negative play position means no GSY player is active, and then this branch
                    // starts nothing.
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    LogUtil.debug("native onPageSelected: " + position + " ,playPosition: " + playPosition);
                    if (playPosition >= 0) {
                        // Acts only when the active player was tagged by this adapter's holder,
                        // and only when it sits on another page.
                        if (GSYVideoManager.instance().getPlayTag().equals(NativVideoAdapter.NativeVideoHolder.TAG)) {
                            if (position != playPosition) {
                                // Releasing first leaves a single active player before the new
                                // page's player starts.
                                GSYVideoManager.releaseAllVideos();
                                playPosition(position);
                            }
                        }
                    }
                } else {// vip
                    showVipPopup();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the shared GSY player with the activity lifecycle.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        // Removing queued ticks first keeps the handler from touching the binding or sending
        // requests after the activity is gone.
        handler.removeMessages(GIFT_COUNT);
        super.onDestroy();
        AdHelper.getInstance().onDestroy();
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    public void onCollectClick(int pos) {
        if (videoDetail != null) {
            // Sends 1 when not yet collected and 2 when is_collection is already 1; for example 0
            // sends 1 and 1 sends 2. onLikeClick toggles the same way.
            requestCollect(pos, videoDetail.getId(), videoDetail.getIs_collection() != 1 ? 1 : 2);
        }
    }

    @Override
    public void onLikeClick(int pos) {
        if (videoDetail != null) {
            requestLike(pos, videoDetail.getId(), videoDetail.getIs_like() != 1 ? 1 : 2);
        }
    }

    @Override
    public void onShareClick() {
        showSharePopup();
    }

    @Override
    public void onSpeedClick(int pos, String speed) {
        showSpeedPopup(pos, speed);
    }

    @Override
    public void onSelectEpisodeClick() {
        showEpisodesPopup();
    }

    @Override
    public void onPlayStart() {
        // The hasMessages check avoids a second tick chain, which would advance the bar twice per
        // second.
        if (!handler.hasMessages(GIFT_COUNT)) {
            handler.sendEmptyMessage(GIFT_COUNT);
        }
        // Records the one-based episode, so selected page 4 is reported as episode 5.
        requestBrowseRecord(videoDetail.getId(), videoAdapter.getSelectIndex() + 1);
    }

    @Override
    public void onPlayResume() {
        if (!handler.hasMessages(GIFT_COUNT)) {
            handler.sendEmptyMessage(GIFT_COUNT);
        }
    }

    @Override
    public void onPlayPause() {
        handler.removeMessages(GIFT_COUNT);
    }

    @Override
    public void onPlayComplete() {
        int pos = videoAdapter.getSelectIndex();

        // With 10 episodes, finishing page 8 moves to page 9, and onPageSelected then starts it;
        // finishing page 9 only stops the tick.
        if (pos < videoAdapter.getItemCount() - 1) {
            binding.vp2.setCurrentItem(pos + 1);
            return;
        }
        handler.removeMessages(GIFT_COUNT);
    }

    @Override
    public void updateVideoUrl(int pos, EpiSodeBean bean) {
        LogUtil.debug("updateVideoUrl pos:" + pos + " ,currSelect:" + videoAdapter.getSelectIndex());
        if (videoAdapter != null) {
            // Stores the fetched URL on the item and rebinds that page; playback starts only if
            // the page is still the selected one and the URL is non-empty.
            videoAdapter.getItemData(pos).setVideo(bean.getVideo());
            videoAdapter.notifyItemChanged(pos);
            if (pos == videoAdapter.getSelectIndex() && !TextUtils.isEmpty(bean.getVideo())) {
                playPosition(pos);
            }
        }
    }

    @Override
    public void onItemClick(int position, EpiSodeBean data) {
        // Dismiss first. The page change then syncs the popup selection through onPageSelected.
        // Jumps without the smooth scroll, so the picked page is bound when playPosition looks.
        epiSodePopupView.dismiss();
        // Jumps without the smooth scroll.
        binding.vp2.setCurrentItem(position, false);
    }

    public void playPosition(int position) {
        // The holder is looked up after a 50 ms delay; if the page is still not bound by then, or
        // has no URL, nothing plays.
        binding.vp2.postDelayed(new Runnable() {
            @Override
            public void run() {
                NativVideoAdapter.NativeVideoHolder vHolder = findvHolder(position);
                if(vHolder != null){
                    // Refreshes the collect and like icons from the shared videoDetail before
                    // playback starts.
                    vHolder.updateCollectState();
                    vHolder.updateLikeState();
                    if (vHolder.hasVideoUrl()) {
                        LogUtil.debug("has url " + position);
                        vHolder.getPlayer().startPlayLogic();
                    } else {
                        LogUtil.debug("not url " + position);
                    }
                }
            }
        }, 50L);
    }

    private void showAdBanner() {
        AdHelper.getInstance().loadBannerAd(this, new AdHelper.OnBannerAdCreateSuccess() {
            @Override
            public void renderSuccess(View view) {
                LogUtil.debug("renderSuccess " + (view == null));
                // Clearing first keeps at most one banner in the container; a null view leaves it
                // empty.
                binding.adContainer.removeAllViews();
                if (view != null) {
                    binding.adContainer.addView(view);
                }
            }
        });
    }

    // advance the gift progress and show the reward when it fills up
    private void giftCountIncrement() {
        // The bar's autoIncrement result decides the reward, and its progress is saved to the
        // application object on every tick.
        boolean reward = binding.timeProgress.autoIncrement();
        HeroVideoApplication.appInstance.setGiftProgress(binding.timeProgress.getProgress());
        if (reward && HeroVideoApplication.appInstance.isShowGift()) {
            // The reward shown is secondGold times 45, the bar's maximum; for example secondGold 2
            // shows "金币+90".
            binding.gGN.setText(String.format("金币+%s", HeroVideoApplication.appInstance.getSecondGold() * 45));
            startFloatAnimation(binding.gGN);
        }
    }

    /**
     * Fetches the video info for id, then hands the image, episode list and video object to the
     * adapter and the same episode list to the popup.
     */
    private void requestDJInfo(long id) {
        VideoApi videoApi = new VideoApi("api/video/info");
        videoApi.setVideoInfoParam(id, null);
        EasyHttp.get(this).api(videoApi)
                .request(new HttpCallbackProxy<HttpData<VideoDetail>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<VideoDetail> result) {
                        // A null result or null data leaves the pager empty.
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        videoDetail = result.getData();
                        if (videoDetail != null) {
                            videoAdapter.setVideoBean(videoDetail);
                            videoAdapter.setImagePath(videoDetail.getImage());

                            videoAdapter.setList(videoDetail.getEpisodes());
                            // Jumps straight to the starting episode once the list exists, since
                            // setting it earlier would have no page to select.
                            binding.vp2.setCurrentItem(index - 1, false);
                            if (epiSodePopupView != null) {
                                epiSodePopupView.setBeanList(videoDetail.getEpisodes());
                            }
                        }

                    }
                });
    }

    /**
     * defSpeed is the number without the X. A choice of "1" restores the "倍速" label, any other
     * value shows as e.g. "1.5X". The adapter keeps the speed, and the player at pos changes at
     * once only if its holder is bound and has a URL.
     */
    private void showSpeedPopup(int pos, String defSpeed) {
        SpeedSelectPopupView speedPopup = (SpeedSelectPopupView) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(new SpeedSelectPopupView(this));
        speedPopup.setSelectSpeed(defSpeed);
        speedPopup.setOnSpeedSelect(new SpeedSelectPopupView.OnSpeedSelect() {
            @Override
            public void onSelectSpeed(String speed) {
                LogUtil.debug("speed : " + speed);
                if (videoAdapter != null) {
                    String speedStr = String.format("%sX", speed);
                    if (speed.equals("1")) speedStr = "倍速";
                    binding.speedTv.setText(speedStr);
                    videoAdapter.setSpeed(speed);

                    NativVideoAdapter.NativeVideoHolder vHolder = findvHolder(pos);
                    if(vHolder != null){
                        if (vHolder.hasVideoUrl()) {
                            vHolder.getPlayer().setSpeed(Float.parseFloat(speed));
                        }
                    }
                }

            }
        });
        speedPopup.show();

    }

    // browse record
    private void requestBrowseRecord(long id, int select) {
        // Fire-and-forget request: the callback is not overridden, so the reply is ignored.
        EasyHttp.post(this).api(new VideoApi("api/video/add_record").setBrowseParam(id, select, null))
                .request(new HttpCallbackProxy<>(null));
    }

    private void requestDuration() {
        // Without login nothing is sent, though the tick counter has already been reset.
        if (!HeroVideoApplication.appInstance.isLogin()) {
            return;
        }
        VideoApi videoApi = new VideoApi("api/video/user_duration");
        EasyHttp.get(this).api(videoApi).request(new HttpCallbackProxy<>(null));
    }

    /**
     * Fades the view to transparent while lifting it 100 px over one second; it stays transparent
     * until the next run starts again from full opacity.
     */
    public void startFloatAnimation(View view) {
        //透明
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        //向上平移
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, -100f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translationYAnimator);
        animatorSet.setDuration(1 * 1000);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animatorSet.start();

    }

    private void showSharePopup() {
        SharePopupView sharePopup = (SharePopupView) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(new SharePopupView(this));
        sharePopup.show();
    }

    /**
     * isDestroyOnDismiss(false) lets the single popup instance be shown again and again, keeping
     * its list and selection between shows.
     */
    private void initEpisodesPopup() {
        if (epiSodePopupView == null) {
            epiSodePopupView = (EpiSodePopupView) new XPopup.Builder(this)
                    .isDestroyOnDismiss(false)
                    .isLightStatusBar(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .asCustom(new EpiSodePopupView(this, this));
        }
    }

    private void showEpisodesPopup() {
        if (epiSodePopupView == null) {
            initEpisodesPopup();
        }
        epiSodePopupView.show();
    }

    /**
     * Not logged in opens the login page instead. On success only the local flag changes, and the
     * bound holder refreshes its icon if it has a URL.
     */
    private void requestCollect(int pos, long id, int is_collect) {
        if (!HeroVideoApplication.appInstance.isLogin()) {
            IntentUtil.toLoginPage(this);
            return;
        }
        EasyHttp.post(this)
                .api(new VideoApi("api/video/collection_action").setCollectParam(id, is_collect))
                .request(new HttpCallbackProxy<HttpData<VideoBean>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<VideoBean> result) {
                        videoDetail.setIs_collection(is_collect);
                        NativVideoAdapter.NativeVideoHolder vHolder = findvHolder(pos);
                        if(vHolder != null){
                            if (vHolder.hasVideoUrl()) {
                                vHolder.updateCollectState();
                            }
                        }
                    }
                });
    }

    private void requestLike(int pos, long id, int is_like) {
        if (!HeroVideoApplication.appInstance.isLogin()) {
            IntentUtil.toLoginPage(this);
            return;
        }
        EasyHttp.post(this)
                .api(new VideoApi("api/video/like_action").setCollectParam(id, is_like))
                .request(new HttpCallbackProxy<HttpData<VideoBean>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<VideoBean> result) {
                        // Adjusts the cached count without refetching: is_like 1 adds one and 2
                        // subtracts one, so 10 likes become 11 or 9.
                        long currCount = videoDetail.getLikes() + (is_like == 1 ? 1 : -1);
                        videoDetail.setIs_like(is_like);
                        videoDetail.setLikes(currCount);
                        NativVideoAdapter.NativeVideoHolder vHolder = findvHolder(pos);
                        if(vHolder != null){
                            if (vHolder.hasVideoUrl()) {
                                vHolder.updateLikeState();
                            }
                        }

                    }
                });
    }

    private void showVipPopup() {
        // Stops the tick and pauses playback before the popup, so no time or gift progress builds
        // up on a locked episode.
        handler.removeMessages(GIFT_COUNT);
        GSYVideoManager.onPause();
        // Back and outside taps cannot close it, so the user must choose; both choices finish this
        // activity, and confirm also opens VipBuyActivity.
        VipPopupView vipPopupView = (VipPopupView) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new VipPopupView(this));

        vipPopupView.setConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // 关闭当前播放页
                finish();
                startActivity(new Intent(NativeVideoDetailActivity.this, VipBuyActivity.class));
            }
        });
        vipPopupView.setCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });

        vipPopupView.show();
    }


    private void giftControl() {
        if (HeroVideoApplication.appInstance.isShowGift()) {
            // Visibility is set only when it changes; otherwise the view is hidden each tick.
            if(binding.giftView.getVisibility()!=View.VISIBLE){
                binding.giftView.setVisibility(View.VISIBLE);
            }
        } else {
            binding.giftView.setVisibility(View.GONE);
        }
    }

    private NativVideoAdapter.NativeVideoHolder findvHolder(int position){
        // ViewPager2's first child is its internal RecyclerView; the lookup returns null for pages
        // that are not bound, such as off-screen or not yet laid out.
        RecyclerView itemView = (RecyclerView) binding.vp2.getChildAt(0);
        RecyclerView.ViewHolder viewHolder = itemView.findViewHolderForAdapterPosition(position);
        NativVideoAdapter.NativeVideoHolder vHolder = null;
        if(viewHolder != null){
            // The cast relies on every holder of this adapter being a NativeVideoHolder.
            vHolder = (NativVideoAdapter.NativeVideoHolder)viewHolder;
        }
        return vHolder;
    }
}
