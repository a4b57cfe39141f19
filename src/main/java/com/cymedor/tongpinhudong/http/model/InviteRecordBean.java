/*
 * Holds one invite record row: id, nickname, avatar and create_time as a string. All fields are
 * read-only after parsing.
 */
package com.cymedor.tongpinhudong.http.model;

public class InviteRecordBean {
    private long id;
    private String nickname;
    private String avatar;
    private String create_time;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }
}
