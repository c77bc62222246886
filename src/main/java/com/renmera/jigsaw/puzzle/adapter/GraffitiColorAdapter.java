/*
 * Row of color swatches for graffiti drawing. Each Integer tints one swatch, and the selection
 * marker shows on the selected row only.
 */
package com.renmera.jigsaw.puzzle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmera.jigsaw.puzzle.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
    public GraffitiColorAdapter(List<Integer> data) {
        super(R.layout.item_graffiti_color, data);
        // Selects the first color so a swatch is marked before the user taps one.
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        // The bound row's own position is compared, so a duplicate color value shows its own
        // selection.
        helper.setGone(R.id.riv_item1, helper.getLayoutPosition() != baseCheckPosition);
        QMUIRadiusImageView riv = helper.getView(R.id.riv_item2);
        // The item is used directly as a color int for the swatch's color filter.
        riv.setColorFilter(item);
    }
}
