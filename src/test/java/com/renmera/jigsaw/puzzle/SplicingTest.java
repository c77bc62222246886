/*
 * Tests the splice screen's saved output. Side-by-side pictures are scaled to the first readable
 * picture's height, and stacked ones to its width. Pictures that fail to decode are skipped, and
 * when none decode an error tip shows. open starts the screen through the Companion show call, as
 * the picker result does. Each test then checks the size and the colours at the centres of the
 * saved bitmap.
 */
package com.renmera.jigsaw.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.renmera.jigsaw.puzzle.activity.SplicingActivity;
import com.renmera.jigsaw.puzzle.entity.MediaModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

public class SplicingTest extends AppTestCase {

    /** Opens the splice screen as HomeFragment's picker result does. */
    private SplicingActivity open(int type, MediaModel... pics) {
        SplicingActivity.Companion.show(app, type, new ArrayList<>(Arrays.asList(pics)));
        return startNext(SplicingActivity.class);
    }

    @Test
    public void sideBySide() throws Exception {
        // Heights 50, 100, 20 scaled to the first's 50: widths 100 + 30 + 100.
        Bitmap b = saveAndRead(open(SplicingActivity.typeH, picture("a", 100, 50, Color.RED),
                picture("b", 60, 100, Color.GREEN), picture("c", 40, 20, Color.BLUE)));
        assertEquals(230, b.getWidth());
        assertEquals(50, b.getHeight());
        assertTrue(near(b.getPixel(50, 25), Color.RED));
        // x=115 is the middle of green's span 100 to 130, and x=180 the middle of blue's span 130
        // to 230.
        assertTrue(near(b.getPixel(115, 25), Color.GREEN));
        assertTrue(near(b.getPixel(180, 25), Color.BLUE));
    }

    @Test
    public void stacked() throws Exception {
        // Widths 50 and 100 scaled to the first's 50: heights 100 + 30.
        Bitmap b = saveAndRead(open(SplicingActivity.typeV, picture("a", 50, 100, Color.RED),
                picture("b", 100, 60, Color.GREEN)));
        assertEquals(50, b.getWidth());
        assertEquals(130, b.getHeight());
        assertTrue(near(b.getPixel(25, 50), Color.RED));
        // y=115 is the middle of green's span 100 to 130 below red's 100 rows.
        assertTrue(near(b.getPixel(25, 115), Color.GREEN));
    }

    @Test
    public void unreadablePicturesSkipped() throws Exception {
        File f = new File(app.getExternalFilesDir(null), "bad.jpg");
        Files.write(f.toPath(), "not an image".getBytes());
        MediaModel bad = new MediaModel(f.getPath());
        // The first picture that decodes sets the height.
        Bitmap b = saveAndRead(open(SplicingActivity.typeH, bad, picture("a", 40, 20, Color.RED), picture("b", 20, 20, Color.GREEN)));
        // The bad file is skipped, so red 40x20 sets height 20 and green 20x20 stays 20 wide: 40 +
        // 20 = 60.
        assertEquals(60, b.getWidth());
        assertEquals(20, b.getHeight());

        SplicingActivity a = open(SplicingActivity.typeV, bad, bad);
        // With no readable picture, this save must end in the error tip shown in a QMUITipDialog
        // while the screen stays open.
        a.findViewById(R.id.top_bar_right_image).performClick();
        idleUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片错误，保存失败") != null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertFalse(a.isFinishing());
        // saved() still holds one file, the one from the first splice, so the failed save added
        // none.
        assertEquals(1, saved().size());
    }
}
