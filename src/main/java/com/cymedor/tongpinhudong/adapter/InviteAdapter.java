/*
 * Binds each invite record to one row of R.layout.invite_item: the avatar goes through GlideUtils
 * and the nickname and bind time are set as text. Implementing LoadMoreModule lets the list page
 * in further records.
 */
package com.cymedor.tongpinhudong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.http.model.InviteRecordBean;
import com.cymedor.tongpinhudong.utils.GlideUtils;

import java.util.List;

/**
 * Invite records: avatar, nickname and the time the invite was bound.
 */
public class InviteAdapter extends BaseQuickAdapter<InviteRecordBean, BaseViewHolder> implements LoadMoreModule {

    public InviteAdapter(List<InviteRecordBean> data) {
        super(R.layout.invite_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteRecordBean item) {
        ImageView avatarImg = holder.getView(R.id.avatar_img);
        // Runs each time a recycled row is bound, so the image view always gets the current item's
        // avatar.
        GlideUtils.loadImage(getContext(), item.getAvatar(), avatarImg);
        holder.setText(R.id.nickname_tv, item.getNickname())
                .setText(R.id.time_tv, item.getCreate_time());
    }
}
