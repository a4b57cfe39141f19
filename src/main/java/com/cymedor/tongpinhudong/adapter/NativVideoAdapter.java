/*
 * Backs a paged episode player: each page binds one episode from the list into a GSY video player
 * with like, collect, share and episode-picker buttons. The activity supplies the list and
 * listener, and later pushes shared state through the setters: the drama detail (like and collect
 * state, the same on every page), the speed string and a fallback cover path. These setters do not
 * rebind, so their values show on the next bind or through updateCollectState/updateLikeState.
 * onBind builds the player from the episode. If an unlocked episode has no URL, it fetches one and
 * hands the result back through the listener's updateVideoUrl with the page position.
 */
package com.cymedor.tongpinhudong.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.http.api.VideoApi;
import com.cymedor.tongpinhudong.http.model.EpiSodeBean;
import com.cymedor.tongpinhudong.http.model.HttpData;
import com.cymedor.tongpinhudong.http.model.VideoDetail;
import com.cymedor.tongpinhudong.listener.OnNativeEventListener;
import com.cymedor.tongpinhudong.ui.home.NativeVideoDetailActivity;
import com.cymedor.tongpinhudong.utils.CornerUtil;
import com.cymedor.tongpinhudong.utils.LogUtil;
import com.cymedor.tongpinhudong.widgets.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

/**
 * 原生视频adapter
 **/
public class NativVideoAdapter extends RecyclerView.Adapter<NativVideoAdapter.NativeVideoHolder> {
    /**
     * Receives button clicks and playback events; each call site null-checks it, so it may be
     * null.
     */
    private OnNativeEventListener onNativeEventListener;
    /**
     * Drama-level detail shared by all pages; onBind skips the like/collect state while it is
     * null, but updateCollectState and updateLikeState read it unchecked, so set it before calling
     * those.
     */
    private VideoDetail videoBean;
    private List<EpiSodeBean> itemDataList;
    /**
     * Kept as text and parsed with Float.parseFloat on every bind, e.g. "1.5" gives 1.5f; a
     * non-numeric value makes onBind throw NumberFormatException.
     */
    private String speed = "1";
    private NativeVideoDetailActivity context;
    /**
     * Only stored and returned by getSelectIndex; nothing in this adapter reads it to change
     * binding.
     */
    private int currSelect = 0;
    /**
     * Cover used when an episode has no image_path of its own.
     */
    private String imagePath;

    public NativVideoAdapter(NativeVideoDetailActivity context, List<EpiSodeBean> itemDataList, OnNativeEventListener onNativeEventListener) {
        this.context = context;
        // The list is kept by reference; setList clears and refills this same object, so the
        // caller's list changes with it.
        this.itemDataList = itemDataList;
        currSelect = 0;
        this.onNativeEventListener = onNativeEventListener;
    }

    public void setVideoBean(VideoDetail videoBean) {
        this.videoBean = videoBean;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    @Override
    public NativeVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.native_video_item, parent, false);

        return new NativeVideoHolder(context, view);
    }

    @Override
    public void onBindViewHolder(NativeVideoHolder holder, int position) {
        LogUtil.debug("native onBindViewHolder : "+position);
        EpiSodeBean videoModel = itemDataList.get(position);
        holder.onBind(position, videoModel);
    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    // 获取指定position处的数据
    public EpiSodeBean getItemData(int position) {
        return itemDataList.get(position);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setList(List<EpiSodeBean> list) {
        // A null or empty list is ignored and the old pages stay, so this method cannot empty the
        // adapter.
        if (list == null || list.isEmpty()) {
            return;
        }
        itemDataList.clear();
        itemDataList.addAll(list);
        // Rebinds every page, which rebuilds each visible player through onBind.
        notifyDataSetChanged();
    }

    public void setCurrSelect(int currSelect) {
        this.currSelect = currSelect;
    }

    public int getSelectIndex() {
        return currSelect;
    }

    /**
     * 自定义 viewHolder
     **/
    public class NativeVideoHolder extends RecyclerView.ViewHolder {
        /**
         * Passed to setPlayTag for every holder, so all pages share one play tag.
         */
        public static final String TAG = "RecyclerView2List";


        protected NativeVideoDetailActivity context;
        GSYVideoOptionBuilder gsyVideoOptionBuilder;
        SampleCoverVideo gsyVideoPlayer;
        ImageView imageView;
        EpiSodeBean videoModel;
        TextView likeTv;
        TextView collectTv;

        public NativeVideoHolder(NativeVideoDetailActivity context, View view) {
            super(view);
            this.context = context;
            gsyVideoPlayer = view.findViewById(R.id.video_item_player);
            imageView = new ImageView(context);
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

            likeTv = view.findViewById(R.id.like_tv);
            collectTv = view.findViewById(R.id.collect_tv);
            likeTv.setText("0");
            collectTv.setText("收藏");
            CornerUtil.setTextViewDrawable(context, likeTv, Gravity.TOP, R.drawable.icon_like_selector, 40, -2);
            CornerUtil.setTextViewDrawable(context, collectTv, Gravity.TOP, R.drawable.icon_collect_selector,  36 , 3);
            // The position is read at click time, not bind time, so it follows moves; it can be
            // RecyclerView.NO_POSITION (-1) if the holder is detached when clicked.
            collectTv.setOnClickListener(v -> {
                if (onNativeEventListener != null) {
                    onNativeEventListener.onCollectClick(getAbsoluteAdapterPosition());
                }
            });
            likeTv.setOnClickListener(v -> {
                if (onNativeEventListener != null) {
                    onNativeEventListener.onLikeClick(getAbsoluteAdapterPosition());
                }
            });
            view.findViewById(R.id.share_btn).setOnClickListener(v -> {
                if (onNativeEventListener != null) {
                    onNativeEventListener.onShareClick();
                }
            });
            view.findViewById(R.id.select_episode_btn).setOnClickListener(v -> {
                if (onNativeEventListener != null) {
                    onNativeEventListener.onSelectEpisodeClick();
                }
            });
        }

        public boolean hasVideoUrl() {
            return videoModel != null && !TextUtils.isEmpty(videoModel.getVideo());
        }

        /**
         * Refreshes only the collect button from the shared detail, e.g. after the listener
         * toggles is_collection; it does not rebind the player.
         */
        public void updateCollectState() {
            collectTv.setSelected(videoBean.getIs_collection() == 1);
            collectTv.setText( videoBean.getIs_collection() == 1 ? "已收藏" : "收藏");
        }

        public void updateLikeState() {
            // The count is made a string first because TextView.setText(int) would treat the
            // number as a resource id.
            likeTv.setText( "" + videoBean.getLikes());
            likeTv.setSelected(videoBean.getIs_like() == 1);
        }

        /**
         * 数据绑定
         **/
        public void onBind(int position, EpiSodeBean videoModel) {
            // Stored so hasVideoUrl and updateUrl act on the episode this holder currently shows.
            this.videoModel = videoModel ;
            // Same state as updateCollectState and updateLikeState, applied only when the detail
            // is already set.
            if (videoBean != null) {
                collectTv.setSelected(videoBean.getIs_collection() == 1);
                collectTv.setText( videoBean.getIs_collection() == 1 ? "已收藏" : "收藏");
                likeTv.setText( "" + videoBean.getLikes());
                likeTv.setSelected(videoBean.getIs_like() == 1);
            }
            //增加title
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(videoModel.getVideo())
                    .setVideoTitle(videoModel.getName())
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(true)
                    .setLockLand(false)
                    .setPlayTag(TAG)
                    .setDismissControlTime(1000)
                    .setSpeed(Float.parseFloat(speed))
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        // Maps player events onto the listener: prepared gives onPlayStart, start
                        // icon and resume give onPlayResume, stop and error give onPlayPause,
                        // completion gives onPlayComplete.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            LogUtil.debug("onPrepared");
                            if (onNativeEventListener != null) {
                                onNativeEventListener.onPlayStart();
                            }
                        }

                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            super.onClickStartIcon(url, objects);
                            LogUtil.debug("onClickStartIcon");
                            if (onNativeEventListener != null) {
                                onNativeEventListener.onPlayResume();
                            }
                        }

                        @Override
                        public void onClickStop(String url, Object... objects) {
                            super.onClickStop(url, objects);
                            LogUtil.debug("onClickStop");
                            if (onNativeEventListener != null) {
                                onNativeEventListener.onPlayPause();
                            }
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            super.onClickResume(url, objects);
                            LogUtil.debug("onClickResume");
                            if (onNativeEventListener != null) {
                                onNativeEventListener.onPlayResume();
                            }
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            super.onPlayError(url, objects);
                            // A playback error is reported as a pause; the listener gets no
                            // separate error call.
                            LogUtil.w("onPlayError");
                            if (onNativeEventListener != null) {
                                onNativeEventListener.onPlayPause();
                            }
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            LogUtil.debug("onAutoComplete");
                            if (onNativeEventListener != null) {
                                onNativeEventListener.onPlayComplete();
                            }
                        }
                    })
                    .build(gsyVideoPlayer);

            //增加封面
            gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            // The episode's own cover wins; for example, an empty image_path with imagePath set to
            // a URL loads that URL.
            String image_path = videoModel.getImage_path();
            if (TextUtils.isEmpty(image_path)) {
                image_path = imagePath;
            }
            gsyVideoPlayer.loadCoverImage(image_path, -1);
            // getLock returns a boxed value, so the null check comes before the comparison to
            // avoid an unboxing NullPointerException; locked episodes or a null lock never fetch a
            // URL.
            if (videoModel.getLock() != null && videoModel.getLock() == 0){
                if (TextUtils.isEmpty(videoModel.getVideo())) {
                    // The player above was already built with the empty URL, so a fetched URL
                    // reaches playback only through the listener's updateVideoUrl; the id is
                    // narrowed to int for the request.
                    requestVideoUrl(position, (int) videoModel.getId());
                }
            }
        }

        /**
         * Only changes the bound episode's URL and does not rebuild the player; it needs a prior
         * onBind, since videoModel is null before that.
         */
        public void updateUrl(String url) {
            videoModel.setVideo(url);
        }

        /**
         * 获取视频播放器
         */
        public SampleCoverVideo getPlayer() {

            return gsyVideoPlayer;
        }

        /**
         * GET request tied to the activity through EasyHttp.get(context); only success is handled,
         * so a failed request forwards nothing to the listener.
         */
        private void requestVideoUrl(int pos, int videoId) {
            VideoApi shortPlayApi = new VideoApi("api/video/play");
            shortPlayApi.setVideoUrlParam(videoId);
            EasyHttp.get(context)
                    .api(shortPlayApi)
                    .request(new HttpCallbackProxy<HttpData<EpiSodeBean>>(null) {
                        @Override
                        public void onHttpSuccess(HttpData<EpiSodeBean> data) {
                            // A response with no body or no episode is dropped silently.
                            EpiSodeBean episode = data != null ? data.getData() : null;
                            if (data != null && episode != null) {
                                if (onNativeEventListener != null) {
                                    onNativeEventListener.updateVideoUrl(pos, episode);
                                }
                            }
                        }
                    });
        }

    }

}
