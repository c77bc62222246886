// Stand-in for the unserved com.zero.magicshow library: the filter list adapter (rows built in code).
package com.zero.magicshow.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface onFilterChangeListener {
        void onFilterChanged(int position, MagicFilterType type);
    }

    private final MagicFilterType[] types;
    private onFilterChangeListener listener;
    private int selected = 0;

    public FilterAdapter(Context context, MagicFilterType[] types) { this.types = types; }
    public void setOnFilterChangeListener(onFilterChangeListener l) { listener = l; }

    /** Marks position as selected and redraws both rows; false when it already was. */
    public boolean updateSelected(int position) {
        if (position == selected) return false;
        notifyItemChanged(selected);
        selected = position;
        notifyItemChanged(position);
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return row(parent); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder, types[position].name(), position == selected);
        holder.itemView.setOnClickListener(v -> listener.onFilterChanged(position, types[position]));
    }

    @Override
    public int getItemCount() { return types.length; }

    /** A text row, shared with CropAdapter. */
    static RecyclerView.ViewHolder row(ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(30, 20, 30, 20);
        tv.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(tv) {};
    }

    /** Shows text, highlighted when selected. */
    static void bind(RecyclerView.ViewHolder holder, String text, boolean selected) {
        TextView tv = (TextView) holder.itemView;
        tv.setText(text);
        tv.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        tv.setBackgroundColor(selected ? 0xFF2196F3 : Color.TRANSPARENT);
    }
}
