/*
 * Grid of stickers. Each Integer is a drawable resource id shown in the item's image view.
 */
package com.renmera.jigsaw.puzzle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmera.jigsaw.puzzle.R;

import java.util.List;

public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public StickerAdapter(List<Integer> data) {
        super(R.layout.item_sticker, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        // The item must be a valid drawable resource id, because it is passed straight to
        // setImageResource.
        helper.setImageResource(R.id.iv_item, item);
    }
}
