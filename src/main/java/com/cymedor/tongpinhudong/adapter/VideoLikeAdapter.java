/*
 * Watch-history list adapter: each row shows the cover, the title and the episode the user
 * reached, and a tap opens the matching detail page. The page depends on video_type: 2 opens the
 * player page and 1 the native page, passing the episode and resume time.
 */
package com.cymedor.tongpinhudong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.http.model.VideoBean;
import com.cymedor.tongpinhudong.utils.GlideUtils;
import com.cymedor.tongpinhudong.utils.IntentUtil;

import java.util.List;

public class VideoLikeAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements LoadMoreModule {


    public VideoLikeAdapter(List<VideoBean> data) {
        super(R.layout.video_item, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean item) {
        ImageView coverImg = holder.getView(R.id.cover_img);
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(getContext(), item.getImage(), coverImg);
        holder.setText(R.id.video_title, item.getTitle());

        // Starts at "1", then takes the history value, then is overwritten by episodes_id whenever
        // that call returns, so episodes_id wins; for example, history "3" with episodes_id 5
        // shows episode 5.
        String episodes = "1";
        if (item.getHistory_data() != null){
            episodes = item.getHistory_data().getWatched_episodes();
        }
        try {
            episodes = String.valueOf(item.getEpisodes_id());
        }catch (Exception e){

        }
        // Text shown reads "当前观看至第5集" for episode 5.
        String text = String.format("当前观看至第%s集", episodes);
        holder.setText(R.id.video_ep, text);

        holder.itemView.setOnClickListener(view -> {
            // The same precedence as the label: the resume time comes from history or defaults to
            // "0", and the episode is taken from episodes_id when available.
            String watchedEpisodes = "1";
            String timeStamp = "0";
            if (item.getHistory_data() != null){
                watchedEpisodes = item.getHistory_data().getWatched_episodes();
                timeStamp = item.getHistory_data().getCurrent_episode_duration();
            }
            try {
                watchedEpisodes = String.valueOf(item.getEpisodes_id());
            }catch (Exception e){

            }
            // Only types 2 and 1 navigate; any other video_type makes the tap do nothing.
            // Integer.parseInt throws NumberFormatException, uncaught here, if either string is
            // not a whole number.
            if (item.getVideo_type() == 2){
                IntentUtil.toVideoDetailPage(getContext(), item.getVideo_id(), Integer.parseInt(watchedEpisodes),
                        Integer.parseInt(timeStamp), -1L, false);
            }else if (item.getVideo_type() == 1){
                IntentUtil.toNativeVideoDetailPage(getContext(), item.getVideo_id(), Integer.parseInt(watchedEpisodes),
                        Integer.parseInt(timeStamp));
            }

        });
    }
}
