package com.renmera.jigsaw.puzzle.view.wallpaper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that pages one item at a time horizontally. It sets up its RecyclerView when attached
 * and reports each page that settles, the first one included.
 */
public abstract class BaseSlidingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int selectedPosition = RecyclerView.NO_POSITION;

    /** Called on the main thread when the page at position has settled. */
    public abstract void onPageSelected(int position, View itemView);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                checkPage(rv);
            }

            // Also called with (0, 0) after a layout changes the visible range: the first page
            // and scrollToPosition arrive here.
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                checkPage(rv);
            }
        });
    }

    private void checkPage(RecyclerView rv) {
        if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
        View view = snapHelper.findSnapView(rv.getLayoutManager());
        if (view == null) return;
        int position = rv.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            onPageSelected(position, view);
        }
    }
}
