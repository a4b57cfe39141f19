/*
 * Grid adapter for novel stories: each row loads the cover with Glide, shows title and
 * description, and reports taps to an optional click listener, with load-more support from
 * LoadMoreModule.
 */
package com.cymedor.tongpinhudong.adapter;

import android.widget.ImageView;

import com.bytedance.sdk.nov.api.model.NovStory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.listener.OnGeneralItemClickListener;
import com.cymedor.tongpinhudong.utils.GlideUtils;

import java.util.List;

public class NovelContentAdapter extends BaseQuickAdapter<NovStory, BaseViewHolder> implements LoadMoreModule {

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnGeneralItemClickListener<NovStory> onGeneralItemClickListener;


    public NovelContentAdapter(List<NovStory> data) {
        super(R.layout.novel_item, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, NovStory item) {
        ImageView coverImg = holder.getView(R.id.cover_img);
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(getContext(), item.getCoverImage(), coverImg);

        holder.setText(R.id.video_title, item.getTitle())
                .setText(R.id.video_ep, item.getDesc());

        // The position is captured at bind time, so after items are inserted or removed above
        // without a rebind, the listener receives the old index.
        int pos = holder.getAbsoluteAdapterPosition();
        holder.itemView.setOnClickListener(view -> {
            if (onGeneralItemClickListener != null) {
                onGeneralItemClickListener .onItemClick(pos, item);
            }
        });
    }

    public void setOnGeneralItemClickListener(OnGeneralItemClickListener<NovStory> onGeneralItemClickListener) {
        this.onGeneralItemClickListener = onGeneralItemClickListener;
    }
}
