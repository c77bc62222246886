// Stand-in for the unserved com.zero.magicshow library: the sticker layer (select and drag by touch).
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker current;
    private boolean locked;
    private float lastX, lastY;

    {
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.WHITE);
        frame.setStrokeWidth(3);
    }

    public StickerView(Context context) { super(context); }
    public StickerView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Centres the sticker, shrinking it to half the view if larger, and selects it. */
    void addSticker(Sticker s) {
        int side = Math.min(getWidth(), getHeight());
        int big = Math.max(s.getWidth(), s.getHeight());
        if (side > 0 && big > side / 2) s.scale = side / 2f / big;
        s.centerX = getWidth() / 2f;
        s.centerY = getHeight() / 2f;
        stickers.add(s);
        current = s;
        invalidate();
    }

    public Sticker getCurrentSticker() { return current; }

    /** Puts sticker in the selected one's place and redraws. */
    public void replace(Sticker sticker) {
        int i = stickers.indexOf(current);
        if (i >= 0) stickers.set(i, current = sticker);
        invalidate();
    }

    public void setLocked(boolean locked) { this.locked = locked; invalidate(); }

    /** The stickers (no selection frame) on a transparent bitmap of the view's size. */
    public Bitmap createBitmap() {
        Bitmap b = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        for (Sticker s : stickers) s.drawPlaced(c);
        return b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker s : stickers) s.drawPlaced(canvas);
        if (current != null && !locked) canvas.drawRect(current.bounds(), frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked) return false;
        float x = e.getX(), y = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            current = null;
            for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                if (stickers.get(i).bounds().contains(x, y)) current = stickers.get(i);
            }
            invalidate();
            if (current == null) return false; // let the layers below have the touch
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && current != null) {
            current.centerX += x - lastX;
            current.centerY += y - lastY;
            invalidate();
        }
        lastX = x;
        lastY = y;
        return current != null;
    }
}
