/*
 * Lists the VIP packages from the server, lets the user pick one and starts a WeChat payment for
 * it. requestPackages fills the adapter and resets the choice to the first row, and a row tap
 * moves the selected index and redraws the list. The buy button checks login and that the index is
 * in range. createOrder then asks the server for an order for that package, and wxPay passes the
 * returned fields to the WeChat SDK. The outcome of the payment is not handled in this class.
 */
package com.cymedor.tongpinhudong.ui.mine;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.databinding.VipBuyActivityBinding;
import com.cymedor.tongpinhudong.http.api.GeneralApi;
import com.cymedor.tongpinhudong.http.api.PayApi;
import com.cymedor.tongpinhudong.http.model.HttpData;
import com.cymedor.tongpinhudong.ui.base.BaseActivity;
import com.cymedor.tongpinhudong.utils.Constants;
import com.cymedor.tongpinhudong.utils.StatusBarFixer;
import com.cymedor.tongpinhudong.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP packages; buying creates an order and hands payment to WeChat. Nothing here marks the user
 * VIP: that is up to the server once it sees a payment.
 */
public class VipBuyActivity extends BaseActivity<VipBuyActivityBinding> {

    private BaseQuickAdapter<VipPackage, BaseViewHolder> adapter;
    /**
     * This is an index into the adapter data, not a package id. It is 0 before any data arrives,
     * and the size check in the buy handler catches that case.
     */
    private int selected = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VipBuyActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarFixer.fix(this, Color.WHITE);
        initTitleBar();
        setAdapter();
        setListener();
        requestPackages();
    }

    @Override
    protected void initTitleBar() {
        titleBar = binding.titleBar;
        super.initTitleBar();
        titleBar.setTitle("开通VIP");
    }

    @Override
    protected void setAdapter() {
        adapter = new BaseQuickAdapter<VipPackage, BaseViewHolder>(R.layout.vip_package_item, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, VipPackage item) {
                // getItemPosition is compared with selected on every bind, so the highlight
                // follows the row that was tapped last.
                holder.setText(R.id.package_name, item.name)
                        .setText(R.id.package_days, String.format("%s天", item.days))
                        .setText(R.id.package_price, String.format("¥%s", item.price))
                        .setBackgroundColor(R.id.package_layout,
                                getItemPosition(item) == selected ? Color.parseColor("#FFE3DA") : Color.WHITE);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = position;
            // The whole list is redrawn so that the previously selected row loses its highlight as
            // well.
            adapter.notifyDataSetChanged();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        binding.buyBtn.setOnClickListener(v -> {
            if (!checkLogin(true)) {
                return;
            }
            // Covers an empty or not yet loaded list: with 0 packages, a selected value of 0 is
            // not less than a size of 0.
            if (selected >= adapter.getData().size()) {
                ToastUtil.showToasty("请选择套餐");
                return;
            }
            createOrder(adapter.getData().get(selected).id);
        });
    }

    private void requestPackages() {
        EasyHttp.get(this)
                .api(new GeneralApi(GeneralApi.vipListApi))
                .request(new HttpCallbackProxy<HttpData<List<VipPackage>>>(this) {

                    @Override
                    public void onHttpSuccess(HttpData<List<VipPackage>> result) {
                        // Reset because a new list may be shorter than the old index.
                        selected = 0;
                        adapter.setList(result.getData());
                    }
                });
    }

    private void createOrder(int packageId) {
        // Sends the package id; the reply carries the prepay fields that wxPay copies into the
        // request.
        EasyHttp.post(this)
                .api(new PayApi(packageId, 1, 1))
                .request(new HttpCallbackProxy<HttpData<PayOrder>>(this) {

                    @Override
                    public void onHttpSuccess(HttpData<PayOrder> result) {
                        wxPay(result.getData());
                    }
                });
    }

    private void wxPay(PayOrder order) {
        // The SDK instance is created with the app id from Constants, while the request itself
        // uses the appid from the server's order.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = order.appid;
        req.partnerId = order.partnerid;
        req.prepayId = order.prepayid;
        req.packageValue = order.packageValue;
        req.nonceStr = order.noncestr;
        req.timeStamp = order.timestamp;
        req.sign = order.sign;
        // The short-circuit means sendReq is only tried when the app is installed; a false from
        // sendReq also shows the same toast.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            ToastUtil.showToasty("未安装微信，支付未完成");
        }
    }

    /**
     * Gson fills these fields by name from each item of the package list.
     */
    static class VipPackage {
        int id;
        String name;
        String price;
        int days;
    }

    static class PayOrder {
        String appid;
        String partnerid;
        String prepayid;
        /**
         * The JSON key "package" is a Java keyword, so it is mapped to packageValue.
         */
        @SerializedName("package")
        String packageValue;
        String noncestr;
        /**
         * Kept as a String because PayReq.timeStamp takes a String.
         */
        String timestamp;
        String sign;
    }
}
