/*
 * List of saved media thumbnails. Each item's path is loaded through Glide into a rounded image
 * view.
 */
package com.renmera.jigsaw.puzzle.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmera.jigsaw.puzzle.R;
import com.renmera.jigsaw.puzzle.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

public class MyImgAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public MyImgAdapter(List<MediaModel> data) {
        super(R.layout.item_my_img, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 qiv2 = helper.getView(R.id.qiv2_item);
        // Glide is bound to the adapter's context, so its requests follow that context's
        // lifecycle.
        Glide.with(getContext()).load(item.getPath()).into(qiv2);
    }
}
