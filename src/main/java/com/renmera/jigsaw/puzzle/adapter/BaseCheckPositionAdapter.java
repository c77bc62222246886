/*
 * Base list adapter that tracks one selected row, redraws the old and new rows when the selection
 * moves, and lets subclasses replace the data at the selected row.
 */
package com.renmera.jigsaw.puzzle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Starts at 0 as a Java int field, so the first row counts as selected unless a subclass sets
     * another value.
     */
    protected int baseCheckPosition;

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 更新选中位置
     *
     * @param position 新的选中位置
     * @return 如果选中位置改变，返回true（就代表需要更新选中的数值）；如果选中位置没有改变返回false
     */
    public boolean updateCheckPosition(int position) {
        if (this.baseCheckPosition == position) return false;
        int itemCount = getItemCount();
        // Only positions past the end are rejected: with 5 items, position 5 returns false and the
        // selection stays the same.
        if (position > itemCount - 1) return false;
        int oldCheckPosition = this.baseCheckPosition;
        this.baseCheckPosition = position;
        // Both rows are redrawn so the old one loses its highlight and the new one gains it.
        notifyItemChanged(oldCheckPosition);
        notifyItemChanged(this.baseCheckPosition);
        return true;
    }

    /**
     * 更新选中位置的数据
     *
     * @param data 要设置到选中位置的数据
     */
    public void updateCheckData(T data) {
        // A negative position means nothing is selected, so there is no row to replace.
        if (baseCheckPosition < 0) return;
        setData(baseCheckPosition, data);
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }
}
