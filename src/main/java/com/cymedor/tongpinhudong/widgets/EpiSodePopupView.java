/*
 * Shows the episodes in a four-column grid inside an XPopup bottom sheet. beanList belongs to the
 * popup and is given to the adapter in onCreate. setBeanList and setSelectIndex update the stored
 * data and refresh the adapter only once it exists, so calls made before the popup is shown just
 * store data for onCreate to use. Each cell compares its position with selectIndex when it is
 * bound.
 */
package com.cymedor.tongpinhudong.widgets;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.http.model.EpiSodeBean;
import com.cymedor.tongpinhudong.listener.OnGeneralItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the episodes in a grid with the selected one highlighted; a tap reports the
 * episode's position and bean to the listener.
 */
public class EpiSodePopupView extends BottomPopupView {
    private final OnGeneralItemClickListener<EpiSodeBean> onItemClickListener;
    /**
     * This one list instance is handed to the adapter; setBeanList changes its contents instead of
     * assigning a new list.
     */
    private final List<EpiSodeBean> beanList = new ArrayList<>();
    private BaseQuickAdapter<EpiSodeBean, BaseViewHolder> adapter;
    private int selectIndex;

    public EpiSodePopupView(@NonNull Context context, OnGeneralItemClickListener<EpiSodeBean> onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.episode_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.episode_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new BaseQuickAdapter<EpiSodeBean, BaseViewHolder>(R.layout.episode_popup_item, beanList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, EpiSodeBean item) {
                // Uses the layout position, so with selectIndex 2 the third cell gets the selected
                // state and white text, and every other cell gets dark grey text.
                boolean selected = holder.getLayoutPosition() == selectIndex;
                TextView episodeTv = holder.getView(R.id.episode_tv);
                episodeTv.setText(item.getName());
                episodeTv.setSelected(selected);
                episodeTv.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            if (onItemClickListener != null) {
                // The position from BaseQuickAdapter is used directly as the index into beanList.
                onItemClickListener.onItemClick(position, beanList.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setBeanList(List<EpiSodeBean> list) {
        beanList.clear();
        // A null list leaves the grid empty instead of failing.
        if (list != null) {
            beanList.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** 0-based position of the episode to highlight. */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        if (adapter != null) {
            // A full refresh redraws both the old and the new selected cells; notifying only the
            // new position would leave the old one highlighted.
            adapter.notifyDataSetChanged();
        }
    }
}
