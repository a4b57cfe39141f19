package com.cymedor.tongpinhudong.listener;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.cymedor.tongpinhudong.utils.LogUtil;

import java.util.Map;

/**
 * Ad listener of the drama SDK widgets; it only logs.
 */
public class MyIDJXAdListener extends IDJXAdListener {

    @Override
    public void onDJXAdRequest(Map<String, Object> map) {
        LogUtil.debug("onDJXAdRequest: " + map);
    }

    @Override
    public void onDJXAdShow(Map<String, Object> map) {
        LogUtil.debug("onDJXAdShow: " + map);
    }
}
