/*
 * Collection list adapter: each row loads a cover image and has two tap targets. Tapping the row
 * goes to the item listener and tapping reduce_img goes to the delete listener, and both receive
 * the same bind-time position and item. Load-more support comes from LoadMoreModule.
 */
package com.cymedor.tongpinhudong.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.http.model.VideoBean;
import com.cymedor.tongpinhudong.listener.OnGeneralItemClickListener;
import com.cymedor.tongpinhudong.utils.GlideUtils;

import java.util.List;

public class VideoCollectAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements LoadMoreModule {

    private OnGeneralItemClickListener<VideoBean> onGeneralItemClickListener;
    /**
     * Separate listener for the remove icon; null means the icon does nothing.
     */
    private OnGeneralItemClickListener<VideoBean> onDeleteItemClickListener;

    public VideoCollectAdapter(List<VideoBean> data) {
        super(R.layout.video_collect_item, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean item) {
        ImageView coverImg = holder.getView(R.id.cover_img);
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(getContext(), item.getImage(), coverImg);

        // Both click handlers share this bind-time position; after a removal without rebinding,
        // rows below keep their old index until rebound.
        int pos = holder.getAbsoluteAdapterPosition();
        holder.itemView.setOnClickListener(view -> {
            if (onGeneralItemClickListener != null) {
                onGeneralItemClickListener .onItemClick(pos, item);
            }
        });

        // Only the icon forwards to the delete listener; row taps elsewhere go to the item
        // listener.
        holder.getView(R.id.reduce_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteItemClickListener != null) {
                    onDeleteItemClickListener.onItemClick(pos, item);
                }
            }
        });
    }

    public void setOnGeneralItemClickListener(OnGeneralItemClickListener<VideoBean> onGeneralItemClickListener) {
        this.onGeneralItemClickListener = onGeneralItemClickListener;
    }

    public void setOnDeleteItemClickListener(OnGeneralItemClickListener<VideoBean> onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }
}
