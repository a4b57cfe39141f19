/*
 * Application object that keeps session and device state. On creation it publishes itself in
 * appInstance, opens the CommonDataSave store, initialises HttpUtils and reads the teen-mode flag.
 * If privacy consent is already stored, it also starts the ad, drama and novel SDKs. The user and
 * the play record are stored as JSON strings through Gson and decoded again on each read, so those
 * getters reflect the store rather than a cached object. Being logged in needs both a non-empty
 * token and stored user JSON. Gift progress is held in memory only and starts at 0 in each
 * process.
 */
package com.cymedor.tongpinhudong.app;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.nov.api.NovSdk;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.http.HttpUtils;
import com.cymedor.tongpinhudong.http.model.UserBean;
import com.cymedor.tongpinhudong.http.model.VideoBean;
import com.cymedor.tongpinhudong.utils.CommonDataSave;
import com.cymedor.tongpinhudong.utils.Constants;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * Holds the login state (tokens and user), teen mode, the invite code and the last play record,
 * all kept in CommonDataSave (objects as JSON).
 */
public class HeroVideoApplication extends Application {
    private static final String SP_KEY_USER = "sp_key_user";
    private static final String SP_KEY_RECORD = "sp_key_record";
    private static final String SP_KEY_INVITE_CODE = "sp_key_invite_code";
    private static final String SP_KEY_OAID = "sp_key_oaid";

    /**
     * Static default is null until onCreate assigns it.
     */
    public static HeroVideoApplication appInstance;
    /**
     * In-memory copy of the stored teen-mode flag; change it through setTeenagerMode so field and
     * store stay in step.
     */
    public boolean isTeenagerMode;

    private final Gson gson = new Gson();
    private CommonDataSave dataSave;
    private float giftProgress;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, before the store and HTTP setup run.
        appInstance = this;
        dataSave = new CommonDataSave();
        HttpUtils.getInstance().init(this);
        isTeenagerMode = dataSave.readBoolean(Constants.TeenagerMode);
        // The SDKs are only initialised once privacy consent was given (on the splash page).
        if (dataSave.readBoolean(Constants.AGREE_PRIVACY)) {
            initDJ();
        }
    }

    /**
     * Inits the ad, drama and novel SDKs; SplashActivity starts them afterwards.
     */
    public void initDJ() {
        TTAdSdk.init(this, new TTAdConfig.Builder()
                .appId(Constants.CSJ_APP_ID)
                .appName(getString(R.string.app_name))
                .build());
        DJXSdk.init(this, new DJXSdkConfig.Builder().build());
        NovSdk.init(this, new DJXSdkConfig.Builder().build());
    }

    public void setTeenagerMode(boolean teenagerMode) {
        isTeenagerMode = teenagerMode;
        dataSave.saveBoolean(Constants.TeenagerMode, teenagerMode);
    }

    /**
     * Invite code of a pending invite link; "" when there is none.
     */
    public void setCode(String code) {
        dataSave.saveString(SP_KEY_INVITE_CODE, code);
    }

    public String getCode() {
        return dataSave.readString(SP_KEY_INVITE_CODE);
    }

    /**
     * Both tokens are written together, but hasToken looks only at the second one.
     */
    public void setToken(String authToken, String token) {
        dataSave.saveString(Constants.SP_KEY_AUTH_TOKEN, authToken);
        dataSave.saveString(Constants.SP_KEY_TOKEN, token);
    }

    public String getTokenStr() {
        return dataSave.readString(Constants.SP_KEY_TOKEN);
    }

    public String getAuthTokenStr() {
        return dataSave.readString(Constants.SP_KEY_AUTH_TOKEN);
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(getTokenStr());
    }

    /**
     * True only when getUserBean yields a user, which needs both a token and stored user JSON.
     */
    public boolean isLogin() {
        return getUserBean() != null;
    }

    /**
     * The stored user, or null when logged out.
     */
    public UserBean getUserBean() {
        String json = dataSave.readString(SP_KEY_USER);
        // A user left in the store after the token is gone counts as logged out: an empty token
        // with user JSON present still returns null.
        if (!hasToken() || TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, UserBean.class);
    }

    public void setUserBean(UserBean userBean) {
        // Null is stored as an empty string, which getUserBean then reads as logged out.
        dataSave.saveString(SP_KEY_USER, userBean == null ? "" : gson.toJson(userBean));
    }

    public boolean isShowChat() {
        UserBean userBean = getUserBean();
        // The flag must equal 1; any other value, or no user, gives false.
        return userBean != null && userBean.getIs_show_chat() == 1;
    }

    public boolean isShowGift() {
        UserBean userBean = getUserBean();
        return userBean != null && userBean.getIs_show_gift() == 1;
    }

    /**
     * Gold per watched second.
     */
    public int getSecondGold() {
        UserBean userBean = getUserBean();
        // 0 when there is no logged-in user.
        return userBean == null ? 0 : userBean.getSecond_gold();
    }

    public float getGiftProgress() {
        return giftProgress;
    }

    /**
     * Not written to the store, so it is lost when the process ends.
     */
    public void setGiftProgress(float giftProgress) {
        this.giftProgress = giftProgress;
    }

    /**
     * The last played drama, or null when nothing was played.
     */
    public VideoBean getRecordBean() {
        String json = dataSave.readString(SP_KEY_RECORD);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, VideoBean.class);
    }

    /**
     * Overwrites the single stored record; the episode index is kept in the episodes id field.
     */
    public void setRecordBean(long id, String image, String title, int index, int video_type) {
        VideoBean recordBean = new VideoBean();
        recordBean.setVideo_id(id);
        recordBean.setImage(image);
        recordBean.setTitle(title);
        recordBean.setEpisodes_id(index);
        recordBean.setVideo_type(video_type);
        dataSave.saveString(SP_KEY_RECORD, gson.toJson(recordBean));
    }

    /**
     * Device id: a random UUID made on the first call and kept.
     */
    public String getOaid() {
        // Made once and then persisted, so later calls return the same id until the store is
        // cleared.
        String oaid = dataSave.readString(SP_KEY_OAID);
        if (TextUtils.isEmpty(oaid)) {
            oaid = UUID.randomUUID().toString();
            dataSave.saveString(SP_KEY_OAID, oaid);
        }
        return oaid;
    }
}
