/*
 * Holds one title's detail reply: its ids, title and image, the like and collection state,
 * lock_episode, ad_episode and the episode list. Only likes, is_like and is_collection have
 * setters, so a caller can change that state locally without parsing the reply again.
 */
package com.cymedor.tongpinhudong.http.model;

import java.util.List;

public class VideoDetail {
    private long id;
    private String uuid;
    private String title;
    private String image;
    private int video_type;
    private long likes;
    /**
     * is_like and is_collection are ints, not booleans, and hold whatever values the server sends.
     */
    private int is_like;
    private int is_collection;
    private int lock_episode;
    private int ad_episode;
    /**
     * episodes stays null if the reply lacks it, so callers must check for null before iterating.
     */
    private List<EpiSodeBean> episodes;

    public long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getVideo_type() {
        return video_type;
    }

    public long getLikes() {
        return likes;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getLock_episode() {
        return lock_episode;
    }

    public int getAd_episode() {
        return ad_episode;
    }

    public List<EpiSodeBean> getEpisodes() {
        return episodes;
    }
}
