/*
 * Tests the works screen that the main screen's 我的作品 button opens. Saved pictures are listed
 * newest first, and tapping one opens the details pager at that picture. When all-files access is
 * refused, a grant button shows, and the list loads once access is given on return. work puts a
 * solid-colour picture into the app's image folder with a chosen modification time. openMyWorks
 * follows the user's tap path to the screen, and list waits until the grid has rows. Storage
 * access is set through the app-ops shadow before the screen opens.
 */
package com.renmera.jigsaw.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renmera.jigsaw.puzzle.activity.ImageDetailsActivity;
import com.renmera.jigsaw.puzzle.activity.MyImgActivity;
import com.renmera.jigsaw.puzzle.adapter.ImageDetailsAdapter;
import com.renmera.jigsaw.puzzle.entity.MediaModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

public class MyWorksTest extends AppTestCase {

    /** A picture saved into the app's folder, modified at the given time. */
    private File work(String name, int color, long time) throws Exception {
        // The picture is moved into the folder the works screen reads, not copied. The rename and
        // setLastModified results are asserted, so a failed move fails here rather than later as a
        // short list.
        File f = new File(picture(name, 40, 40, color).getPath()), to = new File(app.getImgPath(), name + ".png");
        assertTrue(f.renameTo(to) && to.setLastModified(time));
        return to;
    }

    /** MyImgActivity as ImgEditFragment's 我的作品 button opens it. */
    private MyImgActivity openMyWorks() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.getWindow().getDecorView(), "我的作品");
        return startNext(MyImgActivity.class);
    }

    private static RecyclerView list(MyImgActivity a) throws Exception {
        RecyclerView r = a.findViewById(R.id.recycker_my_img);
        // Waits for at least one bound row, so this helper suits only a non-empty list; the empty
        // case is checked by its text instead.
        idleUntil(() -> r.getChildCount() > 0);
        return r;
    }

    @Test
    public void worksListedAndTapOpensDetails() throws Exception {
        grantStorage();
        // Newest first: blue, green, red.
        work("red", Color.RED, 1_000_000);
        File green = work("green", Color.GREEN, 2_000_000);
        work("blue", Color.BLUE, 3_000_000);
        RecyclerView r = list(openMyWorks());
        assertEquals(3, r.getAdapter().getItemCount());

        // Adapter position 1 is green, the middle of the three by time. The started intent must
        // carry all 3 works plus a position index that points at green, not green alone.
        r.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(app).peekNextStartedActivity();
        ArrayList<MediaModel> data = next.getParcelableArrayListExtra(ImageDetailsActivity.paramsData);
        assertEquals(3, data.size());
        assertEquals(green.getPath(), data.get(next.getIntExtra(ImageDetailsActivity.paramsPosition, -1)).getPath());

        ImageDetailsActivity details = startNext(ImageDetailsActivity.class);
        RecyclerView pages = details.findViewById(R.id.recycler_image);
        ImageDetailsAdapter adapter = (ImageDetailsAdapter) pages.getAdapter();
        // getCurrentData can still be null right after the screen starts, so the wait comes before
        // comparing its path with green.
        idleUntil(() -> adapter.getCurrentData() != null);
        assertEquals(green.getPath(), adapter.getCurrentData().getPath());
        View photo = pages.findViewHolderForAdapterPosition(1).itemView;
        // Checks that the page really shows green: it waits for layout to give a width, then
        // compares the centre pixel of the drawn view with near rather than exact equality.
        idleUntil(() -> photo.getWidth() > 0 && near(draw(photo).getPixel(photo.getWidth() / 2, photo.getHeight() / 2), Color.GREEN));
    }

    @Test
    public void refusedAccessThenEmpty() throws Exception {
        // Access refused: back from the settings page without granting, the grant button shows.
        refuseStorage();
        MyImgActivity a = openMyWorks();
        ShadowActivity sa = shadowOf(a);
        // Opening the screen without access starts the all-files access settings page for a
        // result.
        Intent settings = sa.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Result code 0 is RESULT_CANCELED, which is coming back from settings without granting.
        sa.receiveResult(settings, 0, null);
        idle(100);
        View root = a.getWindow().getDecorView();
        assertNotNull(findText(root, "去授权"));

        // Granted on the settings page that button opens: the works load on return.
        File red = work("red", Color.RED, 1_000_000);
        // The picture is placed before access is granted, so the reload on return should list
        // exactly this one.
        grantStorage();
        click(root, "去授权");
        ShadowActivity.IntentForResult again = sa.getNextStartedActivityForResult();
        assertEquals(settings.getAction(), again.intent.getAction());
        sa.receiveResult(again.intent, 0, null);
        // One item, because red is the only work in the folder at this point.
        assertEquals(1, list(a).getAdapter().getItemCount());

        // Deleting the only work and reopening must show the empty-state text rather than any row.
        assertTrue(red.delete());
        View empty = openMyWorks().getWindow().getDecorView();
        idleUntil(() -> findText(empty, "暂无我的作品！") != null);
    }

    private void refuseStorage() {
        // MODE_IGNORED for the all-files storage op makes the app see access as not granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
    }
}
