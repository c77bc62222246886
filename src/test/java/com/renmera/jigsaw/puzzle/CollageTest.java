/*
 * Checks the home screen's collage flow. The layout grid must hold as many layouts as PuzzleUtils
 * gives for the current piece count. Tapping a layout opens the picker, whose answer is handed
 * straight back through receiveResult, so the puzzle screen can be built from the next queued
 * Intent. One test renders and saves a four-picture collage and looks for each source colour on
 * screen and in the saved JPG. The other switches the count menu and checks that every layout
 * passes the count on.
 */
package com.renmera.jigsaw.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmera.jigsaw.puzzle.activity.PickerMediaActivity;
import com.renmera.jigsaw.puzzle.activity.PuzzleActivity;
import com.renmera.jigsaw.puzzle.entity.MediaModel;
import com.xiaopo.flying.puzzle.PuzzleUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class CollageTest extends AppTestCase {
    /**
     * Gives each picture its own colour so it can be found in a rendering; pictures() cycles
     * through the list with i % 4.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    private MainActivity main;
    private RecyclerView grid;


    @Before
    public void openHome() {
        grantStorage();
        main = start(MainActivity.class, new Intent(app, MainActivity.class));
        idle(200);
        grid = main.findViewById(R.id.recycler_home);
    }

    /**
     * Picture i is (80 + 40i) x 120, so for n = 4 the sizes are 80x120, 120x120, 160x120 and
     * 200x120. The names p0, p1 and so on repeat across calls, so each call overwrites the files
     * an earlier call wrote.
     */
    private static ArrayList<MediaModel> pictures(int n) throws Exception {
        ArrayList<MediaModel> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(picture("p" + i, 80 + 40 * i, 120, COLORS[i % 4]));
        return list;
    }

    /** Taps a layout in the home grid; the picker opens and answers with the pictures. */
    private void pick(int pos, ArrayList<MediaModel> pics) {
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so the
        // item is scrolled into view first.
        grid.scrollToPosition(pos);
        idle(50);
        grid.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle(50);
        // Taking the picker's Intent off the queue leaves the puzzle screen's Intent as the next
        // one once the result arrives.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(PickerMediaActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PickerMediaActivity.EXTRA_RESULT, pics));
        idle(50);
    }

    /**
     * Samples every 8th pixel starting at (4,4) and stops at the first pixel within near's
     * tolerance of color, so any patch of the colour at least 8 px wide in both directions is hit.
     */
    private static boolean shows(Bitmap b, int color) {
        for (int x = 4; x < b.getWidth(); x += 8)
            for (int y = 4; y < b.getHeight(); y += 8)
                if (near(b.getPixel(x, y), color)) return true;
        return false;
    }

    @Test
    public void templateCollage() throws Exception {
        // The grid must start with the four-piece layouts.
        assertEquals(PuzzleUtils.getPuzzleLayouts(4).size(), grid.getAdapter().getItemCount());
        pick(0, pictures(4));
        PuzzleActivity p = startNext(PuzzleActivity.class);
        View view = p.findViewById(R.id.puzzle_view);
        // Pictures load off the main thread, so the test redraws the view each round until all
        // four colours show.
        idleUntil(() -> Arrays.stream(COLORS).allMatch(c -> shows(draw(view), c)));
        Bitmap b = saveAndRead(p);
        assertEquals(view.getWidth(), b.getWidth());
        // The saved collage has the view's width and is square.
        assertEquals(b.getWidth(), b.getHeight());
        assertTrue(Arrays.stream(COLORS).allMatch(c -> shows(b, c)));
    }

    @Test
    public void countMenu() throws Exception {
        TextView size = main.findViewById(R.id.qtv_puzzle_size);
        String[] names = {"两张", "三张", "四张"};
        // Menu entries 0 and 2 give piece counts n = i + 2, that is 2 and 4.
        for (int i : new int[]{0, 2}) {
            size.performClick();
            idle(100);
            // The menu row, not its label, takes the tap.
            ((View) findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), names[i]).getParent()).performClick();
            idle(100);
            assertEquals(names[i], size.getText().toString());
            int n = i + 2;
            ArrayList<MediaModel> pics = pictures(n);
            assertEquals(PuzzleUtils.getPuzzleLayouts(n).size(), grid.getAdapter().getItemCount());
            for (int pos = 0; pos < grid.getAdapter().getItemCount(); pos++) {
                pick(pos, pics);
                // Each pick queues the puzzle screen's Intent; reading it here also empties the
                // queue for the next pick's picker check.
                assertEquals(n, shadowOf(app).getNextStartedActivity().getIntExtra("piece_size", -1));
            }
        }
    }
}
