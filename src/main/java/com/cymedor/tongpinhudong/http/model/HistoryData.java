/*
 * Holds a title's watch history as two raw strings, watched_episodes and current_episode_duration,
 * which are returned without any parsing.
 */
package com.cymedor.tongpinhudong.http.model;

public class HistoryData {
    private String watched_episodes;
    private String current_episode_duration;

    public String getWatched_episodes() {
        return watched_episodes;
    }

    public String getCurrent_episode_duration() {
        return current_episode_duration;
    }
}
