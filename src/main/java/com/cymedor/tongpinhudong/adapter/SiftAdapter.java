/*
 * Drama list adapter: each row loads the cover, shows the title and a total-episodes line, and
 * forwards taps with the item to an optional listener. The "new" badge is always hidden, and
 * load-more support comes from LoadMoreModule.
 */
package com.cymedor.tongpinhudong.adapter;

import android.widget.ImageView;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.listener.OnGeneralItemClickListener;
import com.cymedor.tongpinhudong.utils.GlideUtils;

import java.util.List;

public class SiftAdapter extends BaseQuickAdapter<DJXDrama, BaseViewHolder> implements LoadMoreModule {

    private OnGeneralItemClickListener<DJXDrama> onGeneralItemClickListener;


    public SiftAdapter(List<DJXDrama> data) {
        super(R.layout.sift_item, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, DJXDrama item) {
        ImageView coverImg = holder.getView(R.id.cover_img);
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(getContext(), item.coverImage, coverImg);

        holder.setText(R.id.video_title, item.title )
                .setText(R.id.video_ep, String.format("总集数：%s", item.total));

        // Captured at bind time, so the listener gets the index the row had when it was last
        // bound.
        int pos = holder.getAbsoluteAdapterPosition();
        holder.itemView.setOnClickListener(view -> {
            if (onGeneralItemClickListener != null) {
                onGeneralItemClickListener .onItemClick(pos, item);
            }
        });

        // setGone with true hides the badge for every drama; this adapter has no field to decide
        // it.
        holder.setGone(R.id.new_tv, true);
    }

    public void setOnGeneralItemClickListener(OnGeneralItemClickListener<DJXDrama> onGeneralItemClickListener) {
        this.onGeneralItemClickListener = onGeneralItemClickListener;
    }
}
