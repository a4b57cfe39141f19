/*
 * Turns the drama feed's draw callbacks into a custom overlay and playback events. For each drama
 * id it builds an overlay with speed, like, collect and share controls, keeps it in a holder keyed
 * by the id as a string, and fetches the drama's detail over HTTP to fill it. Play, pause,
 * continue and completion are forwarded to an OnPlayInfoListener, and play also records the
 * current drama and episode in the application. Like and collect taps post to the server when the
 * user is logged in and update the cached detail and views on success; otherwise they open the
 * login page. One shared speed string drives the speed label of every holder.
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

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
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
import java.util.List;
import java.util.Map;

public class MyIDJXDrawListener extends IDJXDrawListener {

    /**
     * Used only to open the login page when a like or collect tap comes from a user who is not
     * logged in.
     */
    private Context context;

    /**
     * Binds every EasyHttp request made here to this owner's lifecycle.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * May be null, and every forwarding call checks it before use.
     */
    private OnPlayInfoListener onPlayInfoListener;

    /**
     * Keyed by String.valueOf(drama_id), so the key matches the tag set on each holder's buttons
     * and the key passed back in HTTP callbacks.
     */
    private Map<String, CustomHolder> holders = new HashMap<>();

    /**
     * Shared by all holders. "1" means normal speed, and the label then shows "倍速" instead of
     * "1X".
     */
    private String speed = "1";

    public MyIDJXDrawListener(Context context, LifecycleOwner lifecycleOwner, OnPlayInfoListener onPlayInfoListener) {
        super();
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.onPlayInfoListener = onPlayInfoListener;
    }

    @Override
    public void onDJXRequestSuccess(List<Map<String, Object>> dramas) {
        super.onDJXRequestSuccess(dramas);

    }

    @Override
    public void onDJXPageChange(int position, Map<String, Object> drama) {
        super.onDJXPageChange(position, drama);
    }

    @Override
    public void onDJXVideoPlay(Map<String, Object> map) {
        super.onDJXVideoPlay(map);
        if (map != null) {
            if (onPlayInfoListener != null) {
                // The map value must be a boxed Long: another type throws ClassCastException, and
                // a missing key throws NullPointerException on unboxing.
                long dramaId = (long) map.get("drama_id");
                // A play event is forwarded only when a holder exists and its detail has loaded,
                // so plays that happen before the detail request succeeds are dropped.
                if (holders.containsKey(String.valueOf(dramaId))) {
                    MyIDJXDrawListener.CustomHolder holder = holders.get(String.valueOf(dramaId));
                    if (holder.videoDetail != null) {
                        int index= (int) map.get("index");
                        // Saves the detail's id, image, title and type with the episode index as
                        // the current playback record.
                        HeroVideoApplication.appInstance.setRecordBean(
                                holder.videoDetail.getId(),holder.videoDetail.getImage(),
                                holder.videoDetail.getTitle(),index,holder.videoDetail.getVideo_type());
                        onPlayInfoListener.onDJXVideoPlay(holder.videoDetail.getId(), index);
                    }
                }
            }
        }
    }

    @Override
    public void onDJXVideoPause(Map<String, Object> map) {
        super.onDJXVideoPause(map);
        if (onPlayInfoListener != null) {
            onPlayInfoListener.onDJXVideoPause();
        }
    }

    @Override
    public void onDJXVideoContinue(Map<String, Object> map) {
        super.onDJXVideoContinue(map);
        if (onPlayInfoListener != null) {
            onPlayInfoListener.onDJXVideoContinue();
        }
    }

    @Override
    public void onDJXVideoCompletion(Map<String, Object> map) {
        super.onDJXVideoCompletion(map);

        LogUtil.debug("onDJXVideoCompletion");
        // Unlike play, completion is forwarded with the raw drama_id and needs no loaded detail.
        if (map != null && onPlayInfoListener != null) {
            long dramaId = (long) map.get("drama_id");
            int index= (int) map.get("index");
            onPlayInfoListener.onDJXVideoCompletion(dramaId, index);
        }
    }


    @Override
    public View createCustomView(ViewGroup group, Map<String, Object> map) {
        LogUtil.debug("createCustomView ++++" + map.get("drama_id"));
        if (map != null) {
            long dramaId = (long) map.get("drama_id");
            // When a holder for this drama already exists, createView rebuilds all of its views,
            // so the earlier view is replaced and the cached detail, if any, is applied again.
            if (holders.containsKey(String.valueOf(dramaId))) {
                CustomHolder holder = holders.get(String.valueOf(dramaId));
                holder.createView(group);
                // The detail may still be loading or its request may have failed
                if (holder.videoDetail != null) {
                    holder.handleVideoDetail();
                }
                return holder.getView();
            }
            // On the first sight of a drama, the holder is registered before the request, so the
            // success callback can find it by key.
            CustomHolder holder = new CustomHolder(String.valueOf(dramaId));
            holders.put(String.valueOf(dramaId), holder);
            holder.createView(group);
            requestDJInfo(dramaId);
            return holder.getView();
        }
        // A null map yields no custom view.
        return null;
    }

    /**
     * Fetches the drama's detail by id and passes it to the matching holder. Responses with no
     * data are ignored, which leaves the holder's detail null and its buttons inactive.
     */
    private void requestDJInfo(long id) {
        EasyHttp.get(lifecycleOwner).api(new VideoApi("api/video/info").setVideoInfoParam(null, String.valueOf(id)))

                .request(new HttpCallbackProxy<HttpData<VideoDetail>>(null) {

                    @Override
                    public void onHttpSuccess(HttpData<VideoDetail> data) {
                        if (data != null && data.getData() != null) {
                            // Drops responses for ids that have no holder.
                            if (!holders.containsKey(String.valueOf(id))) {
                                return;
                            }
                            VideoDetail videoDetail = data.getData();
                            MyIDJXDrawListener.CustomHolder holder = holders.get(String.valueOf(id));
                            holder.notifyVideoDetail(videoDetail);
                        }
                    }
                });
    }


    /**
     * isCollect is 1 to collect and 2 to undo, as chosen by the tap handler from the button's
     * selected state. On success the holder is updated with the value sent, not with anything read
     * from the response.
     */
    private void requestCollect(String key, long id, int isCollect) {
        if (HeroVideoApplication.appInstance.isLogin()) {

            EasyHttp.post(lifecycleOwner).api(new VideoApi("api/video/collection_action").setCollectParam(id, isCollect)).
                    request(new HttpCallbackProxy<HttpData<VideoBean>>(null) {

                        @Override
                        public void onHttpSuccess(HttpData<VideoBean> data) {
                            // The holder is looked up again by key when the response arrives,
                            // rather than captured when the request starts.
                            MyIDJXDrawListener.CustomHolder holder = holders.get(key);
                            holder.changeCollectState(isCollect);
                        }
                    });
        } else {
            IntentUtil.toLoginPage(context);
        }
    }

    /**
     * Same flow as requestCollect, with isLike as 1 for like and 2 for unlike. The like count is
     * adjusted locally on success.
     */
    private void requestLike(String key, long id, int isLike) {
        if (HeroVideoApplication.appInstance.isLogin()) {
            EasyHttp.post(lifecycleOwner).api(new VideoApi("api/video/like_action").setCollectParam(id, isLike)).
                    request(new HttpCallbackProxy<HttpData<VideoBean>>(null) {

                        @Override
                        public void onHttpSuccess(HttpData<VideoBean> data) {
                            MyIDJXDrawListener.CustomHolder holder = holders.get(key);
                            holder.changeLikeState(isLike);

                        }
                    });
        } else {
            IntentUtil.toLoginPage(context);
        }
    }


    /**
     * Owns one drama's overlay views and its loaded detail. The views are rebuilt on each
     * createView, and the key is the drama id string used for lookups in holders.
     */
    public class CustomHolder {
        private TextView speedTv;
        private TextView likeTv;
        private TextView collectTv;
        private ImageView shareImage;
        private FrameLayout customView;
        private VideoDetail videoDetail;
        private String key;

        public CustomHolder(String key) {
            this.key = key;
        }

        /**
         * Builds a speed label at the top right, 80dp down and 10dp in, and a vertical column of
         * like, collect and share at the bottom right, 12dp in and 122dp up, all inside a
         * full-size FrameLayout.
         */
        public void createView(ViewGroup group) {
            speedTv = new TextView(group.getContext());
            // Must run after speedTv is created, because updateSpeed writes to it.
            updateSpeed();
            speedTv.setTextColor(Color.WHITE);
            speedTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            speedTv.setGravity(Gravity.CENTER_VERTICAL);
            speedTv.setBackground(ContextCompat.getDrawable(group.getContext(), R.drawable.speed_bg));
            speedTv.setPadding(DisplayUtil.dp2px(group.getContext(), 10), DisplayUtil.dp2px(group.getContext(), 0), DisplayUtil.dp2px(group.getContext(), 0), DisplayUtil.dp2px(group.getContext(), 0));
            CornerUtil.setTextViewDrawable(group.getContext(), speedTv, Gravity.RIGHT, R.drawable.icon_speed_right_svg, 30, 0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            params.topMargin = DisplayUtil.dp2px(group.getContext(), 80);
            params.rightMargin = DisplayUtil.dp2px(group.getContext(), 10);
            speedTv.setLayoutParams(params);

            likeTv = new TextView(group.getContext());
            CornerUtil.setTextViewDrawable(group.getContext(), likeTv, Gravity.TOP, R.drawable.icon_like_selector, 40, -2);
            likeTv.setTextColor(Color.WHITE);
            likeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            likeTv.setText("0");
            likeTv.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams1.gravity = Gravity.CENTER_HORIZONTAL;

            linearParams1.bottomMargin = DisplayUtil.dp2px(group.getContext(), 20);
            likeTv.setLayoutParams(linearParams1);

            collectTv = new TextView(group.getContext());
            CornerUtil.setTextViewDrawable(group.getContext(), collectTv, Gravity.TOP, R.drawable.icon_collect_selector, 36, 3);
            collectTv.setTextColor(Color.WHITE);
            collectTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            collectTv.setText("收藏");
            collectTv.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams2.gravity = Gravity.CENTER_HORIZONTAL;
            linearParams2.bottomMargin = DisplayUtil.dp2px(group.getContext(), 20);
            collectTv.setLayoutParams(linearParams2);

            shareImage = new ImageView(group.getContext());
            shareImage.setImageResource(R.drawable.icon_share_svg);
            LinearLayout.LayoutParams linearParams3 = new LinearLayout.LayoutParams(DisplayUtil.dp2px(group.getContext(), 40), DisplayUtil.dp2px(group.getContext(), 40));
            linearParams3.gravity = Gravity.CENTER_HORIZONTAL;
            shareImage.setLayoutParams(linearParams3);

            LinearLayout linearLayout = new LinearLayout(group.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            params1.rightMargin = DisplayUtil.dp2px(group.getContext(), 12);
            params1.bottomMargin = DisplayUtil.dp2px(group.getContext(), 122);
            linearLayout.setLayoutParams(params1);
            linearLayout.addView(likeTv);
            linearLayout.addView(collectTv);
            linearLayout.addView(shareImage);


            customView = new FrameLayout(group.getContext());
            ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            customView.setLayoutParams(params2);
            customView.addView(linearLayout);
            customView.addView(speedTv);
            // Runs last, because it null-checks each view and tags each one with the key.
            setListener();
        }

        /**
         * Requires createView to have run. For example, speed "1.5" gives "1.5X", and speed "1"
         * gives "倍速".
         */
        public void updateSpeed() {
            String speedStr = String.format("%sX", speed);
            if (speed.equals("1")) {
                speedStr = "倍速";
            }
            speedTv.setText(speedStr);
        }

        private void notifyVideoDetail(VideoDetail videoDetail) {
            this.videoDetail = videoDetail;
            handleVideoDetail();
        }

        /**
         * Requires a non-null detail and created views. A collection or like flag equal to 1 means
         * selected.
         */
        private void handleVideoDetail() {
            collectTv.setSelected(videoDetail.getIs_collection() == 1);
            collectTv.setText(videoDetail.getIs_collection() == 1 ? "已收藏" : "收藏");
            likeTv.setText(videoDetail.getLikes() + "");
            likeTv.setSelected(videoDetail.getIs_like() == 1);

            String speedStr = String.format("%sX", speed);
            if (speed.equals("1")) {
                speedStr = "倍速";
            }
            speedTv.setText(speedStr);
        }

        public View getView() {
            return customView;
        }

        /**
         * Each handler ignores taps until the detail has loaded.
         */
        private void setListener() {
            if (collectTv != null) {
                collectTv.setTag(key);
                collectTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (MyIDJXDrawListener.CustomHolder.this.videoDetail != null) {
                            LogUtil.debug("collectTv tag: " + view.getTag());
                            String key = (String) view.getTag();
                            // A selected button means the drama is currently collected, so a tap
                            // sends 2 to undo; otherwise it sends 1.
                            requestCollect(key, videoDetail.getId(), view.isSelected() ? 2 : 1);
                        }
                    }
                });
            }
            if (likeTv != null) {
                likeTv.setTag(key);
                likeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (MyIDJXDrawListener.CustomHolder.this.videoDetail != null) {
                            String key = (String) view.getTag();
                            requestLike(key, videoDetail.getId(), view.isSelected() ? 2 : 1);
                        }
                    }
                });
            }
            if (speedTv != null) {
                speedTv.setTag(key);
                speedTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (MyIDJXDrawListener.CustomHolder.this.videoDetail != null) {
                            String key = (String) view.getTag();
                            if (onPlayInfoListener != null) {
                                // Passes the drama key and the current speed. The listener chooses
                                // the new speed, and updateSpeed on the outer class then relabels
                                // every holder.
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
                    public void onClick(View view) {
                        if (MyIDJXDrawListener.CustomHolder.this.videoDetail != null) {
                            if (onPlayInfoListener != null) {
                                onPlayInfoListener.onShareClick();
                            }
                        }
                    }
                });
            }

        }

        /**
         * Reapplies the collect state from the cached detail without changing it.
         */
        public void changeCollectState() {
            collectTv.setSelected(videoDetail.getIs_collection() == 1);
            collectTv.setText(videoDetail.getIs_collection() == 1 ? "已收藏" : "收藏");
        }

        /**
         * Reapplies the like state and count from the cached detail without changing it.
         */
        public void changeLikeState() {
            likeTv.setSelected(videoDetail.getIs_like() == 1);
            likeTv.setText(videoDetail.getLikes() + "");
        }

        /**
         * Stores the value that was sent. Any value other than 1 shows as not collected with the
         * text "收藏".
         */
        public void changeCollectState(int isCollect) {
            videoDetail.setIs_collection(isCollect);
            collectTv.setSelected(videoDetail.getIs_collection() == 1);
            collectTv.setText(videoDetail.getIs_collection() == 1 ? "已收藏" : "收藏");
        }

        public void changeLikeState(int isLike) {
            // For example, with 10 likes, isLike 1 gives 11 and selected, and isLike 2 gives 9 and
            // unselected.
            long increase = isLike == 1 ? 1 : -1;
            videoDetail.setIs_like(isLike);
            videoDetail.setLikes(videoDetail.getLikes() + increase);
            likeTv.setSelected(videoDetail.getIs_like() == 1);
            likeTv.setText(videoDetail.getLikes() + "");
        }
    }

    public String getSpeed() {
        return speed;
    }

    /**
     * Stores the new speed and relabels every cached holder, including those not on screen. For
     * example, "2" shows "2X".
     */
    public void updateSpeed(String key, String speed) {
        this.speed = speed;
        for (MyIDJXDrawListener.CustomHolder customHolder : holders.values()) {
            customHolder.updateSpeed();
        }
    }
}
