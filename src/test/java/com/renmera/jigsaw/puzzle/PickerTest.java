/*
 * Tests the media picker, both as the main screen opens it and as a PickerMediaContract caller
 * opens it. It covers pick order, the min and max prompts, single-pick swapping, and how the main
 * screen routes the result to the splice or edit screen. setUp creates three solid pictures with
 * falling modification times, so grid rows 0 to 2 are red, green and blue. Each test taps a
 * main-screen button, starts the picker from the captured intent, taps rows and confirms. It then
 * passes the picker's result back to the main activity by hand through receiveResult.
 */
package com.renmera.jigsaw.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.renmera.jigsaw.puzzle.activity.ImgEditActivity;
import com.renmera.jigsaw.puzzle.activity.PickerMediaActivity;
import com.renmera.jigsaw.puzzle.activity.SplicingActivity;
import com.renmera.jigsaw.puzzle.ad.AdConfig;
import com.renmera.jigsaw.puzzle.entity.MediaModel;
import com.renmera.jigsaw.puzzle.entity.PickerMediaParameter;
import com.renmera.jigsaw.puzzle.entity.PickerMediaResult;
import com.renmera.jigsaw.puzzle.view.PickerMediaContract;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PickerTest extends AppTestCase {
    /**
     * Pictures in creation order; the times set in setUp make index i match grid row i.
     */
    private List<MediaModel> pics;
    /**
     * Set by launchFromMain and used as the activity that receives the picker's result.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        grantStorage();
        // Newest first: rows 0, 1, 2 are red, green, blue.
        pics = Arrays.asList(picture("r", 20, 20, Color.RED), picture("g", 20, 20, Color.GREEN), picture("b", 20, 20, Color.BLUE));
        // Times are 3,000,000, 2,000,000 and 1,000,000 ms for i = 0, 1, 2, so red is newest and
        // blue oldest.
        for (int i = 0; i < 3; i++) new File(pics.get(i).getPath()).setLastModified(3_000_000 - i * 1_000_000);
    }

    /** Taps a button of the main screen and returns the picker launch it leads to. */
    private ShadowActivity.IntentForResult launchFromMain(String button) {
        main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.getWindow().getDecorView(), button);
        ShadowActivity.IntentForResult launch = shadowOf(main).getNextStartedActivityForResult();
        // Each button passed here must open the picker for a result, not some other screen.
        assertEquals(PickerMediaActivity.class.getName(), launch.intent.getComponent().getClassName());
        return launch;
    }

    private static RecyclerView grid(PickerMediaActivity p) throws Exception {
        RecyclerView g = p.findViewById(R.id.recycler_picker);
        // Waits for exactly three bound rows, one per picture from setUp.
        idleUntil(() -> g.getChildCount() == 3);
        return g;
    }

    private static void tap(RecyclerView g, int... rows) {
        for (int row : rows) {
            g.findViewHolderForAdapterPosition(row).itemView.performClick();
            // Idles after each tap so the check-state change is applied before the next tap reads
            // or changes it.
            idle(50);
        }
    }

    private static boolean checked(RecyclerView g, int row) {
        return ((CheckBox) g.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cb_item)).isChecked();
    }

    private static void confirm(PickerMediaActivity p) {
        click(p.getWindow().getDecorView(), "确定");
    }

    @Test
    public void picksReturnInTapOrder() throws Exception {
        ShadowActivity.IntentForResult launch = launchFromMain("左右拼接");
        PickerMediaActivity p = start(PickerMediaActivity.class, launch.intent);
        RecyclerView g = grid(p);
        // Too few (min 2): a prompt, nothing returned.
        tap(g, 2);
        confirm(p);
        assertEquals("请选择2-9张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());

        // Rows 2 and then 0 are now picked. The result keeps that tap order, so blue comes before
        // red in the splice extras below.
        tap(g, 0);
        confirm(p);
        assertTrue(p.isFinishing());
        // The launch intent is given back as the request, with the picker's own result code and
        // data.
        shadowOf(main).receiveResult(launch.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        idle(100);
        Intent splice = shadowOf(app).getNextStartedActivity();
        assertEquals(SplicingActivity.class.getName(), splice.getComponent().getClassName());
        assertEquals(1, splice.getIntExtra("Type", 0));
        assertEquals(Arrays.asList(pics.get(2), pics.get(0)), splice.getParcelableArrayListExtra("Picture"));
    }

    @Test
    public void selectionRules() throws Exception {
        // Single pick (the Image-edit tab's 滤镜): a second tap swaps the pick.
        ShadowActivity.IntentForResult launch = launchFromMain("滤镜");
        PickerMediaActivity p = start(PickerMediaActivity.class, launch.intent);
        RecyclerView g = grid(p);
        tap(g, 0, 1);
        assertFalse(checked(g, 0));
        assertTrue(checked(g, 1));
        confirm(p);
        shadowOf(main).receiveResult(launch.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        idle(100);
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(ImgEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(pics.get(1), edit.getParcelableExtra("MediaModel"));
        assertEquals(1, edit.getIntExtra("type", -1));

        // Two at most: a second tap unchecks; past the limit a prompt and no change.
        PickerMediaContract contract = new PickerMediaContract();
        // Opens through the contract's own intent with min 2 and max 2; request code 7 must come
        // back in the parsed result.
        p = start(PickerMediaActivity.class, contract.createIntent(app, new PickerMediaParameter().min(2).max(2).requestCode(7)));
        g = grid(p);
        // Taps 0, 1, 0: row 0 is checked and then unchecked again, leaving only row 1.
        tap(g, 0, 1, 0);
        assertFalse(checked(g, 0));
        // Row 2 fills the second slot beside row 1, so the next tap on row 0 goes past max 2. That
        // tap gives the prompt and leaves row 0 unchecked.
        tap(g, 2, 0);
        assertEquals("最多选择2张", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(g, 0));
        confirm(p);
        PickerMediaResult result = contract.parseResult(shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertTrue(result.isPicker);
        assertEquals(7, result.requestCode);
        // Result order is tap order: green (row 1), then blue (row 2).
        assertEquals(Arrays.asList(pics.get(1), pics.get(2)), result.resultData);
    }

    @Test
    public void adsOnStillReachPicker() {
        AdConfig.adDisable = false;
        AdConfig.rewardAmount = 1; // every tap is due a video; the SDK stand-in has none
        // The test passes only if launchFromMain still finds the picker started while ads are on
        // and every ad load answers with no ad.
        launchFromMain("上下拼接");
    }
}
