/*
 * Binds each TaibenModel to an item_taiben row by putting its title and its whole content string
 * into the title and content views.
 */
package com.evdavex.nwhrszho.sddvc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.entity.TaibenModel;

import java.util.List;

/**
 * A row per script: its title, the start of its content and the add view for its options.
 */
public class TaibenAdapter extends BaseQuickAdapter<TaibenModel, BaseViewHolder> {
    public TaibenAdapter(List<TaibenModel> data) {
        super(R.layout.item_taiben, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaibenModel item) {
        // The full content string is set here, so how much of it shows depends only on the layout.
        holder.setText(R.id.title, item.getTitle()).setText(R.id.content, item.getContent());
    }
}
