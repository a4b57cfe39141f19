/*
 * Shows a paged list of stories from the novel SDK and opens a story when it is tapped.
 * onViewCreated builds the adapter, wires the tap and requests the first page. After that, the
 * adapter's load-more module calls requestStories again as the user nears the end of the list.
 * Each success appends the page and advances pageIndex, so pageIndex always holds the next page to
 * fetch.
 */
package com.cymedor.tongpinhudong.ui.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.nov.api.NovSdk;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.cymedor.tongpinhudong.adapter.NovelContentAdapter;
import com.cymedor.tongpinhudong.databinding.NovelFragmentBinding;
import com.cymedor.tongpinhudong.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Novel tab: stories of the novel SDK, a page of 10 at a time.
 */
public class NovelFragment extends BaseFragment<NovelFragmentBinding> {
    private NovelContentAdapter novelAdapter;
    private int pageSize = 10;
    /**
     * The next page to request, counted from 1. It only goes up after a page arrives, so a failed
     * page is requested again.
     */
    private int pageIndex = 1;

    public static NovelFragment newInstance() {
        return new NovelFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NovelFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter();
        setListener();
        requestStories();
    }

    @Override
    protected void setAdapter() {
        novelAdapter = new NovelContentAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(novelAdapter);
        novelAdapter.getLoadMoreModule().setOnLoadMoreListener(this::requestStories);
        novelAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With false, no load-more starts while the first page does not fill the screen.
        novelAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    protected void setListener() {
        // The tapped story goes straight to the SDK's reader; nothing else is done in this class.
        novelAdapter.setOnGeneralItemClickListener((position, item) -> NovSdk.openStory(getActivity(), item));
    }

    private void requestStories() {
        NovSdk.requestStories(pageIndex, pageSize, new IDJXService.IDJXCallback<List<NovStory>>() {
            @Override
            public void onSuccess(List<NovStory> list, DJXOthers djxOthers) {
                novelAdapter.addData(list);
                // A short page marks the end: 7 stories with pageSize 10 ends loading, while
                // exactly 10 allows one more request, and if that comes back empty, 0 < 10 ends
                // it.
                if (list.size() < pageSize) {
                    novelAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    novelAdapter.getLoadMoreModule().loadMoreComplete();
                }
                pageIndex++;
            }

            @Override
            public void onError(DJXError djxError) {
                // pageIndex is left unchanged, so the next load-more asks for the same page again.
                novelAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
