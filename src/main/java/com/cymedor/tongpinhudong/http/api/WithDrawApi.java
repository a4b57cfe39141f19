/*
 * Request object for the withdrawal endpoints named by the constants, covering the sign and
 * agreement, submit, info, record and list paths. The constructor sets the path and nulls every
 * parameter. Three setters each fill one group and return this: submitWithdraw for submission,
 * withdrawRecord for paged history, and authorizationRequest for name and ID card. The setters
 * never clear each other's fields.
 */
package com.cymedor.tongpinhudong.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

import java.util.Map;

public class WithDrawApi implements IRequestApi {
    @HttpIgnore
    public static final String authorizationApi="api/user/sign";
    @HttpIgnore
    public static final String authorizationProtocolApi="api/user/agreement";
    @HttpIgnore
    public static final String withdrawSubmitApi="api/user/submit_withdrawal";
    @HttpIgnore
    public static final String withdrawSubmitApiNEW="api/user/submit_withdrawal_new";
    @HttpIgnore
    public static final String withdrawInfoApi="api/user/withdrawal_info";
    @HttpIgnore
    public static final String withdrawRecordApi="api/user/withdrawal_record";
    @HttpIgnore
    public static final String withdrawListApi="api/user/withdrawal_list";

    @HttpIgnore
    private String apiPath;
    private String name;
    private String id_card;

    private Integer withdrawal_id;
    private Integer channel;
    private Map<String,String> account;

    private Integer page;
    private Integer page_size;
    private String date;


    public WithDrawApi(String path){
        this.apiPath=path;
        this.withdrawal_id=null;
        this.channel=null;
        this.account=null;
        this.date=null;
        this.page=null;
        this.page_size=null;
        this.name=null;
        this.id_card=null;
    }

    /**
     * Boxes id and channel into Integer fields, and stores the caller's account map as given.
     */
    public WithDrawApi submitWithdraw(int id,int channel, Map<String,String> account){
        this.withdrawal_id=id;
        this.channel=channel;
        this.account=account;
        return this;
    }

    /**
     * Puts year_month into date unchanged; for example, withdrawRecord(s, 1, 20) asks for page 1
     * with 20 items per page for the month in s.
     */
    public WithDrawApi withdrawRecord(String year_month,int page,int page_size){
        this.date=year_month;
        this.page=page;
        this.page_size=page_size;
        return this;
    }

    /**
     * Stores the ID argument in id_card, so it goes out under that parameter name.
     */
    public WithDrawApi authorizationRequest(String name,String id){
        this.name=name;
        this.id_card=id;
        return this;
    }



    @Override
    public String getApi() {
        return apiPath;
    }
}
