// Stand-in for the unserved com.zero.magicshow library: helpers that add a sticker to a StickerView.
package com.zero.magicshow.stickers;

import androidx.core.content.ContextCompat;

public class StickerUtils {
    /** Adds the drawable as a sticker in the centre and selects it. */
    public static void addSticker(StickerView view, int drawableRes) {
        view.addSticker(new Sticker(ContextCompat.getDrawable(view.getContext(), drawableRes)));
    }

    /** Adds the text as a sticker in the centre and selects it. */
    public static void addTextSticker(StickerView view, String text, int color) {
        view.addSticker(new TextSticker(text, color, 28 * view.getResources().getDisplayMetrics().density));
    }
}
