// Stand-in for the unserved com.zero.magicshow library: a sticker showing a drawable, placed by its centre in view coordinates.
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class Sticker {
    private final Drawable drawable;
    float centerX, centerY, scale = 1;

    public Sticker(Drawable drawable) { this.drawable = drawable; }

    public int getWidth() { return Math.max(drawable.getIntrinsicWidth(), 1); }
    public int getHeight() { return Math.max(drawable.getIntrinsicHeight(), 1); }

    /** Draws at its own size with its top-left at the origin. */
    protected void draw(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    RectF bounds() {
        float hw = getWidth() * scale / 2, hh = getHeight() * scale / 2;
        return new RectF(centerX - hw, centerY - hh, centerX + hw, centerY + hh);
    }

    void drawPlaced(Canvas canvas) {
        canvas.save();
        canvas.translate(bounds().left, bounds().top);
        canvas.scale(scale, scale);
        draw(canvas);
        canvas.restore();
    }
}
