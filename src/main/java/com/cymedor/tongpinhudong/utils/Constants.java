/*
 * Holds ad ids, app ids, protocol keys, SharedPreferences file names and keys, and fixed numbers
 * used across the app. AdHelper uses the CSJ, QQ and Baidu ad ids both to request ads and as the
 * mediation_rit value in its JSON extras. CommonDataSave opens SP_DATA_NAME_USER by default.
 */
package com.cymedor.tongpinhudong.utils;

/**
 * des:常用字段统一放置在此
 */
public class Constants {

    //穿山甲
    public static final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";
    public static final String CSJ_REWARD_AD = "967060356";
    public static final String CSJ_REWARD_AD1 = "967098647";
    public static final String CSJ_REWARD_AD2 = "970237612";
    public static final String SPLASH_AD_ID = "891690404";
    public static final String BANNER_AD_ID = "967060172";

    //优量汇
    public static final String QQ_YHL_AD_ID1 = "5220471695947249";
    public static final String QQ_YHL_AD_ID2 = "6260675625047833";

    //百度
    public static final String BAIDU_AD_ID = "18506345";

    public static final String PRIVACY_PROTOCOL = "privacy";
    public static final String USER_PROTOCOL = "user";
    public static final String LEGAL_PROTOCOL = "legal";

    /**
     * Not final, so code can reassign it at run time, unlike the other values here.
     */
    public static String WX_APP_ID = "YOUR_WX_APP_ID";



    /**
     * File name of the store that the no-argument CommonDataSave constructor opens.
     */
    public static final String SP_DATA_NAME_USER = "sp_user";
    public static final String SP_DATA_NAME_VERSION = "version_system";

    public static final String SP_KEY_AUTH_TOKEN = "sp_key_auth_token";
    public static final String SP_KEY_TOKEN = "sp_key_token";

    // 解锁剩余免费设备数
    public static final int FREE_SET = 5;
    //锁
    public static final int LOCK_SET = 2;

    public static final String SP_KEY_FIRST_APP = "sp_key_first_app";

    public static final String SP_KEY_FIRST_SYSTEM = "first_system_";

    public static final String VIP_PROTOCOL = "https://app.example/index/index/member";

    public static final String AGREE_PRIVACY = "agree_privacy";

    public static final String TeenagerMode = "TeenagerMode";//开启青少年模式
    public static final String TeenagerModePWD = "TeenagerModePWD";//青少年模式密码

    public static final String CONTACT_US = "contact";
    public static final String ABOUT_US = "about";

}
