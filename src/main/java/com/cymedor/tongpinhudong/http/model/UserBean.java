/*
 * Holds the user profile as parsed from a reply, with read-only getters only. is_show_chat and
 * is_show_gift are plain ints rather than booleans. gold and second_gold are separate counts.
 * token and auth_token are kept as two distinct strings, each returned as received.
 */
package com.cymedor.tongpinhudong.http.model;

public class UserBean {
    private long id;
    private String nickname;
    private int gold;
    private int second_gold;
    private int is_show_chat;
    private int is_show_gift;
    private String share_url;
    private String token;
    private String auth_token;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGold() {
        return gold;
    }

    public int getSecond_gold() {
        return second_gold;
    }

    public int getIs_show_chat() {
        return is_show_chat;
    }

    public int getIs_show_gift() {
        return is_show_gift;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getToken() {
        return token;
    }

    public String getAuth_token() {
        return auth_token;
    }
}
