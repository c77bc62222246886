// Stand-in for the unserved com.zero.magicshow library: a sticker showing one line of text.
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextSticker extends Sticker {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextSticker(String text, int color, float textSize) {
        super(null);
        this.text = text;
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    public void setTextColor(int color) { paint.setColor(color); }

    @Override
    public int getWidth() { return (int) Math.ceil(paint.measureText(text)) + 2; }

    @Override
    public int getHeight() { return (int) Math.ceil(paint.descent() - paint.ascent()) + 2; }

    @Override
    protected void draw(Canvas canvas) { canvas.drawText(text, 1, 1 - paint.ascent(), paint); }
}
