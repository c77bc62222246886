// Stand-in for the unserved com.zero.magicshow library: the crop view (window kept in bitmap coordinates).
package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF win = new RectF();
    private Bitmap bitmap;
    private boolean fixed;
    private int ratioX = 1, ratioY = 1;
    private int corner = -1; // dragged corner 0..3 (bit 1 = right, bit 2 = bottom), 4 = move, -1 = none
    private float lastX, lastY;

    public CropImageView(Context context) { super(context); }
    public CropImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setImageBitmap(Bitmap bm) { bitmap = bm; reset(); }
    public void setFixedAspectRatio(boolean fixed) { this.fixed = fixed; reset(); }
    public void setAspectRatio(int x, int y) { ratioX = x; ratioY = y; reset(); }

    /** The bitmap's pixels inside the window; needs no layout. */
    public Bitmap getCroppedImage() {
        int l = Math.round(win.left), t = Math.round(win.top);
        int w = Math.min(Math.round(win.width()), bitmap.getWidth() - l);
        int h = Math.min(Math.round(win.height()), bitmap.getHeight() - t);
        return Bitmap.createBitmap(bitmap, l, t, Math.max(w, 1), Math.max(h, 1));
    }

    /** Whole picture, or the largest centred window of the fixed ratio. */
    private void reset() {
        if (bitmap == null) return;
        float bw = bitmap.getWidth(), bh = bitmap.getHeight(), w = bw, h = bh, r = (float) ratioX / ratioY;
        if (fixed && bw / bh > r) w = bh * r;
        else if (fixed) h = bw / r;
        win.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
        invalidate();
    }

    // The bitmap is drawn fitted and centred: view = offset + bitmap * scale.
    private float scale() { return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight()); }
    private float offX() { return (getWidth() - bitmap.getWidth() * scale()) / 2; }
    private float offY() { return (getHeight() - bitmap.getHeight() * scale()) / 2; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float s = scale();
        canvas.translate(offX(), offY());
        canvas.scale(s, s);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.clipRect(win, Region.Op.DIFFERENCE);
        canvas.drawColor(0x88000000); // dims the outside of the window
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 / s);
        canvas.drawRect(win, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null || getWidth() == 0) return false;
        float s = scale(), x = (e.getX() - offX()) / s, y = (e.getY() - offY()) / s;
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            corner = win.contains(x, y) ? 4 : -1;
            for (int c = 0; c < 4; c++) {
                float cx = (c & 1) != 0 ? win.right : win.left, cy = (c & 2) != 0 ? win.bottom : win.top;
                if (Math.abs(x - cx) < 40 / s && Math.abs(y - cy) < 40 / s) corner = c;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (corner == 4) win.offset(Math.max(-win.left, Math.min(bw - win.right, x - lastX)), Math.max(-win.top, Math.min(bh - win.bottom, y - lastY)));
            else if (corner >= 0) resize(x, y, bw, bh);
            invalidate();
        } else {
            corner = -1;
        }
        lastX = x;
        lastY = y;
        return corner >= 0;
    }

    /** Moves the dragged corner to (x, y) within the picture; the opposite corner stays put. */
    private void resize(float x, float y, float bw, float bh) {
        boolean right = (corner & 1) != 0, bottom = (corner & 2) != 0;
        float ax = right ? win.left : win.right, ay = bottom ? win.top : win.bottom;
        float maxW = right ? bw - ax : ax, maxH = bottom ? bh - ay : ay, r = (float) ratioX / ratioY;
        float w = Math.max(1, Math.min(maxW, right ? x - ax : ax - x));
        float h = fixed ? w / r : Math.max(1, Math.min(maxH, bottom ? y - ay : ay - y));
        if (h > maxH) { h = maxH; w = h * r; }
        win.set(right ? ax : ax - w, bottom ? ay : ay - h, right ? ax + w : ax, bottom ? ay + h : ay);
    }
}
