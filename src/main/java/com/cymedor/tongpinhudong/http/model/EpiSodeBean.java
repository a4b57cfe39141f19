/*
 * Holds one episode as parsed from a reply. video is the only field with a setter, so callers can
 * replace it after parsing. lock is boxed and is null when the reply omits it.
 */
package com.cymedor.tongpinhudong.http.model;

public class EpiSodeBean {
    private long id;
    private String name;
    private Integer lock;
    private String video;
    private String image_path;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getLock() {
        return lock;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImage_path() {
        return image_path;
    }
}
