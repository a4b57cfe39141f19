/*
 * Request object for video play URL, info, like, collect, browse-record and duration endpoints,
 * with the path chosen from the constants at construction. The constructor nulls every parameter.
 * Each setter then fills the group one endpoint needs and returns this. Fields filled by an
 * earlier setter stay set unless a later setter clears them.
 */
package com.cymedor.tongpinhudong.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.cymedor.tongpinhudong.http.model.HistoryData;

public class VideoApi implements IRequestApi {

    @HttpIgnore
    public static final String videoUrlApi="api/video/play";
    @HttpIgnore
    public static final String videoInfoApi="api/video/info";

    @HttpIgnore
    public static final String videoLikeApi="api/video/like_action";
    @HttpIgnore
    public static final String videoCollectApi="api/video/collection_action";
    @HttpIgnore
    public static final String videoBrowseApi="api/video/add_record";

    @HttpIgnore
    public static final String videoDurationApi="api/video/user_duration";

    @HttpIgnore
    private String apiPath;
    /**------------获取视频信息----------*/
    private Long id;
    private String uuid;
    /**------------操作视频----------*/
    private Long video_id;
    private Integer action;
    private Integer episodes_id;
    private HistoryData history_data;
    /**------------获取视频URL----------*/
    private Integer episode_id;

    public VideoApi(String path){
        this.apiPath=path;
        this.id=null;
        this.uuid=null;
        this.video_id=null;
        this.action=null;
        this.episodes_id=null;
        this.history_data=null;
        this.episode_id=null;
    }

    /**
     * Clears video_id and action but leaves episodes_id, history_data and episode_id as they were.
     */
    public VideoApi setVideoInfoParam(Long id,String uuid){
        this.id=id;
        this.uuid=uuid;
        this.video_id=null;
        this.action=null;
        return this;
    }

    /**
     * Boxes the primitive arguments, so both fields are non-null after this call.
     */
    public VideoApi setCollectParam(final long videoId,final int actionType){
        this.video_id=videoId;
        this.action=actionType;
        return this;
    }

    /**
     * Writes episodes_id, a separate field from the episode_id set by setVideoUrlParam, so the two
     * go out under different parameter names.
     */
    public VideoApi setBrowseParam(final long videoId,final int episode_id,final HistoryData historyData){
        this.video_id=videoId;
        this.episodes_id =episode_id;
        this.history_data=historyData;
        return this;
    }

    /**
     * Changes only episode_id, leaving every other parameter as it was.
     */
    public VideoApi setVideoUrlParam(final int episode_id){
        this.episode_id=episode_id;
        return this;
    }



    @Override
    public String getApi() {
        return apiPath;
    }

}
