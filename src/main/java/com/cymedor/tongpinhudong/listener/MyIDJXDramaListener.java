/*
 * Builds an overlay for each drama page the player SDK asks for, with like, collect, share and
 * speed controls, and forwards player events to an OnPlayInfoListener. createCustomView creates or
 * reuses a CustomHolder keyed by the page index as a string, and that holder routes taps into
 * requestLike, requestCollect or the listener. Every holder reads the same VideoDetail and the
 * same speed field. An HTTP success therefore updates the shared detail first and then redraws
 * only the tapped page's holder. Page changes re-read that detail into the new page's holder, and
 * updateSpeed stores one speed for all pages while redrawing one.
 */
package com.cymedor.tongpinhudong.listener;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.http.api.VideoApi;
import com.cymedor.tongpinhudong.http.model.HttpData;
import com.cymedor.tongpinhudong.http.model.VideoBean;
import com.cymedor.tongpinhudong.http.model.VideoDetail;
import com.cymedor.tongpinhudong.utils.CornerUtil;
import com.cymedor.tongpinhudong.utils.DisplayUtil;
import com.cymedor.tongpinhudong.utils.IntentUtil;
import com.cymedor.tongpinhudong.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放页回调监听器
 */
public class MyIDJXDramaListener extends IDJXDramaListener {
    /**
     * Receives player events and button taps; every call through it is null-checked, so it may be
     * absent.
     */
    private OnPlayInfoListener onPlayInfoListener;
    /**
     * One detail shared by all pages: like and collect results are written into it and every
     * holder renders from it. When it is null, taps do nothing and no play history is recorded.
     */
    private VideoDetail videoDetail;
    private LifecycleOwner lifecycleOwner;
    private Context context;
    /**
     * Holders by page index as a decimal string, e.g. index 3 maps to "3"; the same string is set
     * as each button's tag so the tap handlers can find their holder again.
     */
    private Map<String, CustomHolder> holders = new HashMap<>();
    /**
     * Shared speed text, "1" by default; a holder shows "倍速" for "1" and otherwise the value with
     * an X appended, e.g. "1.5" becomes "1.5X".
     */
    private String speed = "1";

    public MyIDJXDramaListener(Context context, VideoDetail videoDetail, LifecycleOwner lifecycleOwner,
                               OnPlayInfoListener onPlayInfoListener) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.videoDetail = videoDetail;
        this.onPlayInfoListener = onPlayInfoListener;
    }

    /**
     * This constructor leaves the context, video detail and play listener null, so play history is
     * never recorded, listener callbacks are skipped, and the like and collect state and taps are
     * left alone.
     */
    public MyIDJXDramaListener(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * 页面变化后调用
     *
     * @param items 当前page信息，含"index"
     */
    @Override
    public void onDJXPageChange(int position, Map<String, Object> items) {
        super.onDJXPageChange(position, items);
        LogUtil.debug("onDJXPageChange: " + position);
        //更新点赞和收藏状态
        int index = (int) items.get("index");
        // Only a page that already has a holder can be refreshed; its views then show the shared
        // detail's current like and collect state, which a tap on another page may have changed.
        if (videoDetail != null && holders.containsKey(String.valueOf(index))) {
            holders.get(String.valueOf(index)).changeLikeState();
            holders.get(String.valueOf(index)).changeCollectState();
            // The current speed is re-sent only when there is a detail and this page already has
            // a holder.
            if (onPlayInfoListener != null) {
                onPlayInfoListener.onChangePlaySpeed(speed);
            }
        }
        // The host is told of every page change, with or without a holder or detail.
        if (onPlayInfoListener != null) {
            onPlayInfoListener.onDJXPageChange();
        }
    }

    /**
     * 播放器开始播放时回调，记录播放历史
     */
    @Override
    public void onDJXVideoPlay(Map<String, Object> items) {
        super.onDJXVideoPlay(items);
        if (items != null) {
            // History is recorded only when both the listener and the detail exist; the id, image,
            // title, page index and video type go to the application instance before the listener
            // is told which index is playing.
            if (onPlayInfoListener != null && videoDetail != null) {
                int index = (int) items.get("index");
                HeroVideoApplication.appInstance.setRecordBean(videoDetail.getId(), videoDetail.getImage(), videoDetail.getTitle(), index, videoDetail.getVideo_type());
                onPlayInfoListener.onDJXVideoPlay(videoDetail.getId(), index);
            }
        }

    }

    /**
     * 播放器暂停播放时回调
     */
    @Override
    public void onDJXVideoPause(Map<String, Object> items) {
        super.onDJXVideoPause(items);
        if (onPlayInfoListener != null) {
            onPlayInfoListener.onDJXVideoPause();
        }
    }

    /**
     * 播放器在暂停态时继续播放时回调
     */
    @Override
    public void onDJXVideoContinue(Map<String, Object> items) {
        super.onDJXVideoContinue(items);
        if (onPlayInfoListener != null) {
            onPlayInfoListener.onDJXVideoContinue();
        }
    }

    @Override
    public View createCustomView(ViewGroup viewGroup, Map<String, Object> items) {
        LogUtil.debug("createCustomView ++++" + items.get("index"));
        // The SDK may ask again for a page it already built. The existing holder then gets fresh
        // views that replace the ones it held and is refilled from the detail, so taps and
        // updateSpeed reach the newest views.
        int key = (int) items.get("index");
        if (holders.containsKey(String.valueOf(key))) {
            CustomHolder holder = holders.get(String.valueOf(key));
            holder.createView(viewGroup);
            holder.handleVideoDetail();
            return holder.getView();
        }
        // First request for this index: the holder is stored before its views are built, so later
        // lookups by this key find it.
        CustomHolder holder = new CustomHolder(String.valueOf(key));
        holders.put(String.valueOf(key), holder);
        holder.createView(viewGroup);
        holder.handleVideoDetail();
        return holder.getView();
    }

    /**
     * Owns the overlay views for one page index. createView must run first, since the other
     * methods read the view fields it sets.
     */
    public class CustomHolder {
        private FrameLayout customView;
        private TextView collectTv;
        private TextView likeTv;
        private TextView speedTv;
        private ImageView shareImage;
        /**
         * Page index string; also stored as the tag of every button.
         */
        private String key;

        public CustomHolder(String key) {
            this.key = key;
        }

        /**
         * Builds a full-size FrameLayout with the speed label near the top-right and, at the
         * bottom-right, a vertical column of like count, collect label and a 40 by 40 share image.
         * Each call makes new views, so nothing set on earlier ones carries over.
         */
        public void createView(ViewGroup viewGroup) {
            speedTv = new TextView(viewGroup.getContext());
            speedTv.setText("倍速");
            speedTv.setTextColor(Color.WHITE);
            speedTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            speedTv.setGravity(Gravity.CENTER_VERTICAL);
            speedTv.setBackground(ContextCompat.getDrawable(viewGroup.getContext(), R.drawable.speed_bg));
            speedTv.setPadding(DisplayUtil.dp2px(viewGroup.getContext(), 10), DisplayUtil.dp2px(viewGroup.getContext(), 0), DisplayUtil.dp2px(viewGroup.getContext(), 0),
                    DisplayUtil.dp2px(viewGroup.getContext(), 0));
            CornerUtil.setTextViewDrawable(viewGroup.getContext(), speedTv, Gravity.RIGHT, R.drawable.icon_speed_right_svg, 30, 0);
            FrameLayout.LayoutParams speedlayParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            speedlayParams.gravity = Gravity.RIGHT;
            speedlayParams.topMargin = DisplayUtil.dp2px(viewGroup.getContext(), 50);
            speedlayParams.rightMargin = DisplayUtil.dp2px(viewGroup.getContext(), 10);
            speedTv.setLayoutParams(speedlayParams);

            likeTv = new TextView(viewGroup.getContext());
            CornerUtil.setTextViewDrawable(viewGroup.getContext(), likeTv, Gravity.TOP, R.drawable.icon_like_selector, 40, -2);
            likeTv.setTextColor(Color.WHITE);
            likeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            likeTv.setText("0");
            likeTv.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layParams.gravity = Gravity.CENTER_HORIZONTAL;
            layParams.bottomMargin = DisplayUtil.dp2px(viewGroup.getContext(), 20);
            likeTv.setLayoutParams(layParams);
            collectTv = new TextView(viewGroup.getContext());
            CornerUtil.setTextViewDrawable(viewGroup.getContext(), collectTv, Gravity.TOP, R.drawable.icon_collect_selector, 36, 3);
            collectTv.setTextColor(Color.WHITE);
            collectTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            collectTv.setText("收藏");
            collectTv.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams collectLayParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            collectLayParams.gravity = Gravity.CENTER_HORIZONTAL;
            collectLayParams.bottomMargin = DisplayUtil.dp2px(viewGroup.getContext(), 20);
            collectTv.setLayoutParams(collectLayParams);

            shareImage = new ImageView(viewGroup.getContext());
            shareImage.setImageResource(R.drawable.icon_share_svg);
            LinearLayout.LayoutParams shareLayParams = new LinearLayout.LayoutParams(
                    DisplayUtil.dp2px(viewGroup.getContext(), 40), DisplayUtil.dp2px(viewGroup.getContext(), 40));
            shareLayParams.gravity = Gravity.CENTER_HORIZONTAL;
            shareImage.setLayoutParams(shareLayParams);

            LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            layoutParams.rightMargin = DisplayUtil.dp2px(viewGroup.getContext(), 12);
            layoutParams.bottomMargin = DisplayUtil.dp2px(viewGroup.getContext(), 122);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.addView(likeTv);
            linearLayout.addView(collectTv);
            linearLayout.addView(shareImage);

            // The column is added before the speed label, so where they overlap the speed label is
            // drawn on top.
            customView = new FrameLayout(viewGroup.getContext());
            ViewGroup.LayoutParams cusLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            customView.setLayoutParams(cusLayoutParams);
            customView.addView(linearLayout);
            customView.addView(speedTv);
            // Listeners go on last because setListener skips any view that is still null.
            setListener();
        }

        /**
         * Redraws only the speed label from the shared speed; the outer updateSpeed calls it for
         * the holder whose key matches.
         */
        public void updateSpeed() {
            String text = String.format("%sX", speed);
            if (speed.equals("1")) {
                text = "倍速";
            }
            speedTv.setText(text);
        }

        /**
         * Fills the new views from the detail; with no detail the createView defaults stay, "0"
         * likes and "收藏".
         */
        private void handleVideoDetail() {
            if (videoDetail != null) {
                collectTv.setSelected(videoDetail.getIs_collection() == 1);
                collectTv.setText(videoDetail.getIs_collection() == 1 ? "已收藏" : "收藏");
                likeTv.setText("" + videoDetail.getLikes());
                String text = String.format("%sX", speed);
                if (speed.equals("1")) {
                    text = "倍速";
                }
                speedTv.setText(text);
            }

        }

        public View getView() {
            return customView;
        }

        private void setListener() {
            if (collectTv != null) {
                // Each handler reads the key back from the tag rather than the field; both hold
                // the same string.
                collectTv.setTag(key);
                collectTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.debug("collectTv tag: " + v.getTag());
                        String key = (String) v.getTag();
                        if (videoDetail != null) {
                            // A selected button means already collected, so the request sends 2;
                            // otherwise it sends 1.
                            requestCollect(key, videoDetail.getId(), v.isSelected() ? 2 : 1);
                        }
                    }
                });
            }
            if (likeTv != null) {
                likeTv.setTag(key);
                likeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String key = (String) v.getTag();
                        if (videoDetail != null) {
                            // Same rule as collect: selected sends 2, unselected sends 1.
                            requestLike(key, videoDetail.getId(), v.isSelected() ? 2 : 1);
                        }
                    }
                });
            }
            if (speedTv != null) {
                speedTv.setTag(key);
                speedTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoDetail != null) {
                            String key = (String) v.getTag();
                            if (onPlayInfoListener != null) {
                                // Hands the page key and current speed to the host; within this
                                // class the speed changes only through the outer updateSpeed.
                                onPlayInfoListener.onPlaySpeedBtnClick(key, speed);
                            }
                        }
                    }
                });
            }
            if (shareImage != null) {
                shareImage.setTag(key);
                shareImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoDetail != null) {
                            if (onPlayInfoListener != null) {
                                // Share is offered only when a detail is present and a listener
                                // exists.
                                onPlayInfoListener.onShareClick();
                            }
                        }
                    }
                });
            }
        }

        /**
         * Only a value of exactly 1 counts as collected, so the 2 stored after an uncollect
         * request shows the unselected "收藏" state. Needs a non-null detail; onDJXPageChange checks
         * for one, and requestCollect is reached only from a tap that checked.
         */
        public void changeCollectState() {
            collectTv.setSelected(videoDetail.getIs_collection() == 1);
            collectTv.setText(videoDetail.getIs_collection() == 1 ? "已收藏" : "收藏");
        }

        /**
         * Selection follows is_like == 1 and the text is the detail's current like count.
         */
        public void changeLikeState() {
            likeTv.setSelected(videoDetail.getIs_like() == 1);
            likeTv.setText(String.valueOf(videoDetail.getLikes()));
        }
    }

    /**
     * When not logged in, opens the login page with the stored context instead of sending. On
     * success the sent flag itself becomes the collect state, and the tapped page's holder is
     * redrawn from it.
     */
    private void requestCollect(String key, long videoId, int flag) {
        if (HeroVideoApplication.appInstance.isLogin()) {
            EasyHttp.post(lifecycleOwner)
                    .api(new VideoApi("api/video/collection_action").setCollectParam(videoId, flag))
                    .request(new HttpCallbackProxy<HttpData<VideoBean>>(null) {

                        @Override
                        public void onHttpSuccess(HttpData<VideoBean> result) {
                            videoDetail.setIs_collection(flag);
                            // key is the tapped holder's own tag, so this lookup finds the holder
                            // that sent the request and redraws its current views.
                            holders.get(key).changeCollectState();
                        }
                    });
        } else {
            IntentUtil.toLoginPage(context);
        }
    }

    private void requestLike(String key, long videoId, int flag) {
        if (HeroVideoApplication.appInstance.isLogin()) {
            EasyHttp.post(lifecycleOwner)
                    .api(new VideoApi("api/video/like_action").setCollectParam(videoId, flag))
                    .request(new HttpCallbackProxy<HttpData<VideoBean>>(null) {

                        @Override
                        public void onHttpSuccess(HttpData<VideoBean> result) {
                            // Flag 1 adds one and 2 removes one: with 10 likes and the button
                            // unselected, a tap sends 1 and the count becomes 11 with is_like 1. A
                            // second tap sends 2 and the count returns to 10.
                            long count = videoDetail.getLikes() + (flag == 1 ? 1 : -1);
                            videoDetail.setIs_like(flag);
                            videoDetail.setLikes(count);
                            holders.get(key).changeLikeState();
                        }
                    });
        } else {
            IntentUtil.toLoginPage(context);
        }
    }


    public void updateSpeed(String key, String speed) {
        // The new speed is kept for every page, but only the holder for key is redrawn now. Other
        // holders show it when handleVideoDetail next runs for them with a detail set.
        this.speed = speed;
        if (holders.containsKey(key)) {
            holders.get(key).updateSpeed();
        }
    }

}
