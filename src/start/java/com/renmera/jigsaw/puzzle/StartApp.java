/*
 * Walks the app's start-up under Robolectric. It starts the activity the manifest names as
 * launcher, accepts the consent dialog if one is showing, then builds each activity the app asks
 * for in turn until a MainActivity appears, and selects its first three tabs. Nothing starts
 * activities here on its own, so waitForNext polls the shadow application's queue of started
 * Intents. While it polls, it advances the paused main looper and sleeps, which gives background
 * work time to finish. Each screen is captured by drawing a decor view into a bitmap.
 */
package com.renmera.jigsaw.puzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as a user would (README: "Start the app") and writes a PNG of each
 * screen it reaches to target/screens. The ad-config server (stubs/config_server.py) must be running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final File dir = new File("target/screens");

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        App app = (App) RuntimeEnvironment.getApplication();
        // All-files access switched on for the app, as the user does on the settings page.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The launcher activity, found in the manifest as Android's home screen finds it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolves the launcher's class through ActivityInfo, so the test follows whatever class
        // the manifest names.
        ActivityInfo info = app.getPackageManager().getActivityInfo(launch.getComponent(), 0);
        Activity start = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();
        // Null when start-up showed no dialog, as once consent is stored; the isShowing check
        // skips a dialog that was already dismissed.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            save(consent.getWindow().getDecorView(), "1-consent");
            // click searches the dialog's views depth-first for this exact label.
            click(consent.getWindow().getDecorView(), "同意");
        }
        Activity main = null;
        // Each built activity may start another; the loop takes one queued Intent per round and
        // follows the chain until a MainActivity is built.
        for (Intent next; main == null; ) {
            next = waitForNext(app);
            System.out.println("started " + next.getComponent().getClassName());
            // Built from the recorded Intent, so its extras reach the new activity.
            Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (a instanceof MainActivity) main = a;
        }
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < 3; i++) {
            tabs.selectTab(i);
            // Gives 300 ms of looper time for the pager to switch and lay out before the capture.
            idle(300);
            save(main.getWindow().getDecorView(), "2-main-tab" + (i + 1));
        }
        System.out.println("screens written to " + dir.getAbsolutePath());
    }

    private static Intent waitForNext(App app) throws InterruptedException {
        // Runs at most 400 rounds, which is 20 s of looper time and 10 s of real sleep; the sleep
        // lets worker threads run while the main looper is paused.
        for (int i = 0; i < 400; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            idle(50);
            Thread.sleep(25);
        }
        throw new AssertionError("no screen came next");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns performClick's result, which is true only when a listener ran, so a matching label
     * with no listener does not end the search.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private void save(View v, String name) throws Exception {
        // Lets pending layout and drawing finish before the capture.
        idle(100);
        // Width and height are clamped to 1 because createBitmap rejects a zero size, which a view
        // that was never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        // Overwrites any earlier name.png; PNG is lossless, so the quality value of 100 has no
        // effect.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
