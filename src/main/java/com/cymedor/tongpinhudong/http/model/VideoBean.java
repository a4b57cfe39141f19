package com.cymedor.tongpinhudong.http.model;

/**
 * A row of the video, like, collection and browse lists; also the stored play record.
 */
public class VideoBean {
    private long id;
    private long video_id;
    private String title;
    private String image;
    private int video_type;
    private int episodes;
    /** Absent in plain video lists: the int getter then throws, which callers catch. */
    private Integer episodes_id;
    private int is_new;
    private HistoryData history_data;

    public long getId() {
        return id;
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getEpisodes() {
        return episodes;
    }

    public int getEpisodes_id() {
        return episodes_id;
    }

    public void setEpisodes_id(Integer episodes_id) {
        this.episodes_id = episodes_id;
    }

    public int getIs_new() {
        return is_new;
    }

    public HistoryData getHistory_data() {
        return history_data;
    }
}
