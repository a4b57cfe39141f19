/*
 * Order-creation request at a fixed endpoint; data_id, type and pay_type are plain ints set in the
 * constructor, so all three always hold a value.
 */
package com.cymedor.tongpinhudong.http.api;

import com.hjq.http.config.IRequestApi;

public class PayApi implements IRequestApi {
    private int data_id;
    private int type;

    private int pay_type;

    public PayApi(int data_id, int type, int pay_type) {
        this.data_id = data_id;
        this.type = type;
        this.pay_type = pay_type;
    }

    @Override
    public String getApi() {
        return "api/pay/create_order";
    }
}
