/*
 * Media picker grid that handles its own item clicks to toggle a selection of at most maxCheckSize
 * items. When one item is allowed, a new tap replaces the current choice. When the selection is
 * full, the optional Listener is asked to show a prompt. Selection is checked with contains, so it
 * depends on MediaModel equality.
 */
package com.renmera.jigsaw.puzzle.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmera.jigsaw.puzzle.R;
import com.renmera.jigsaw.puzzle.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {

    /**
     * Holds the selected items in the order they were tapped. getCheckModels returns this live
     * list, not a copy.
     */
    private final ArrayList<MediaModel> checkModels = new ArrayList<>();
    private final int maxCheckSize;

    public PickerMediaAdapter(List<MediaModel> data, int maxCheckSize) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxCheckSize = maxCheckSize;
    }

    public PickerMediaAdapter(List<MediaModel> data, int maxCheckSize, ArrayList<MediaModel> checkData) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxCheckSize = maxCheckSize;
        this.checkModels.clear();
        // Rows in the preselected list start checked, because convert checks each row against this
        // list.
        this.checkModels.addAll(checkData);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 qiv2 = helper.getView(R.id.qiv2_item);
        // A flag of 1 shows a fixed audio icon. Any other flag loads the file path as an image.
        if (item.getFlag() == 1) {
            //音频
            qiv2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            qiv2.setImageResource(R.drawable.icon_audio);
        } else {
            qiv2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getPath()).into(qiv2);
        }
        CheckBox cb = helper.getView(R.id.cb_item);
        cb.clearFocus();
        // The checkbox state is reset on every bind because row views are recycled between items.
        cb.setChecked(checkModels.contains(item));
        TextView tvItem = helper.getView(R.id.tv_item);
        // The duration label is hidden only for flag 0. Every other flag shows it.
        if (item.getFlag() == 0) {
            // 照片
            tvItem.setVisibility(View.GONE);
        } else {
            tvItem.setVisibility(View.VISIBLE);
            tvItem.setText(item.getDuration());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel item = getItem(position);
        // Tapping a selected item always deselects it, even when the selection is full.
        if (checkModels.contains(item)) {
            checkModels.remove(item);
            notifyItemChanged(position);
            return;
        }
        // Example with a limit of 1: A is selected and B is tapped, so A is cleared and redrawn,
        // then B is added and redrawn.
        if (maxCheckSize == 1 && checkModels.size() == maxCheckSize) {
            // 单选时替换已选中的项
            int oldPosition = getItemPosition(checkModels.get(0));
            checkModels.clear();
            notifyItemChanged(oldPosition);
            checkModels.add(item);
            notifyItemChanged(position);
            return;
        }
        // With a limit of 9 and 9 chosen, a tenth tap only triggers the prompt. With a limit of 0,
        // no tap can select anything.
        if (checkModels.size() == maxCheckSize) {
            if (mListener != null) {
                mListener.maxPickerPrompt();
            }
            return;
        }
        checkModels.add(item);
        notifyItemChanged(position);
    }

    public interface Listener {
        void maxPickerPrompt();
    }

    public ArrayList<MediaModel> getCheckModels() {
        return checkModels;
    }

    /**
     * Optional. When it is null, reaching the limit does nothing visible.
     */
    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
