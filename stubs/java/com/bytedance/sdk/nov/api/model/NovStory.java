/* Stand-in for the novel content SDK: only the members this app calls. */
package com.bytedance.sdk.nov.api.model;

public class NovStory {
    private long id;
    private String title;
    private String desc;
    private String cover;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /** Covers are relative; like the backend, prefix the host the app is pointed at. */
    public String getCoverImage() {
        return System.getProperty("tongpinhudong.host", "https://api.server.example/") + cover;
    }
}
