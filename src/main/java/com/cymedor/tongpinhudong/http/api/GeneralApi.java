/*
 * Shared request object for many user and home endpoints, with the path chosen from the
 * @HttpIgnore constants when it is built. Fields without @HttpIgnore become parameters. Each
 * setter fills the fields one endpoint needs and returns this for chaining. Some setters also
 * clear fields another setter may have filled, so the object can be reused.
 */
package com.cymedor.tongpinhudong.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

import java.util.Map;

public class GeneralApi implements IRequestApi {
    private String avatar;
    private String nickname;
    private String code;
    private Map<String,String > device_ids;
    private Integer device_type;
    private String name;
    private Integer type;

    @HttpIgnore
    private String apiPath;
    @HttpIgnore
    public static final String userInfoApi="api/user/info";
    @HttpIgnore
    public static final String kindApi="api/video/categorys";
    @HttpIgnore
    public static final String nickNameApi="api/user/update";
    @HttpIgnore
    public static final String logOffApi="api/user/logout";
    @HttpIgnore
    public static final String logOutApi="api/user/cancel_account";
    @HttpIgnore
    public static final String vipListApi="api/package/vip_lists";
    @HttpIgnore
    public static final String privacyApi="api/home/agreement";
    @HttpIgnore
    public static final String bannerApi="api/home/swiper";
    @HttpIgnore
    public static final String gameBannerApi="api/home/game";
    @HttpIgnore
    public static final String inviteApi="api/user/invite";
    @HttpIgnore
    public static final String gcTaskApi="api/user/gold_tasks";
    @HttpIgnore
    public static final String gcIncreaseApi="api/user/gold_increase";
    @HttpIgnore
    public static final String gcToMoneyApi="api/user/exchange_money";


    public GeneralApi(String path){
        this.apiPath=path;
        this.type=null;
        this.avatar=null;
        this.code=null;
        this.nickname=null;
        this.name=null;
        this.device_type=null;
        this.device_ids=null;
    }

    /**
     * Unlike the single-argument constructor it does not touch device_type or device_ids, which
     * simply keep their default null.
     */
    public GeneralApi(String path,Integer type){
        this.apiPath=path;
        this.type=type;
        this.avatar=null;
        this.code=null;
        this.nickname=null;
        this.name=null;
    }

    /**
     * Clears type and code so that only nickname and avatar carry values from this setter.
     */
    public GeneralApi setNickName(String nickName,String avatar){
        this.type=null;
        this.avatar=avatar;
        this.code=null;
        this.nickname=nickName;
        return this;
    }

    /**
     * Same clearing as setNickName, but nickname is nulled too, leaving avatar as the only value
     * this setter provides.
     */
    public GeneralApi setAvatar(String avatar){
        this.type=null;
        this.avatar=avatar;
        this.nickname=null;
        this.code=null;
        return  this;
    }

    /**
     * Also replaces the path, so new GeneralApi(inviteApi).setInviteCode("X").getApi() returns
     * "api/user/invite_code", not "api/user/invite".
     */
    public GeneralApi setInviteCode(String code){
        this.type=null;
        this.avatar=null;
        this.nickname=null;
        this.code=code;
        this.apiPath="api/user/invite_code";
        return this;
    }

    /**
     * Touches only name; every other field keeps whatever earlier calls set.
     */
    public GeneralApi setName(String name){
        this.name=name;
        return this;
    }

    /**
     * device_type is always fixed to 2 here, and the caller's map is stored as given.
     */
    public GeneralApi setGameBannerParam(Map<String,String> device_ids){
        this.device_type=2;
        this.device_ids=device_ids;
        return this;
    }

    @Override
    public String getApi() {
        return apiPath;
    }
}
