/*
 * Tests several screens of the app. These are the Mine tab's feedback and privacy entries and
 * FragmentAdapter2 linking a TabLayout with a ViewPager2 and its titles. Also covered: five
 * screens that finish when started without extras, and GraffitiColorAdapter's check-position
 * rules. Most tests start MainActivity, select a tab, tap a labelled view and start the activity
 * that tap requested. The FragmentAdapter2 test instead builds its own layout inside a bare
 * FragmentActivity.
 */
package com.renmera.jigsaw.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.renmera.jigsaw.puzzle.activity.CropActivity;
import com.renmera.jigsaw.puzzle.activity.FeedbackActivity;
import com.renmera.jigsaw.puzzle.activity.ImageDetailsActivity;
import com.renmera.jigsaw.puzzle.activity.ImgEditActivity;
import com.renmera.jigsaw.puzzle.activity.PrivacyActivity;
import com.renmera.jigsaw.puzzle.activity.PuzzleActivity;
import com.renmera.jigsaw.puzzle.activity.SplicingActivity;
import com.renmera.jigsaw.puzzle.adapter.FragmentAdapter2;
import com.renmera.jigsaw.puzzle.adapter.GraffitiColorAdapter;
import com.renmera.jigsaw.puzzle.base.BaseFragment;
import com.renmera.jigsaw.puzzle.fragment.ImgEditFragment;
import com.renmera.jigsaw.puzzle.fragment.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class ScreensTest extends AppTestCase {

    /** The Mine tab of the main screen, as the user selects it. */
    private View mineTab() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        idle(100);
        return main.getWindow().getDecorView();
    }

    @Test
    public void feedbackSubmitCloses() {
        click(mineTab(), "意见反馈");
        FeedbackActivity f = startNext(FeedbackActivity.class);
        click(f.getWindow().getDecorView(), "提交");
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
    }

    @Test
    public void privacyShowsPolicy() {
        click(mineTab(), "隐私政策");
        PrivacyActivity p = startNext(PrivacyActivity.class);
        // The shown text must equal the privacy_policy string resource exactly.
        assertEquals(app.getString(R.string.privacy_policy), ((TextView) p.findViewById(R.id.tv_content)).getText().toString());
    }

    /** TabLayout and ViewPager2 of a host screen linked by FragmentAdapter2; returns the tabs. */
    private static TabLayout link(FragmentActivity host, String... titles) {
        // TabLayout is built on a context themed with AppTheme because Material widgets check
        // their context's theme; the pager is given the host itself.
        LinearLayout root = new LinearLayout(new ContextThemeWrapper(host, R.style.AppTheme));
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(root.getContext());
        ViewPager2 pager = new ViewPager2(host);
        pager.setId(View.generateViewId());
        root.addView(tabs);
        // Width -1 (match_parent), height 0 with weight 1, so the pager fills the space below the
        // tabs.
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        host.setContentView(root);
        // Two fragments are passed with the given titles; the second call below shows a title
        // count that does not match the fragments.
        FragmentAdapter2 adapter = new FragmentAdapter2(host, new ArrayList<BaseFragment>(Arrays.asList(new SettingFragment(), new ImgEditFragment())),
                new ArrayList<>(Arrays.asList(titles)));
        pager.setAdapter(adapter);
        adapter.setupWithViewPager(tabs, pager);
        idle(100);
        // Selecting tab 1 must move the pager to page 1, which shows the tabs drive the pager.
        tabs.getTabAt(1).select();
        idle(100);
        assertEquals(1, pager.getCurrentItem());
        return tabs;
    }

    @Test
    public void fragmentAdapter2LinksTabsAndTitles() {
        TabLayout tabs = link(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "我的", "编辑");
        assertEquals(2, tabs.getTabCount());
        assertEquals("我的", tabs.getTabAt(0).getText());
        assertEquals("编辑", tabs.getTabAt(1).getText());
        // Titles of another count: tabs without text.
        tabs = link(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "我的");
        // Still two tabs: the count follows the two fragments, not the single title.
        assertEquals(2, tabs.getTabCount());
        assertNull(tabs.getTabAt(0).getText());
    }

    @Test
    public void screensCloseWithoutExtras() {
        for (Class<? extends Activity> type : Arrays.asList(CropActivity.class, ImgEditActivity.class,
                PuzzleActivity.class, SplicingActivity.class, ImageDetailsActivity.class)) {
            // Each screen gets an intent with no extras and must already be finishing; the class
            // name labels whichever one fails.
            assertTrue(type.getSimpleName(), start(type, new Intent(app, type)).isFinishing());
        }
    }

    @Test
    public void checkPositionRules() {
        // As ImgEditActivity builds its colour list: the first colour starts checked.
        GraffitiColorAdapter colors = new GraffitiColorAdapter(Arrays.asList(Color.WHITE, Color.BLACK, Color.RED));
        // Position 0 is already checked, so choosing it again reports no change.
        assertFalse(colors.updateCheckPosition(0));
        // 3 is past the last index of the three colours and is refused.
        assertFalse(colors.updateCheckPosition(3));
        // 2 is a new valid position, so the change is accepted.
        assertTrue(colors.updateCheckPosition(2));
        // Repeating 2 is no change and gives false.
        assertFalse(colors.updateCheckPosition(2));
        // The base check position follows the one accepted change, to 2.
        assertEquals(2, colors.getBaseCheckPosition());
    }
}
