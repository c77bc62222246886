// Stand-in for the unserved com.zero.magicshow library: the crop-ratio list adapter (rows built in code).
package com.zero.magicshow.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onItemClick(CropModel cropModel);
    }

    private final CropModel[] items = {new CropModel(false, 0, 0), new CropModel(true, 1, 1),
            new CropModel(true, 3, 4), new CropModel(true, 4, 3), new CropModel(true, 9, 16), new CropModel(true, 16, 9)};
    private Listener listener;
    private int selected = 0;

    public void setListener(Listener l) { listener = l; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return FilterAdapter.row(parent); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CropModel m = items[position];
        FilterAdapter.bind(holder, m.isFixAspectRatio() ? m.getAspectRatioX() + ":" + m.getAspectRatioY() : "自由",
                position == selected);
        holder.itemView.setOnClickListener(v -> {
            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(position);
            listener.onItemClick(m);
        });
    }

    @Override
    public int getItemCount() { return items.length; }
}
