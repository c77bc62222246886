package com.renmera.jigsaw.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.renmera.jigsaw.puzzle.activity.LauncherActivity;
import com.renmera.jigsaw.puzzle.activity.StartActivity;
import com.renmera.jigsaw.puzzle.ad.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class LaunchTest extends AppTestCase {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server; replies go out
     * in the order they were queued.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // The config server stand-in listens where the app's setting points.
        server.start(InetAddress.getByName("127.0.0.1"), Uri.parse(app.getString(R.string.config_server_url)).getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Queues one reply with status 200 and json as its body.
     */
    private void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Runs LauncherActivity until it opens MainActivity. */
    private void launchToMain() throws Exception {
        LauncherActivity launcher = start(LauncherActivity.class, new Intent(app, LauncherActivity.class));
        // LauncherActivity finishing marks the end of its work; the next started Intent must then
        // be for MainActivity.
        idleUntil(() -> launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentOnFirstRunOnly() {
        StartActivity first = start(StartActivity.class, new Intent(app, StartActivity.class));
        // On the first run the consent dialog shows; refusing finishes StartActivity without
        // starting anything.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        assertTrue(first.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        StartActivity second = start(StartActivity.class, new Intent(app, StartActivity.class));
        // Consent was never stored, so the dialog shows again; agreeing stores it and hands on to
        // LauncherActivity.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        assertTrue(second.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Clears the last dialog, so the null below proves that the third start showed none.
        ShadowDialog.reset();
        StartActivity third = start(StartActivity.class, new Intent(app, StartActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(third.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configReachesMainWithAdsOn() throws Exception {
        // With closeAd 0 and every key present, the asserts below read appName as the ad app id.
        // huawei, vivo, xiaomi and oppo become the splash, video, dialog and banner code ids, and
        // meizu and baidu become the two amounts.
        reply("{\"code\":200,\"closeAd\":0,\"obj\":{\"appName\":\"5001\",\"huawei\":\"8870\",\"vivo\":\"9450\","
                + "\"xiaomi\":\"9451\",\"oppo\":\"9452\",\"meizu\":\"4\",\"baidu\":\"6\"}}");
        launchToMain();
        // One request to the config path, whose form body carries the package name as key.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/queryConfigByKey", request.getPath());
        assertEquals("key=com.renmera.jigsaw.puzzle", request.getBody().readUtf8());
        assertFalse(AdConfig.adDisable);
        assertEquals("5001", AdConfig.getAdAppId());
        assertEquals("8870", AdConfig.getSplashCodeId());
        assertEquals("9450", AdConfig.getVideoCodeId());
        assertEquals("9451", AdConfig.getDialogCodeId());
        assertEquals("9452", AdConfig.getBannerCodeId());
        assertEquals(4, AdConfig.rewardAmount);
        assertEquals(6, AdConfig.dialogAdAmount);
    }

    @Test
    public void mainScreenTabs() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // The tab segment's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        View feedback = findText(main.getWindow().getDecorView(), "意见反馈");
        // 意见反馈 is either absent on the first tab or not visible there.
        assertTrue(feedback == null || !feedback.isShown());
        tap(tabs.getChildAt(2));
        idle(500);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        feedback = findText(main.getWindow().getDecorView(), "意见反馈");
        assertTrue(feedback.isShown());
        tap(tabs.getChildAt(1));
        idle(500);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(findText(main.getWindow().getDecorView(), "裁剪").isShown());
    }

    /** A finger tap: the tab views take touches, not clicks. */
    private static void tap(View v) {
        // Sends DOWN and UP 50 ms apart at the view's centre, which the tab takes as a short tap.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    @Test
    public void configRules() throws Exception {
        // Each case pairs a config reply with the expected adDisable. For example, code 500 with
        // huawei "1.1" and closeAd 0 gives false, because obj is ignored and closeAd decides.
        String[][] cases = {
                // closeAd -1: ads off only when the channel's value is "1.1"
                {"{\"code\":200,\"closeAd\":-1,\"obj\":{\"huawei\":\"1.1\"}}", "true"},
                {"{\"code\":200,\"closeAd\":-1,\"obj\":{\"huawei\":\"8870\"}}", "false"},
                // this channel (huawei) follows closeAd 1
                {"{\"code\":200,\"closeAd\":1,\"obj\":{\"huawei\":\"8870\"}}", "true"},
                // a non-200 code ignores obj
                {"{\"code\":500,\"closeAd\":0,\"obj\":{\"huawei\":\"1.1\"}}", "false"},
                {"{\"code\":500,\"closeAd\":1}", "true"},
                // no obj: closeAd alone
                {"{\"code\":200,\"closeAd\":0}", "false"},
        };
        for (String[] c : cases) {
            // A reply's huawei value becomes the splash code id, as configReachesMainWithAdsOn
            // shows, so the id is reset before each case.
            AdConfig.setSplashCodeId("8870");
            reply(c[0]);
            launchToMain();
            assertEquals(c[0], Boolean.parseBoolean(c[1]), AdConfig.adDisable);
        }
        // Amounts: a number is taken, an unparsable one leaves the old value.
        AdConfig.rewardAmount = 3;
        AdConfig.dialogAdAmount = 3;
        // Both amounts start at 3. meizu "5" parses and replaces rewardAmount, while baidu "x"
        // does not parse, so dialogAdAmount stays 3.
        reply("{\"code\":200,\"closeAd\":0,\"obj\":{\"huawei\":\"8870\",\"meizu\":\"5\",\"baidu\":\"x\"}}");
        launchToMain();
        assertEquals(5, AdConfig.rewardAmount);
        assertEquals(3, AdConfig.dialogAdAmount);
    }

    @Test
    public void retriesThenGoesOn() throws Exception {
        // Two server errors and then a success: the launcher sends three requests in all and takes
        // closeAd 1 from the third reply.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));
        reply("{\"code\":200,\"closeAd\":1}");
        launchToMain();
        assertEquals(3, server.getRequestCount());
        assertTrue(AdConfig.adDisable);

        // Three failures: the launch still reaches MainActivity.
        for (int i = 0; i < 3; i++) server.enqueue(new MockResponse().setResponseCode(500));
        // When all three attempts fail, the request count goes from 3 to 6 and MainActivity still
        // opens.
        launchToMain();
        assertEquals(6, server.getRequestCount());
    }
}
