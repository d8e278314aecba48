/*
 * Binds each HomeDataSource item to an item_home cell, setting the name view's text, text colour
 * and background from that item.
 */
package com.evdavex.nwhrszho.sddvc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.data.HomeDataSource;

import java.util.List;

/**
 * A grid cell per danmaku style, in that style's colours.
 */
public class HomeAdapter extends BaseQuickAdapter<HomeDataSource.HomeItem, BaseViewHolder> {
    public HomeAdapter(List<HomeDataSource.HomeItem> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeDataSource.HomeItem item) {
        // All three values go on the same name view, so that view alone shows the style.
        holder.setText(R.id.name, item.name)
                .setTextColor(R.id.name, item.textColor)
                .setBackgroundColor(R.id.name, item.background);
    }
}
