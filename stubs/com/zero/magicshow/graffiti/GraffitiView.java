// Stand-in for the unserved com.zero.magicshow library: the doodle layer (a transparent bitmap drawn by touch).
package com.zero.magicshow.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GraffitiView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private Bitmap layer;
    private boolean eraser;
    private float graffitiWidth = 10, eraserWidth = 20, lastX, lastY;

    public GraffitiView(Context context) { super(context); }
    public GraffitiView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Sizes the transparent drawing layer. */
    public void setGraffitiSize(int w, int h) {
        layer = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        invalidate();
    }

    public void setColor(int color) { paint.setColor(color); }
    public boolean isEraser() { return eraser; }
    public void setEraser(boolean eraser) { this.eraser = eraser; }
    public float getGraffitiWidth() { return graffitiWidth; }
    public void setGraffitiWidth(float w) { graffitiWidth = w; }
    public float getEraserWidth() { return eraserWidth; }
    public void setEraserWidth(float w) { eraserWidth = w; }

    /** The drawn layer. */
    public Bitmap getPaintBit() { return layer; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) canvas.drawBitmap(layer, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (layer == null || getWidth() == 0 || getHeight() == 0) return false;
        float x = e.getX() * layer.getWidth() / getWidth(), y = e.getY() * layer.getHeight() / getHeight();
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(eraser ? eraserWidth : graffitiWidth);
            paint.setXfermode(eraser ? clear : null);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            new Canvas(layer).drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
            invalidate();
        }
        return true;
    }
}
