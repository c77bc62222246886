// Stand-in for the unserved com.xiaopo.flying.puzzle library: a square view drawing a collage layout.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class SquarePuzzleView extends View {
    private PuzzleLayout layout;
    private Bitmap[] bitmaps = new Bitmap[0];
    private Matrix[] transforms = new Matrix[0]; // per piece: rotation/flips about the picture's centre
    private int selected = -1;
    private boolean touchEnable = true, needDrawLine, needDrawOuterLine;
    private int lineSize = 4, lineColor = 0xFFFFFFFF, selectedLineColor = 0xFF4A32A1, handleBarColor = 0xFF4A32A1;
    /**
     * handleBarColor and animateDuration are only stored and read back in this stub; nothing here
     * draws handle bars or animates, unlike the library's puzzle view.
     */
    private int animateDuration = 300;
    private float piecePadding, pieceRadian;
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();

    public SquarePuzzleView(Context context) {
        this(context, null);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        bitmaps = new Bitmap[layout.getAreaCount()];
        transforms = new Matrix[bitmaps.length];
        selected = -1;
        invalidate();
    }

    /** Fills the areas in order. */
    public void addPieces(List<Bitmap> pieces) {
        for (int i = 0; i < bitmaps.length && i < pieces.size(); i++) {
            bitmaps[i] = pieces.get(i);
            transforms[i] = new Matrix();
        }
        invalidate();
    }

    /** Swaps the selected piece's picture. */
    public void replace(Bitmap bitmap, String path) {
        if (selected < 0) return;
        bitmaps[selected] = bitmap;
        transforms[selected] = new Matrix();
        invalidate();
    }

    public void rotate(float degrees) {
        transformSelected(degrees, 1, 1);
    }

    public void flipHorizontally() {
        transformSelected(0, -1, 1);
    }

    public void flipVertically() {
        transformSelected(0, 1, -1);
    }

    private void transformSelected(float degrees, float sx, float sy) {
        if (selected < 0 || transforms[selected] == null) return;
        transforms[selected].postRotate(degrees);
        transforms[selected].postScale(sx, sy);
        invalidate();
    }

    /** Drops the selection (so a capture shows no frame). */
    public void clearHandling() {
        selected = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout == null) return;
        float w = getWidth(), h = getHeight();
        piecePaint.setPathEffect(pieceRadian > 0 ? new CornerPathEffect(pieceRadian) : null);
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] == null) continue;
            float[] p = inset(layout.getArea(i), piecePadding);
            rect.set(p[0], p[1], p[0], p[1]);
            for (int k = 2; k < p.length; k += 2) rect.union(p[k], p[k + 1]);
            // centre-crop: the turned picture's bounds scaled to cover the area, centred on it
            Bitmap b = bitmaps[i];
            matrix.setTranslate(-b.getWidth() / 2f, -b.getHeight() / 2f);
            matrix.postConcat(transforms[i]);
            RectF box = new RectF(0, 0, b.getWidth(), b.getHeight());
            matrix.mapRect(box);
            float scale = Math.max(rect.width() / box.width(), rect.height() / box.height());
            matrix.postScale(scale, scale);
            matrix.postTranslate(rect.centerX(), rect.centerY());
            BitmapShader shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            piecePaint.setShader(shader);
            canvas.drawPath(path(p), piecePaint);
        }
        linePaint.setPathEffect(null);
        if (needDrawLine && lineSize > 0) {
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineSize);
            for (int i = 0; i < layout.getAreaCount(); i++) {
                float[] a = layout.getArea(i);
                for (int k = 0; k < a.length; k += 2) {
                    float x0 = a[k], y0 = a[k + 1], x1 = a[(k + 2) % a.length], y1 = a[(k + 3) % a.length];
                    boolean border = x0 == x1 && (x0 == 0 || x0 == 1) || y0 == y1 && (y0 == 0 || y0 == 1);
                    if (!border) canvas.drawLine(x0 * w, y0 * h, x1 * w, y1 * h, linePaint);
                }
            }
        }
        if (needDrawOuterLine && lineSize > 0) {
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineSize);
            canvas.drawRect(lineSize / 2f, lineSize / 2f, w - lineSize / 2f, h - lineSize / 2f, linePaint);
        }
        if (selected >= 0) {
            linePaint.setColor(selectedLineColor);
            linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            linePaint.setPathEffect(piecePaint.getPathEffect());
            canvas.drawPath(path(inset(layout.getArea(selected), piecePadding)), linePaint);
        }
    }

    /** The area in pixels, each edge moved inwards by d; new corners are where neighbouring edges meet. */
    private float[] inset(float[] a, float d) {
        int n = a.length / 2;
        float[] p = new float[a.length], e = new float[n * 3];
        float cx = 0, cy = 0;
        for (int k = 0; k < a.length; k += 2) {
            p[k] = a[k] * getWidth();
            p[k + 1] = a[k + 1] * getHeight();
            cx += p[k] / n;
            cy += p[k + 1] / n;
        }
        if (d <= 0) return p;
        for (int k = 0; k < n; k++) { // edge k as nx*x + ny*y = c, normal pointing inwards
            float x0 = p[2 * k], y0 = p[2 * k + 1];
            float nx = y0 - p[(2 * k + 3) % p.length], ny = p[(2 * k + 2) % p.length] - x0;
            float len = (float) Math.hypot(nx, ny);
            if (nx * (cx - x0) + ny * (cy - y0) < 0) len = -len;
            e[3 * k] = nx / len;
            e[3 * k + 1] = ny / len;
            e[3 * k + 2] = e[3 * k] * x0 + e[3 * k + 1] * y0 + d;
        }
        float[] q = new float[a.length];
        for (int k = 0; k < n; k++) { // corner k joins edges k-1 and k
            int j = 3 * ((k + n - 1) % n), i = 3 * k;
            float det = e[j] * e[i + 1] - e[i] * e[j + 1];
            q[2 * k] = (e[j + 2] * e[i + 1] - e[i + 2] * e[j + 1]) / det;
            q[2 * k + 1] = (e[j] * e[i + 2] - e[i] * e[j + 2]) / det;
        }
        return q;
    }

    private static Path path(float[] p) {
        Path path = new Path();
        path.moveTo(p[0], p[1]);
        for (int k = 2; k < p.length; k += 2) path.lineTo(p[k], p[k + 1]);
        path.close();
        return path;
    }

    /**
     * In this stub a tap only selects a piece, whereas the library's puzzle view also lets pieces
     * be dragged and pinch-zoomed and dividing lines be moved.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || layout == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selected = -1;
            float x = event.getX() / getWidth(), y = event.getY() / getHeight();
            for (int i = 0; i < layout.getAreaCount(); i++) {
                if (contains(layout.getArea(i), x, y)) selected = i;
            }
            invalidate();
        }
        return true;
    }

    /** Convex polygon test: the point lies on one side of every edge. */
    private static boolean contains(float[] a, float x, float y) {
        boolean pos = false, neg = false;
        for (int k = 0; k < a.length; k += 2) {
            float x0 = a[k], y0 = a[k + 1];
            float c = (a[(k + 2) % a.length] - x0) * (y - y0) - (a[(k + 3) % a.length] - y0) * (x - x0);
            if (c > 0) pos = true;
            if (c < 0) neg = true;
        }
        return !(pos && neg);
    }

    public boolean isTouchEnable() { return touchEnable; }
    public void setTouchEnable(boolean touchEnable) { this.touchEnable = touchEnable; invalidate(); }
    public boolean isNeedDrawLine() { return needDrawLine; }
    public void setNeedDrawLine(boolean needDrawLine) { this.needDrawLine = needDrawLine; invalidate(); }
    public void setNeedDrawOuterLine(boolean needDrawOuterLine) { this.needDrawOuterLine = needDrawOuterLine; invalidate(); }
    public int getLineSize() { return lineSize; }
    public void setLineSize(int lineSize) { this.lineSize = lineSize; invalidate(); }
    public int getLineColor() { return lineColor; }
    public void setLineColor(int lineColor) { this.lineColor = lineColor; invalidate(); }
    public int getSelectedLineColor() { return selectedLineColor; }
    public void setSelectedLineColor(int color) { this.selectedLineColor = color; invalidate(); }
    public int getHandleBarColor() { return handleBarColor; }
    public void setHandleBarColor(int color) { this.handleBarColor = color; invalidate(); }
    public int getAnimateDuration() { return animateDuration; }
    public void setAnimateDuration(int duration) { this.animateDuration = duration; invalidate(); }
    public float getPieceRadian() { return pieceRadian; }
    public void setPieceRadian(float pieceRadian) { this.pieceRadian = pieceRadian; invalidate(); }
    public void setPiecePadding(float piecePadding) { this.piecePadding = piecePadding; invalidate(); }
}
