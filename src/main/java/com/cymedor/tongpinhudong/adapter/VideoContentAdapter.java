/*
 * Video list adapter: each row loads the cover, shows the title and episode total, shows the "new"
 * badge only for new items, and forwards taps with the bind-time position to an optional listener.
 * Load-more support comes from LoadMoreModule.
 */
package com.cymedor.tongpinhudong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.http.model.VideoBean;
import com.cymedor.tongpinhudong.listener.OnGeneralItemClickListener;
import com.cymedor.tongpinhudong.utils.GlideUtils;

import java.util.List;

public class VideoContentAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements LoadMoreModule {

    private OnGeneralItemClickListener<VideoBean> onGeneralItemClickListener;


    public VideoContentAdapter(List<VideoBean> data) {
        super(R.layout.video_item, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean item) {
        ImageView coverImg = holder.getView(R.id.cover_img);
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(getContext(), item.getImage(), coverImg);

        // Builds the episode-total line, e.g. getEpisodes() of 24 gives "总集数：24".
        holder.setText(R.id.video_title, item.getTitle())
                .setText(R.id.video_ep, String.format("总集数：%s", item.getEpisodes()));

        int pos = holder.getAbsoluteAdapterPosition();
        holder.itemView.setOnClickListener(view -> {
            if (onGeneralItemClickListener != null) {
                onGeneralItemClickListener .onItemClick(pos, item);
            }
        });

        // The badge shows only when is_new equals 1; any other value, including 0, hides it.
        holder.setGone(R.id.new_tv, item.getIs_new() != 1);
    }

    public void setOnGeneralItemClickListener(OnGeneralItemClickListener<VideoBean> onGeneralItemClickListener) {
        this.onGeneralItemClickListener = onGeneralItemClickListener;
    }
}
