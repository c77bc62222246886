/*
 * Sliding pager of zoomable images. setData replaces the list, each page loads its path through
 * Glide into a PhotoView, and onPageSelected records the visible item so getCurrentData can return
 * it.
 */
package com.renmera.jigsaw.puzzle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.renmera.jigsaw.puzzle.R;
import com.renmera.jigsaw.puzzle.entity.MediaModel;
import com.renmera.jigsaw.puzzle.view.wallpaper.BaseSlidingAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailsAdapter extends BaseSlidingAdapter<ImageDetailsAdapter.ViewHolder> {

    private final Context mContext;
    private final List<MediaModel> imgList;
    /**
     * Null until the first onPageSelected call, and setData does not reset it.
     */
    private MediaModel mCurrentData;

    public ImageDetailsAdapter(Context context) {
        this.mContext = context;
        imgList = new ArrayList<>();
    }

    @Override
    public ImageDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false to inflate leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_details, parent, false);
        return new ImageDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // RESOURCE caches the decoded, transformed image on disk rather than the original source
        // file.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext)
                .load(imgList.get(position).getPath())
                .apply(options)
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    @Override
    public void onPageSelected(int position, View itemView) {
        mCurrentData = imgList.get(position);
    }

    public MediaModel getCurrentData() {
        return mCurrentData;
    }

    public void setData(List<MediaModel> list) {
        imgList.clear();
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // have no effect until setData is called again.
        imgList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView img;

        ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.photo_view);
        }

    }

}
