/*
 * Hosts the app's main tabbed screen: a bottom navigation bar linked to a content pager whose
 * fragments match the tabs one to one, five tabs when the application's chat flag is on and three
 * when it is off. A deep link with a VIEW action carries an invite code, which is stored on the
 * application and posted to the server when a token already exists. Tab changes set the status bar
 * colour, start or stop the theatre page's banner loop, refresh the gift page's gold and show or
 * hide a slide-up panel for resuming the last watched video. Code-103 events arriving over
 * EventBus switch tabs. The bar must be built before the pages and the listener, since both rely
 * on it.
 */
package com.cymedor.tongpinhudong.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.adapter.MainPageAdapter;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.databinding.ActivityMainBinding;
import com.cymedor.tongpinhudong.http.api.GeneralApi;
import com.cymedor.tongpinhudong.http.model.HttpData;
import com.cymedor.tongpinhudong.http.model.MsgEvent;
import com.cymedor.tongpinhudong.http.model.UserBean;
import com.cymedor.tongpinhudong.http.model.VideoBean;
import com.cymedor.tongpinhudong.ui.base.BaseActivity;
import com.cymedor.tongpinhudong.ui.find.FindFragment;
import com.cymedor.tongpinhudong.ui.gift.GiftFragment;
import com.cymedor.tongpinhudong.ui.home.HomeFragment;
import com.cymedor.tongpinhudong.ui.mine.MineFragment;
import com.cymedor.tongpinhudong.ui.novel.NovelFragment;
import com.cymedor.tongpinhudong.utils.CornerUtil;
import com.cymedor.tongpinhudong.utils.GlideUtils;
import com.cymedor.tongpinhudong.utils.IntentUtil;
import com.cymedor.tongpinhudong.utils.LogUtil;
import com.cymedor.tongpinhudong.utils.StatusBarFixer;
import com.cymedor.tongpinhudong.utils.StoragePermissionUtil;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Built in initBottomBar and null before that, which navigationPageTo checks for.
     */
    private NavigationController navigationController;
    /**
     * Pages in the same order as the tabs; other methods read its size (5 or 3) to tell which tab
     * layout is active and so which fragment sits at each index.
     */
    private List<Fragment> fragments;
    private MainPageAdapter mainPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A cold start from a link is handled here; later links that reach a running instance
        // arrive through onNewIntent instead.
        handleIntent(getIntent());
        // Registered here and unregistered in onDestroy, so receiveMsgEvent only gets events while
        // this activity exists.
        EventBus.getDefault().register(this);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarFixer.fix(this, Color.BLACK);

        initView();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);           // 把新 Intent 设置为当前 Activity 的 Intent
        handleIntent(intent);        // 重新处理 Intent
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();

        // Only a VIEW intent with a data URI counts as a deep link; a plain launcher start falls
        // through untouched. The SDK start runs even when the link has no code.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            startTTAd();
            String code = data.getQueryParameter("code");//获取到邀请码

            // Without a token the code is only stored on the application here; it is posted
            // immediately only when a token exists.
            if (code != null) {
                LogUtil.w("DeepLink Received code: " + code);
                HeroVideoApplication.appInstance.setCode(code);
                if (HeroVideoApplication.appInstance.hasToken()) {
                    // 点击链接如果已经有token,则直接通知服务器绑定邀请关系
                    submitInviteCode(code);
                }
            }
        }
    }
    @Override
    protected void initView() {
        // The bar comes first because initFragments attaches the adapter to the pager the bar is
        // linked to, and setListener adds its listener to navigationController.
        initBottomBar();
        initFragments();
        setListener();
        initRecordLayout();

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug("mainactivity resume");
        // Coming back to the activity re-shows the resume panel when the theatre tab (index 1 of
        // the five-tab layout) is selected. This needs navigationController, which is built in
        // onCreate.
        int select = navigationController.getSelected();
        if (select == 1 && fragments.size() == 5){
            showRecordLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the subscription made in onCreate so EventBus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsgEvent(MsgEvent msgEvent){
        LogUtil.debug("receiveMsgEvent : " + msgEvent.toString());
        // Only code 103 is acted on; its msg is used as a tab index, so its meaning depends on the
        // layout, e.g. 2 selects 福利 with five tabs but 我的 with three.
        if (msgEvent.code == 103){
            navigationPageTo(msgEvent.msg);
        }
    }

    private void initBottomBar(){
        // Both branches use the same colours; the chat flag adds 剧场 at index 1 and 小说 at index 3.
        // initFragments reads the same flag so pages line up with these tabs.
        if (HeroVideoApplication.appInstance.isShowChat()){
            navigationController = binding.bottomView.material()
                    .addItem(R.drawable.icon_home, "首页", ContextCompat.getColor(this,R.color.color_ff6b45))
                    .addItem(R.drawable.icon_find, "剧场", ContextCompat.getColor(this,R.color.color_ff6b45))
                    .addItem(R.drawable.icon_gift, "福利", ContextCompat.getColor(this,R.color.color_ff6b45))
                    .addItem(R.drawable.icon_comments_ai, "小说", ContextCompat.getColor(this,R.color.color_ff6b45))
                    .addItem(R.drawable.icon_mine, "我的", ContextCompat.getColor(this,R.color.color_ff6b45))
                    .setDefaultColor(ContextCompat.getColor(this,R.color.color_666))
                    .enableAnimateLayoutChanges()
                    .build();
        }else{
            navigationController = binding.bottomView.material()
                    .addItem(R.drawable.icon_home, "首页", ContextCompat.getColor(this,R.color.color_ff6b45))
                    .addItem(R.drawable.icon_gift, "福利", ContextCompat.getColor(this,R.color.color_ff6b45))
                    .addItem(R.drawable.icon_mine, "我的", ContextCompat.getColor(this,R.color.color_ff6b45))
                    .setDefaultColor(ContextCompat.getColor(this,R.color.color_666))
                    .enableAnimateLayoutChanges()
                    .build();
        }
        // Ties the bar to the content pager so that tabs and pages move together.
        navigationController.setupWithViewPager(binding.cvContentView);
    }

    private void initFragments() {

        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        if (HeroVideoApplication.appInstance.isShowChat()){
            fragments.add(FindFragment.newInstance());
        }
        fragments.add(GiftFragment.newInstance());
        // 小说页只在显示对应底部标签时加入，保持页面与标签一一对应
        if (HeroVideoApplication.appInstance.isShowChat()){
            fragments.add(NovelFragment.newInstance());
        }
        fragments.add(MineFragment.newInstance());
        mainPageAdapter = new MainPageAdapter(getSupportFragmentManager());
        binding.cvContentView.setAdapter(mainPageAdapter);
        mainPageAdapter.setData(fragments);
        // The offscreen limit equals the page count, so every page stays in memory and is not
        // rebuilt when switching tabs.
        binding.cvContentView.setOffscreenPageLimit(fragments.size());

    }

    /**
     * Ignored until initBottomBar has built the controller, so an early call does nothing.
     */
    public void navigationPageTo(int position){
        if (navigationController != null){
            navigationController.setSelect(position);
        }
    }

    @Override
    protected void setListener() {
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // Black is kept only for index 0; every other branch below switches the status bar
                // to white.
                int barColor = Color.BLACK;
                // Size 5 means the chat tabs are present, so index 1 is FindFragment and 2 is
                // GiftFragment; in the three-tab layout GiftFragment sits at index 1, which the
                // else branch handles.
                if (fragments.size() == 5) {
                    switch (index) {
                        case 0:
                            break;

                        case 1:
                            barColor = Color.WHITE;

                            // Entering the theatre tab shows the resume panel and starts its
                            // banner loop.
                            showRecordLayout();
                            ((FindFragment) fragments.get(index)).bannerLoop(true);
                            break;

                        case 2:
                            barColor = Color.WHITE;
                            ((GiftFragment) fragments.get(index)).updateGold();
                            break;

                        case 3:
                            barColor = Color.WHITE;
                            if (fragments.size() < 4) {
                                break;
                            }

                            break;

                        default:
                            barColor = Color.WHITE;
                            break;
                    }

                    // Any other tab slides the panel away; the hide animation runs even if the
                    // panel is already gone.
                    if (index != 1) {
                        hideToBottom(binding.recordLayout, null);

                    }

                    // Stops the loop on the page just left, so the banner only runs while the
                    // theatre tab is shown.
                    if (old == 1) {
                        ((FindFragment) fragments.get(old)).bannerLoop(false);
                    }
                }else{
                    switch (index) {
                        case 0:
                            break;

                        case 1:
                            barColor = Color.WHITE;

                            ((GiftFragment) fragments.get(index)).updateGold();
                            break;

                        default:
                            barColor = Color.WHITE;
                            break;
                    }

                }
                StatusBarFixer.fix(MainActivity.this, barColor);
            }

            @Override
            public void onRepeat(int index) {

            }
        });
    }

    private void initRecordLayout(){
        binding.recordLayout.setBackground(CornerUtil.cornerDarwable(this, R.color.white,5));
        binding.continousLook.setBackground(CornerUtil.cornerDarwable(this, R.color.color_ff6b,20));
        binding.recordClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToBottom(binding.recordLayout, null);
            }
        });
        binding.continousLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a record with video_type 2 opens the detail page; with no record or another
                // type the click does nothing and the panel stays up.
                VideoBean recordBean = HeroVideoApplication.appInstance.getRecordBean();
                if (recordBean != null && recordBean.getVideo_type() == 2){
                    hideToBottom(binding.recordLayout, null);
                    IntentUtil.toVideoDetailPage(MainActivity.this, recordBean.getVideo_id(), recordBean.getEpisodes_id(), 0, -1, false);

                }
            }
        });
    }

    private void showRecordLayout(){

        VideoBean recordBean = HeroVideoApplication.appInstance.getRecordBean();
        // With no saved record the panel keeps whatever visibility it had.
        if (recordBean != null){
            GlideUtils.loadRoundImage(this, recordBean.getImage(), binding.recordImg, 3);
            binding.recordTitle.setText(recordBean.getTitle());
            // The episode id fills the placeholder, e.g. 7 gives 上次看到第7集.
            binding.recordDesc.setText(String.format("上次看到第%s集", recordBean.getEpisodes_id()));
            showFromBottom(binding.recordLayout);
        }
    }

    public static void showFromBottom(View view) {
        // Posting delays the work until the view's queue runs, so the height read is the laid-out
        // one; with a height of 200 the view starts at translationY 200, becomes visible and
        // slides up to 0 in 300 ms.
        view.post(() -> {
            view.setTranslationY(view.getHeight());
            view.setVisibility(View.VISIBLE);

            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0);
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        });
    }

    public  static void hideToBottom(View view, Runnable onEnd) {
        // Slides from 0 down by the view's own height in 150 ms, half the show time, and only at
        // the end sets GONE so the panel stops taking space; onEnd, when given, runs after that.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                if (onEnd != null) onEnd.run();
            }
        });
        animator.start();
    }

    private void submitInviteCode(String code){
        // Sends the code to the user update endpoint; on success the stored code is cleared so it
        // is not submitted again, while on failure it stays stored.
        GeneralApi generalApi = new GeneralApi("api/user/update");
        generalApi.setInviteCode(code);
        EasyHttp.post(this)
                .api(generalApi)
                .request(new HttpCallbackProxy<HttpData<UserBean>>(null) {

                    @Override
                    public void onHttpSuccess(HttpData<UserBean> result) {
                        HeroVideoApplication.appInstance.setCode("");
                        LogUtil.w("绑定成功 邀请码 ："+code);
                    }

                    @Override
                    public void onHttpFail(Throwable throwable) {
                    }
                });
    }

    private void startTTAd() {
        // Skipped once DJXSdk reports a successful start. DJXSdk is started only inside TTAdSdk's
        // success callback, so it waits on TTAdSdk; neither result is acted on here.
        if (!DJXSdk.isStartSuccess()) {
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    DJXSdk.start(new DJXSdk.StartListener() {
                        @Override
                        public void onStartComplete(boolean success, String msg, DJXError error) {

                        }
                    });
                }

                @Override
                public void fail(int code, String msg) {

                }
            });
        }
    }
    private void checkStoragePermission() {
        // Requests storage permission only when it is missing; 1001 is the request code the
        // permission result will carry.
        if (!StoragePermissionUtil.hasStoragePermission(this)) {
            StoragePermissionUtil.requestStoragePermission(this, 1001);
        }
    }
}
