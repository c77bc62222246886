package com.renmera.jigsaw.puzzle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;

import com.renmera.jigsaw.puzzle.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Saving, decoding, layering and scaling bitmaps.
 */
public class ImageUtils {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    /**
     * Writes a new JPG into the app's pictures folder and tells the media scanner.
     *
     * @return the file's path, or null when it could not be written
     */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        // Time plus a counter: two saves in the same millisecond still get different names.
        File file = new File(App.getContext().getImgPath(),
                "IMG_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) throw new IOException("compress failed");
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }

    /**
     * A new bitmap of bottom's size: bottom, with top scaled to the same size drawn over it.
     */
    public static Bitmap combineBitmap(Bitmap bottom, Bitmap top) {
        Bitmap result = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bottom, 0, 0, null);
        canvas.drawBitmap(top, null, new Rect(0, 0, result.getWidth(), result.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** Null when the file can't be decoded. */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Scales to the given height, the width following the ratio. */
    public static Bitmap widthToScale(Bitmap bitmap, int height) {
        int width = Math.round(bitmap.getWidth() * (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /** Scales to the given width, the height following the ratio. */
    public static Bitmap heightToScale(Bitmap bitmap, int width) {
        int height = Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }
}
