/*
 * Paged list request for the video and invite-record endpoints named by the constants. The path
 * and paging are set in the constructor. Optional filters are added through chained setters, each
 * of which returns this.
 */
package com.cymedor.tongpinhudong.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class PageListApi implements IRequestApi {
    @HttpIgnore
    public static final String videoListApi="api/video/lists";
    @HttpIgnore
    public static final String videoLikeListApi="api/video/like";
    @HttpIgnore
    public static final String videoCollectListApi="api/video/collection";
    @HttpIgnore
    public static final String videoPlayListApi="api/video/record";
    @HttpIgnore
    public static final String inviteRecordsApi="api/user/invite_record";



    @HttpIgnore
    private String apiPath;
    /**
     * Primitive ints, so page and page_size always hold a number; the three filters below are
     * objects and stay null unless a setter assigns them.
     */
    private int page;
    private int page_size;
    private Integer category_id;
    private Integer type;
    private String keyword; //搜索关键字

    public PageListApi(String path,int page,int page_size){
        this.apiPath=path;
        this.page=page;
        this.page_size=page_size;
        this.category_id=null;
        this.type=null;
        this.keyword=null;
    }

    /**
     * Each filter setter changes only its own field, so filters set earlier are kept when several
     * are chained.
     */
    public PageListApi setCategory_id(Integer categoryId){
        this.category_id=categoryId;
        return  this;
    }

    public PageListApi setKeyword(String keyword){
        this.keyword=keyword;
        return this;
    }

    public PageListApi setType(Integer type){
        this.type=type;
        return this;
    }


    @Override
    public String getApi() {
        return apiPath;
    }
}
