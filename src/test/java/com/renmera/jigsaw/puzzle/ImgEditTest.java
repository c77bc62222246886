/*
 * Exercises ImgEditActivity on a 400x400 picture. With type 5 the text tab is open; the test adds
 * a text sticker through its dialog, applies the GRAY filter from the filter tab, and saves. The
 * saved JPG must keep its size, be grey away from the centre, and hold text in the middle. Two
 * shorter cases check that empty text keeps the dialog open with a toast, and that a file never
 * written still ends with the loading dialog closed.
 */
package com.renmera.jigsaw.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.renmera.jigsaw.puzzle.activity.ImgEditActivity;
import com.renmera.jigsaw.puzzle.entity.MediaModel;
import com.zero.magicshow.core.widget.MagicImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


public class ImgEditTest extends AppTestCase {
    /**
     * Its channels are 200, 40 and 40, which differ by 160, so a pixel whose channels match within
     * 10 of each other cannot be this red.
     */
    private static final int RED = Color.rgb(200, 40, 40);

    /** ImgEditActivity as ImgEditFragment starts it for the text tab (request code 5), picture loaded. */
    private ImgEditActivity open() throws Exception {
        Intent i = new Intent(app, ImgEditActivity.class).putExtra("MediaModel", picture("edit", 400, 400, RED)).putExtra("type", 5);
        ImgEditActivity a = start(ImgEditActivity.class, i);
        MagicImageView magic = a.findViewById(R.id.magic_image);
        // MagicImageView has no bitmap until the picture has loaded; the extra 200 ms lets layout
        // run after that.
        idleUntil(() -> magic.getBitmap() != null);
        idle(200);
        return a;
    }

    /** Taps 添加文字, types text into the dialog and taps 确定; returns the dialog. */
    private static Dialog addText(ImgEditActivity a, String text) {
        a.findViewById(R.id.qtv_text).performClick();
        idle(100);
        Dialog d = ShadowDialog.getLatestDialog();
        // Uses the first EditText found depth-first in the dialog.
        editText(d.getWindow().getDecorView()).setText(text);
        click(d.getWindow().getDecorView(), "确定");
        return d;
    }

    /**
     * Depth-first search that returns the first EditText in v's tree, or null if there is none.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void textAndFilterInSavedPicture() throws Exception {
        ImgEditActivity a = open();
        assertTrue(((RadioButton) a.findViewById(R.id.rb_img_edit5)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_text).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recycler_filter).getVisibility());

        // A closed dialog means the text was accepted.
        assertTrue(!addText(a, "WWW").isShowing());
        // Tab 1 brings up recycler_filter, which is hidden while the text tab is active.
        a.findViewById(R.id.rb_img_edit1).performClick();
        idle(200);
        click(a.findViewById(R.id.recycler_filter), "GRAY");

        Bitmap out = saveAndRead(a);
        assertEquals(400, out.getWidth());
        assertEquals(400, out.getHeight());
        // Away from the text: grey (no saturation) instead of red.
        int corner = out.getPixel(20, 20);
        assertTrue(Integer.toHexString(corner), Math.abs(Color.red(corner) - Color.green(corner)) < 10
                && Math.abs(Color.green(corner) - Color.blue(corner)) < 10 && !near(corner, RED));
        // The text sticker in the middle.
        boolean text = false;
        // Scans a 100x30 box around the centre (200,200) for any pixel that is not close to the
        // corner's grey.
        for (int x = 150; x < 250; x++) for (int y = 185; y < 215; y++) text |= !near(out.getPixel(x, y), corner);
        assertTrue("no text in the middle", text);
    }

    @Test
    public void emptyTextKeepsDialog() throws Exception {
        ImgEditActivity a = open();
        Dialog d = addText(a, "");
        // Empty text is refused with this toast, and the dialog stays up.
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    @Test
    public void missingPictureHidesLoading() throws Exception {
        start(ImgEditActivity.class, new Intent(app, ImgEditActivity.class)
                .putExtra("MediaModel", new MediaModel(new File(app.getFilesDir(), "gone.png").getPath())).putExtra("type", 1));
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
    }
}
