/*
 * Shows a fixed set of dramas from the DJX SDK in a two-column grid and opens the detail page when
 * one is tapped. onViewCreated must run setAdapter before setListener and refreshData, because
 * both of those use siftAdapter and its load-more module. Pull-to-refresh and load-more both end
 * in requestVideoList, which asks the SDK for the same id list each time and replaces the adapter
 * contents with the result. After each success, load-more is marked finished, so the grid behaves
 * as a single page.
 */
package com.cymedor.tongpinhudong.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.cymedor.tongpinhudong.adapter.SiftAdapter;
import com.cymedor.tongpinhudong.databinding.SiftFragmentBinding;
import com.cymedor.tongpinhudong.listener.OnGeneralItemClickListener;
import com.cymedor.tongpinhudong.ui.base.BaseFragment;
import com.cymedor.tongpinhudong.utils.IntentUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiftFragment extends BaseFragment<SiftFragmentBinding> {

    public static SiftFragment newInstance() {
        return new SiftFragment();
    }
    private SiftAdapter siftAdapter;

    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Passed to the SDK in this order on every request, so every refresh yields the same set of
     * dramas.
     */
    private Long[] siftIds = {16820L, 20287L, 20291L, 9802L, 17347L, 20332L, 18178L, 16818L, 17625L, 20722L, 23404L};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SiftFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter();
        setListener();
        refreshData();
    }

    @Override
    protected void setAdapter() {
        this.pageSize = 10;
        this.pageIndex = 1;
        // The adapter starts empty and is filled only by setList in the request callback.
        this.siftAdapter = new SiftAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerView.setAdapter(this.siftAdapter);
        initLoadMore();
    }

    @Override
    protected void setListener() {

        siftAdapter.setOnGeneralItemClickListener(new OnGeneralItemClickListener<DJXDrama>() {
            @Override
            public void onItemClick(int position, DJXDrama item) {
                // Passes the drama's SDK id with the fixed arguments 1, 0, -1 and true to the
                // detail-page helper.
                IntentUtil.toVideoDetailPage(getActivity(), item.id, 1, 0, -1, true);
            }
        });
    }

    private void initLoadMore() {
        siftAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestVideoList();
            }
        });
        siftAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, load-more does not fire while the few returned items are too few to fill
        // the screen.
        siftAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        binding.refreshLayout.setOnRefreshListener(this::refreshData);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void refreshData() {
        // Load-more is switched off while a refresh is in flight so that scrolling cannot start a
        // second request at the same time; both callbacks switch it back on.
        siftAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        requestVideoList();
    }

    private void requestVideoList() {
        DJXSdk.service().requestDrama(Arrays.asList(siftIds), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                // Stops the refresh spinner on both success and error, whichever of the two
                // triggered the request.
                binding.refreshLayout.setRefreshing(false);
                siftAdapter.getLoadMoreModule().setEnableLoadMore(true);
                siftAdapter.setList(list);
                // The whole id list comes back in one response, so load-more is ended right away
                // and further scrolling makes no more requests.
                siftAdapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onError(DJXError djxError) {
                binding.refreshLayout.setRefreshing(false);
                siftAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // On error the current list is kept, and the load-more footer shows a failure
                // state from which the user can retry.
                siftAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
