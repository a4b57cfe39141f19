/*
 * Launch screen that gates the app on privacy consent, then either shows a splash ad or moves
 * straight on. With consent already stored, it starts TTAdSdk and, once DJXSdk reports back, loads
 * and renders a splash ad. Without consent, it shows up to two privacy popups: agreeing stores
 * consent, starts the other ad SDKs and starts TTAdSdk without an ad, while declining both times
 * exits the process. Every other path ends in toMainPage, which a 6-second fallback on the handler
 * also reaches if no callback arrives. onDestroy nulls the shared handler so late callbacks do
 * nothing.
 */
package com.cymedor.tongpinhudong.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.nov.api.NovSdk;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.databinding.ActivitySplashBinding;
import com.cymedor.tongpinhudong.ui.MainActivity;
import com.cymedor.tongpinhudong.utils.CommonDataSave;
import com.cymedor.tongpinhudong.utils.Constants;
import com.cymedor.tongpinhudong.utils.DisplayUtil;
import com.cymedor.tongpinhudong.utils.LogUtil;
import com.cymedor.tongpinhudong.widgets.PrivacyAgainPopupView;
import com.cymedor.tongpinhudong.widgets.PrivacyPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;

//启动页面
public class SplashActivity extends AppCompatActivity {
    /**
     * Message 1 is a fallback that opens the main page if SDK start-up or the splash ad never
     * reaches a callback. A rendered ad clears it and opens the main page when it closes.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                toMainPage();
            }
        }
    };

    private ActivitySplashBinding binding;
    /**
     * Set only after the ad renders; showSplashAd and onDestroy read it.
     */
    private CSJSplashAd mCsjSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With edge-to-edge drawing on, the root view is padded by the system bar insets so its
        // content stays clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Consent stored by agreePrivacy on an earlier launch skips the popups and allows a splash
        // ad.
        boolean isAgreePrivacy = new CommonDataSave().readBoolean(Constants.AGREE_PRIVACY);
        if (isAgreePrivacy) {
            startTTAd(true);
        }else {
            showPrivacyPopup();
        }
    }

    private void startTTAd(boolean isShowAd) {
        // Clearing first leaves only one pending fallback even if this runs again; the 6000 ms
        // delay leaves room for SDK start plus the ad's 3500 ms load limit.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 6000);
        //启动穿山甲sdk，成功后再启动短剧和小说sdk
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {

                // The splash step waits only for DJXSdk and goes ahead whatever its success flag
                // says; NovSdk is started alongside, and its result is only logged.
                DJXSdk.start(new DJXSdk.StartListener() {
                    @Override
                    public void onStartComplete(boolean success, String msg, DJXError error) {
                        ttAdStartComplete(isShowAd,false);
                        LogUtil.debug("DJXSdk.start onStartComplete : " + msg);
                    }
                });

                NovSdk.start(new NovSdk.StartListener() {
                    @Override
                    public void onStartComplete(boolean success, String msg, DJXError error) {
                        LogUtil.debug("NovSdk.start onStartComplete : " + msg);
                    }
                });


            }

            @Override
            public void fail(int code, String msg) {
                // A failed TTAdSdk start skips DJXSdk and NovSdk and goes straight to the main
                // page.
                ttAdStartComplete(isShowAd,true);
            }
        });
    }

    private void ttAdStartComplete(boolean isShowAd,boolean isShowFailed) {
        // Example: after first consent isShowAd is false, so even a clean start opens the main
        // page with no ad; only a launch with stored consent and a successful start loads one.
        if (isShowFailed||!isShowAd) {
            toMainPage();
            return;
        }
        createSplashAd();
    }

    /**
     * Several paths can reach this: the timeout, ad close, and load or render failure. Clearing
     * message 1 stops the fallback from opening the main page a second time. Once the screen is
     * destroyed (handler is null) a late callback does nothing.
     */
    private void toMainPage() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(1);
        // Picks the teenager-mode main screen or the normal one from the application-wide flag,
        // then finishes so that back does not return to this screen.
        startActivity(new Intent(this, HeroVideoApplication.appInstance.isTeenagerMode ? MainTeenagerModeActivity.class : MainActivity.class));
        finish();
    }

    public void createSplashAd() {
        LogUtil.debug("createSplashAd ");
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(this);
        // The ad image is requested at the full screen width and height in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                //广告id
                .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")
                //传入屏幕宽高
                .setImageAcceptedSize(XPopupUtils.getScreenWidth(this), XPopupUtils.getScreenHeight(this))
                .build();
        // The 3500 passed after the listener is the load time limit in milliseconds; load and
        // render failures both open the main page.
        adNativeLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // Loading alone shows nothing, so the fallback stays armed until rendering
                // succeeds.
                LogUtil.debug("createSplashAd onSplashLoadSuccess");
            }

            //渲染成功后展示广告
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // The ad is kept and shown only after it renders, not when it merely loads. From
                // here its close opens the main page, so the fallback no longer cuts it off.
                if (handler != null) {
                    handler.removeMessages(1);
                }
                mCsjSplashAd = csjSplashAd;
                LogUtil.debug("createSplashAd onSplashRenderSuccess");
                showSplashAd();
            }

            //渲染失败
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                LogUtil.w("createSplashAd onSplashRenderFail");
                toMainPage();
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                LogUtil.w("csjAdError: " + csjAdError.getCode() + " , msg: " + csjAdError.getMsg());
                toMainPage();
            }
        }, 3500);
    }

    public void showSplashAd() {
        LogUtil.debug("showSplashAd");
        // Must run only after mCsjSplashAd is set; once the ad is on screen, its close callback is
        // what moves this screen on.
        mCsjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                toMainPage();
            }

        });
        View splashView = mCsjSplashAd.getSplashView();
        //把闪屏广告的View添加到ViewGroup中
        DisplayUtil.removeFromParent(splashView);
        binding.splashAdContainer.removeAllViews();
        binding.splashAdContainer.addView(splashView);
    }

    @Override
    protected void onDestroy() {
        // toMainPage and the render callback both check for a null handler, so SDK callbacks that
        // arrive after destroy neither navigate nor touch this finished screen.
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
        super.onDestroy();
        // Releases the mediation resources of a rendered ad; the field stays null if no ad
        // rendered.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }

    private void showPrivacyPopup() {
        // Back press and outside taps are turned off, so the popup can only end through its
        // confirm or cancel listeners.
        PrivacyPopupView popupView = (PrivacyPopupView) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new PrivacyPopupView(this));
        popupView.setConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                popupView.dismiss();
                agreePrivacy();
            }
        });
        popupView.setCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
                // A first refusal brings up a second popup instead of quitting.
                showPrivacyAgainPopup();
            }
        });
        popupView.show();
    }

    private void showPrivacyAgainPopup() {
        PrivacyAgainPopupView popupView = (PrivacyAgainPopupView) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new PrivacyAgainPopupView(this));
        popupView.setConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                popupView.dismiss();
                agreePrivacy();
            }
        });
        popupView.setCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
                // Refusing a second time ends the whole process.
                System.exit(0);
            }
        });
        popupView.show();
    }

    private void agreePrivacy(){
        //同意隐私协议
        CommonDataSave dataSave = new CommonDataSave();
        // Saved first, so the next launch takes the consented path in onCreate and calls
        // startTTAd(true).
        dataSave.saveBoolean(Constants.AGREE_PRIVACY, true);
        HeroVideoApplication.appInstance.getOaid();
        HeroVideoApplication.appInstance.initDJ();
        // This first consented launch passes false, so it shows no splash ad; initYLH and
        // initBaiduAD are called after startTTAd returns.
        startTTAd(false);
        initYLH();
        initBaiduAD();
    }

    private void initBaiduAD() {
        BDAdConfig config = new BDAdConfig.Builder()
                .setAppsid("YOUR_BAIDU_APP_SID")
                .build(this);
        config.init();
        // The three permission flags are set after config.init() and allow the SDK to read the
        // device ID, location and storage.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
    }

    private void initYLH() {
        // Single-process mode is set before initWithoutStart, and the app ID is registered before
        // start is called.
        MultiProcessFlag.setMultiProcess(false);
        GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {

            }

            @Override
            public void onStartFailed(Exception e) {
                // A failed start is only logged; nothing on this screen waits on it.
                Log.e("SplashActivity", " onStartFailed:" + e.toString());
            }
        });
    }

}
