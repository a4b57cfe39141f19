/*
 * Loads and shows reward video ads from the Baidu, QQ and CSJ SDKs, and CSJ banner ads, and
 * reports earned rewards through OnAdListener.onAdComplete. Each reward code is fixed per ad
 * source or given by the caller. Every reward path shows its ad from its own load callback, so
 * callers only call one load or show method. The Baidu, first QQ and CSJ paths attach the app
 * token and ad id as JSON; the first two also attach the user id. Banners come from loadBannerAd
 * or loadExpressAd, which share one TTNativeExpressAd in mBannerAd and hand the view to
 * OnBannerAdCreateSuccess. onDestroy releases the current banner.
 */
package com.cymedor.tongpinhudong.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.listener.OnAdListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared holder of cached ad objects, banner state and the last banner load time. All callers of
 * getInstance get the same instance, so every field here is shared.
 */
public class AdHelper {
    private static AdHelper adHelper;

    public static AdHelper getInstance() {
        if (adHelper == null) {
            adHelper = new AdHelper();
        }
        return adHelper;
    }

    //百度奖励广告
    private RewardVideoAd mBaiduRewardVideoAd;

    /**
     * The ad, its listener and the captured onAdListener are fixed when the ad is built. Load calls
     * clear the cached ad first, so each load builds one for its own caller.
     */
    private RewardVideoAd getBaiduRewardVideoAd(Context context, OnAdListener onAdListener) {
        if (null == mBaiduRewardVideoAd) {
            mBaiduRewardVideoAd = new RewardVideoAd(context, Constants.BAIDU_AD_ID, new RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClose(float playScale) {

                }

                @Override
                public void onVideoDownloadFailed() {

                }

                @Override
                public void onAdFailed(String error) {
                    // A failed load only logs and shows a toast; the caller's listener is never
                    // told, so a caller waiting on onAdComplete gets no callback.
                    Log.e("AdHelper","onAdFailed = "+error);
                    ToastUtil.showToasty("暂无广告");
                }

                @Override
                public void playCompletion() {

                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onRewardVerify(boolean rewardVerify) {
                    // Code 5 is sent only when the SDK reports the reward as verified and a
                    // listener was given; with a null listener the reward is dropped.
                    if(rewardVerify && null!= onAdListener){
                        onAdListener.onAdComplete(5);
                    }
                }

                @Override
                public void onAdLoaded() {
                    // The ad is shown straight from its load callback; if isReady is false nothing
                    // is shown and nothing retries.
                    if (mBaiduRewardVideoAd.isReady()) {
                        mBaiduRewardVideoAd.show();
                    }
                }

                @Override
                public void onAdSkip(float playScale) {

                }
            });
            // Token and ad id go out as JSON, for example
            // {"token":"…","mediation_rit":"18506345"}. The map is built with the ad, so it carries
            // the token and user of the load that built it.
            Map extras = new HashMap();
            extras.put("token", HeroVideoApplication.appInstance.getTokenStr());
            extras.put("mediation_rit",Constants.BAIDU_AD_ID);
            String extraInfo = new Gson().toJson(extras);
            mBaiduRewardVideoAd.setAppSid("YOUR_BAIDU_APP_SID");
            // getUserBean() must return a non-null bean here, since getId is called on it
            // directly.
            mBaiduRewardVideoAd.setUserId(String.valueOf(HeroVideoApplication.appInstance.getUserBean().getId()));
            mBaiduRewardVideoAd.setExtraInfo(extraInfo);
        }
        return mBaiduRewardVideoAd;
    }

    /**
     * Each call builds a new ad, so the reward reaches this caller and the current account.
     */
    public void loadBaiduAd(Context context, OnAdListener onAdListener) {
        mBaiduRewardVideoAd = null;
        mBaiduRewardVideoAd = getBaiduRewardVideoAd(context,onAdListener);
        // The outcome arrives later through onAdLoaded or onAdFailed on the listener built above;
        // this method does not wait for it.
        mBaiduRewardVideoAd.load();
    }

    //优量汇第一个广告
    private RewardVideoAD mRewardVideoAd1;

    /**
     * Builds the ad the same way as getBaiduRewardVideoAd, but for the first QQ ad id; a reward is
     * reported as code 4.
     */
    private RewardVideoAD getRewardVideoAD1(Context context, OnAdListener onAdListener) {
        if (mRewardVideoAd1 == null) {
            mRewardVideoAd1 = new RewardVideoAD(context, Constants.QQ_YHL_AD_ID1, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    // When isValid is false the ad is not shown and no callback reaches the
                    // caller.
                    if (mRewardVideoAd1.isValid()) {
                        mRewardVideoAd1.showAD();
                    }
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADShow() {
                }

                @Override
                public void onADExpose() {
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    // Any onReward call reports code 4; the contents of the map are not checked.
                    if(null != onAdListener){
                        onAdListener.onAdComplete(4);
                    }
                }

                @Override
                public void onADClick() {
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onADClose() {
                }

                @Override
                public void onError(AdError adError) {
                    // Errors only show a toast; onAdListener is not called.
                    ToastUtil.showToasty("暂无广告");
                }
            }, true);

            Map extras = new HashMap();
            extras.put("token", HeroVideoApplication.appInstance.getTokenStr());
            extras.put("mediation_rit",Constants.QQ_YHL_AD_ID1);
            String extraInfo = new Gson().toJson(extras);
            // The token and ad id JSON goes in as custom data for server-side reward verification,
            // together with the user id, so getUserBean() must not be null here.
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setCustomData(extraInfo)
                    .setUserId(String.valueOf(HeroVideoApplication.appInstance.getUserBean().getId()))
                    .build();
            mRewardVideoAd1.setServerSideVerificationOptions(options);
        }
        return mRewardVideoAd1;
    }

    public void loadRewardVideoAD1(Context context, OnAdListener onAdListener) {
        // A new ad per call, as in loadBaiduAd.
        mRewardVideoAd1 = null;
        mRewardVideoAd1 = getRewardVideoAD1(context,onAdListener);
        mRewardVideoAd1.loadAD();
    }

    //优量汇第二个广告
    private RewardVideoAD mRewardVideoAd2;

    /**
     * The second QQ ad has no OnAdListener and no server-side options, so its reward reaches no
     * caller; it is only shown once loaded.
     */
    private RewardVideoAD getRewardVideoAD2(final Context context) {
        if (mRewardVideoAd2 == null) {
            mRewardVideoAd2 = new RewardVideoAD(context, Constants.QQ_YHL_AD_ID2, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    // Unlike the first QQ ad, this shows without an isValid check.
                    mRewardVideoAd2.showAD();
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADShow() {
                }

                @Override
                public void onADExpose() {
                }

                @Override
                public void onReward(Map<String, Object> map) {
                }

                @Override
                public void onADClick() {
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onADClose() {
                }

                @Override
                public void onError(AdError adError) {
                    ToastUtil.showToasty("暂无广告");
                }
            }, true);
        }
        return mRewardVideoAd2;
    }

    public void loadRewardVideoAD2(Context context) {
        // The cached ad is not cleared first, so only the first call builds it, with that call's
        // context; later calls reload the same ad object.
        mRewardVideoAd2 = getRewardVideoAD2(context);
        mRewardVideoAd2.loadAD();
    }

    /**
     * The one live banner, shared by loadBannerAd and loadExpressAd; each new load destroys the
     * previous ad before replacing it.
     */
    private TTNativeExpressAd mBannerAd;
    /**
     * Set by initListeners and attached by showBannerAd; each loadExpressAd call replaces it.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private TTAdNative.NativeExpressAdListener mBannerListener;
    /**
     * Time in ms of the last successful loadBannerAd load; the starting 0 lets the first call pass
     * the throttle.
     */
    private long mLastLoadBannerTime = 0;
    public void loadBannerAd(Activity context, OnBannerAdCreateSuccess success) {
        // Calls within 180000 ms (3 minutes) of the last successful load return with no request.
        // For example, a success at 1,000,000 blocks calls until 1,180,000. Failed loads don't
        // update the time, so they don't block retries.
        if (System.currentTimeMillis() - mLastLoadBannerTime < 180000) {
            LogUtil.debug("未超过3分钟，不得加载广告，loadBannerAd too fast");
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Requests one express banner whose accepted size is the screen width passed through
        // DisplayUtil.px2dp by a height of 75.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.BANNER_AD_ID)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DisplayUtil.px2dp(context, XPopupUtils.getScreenWidth(context)), 75)
                .build();

        if (mTTAdNative == null) {
            return;
        }
        //在获取到广告后展示
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

                LogUtil.w(("load error : " + code + ", " + message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list keeps the current banner and leaves the throttle time
                // unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                }
                mBannerAd = ads.get(0);
                // Listeners are bound before render so that onRenderSuccess can deliver the view
                // to success.
                bindAdListener(mBannerAd, success);
                mBannerAd.render();
                LogUtil.debug("load success!");
                // The throttle window starts only here, after a successful load.
                mLastLoadBannerTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Used only by loadBannerAd: the caller gets the view from onRenderSuccess, so nothing is
     * delivered when rendering fails.
     */
    private void bindAdListener(TTNativeExpressAd ad, OnBannerAdCreateSuccess success) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.debug("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.debug("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.w("ExpressView render fail:");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                LogUtil.debug("ExpressView  render suc:");
                success.renderSuccess(view);
            }
        });

        // 仅下载类广告（交互类型 4）需要下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtil.debug("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.debug("下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.debug("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.w("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtil.debug("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtil.debug("点击安装");
            }
        });
    }

    public interface OnBannerAdCreateSuccess {
        void renderSuccess(View view);
    }



    /**
     * An unthrottled banner load that also leaves mLastLoadBannerTime unchanged; on success,
     * showBannerAd hands the view over.
     */
    public void loadExpressAd(Activity context, final OnBannerAdCreateSuccess success) {
        // The accepted image size is 300 by 75, each run through DisplayUtil.dp2px.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.BANNER_AD_ID)
                .setImageAcceptedSize(DisplayUtil.dp2px(context,300), DisplayUtil.dp2px(context, 75))
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // This must run before the load, because the request is given mBannerListener, which would
        // otherwise be null or belong to an earlier call.
        initListeners(context, success);
        if (mTTAdNative != null) {
            mTTAdNative.loadBannerExpressAd(adSlot, mBannerListener);
        }
    }

    private void initListeners(final Activity context, final OnBannerAdCreateSuccess success) {
        // Replaces the shared listener fields on every call, so the load callback uses this call's
        // context and success.
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.w("banner load fail: errCode: "+code+", errMsg: "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if(ads != null && ads.size() > 0) {
                    LogUtil.debug("banner load success");
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    mBannerAd = ads.get(0);
                    showBannerAd(context, success);
                } else {
                    LogUtil.debug("banner load success, but list is null");
                }
            }
        };

        // This listener only logs; the view reaches success through showBannerAd, not through
        // onRenderSuccess.
        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.debug("banner clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.debug("banner showed");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.w("onRenderFail ，"+msg+" , "+code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.debug("onRenderSuccess ");
            }
        };
    }

    /**
     * Hands over getExpressAdView right after render() is called, without waiting for
     * onRenderSuccess; the view is passed on only when both it and success are non-null.
     */
    private void showBannerAd(Activity act, OnBannerAdCreateSuccess success) {
        if (mBannerAd != null) {
            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
            mBannerAd.setDislikeCallback(act, mDislikeCallback);
            mBannerAd.uploadDislikeEvent("mediation_dislike_event");
            mBannerAd.render();
            View bannerView = mBannerAd.getExpressAdView();
            if (bannerView != null && null != success) {
                success.renderSuccess(bannerView);
            }
        } else {
            LogUtil.debug("请先加载广告或等待广告加载完毕后再展示广告");
        }
    }


    public void showRewardAd(Activity context) {
        // With a null listener and where 0, the ad plays but no reward callback fires.
        showRewardAd(context,null,0);
    }

    /**
     * The media extra is the JSON of the token and CSJ_REWARD_AD1, and the caller's where value
     * comes back through onAdComplete once a verified reward arrives.
     */
    public void showRewardAd(Activity context,final OnAdListener onAdListener,final int where) {
        Map extras = new HashMap();
        extras.put("token", HeroVideoApplication.appInstance.getTokenStr());
        extras.put("mediation_rit",Constants.CSJ_REWARD_AD1);
        String extraInfo = new Gson().toJson(extras);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.CSJ_REWARD_AD1)
                .setOrientation(1)
                .setMediaExtra(extraInfo)
                .build();
        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        // Every call makes a new TTAdNative and a new request; nothing is cached between calls.
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(context);

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {//广告加载错误
                LogUtil.debug("reward 1 loadRewardVideoAd error : " + message);
                // Load errors show a toast and never reach onAdListener.
                ToastUtil.showToasty("暂无广告");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {//广告加载成功

                LogUtil.debug("onRewardVideoAdLoad ");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtil.debug("setRewardAdInteractionListener onAdShow ");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.debug("setRewardAdInteractionListener onAdVideoBarClick ");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.debug("setRewardAdInteractionListener onAdClose ");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.debug("setRewardAdInteractionListener onVideoComplete ");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtil.debug("setRewardAdInteractionListener onVideoError ");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only logs; the reward is reported from onRewardArrived below.
                        LogUtil.debug("setRewardAdInteractionListener onRewardVerify : " + rewardName + " , " + errorMsg);
                    }

                    @Override
                    public void onRewardArrived(boolean rewardVerify, int type, Bundle data) {
                        LogUtil.debug("setRewardAdInteractionListener onRewardArrived: ");
                        new DJXRewardAdResult(rewardVerify, null);
                        // where is passed back unchanged: showRewardAd(act, l, 3) ends in
                        // l.onAdComplete(3) once the reward is verified.
                        if(rewardVerify && null != onAdListener){
                            onAdListener.onAdComplete(where);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.debug("setRewardAdInteractionListener onSkippedVideo: ");
                    }
                });
                // The interaction listener is set before showing, so every event of this ad
                // reaches it.
                ad.showRewardVideoAd(context);
            }

            @Override
            public void onRewardVideoCached() {//视频缓存到本地完成，与onRewardVideoAdLoad加载完成不为同一回调函数
                LogUtil.debug("RewardVideoAdListener onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                LogUtil.debug("RewardVideoAdListener onRewardVideoCached : ");
            }
        });

    }

    /**
     * Releases only the current banner; reward ads are not touched here.
     */
    public void onDestroy() {
        if (mBannerAd != null) {
            //释放资源
            mBannerAd.destroy();
        }
    }

}
