// Stand-in for the unserved com.xiaopo.flying.puzzle library: a horizontal ruler picking a whole value by dragging.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DegreeSeekBar extends View {
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int degrees);

        void onScrollEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap; // pixels per degree
    private int minDegrees = -45, maxDegrees = 45, currentDegrees;
    private float downX;
    private int downDegrees;
    private ScrollingListener listener;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        gap = 8 * density;
        paint.setStrokeWidth(density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the range and brings the current value into it. */
    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        currentDegrees = Math.max(min, Math.min(max, currentDegrees));
        invalidate();
    }

    public int getCurrentDegrees() {
        return currentDegrees;
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = degrees;
        invalidate();
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() * 0.65f, unit = gap / 2;
        // ticks move under a fixed centre mark; every 5th one is taller
        paint.setColor(0xFF999999);
        for (int v = minDegrees; v <= maxDegrees; v++) {
            float x = cx + (v - currentDegrees) * gap;
            if (x < 0 || x > getWidth()) continue;
            float t = v % 5 == 0 ? unit * 1.5f : unit;
            canvas.drawLine(x, cy - t, x, cy + t, paint);
        }
        paint.setColor(0xFF333333);
        canvas.drawLine(cx, cy - unit * 2, cx, cy + unit * 2, paint);
        canvas.drawText(String.valueOf(currentDegrees), cx, cy - unit * 2.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downDegrees = currentDegrees;
                if (listener != null) listener.onScrollStart();
                break;
            case MotionEvent.ACTION_MOVE:
                // dragging left brings larger values to the centre
                int degrees = downDegrees + Math.round((downX - event.getX()) / gap);
                degrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
                if (degrees != currentDegrees) {
                    currentDegrees = degrees;
                    invalidate();
                    if (listener != null) listener.onScroll(degrees);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onScrollEnd();
                break;
        }
        return true;
    }
}
