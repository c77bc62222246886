// Stand-in for the unserved com.zero.magicshow library: the filtered image view (a plain ImageView here, no GL).
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class MagicImageView extends AppCompatImageView {
    private MagicFilterType type = MagicFilterType.NONE;
    private Bitmap bitmap, committed;

    public MagicImageView(Context context) { super(context); }
    public MagicImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Kept for callers; a plain view has no surface order. */
    public void setZOrderOnTop(boolean onTop) { }

    @Override
    public void setImageBitmap(Bitmap bm) { bitmap = bm; committed = null; super.setImageBitmap(bm); }

    public void setFilter(MagicFilterType t) {
        type = t == null ? MagicFilterType.NONE : t;
        committed = null;
        setColorFilter(filter(type));
    }

    public MagicFilterType getFilterType() { return type; }

    /** Shows the current picture again through the filter. */
    public void refreshDisplay() { super.setImageBitmap(bitmap); setColorFilter(filter(type)); }

    /** Bakes the filter into a new bitmap of the picture's size. Touches only bitmaps (worker-thread safe). */
    public void commit() {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
        p.setColorFilter(filter(type));
        new Canvas(out).drawBitmap(bitmap, 0, 0, p);
        committed = out;
    }

    /** The committed (filtered) picture, or the picture as set. */
    public Bitmap getBitmap() { return committed != null ? committed : bitmap; }

    private static ColorMatrixColorFilter filter(MagicFilterType t) {
        ColorMatrix m = new ColorMatrix();
        switch (t) {
            case GRAY: m.setSaturation(0); break;
            case SEPIA:
                m.set(new float[]{.39f, .77f, .19f, 0, 0, .35f, .69f, .17f, 0, 0, .27f, .53f, .13f, 0, 0, 0, 0, 0, 1, 0});
                break;
            case WARM: m.setScale(1.15f, 1f, 0.8f, 1f); break;
            case COOL: m.setScale(0.8f, 1f, 1.2f, 1f); break;
            case VIVID: m.setSaturation(1.8f); break;
            case INVERT: m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}); break;
            default: return null;
        }
        return new ColorMatrixColorFilter(m);
    }
}
