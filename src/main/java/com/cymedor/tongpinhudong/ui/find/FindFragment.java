/*
 * Shows a banner pager above a three-column paged grid of titles. onViewCreated builds both
 * adapters, wires clicks, then requests the banner and the first grid page. The grid keeps
 * pageIndex as the next page to fetch: refresh resets it to 1, and load-more reuses it. A
 * main-thread handler rotates the banner once bannerLoop(true) is called, until bannerLoop(false)
 * is called or the view is destroyed. Taps on either list open a detail page chosen by video type.
 */
package com.cymedor.tongpinhudong.ui.find;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.adapter.VideoContentAdapter;
import com.cymedor.tongpinhudong.databinding.FindFragmentBinding;
import com.cymedor.tongpinhudong.http.api.GeneralApi;
import com.cymedor.tongpinhudong.http.api.PageListApi;
import com.cymedor.tongpinhudong.http.model.HttpData;
import com.cymedor.tongpinhudong.http.model.HttpListData;
import com.cymedor.tongpinhudong.http.model.VideoBean;
import com.cymedor.tongpinhudong.ui.base.BaseFragment;
import com.cymedor.tongpinhudong.utils.GlideUtils;
import com.cymedor.tongpinhudong.utils.IntentUtil;
import com.cymedor.tongpinhudong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Theatre tab: a banner that turns every 3 s while looping, above the paged drama grid.
 */
public class FindFragment extends BaseFragment<FindFragmentBinding> {
    private static final long BANNER_DELAY = 3000;
    private BaseQuickAdapter<VideoBean, BaseViewHolder> bannerAdapter;
    private VideoContentAdapter videoAdapter;
    /**
     * Page size sent with each list request. A page with fewer rows than this marks the end of the
     * list.
     */
    private int pageSize = 10;
    /**
     * Page to request next. It resets to 1 on refresh and advances only after a successful reply.
     */
    private int pageIndex = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Advances one banner page and reposts itself, so the loop keeps running until its callbacks
     * are removed. The modulo wraps the position: with 5 items at position 4, it moves to 0.
     */
    private final Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // The item-count check also prevents a modulo by zero before banner data arrive.
            if (binding != null && bannerAdapter != null && bannerAdapter.getItemCount() > 0) {
                binding.bannerVp.setCurrentItem((binding.bannerVp.getCurrentItem() + 1) % bannerAdapter.getItemCount());
            }
            handler.postDelayed(this, BANNER_DELAY);
        }
    };

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FindFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters must exist before setListener attaches click handlers to them, and before the
        // requests whose callbacks fill them.
        setAdapter();
        setListener();
        requestBanner();
        refreshData();
    }

    @Override
    public void onDestroyView() {
        // Stops the banner loop so the runnable is not run against a view that has been destroyed.
        handler.removeCallbacks(bannerRunnable);
        super.onDestroyView();
    }

    public void bannerLoop(boolean loop) {
        // Removing the callback first keeps at most one post pending, so repeated bannerLoop(true)
        // calls do not speed up the rotation.
        handler.removeCallbacks(bannerRunnable);
        if (loop) {
            handler.postDelayed(bannerRunnable, BANNER_DELAY);
        }
    }

    @Override
    protected void setAdapter() {
        bannerAdapter = new BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.find_banner_item, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, VideoBean item) {
                GlideUtils.loadImage(getContext(), item.getImage(), (ImageView) holder.getView(R.id.banner_img));
                holder.setText(R.id.banner_title, item.getTitle());
            }
        };
        binding.bannerVp.setAdapter(bannerAdapter);

        videoAdapter = new VideoContentAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recyclerView.setAdapter(videoAdapter);
        videoAdapter.getLoadMoreModule().setOnLoadMoreListener(this::requestVideoList);
        videoAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more is not offered while the first page does not fill the screen.
        videoAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        binding.refreshLayout.setOnRefreshListener(this::refreshData);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    protected void setListener() {
        // Banner rows open by video_id, while grid rows open by id.
        bannerAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoBean banner = bannerAdapter.getItem(position);
            openVideo(banner.getVideo_id(), banner.getVideo_type());
        });
        videoAdapter.setOnGeneralItemClickListener((position, item) -> openVideo(item.getId(), item.getVideo_type()));
    }

    /**
     * Type 2 and type 1 lead to different detail pages. Any other type does nothing.
     */
    private void openVideo(long id, int videoType) {
        if (videoType == 2) {
            IntentUtil.toVideoDetailPage(getActivity(), id, 1, 0, -1, false);
        } else if (videoType == 1) {
            IntentUtil.toNativeVideoDetailPage(getActivity(), id, 1, 0);
        }
    }

    private void requestBanner() {
        EasyHttp.get(this)
                .api(new GeneralApi(GeneralApi.bannerApi))
                .request(new HttpCallbackProxy<HttpData<List<VideoBean>>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<List<VideoBean>> result) {
                        bannerAdapter.setList(result.getData());
                    }
                });
    }

    private void refreshData() {
        // Load-more is turned off while page 1 is loading, so the footer cannot start a second
        // request using the just-reset pageIndex.
        videoAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        requestVideoList();
    }

    private void requestVideoList() {
        EasyHttp.post(this)
                .api(new PageListApi(PageListApi.videoListApi, pageIndex, pageSize))
                .request(new HttpCallbackProxy<HttpListData<VideoBean>>(null) {
                    @Override
                    public void onHttpSuccess(HttpListData<VideoBean> httpListData) {
                        binding.refreshLayout.setRefreshing(false);
                        videoAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // Page 1 replaces the list, and later pages are appended to it.
                        if (pageIndex == 1) {
                            videoAdapter.setList(httpListData.getData().getLists());
                        } else {
                            videoAdapter.addData(httpListData.getData().getLists());
                        }
                        // With pageSize 10, a reply of 7 rows ends loading. A reply of 10 rows
                        // allows another load, which may come back with 0 rows and then end.
                        if (httpListData.getData().getLists().size() < pageSize) {
                            videoAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            videoAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Only a success advances the page, so after a failure the next load-more
                        // retries the same page.
                        pageIndex++;
                    }

                    @Override
                    public void onHttpFail(Throwable throwable) {
                        ToastUtil.showToasty(throwable.getMessage());
                        // A failure also stops the refresh spinner and re-enables load-more, so
                        // the user can retry from the footer.
                        binding.refreshLayout.setRefreshing(false);
                        videoAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        videoAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
}
