/*
 * Shows one of four paged record lists in a pull-to-refresh RecyclerView, chosen by the integer
 * "type" extra: 0 lists invite records, and 1 to 3 list video records. onCreate reads the type,
 * lets initTitleBar pick the request path and title, then setAdapter builds the matching adapter
 * and layout before refreshData asks for page 1. Pull-to-refresh and the adapter's load-more
 * module both end in requestData, which sends the page held in pageIndex. Each reply either
 * replaces the list (page 1) or appends to it, and pageIndex moves forward only on success.
 */
package com.cymedor.tongpinhudong.ui.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.adapter.InviteAdapter;
import com.cymedor.tongpinhudong.adapter.VideoLikeAdapter;
import com.cymedor.tongpinhudong.databinding.RecyclerviewActivityBinding;
import com.cymedor.tongpinhudong.http.api.PageListApi;
import com.cymedor.tongpinhudong.http.model.HttpListData;
import com.cymedor.tongpinhudong.http.model.InviteRecordBean;
import com.cymedor.tongpinhudong.http.model.VideoBean;
import com.cymedor.tongpinhudong.ui.base.BaseActivity;
import com.cymedor.tongpinhudong.utils.DisplayUtil;
import com.cymedor.tongpinhudong.utils.StatusBarFixer;
import com.cymedor.tongpinhudong.utils.ToastUtil;

import java.util.ArrayList;

public class RecyclerViewActivity extends BaseActivity<RecyclerviewActivityBinding> {

    /**
     * Taken from the intent, or -1 when the extra is absent; only 0 to 3 select a request path,
     * adapter and layout.
     */
    private int type;
    private String requestPath;
    /**
     * Raw type so the one field can hold either InviteAdapter or VideoLikeAdapter; both request
     * paths use it only through setList, addData and its load-more module.
     */
    private BaseQuickAdapter adapter;
    private int pageSize = 10;
    /**
     * One-based index of the next page to request; refreshData resets it to 1, and each successful
     * reply sets it to the page after the one received.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initTitleBar and setAdapter, which both switch on type.
        getIntentData();
        binding = RecyclerviewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarFixer.fix(this, Color.WHITE);
        initTitleBar();
        // The adapter has to exist before refreshData, which starts by touching its load-more
        // module.
        setAdapter();
        refreshData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", -1);
        }
    }

    @Override
    protected void initTitleBar() {
        titleBar = binding.titleBar;
        super.initTitleBar();

        String titleStr = "";
        // The requestPath set here is what both request methods send, so the title bar must be set
        // up before any data is requested.
        switch (type) {
            case 0:
                requestPath = "api/user/invite_record";
                titleStr = "邀请记录";
                break;
            case 1:
                requestPath = "api/video/record";
                titleStr = "浏览记录";
                break;
            case 2:
                requestPath = "api/video/like";
                titleStr = "点赞记录";
                break;
            case 3:
                requestPath = "api/video/collection";
                titleStr = "收藏记录";
                break;
        }
        titleBar.setTitle(titleStr);
    }

    @Override
    protected void setAdapter() {

        // Resetting paging here keeps a newly built adapter from starting at a page left over from
        // an earlier list.
        pageSize = 10;
        pageIndex = 1;


        switch (type) {
            case 0: {
                adapter = new InviteAdapter(new ArrayList<>());
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
            break;
            case 1:
            case 2:
            case 3: {
                adapter = new VideoLikeAdapter(new ArrayList<>());
                // Video records show as a three-column grid; the right padding becomes 15 dp while
                // the other sides keep their current padding.
                binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(),binding.recyclerView.getPaddingTop()
                , DisplayUtil.dp2px(this, 15),binding.recyclerView.getPaddingBottom());
            }
            break;
        }

        binding.recyclerView.setAdapter(adapter);
        initLoadMore();
        // Pull-to-refresh goes through the same refreshData path as the first load, restarting at
        // page 1.
        binding.refreshLayout.setOnRefreshListener(this::refreshData);
        binding.refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
    }

    private void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Load more fires on its own as the user nears the end of the list, but
        // setEnableLoadMoreIfNotFullPage(false) keeps it from firing when the first page does not
        // fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }


    public void refreshData() {
        // Load more is switched off while page 1 is fetched, so a scroll cannot request a later
        // page at the same time; both callbacks switch it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        requestData();
    }

    private void requestData() {

        // Invite records are requested with GET and video records with POST; any other type sends
        // nothing.
        switch (type) {
            case 0:
                inviteRecordsRequest();
                break;
            case 1:
            case 2:
            case 3:
                LikeRecordsRequest();
                break;
        }


    }

    private void inviteRecordsRequest() {
        // The page asked for, so a late reply is placed by its own page and not by pageIndex.
        int page = pageIndex;

        EasyHttp.get(this)
                .api(new PageListApi(requestPath, pageIndex,pageSize))
                .request(new HttpCallbackProxy<HttpListData<InviteRecordBean>>(this) {

                    @Override
                    public void onHttpSuccess(HttpListData<InviteRecordBean> httpListData) {
                        binding.refreshLayout.setRefreshing(false);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        // Page 1 replaces the whole list, which is how a refresh drops the rows
                        // shown before; later pages are appended.
                        if (page == 1) {
                            adapter.setList(httpListData.getData().getLists());
                        } else {
                            adapter.addData(httpListData.getData().getLists());
                        }

                        // A short page means there is no more to load: with pageSize 10, a reply
                        // of 4 items ends loading, while a full 10 marks this load done and keeps
                        // load more open for page 2.
                        if (httpListData.getData().getLists().size() < pageSize) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Only success moves the index, so after a failure the load-more retry
                        // asks for the same page again.
                        pageIndex = page + 1;
                    }

                    @Override
                    public void onHttpFail(Throwable throwable) {
                        ToastUtil.showToasty(throwable.getMessage());
                        binding.refreshLayout.setRefreshing(false);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        // Shows the load-more failure state so the user can try again; rows
                        // already in the list stay as they were.
                        adapter.getLoadMoreModule().loadMoreFail();
                    }

                });
    }


    private void LikeRecordsRequest() {
        // Captured the same way as in inviteRecordsRequest; the reply handling below matches it
        // step for step and differs only in HTTP method and item type.
        int page = pageIndex;

        EasyHttp.post(this)
                .api(new PageListApi(requestPath, pageIndex,pageSize))
                .request(new HttpCallbackProxy<HttpListData<VideoBean>>(this) {

                    @Override
                    public void onHttpSuccess(HttpListData<VideoBean> httpListData) {
                        binding.refreshLayout.setRefreshing(false);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (page == 1) {
                            adapter.setList(httpListData.getData().getLists());
                        } else {
                            adapter.addData(httpListData.getData().getLists());
                        }

                        if (httpListData.getData().getLists().size() < pageSize) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        pageIndex = page + 1;
                    }

                    @Override
                    public void onHttpFail(Throwable throwable) {
                        ToastUtil.showToasty(throwable.getMessage());
                        binding.refreshLayout.setRefreshing(false);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        adapter.getLoadMoreModule().loadMoreFail();
                    }

                });


    }


}
