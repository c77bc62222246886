/*
 * Grid adapter of puzzle layout previews. refreshData replaces the layouts and the sample bitmaps.
 * Each bound cell draws its layout in a square puzzle view, filled from the same bitmap list. A
 * click reports the layout together with its index among layouts of the same kind.
 */
package com.renmera.jigsaw.puzzle.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmera.jigsaw.puzzle.R;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图模板列表：每一项用示例图片预览一个模板。
 */
public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.ViewHolder> {

    /**
     * Indexed by adapter position; bitmapList is not, because every cell gets the whole list.
     */
    private final List<PuzzleLayout> layoutList = new ArrayList<>();
    private final List<Bitmap> bitmapList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PuzzleLayout puzzleLayout = layoutList.get(position);
        holder.puzzleView.setPuzzleLayout(puzzleLayout);
        holder.puzzleView.addPieces(bitmapList);
        // themeId：该模板在同类（斜线式或网格）模板中的序号
        boolean slant = puzzleLayout instanceof SlantPuzzleLayout;
        int themeId = 0;
        // Counts earlier layouts of the same kind, so the cost grows with position. Example:
        // layouts [slant, grid, slant, grid] get ids 0, 0, 1, 1.
        for (int i = 0; i < position; i++) {
            if ((layoutList.get(i) instanceof SlantPuzzleLayout) == slant) themeId++;
        }
        final int id = themeId;
        // The listener field is read at click time, so a listener set after binding still applies.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(puzzleLayout, id);
        });
    }

    @Override
    public int getItemCount() {
        return layoutList.size();
    }

    /**
     * Copies the contents of both lists, so later adds or removes on the caller's lists do not
     * reach the adapter; the full change notice rebinds every cell.
     */
    public void refreshData(List<PuzzleLayout> layouts, List<Bitmap> bitmaps) {
        layoutList.clear();
        layoutList.addAll(layouts);
        bitmapList.clear();
        bitmapList.addAll(bitmaps);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(PuzzleLayout puzzleLayout, int themeId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SquarePuzzleView puzzleView;

        ViewHolder(View view) {
            super(view);
            puzzleView = view.findViewById(R.id.puzzle_view);
            // 仅预览：不响应触摸，点击交给 itemView
            puzzleView.setTouchEnable(false);
            puzzleView.setNeedDrawLine(true);
            puzzleView.setNeedDrawOuterLine(true);
            puzzleView.setLineSize(4);
            puzzleView.setLineColor(Color.WHITE);
        }
    }
}
