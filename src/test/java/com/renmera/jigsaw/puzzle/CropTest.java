/*
 * Drives CropActivity on pictures written to the external Pictures folder. A 400x200 image with a
 * red left half and a blue right half is cropped at 1:1, and the saved JPG is checked for its size
 * and for where each colour lies. A path to a file that was never written must still end with the
 * loading dialog closed.
 */
package com.renmera.jigsaw.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import com.renmera.jigsaw.puzzle.activity.CropActivity;
import com.renmera.jigsaw.puzzle.entity.MediaModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class CropTest extends AppTestCase {
    @Test
    public void squareCropKeepsCentre() throws Exception {
        // 400x200: left half red, right half blue.
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "halves.png");
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        new Canvas(b).drawRect(200, 0, 400, 200, p);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        CropActivity a = start(CropActivity.class,
                new Intent(app, CropActivity.class).putExtra("MediaModel", new MediaModel(f.getPath())));
        // The loading dialog shown while the picture decodes; the test goes on only after it
        // closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        // Chooses the 1:1 ratio by its label in the ratio list.
        click(a.findViewById(R.id.recycker_crop), "1:1");
        Bitmap out = saveAndRead(a);
        // The largest square in 400x200 is 200x200. Centred, it covers source x 100 to 300, so the
        // red-to-blue edge falls at x = 100 in the output.
        assertEquals(200, out.getWidth());
        assertEquals(200, out.getHeight());
        for (int y : new int[]{5, 100, 195}) {
            // Columns 5 and 90 lie left of that edge, and 110 and 195 lie right of it; the 10 px
            // gap keeps JPG blur at the edge out of the checks.
            assertTrue(near(out.getPixel(5, y), Color.RED) && near(out.getPixel(90, y), Color.RED));
            assertTrue(near(out.getPixel(110, y), Color.BLUE) && near(out.getPixel(195, y), Color.BLUE));
        }
    }

    @Test
    public void missingPictureHidesLoading() throws Exception {
        start(CropActivity.class, new Intent(app, CropActivity.class)
                .putExtra("MediaModel", new MediaModel(new File(app.getFilesDir(), "gone.png").getPath())));
        Dialog loading = ShadowDialog.getLatestDialog();
        // Passes once the dialog closes; idleUntil throws if it is still showing after 600 rounds.
        idleUntil(() -> !loading.isShowing());
    }
}
