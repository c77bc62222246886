package com.renmera.jigsaw.puzzle.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

// Loads the full-screen video ad; the activity and close listener set before a load serve it only.
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private Activity mActivity;
    private Runnable mOnAdClose;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdManager setActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    // Runs once when the video closes or fails to load.
    public AdManager setOnAdCloseListener(Runnable onAdClose) {
        mOnAdClose = onAdClose;
        return this;
    }

    public void loadFullVideoAd(boolean showWhenLoaded) {
        Activity activity = mActivity;
        Runnable onClose = mOnAdClose;
        // Cleared so a later load never calls an old listener or keeps an old activity.
        mActivity = null;
        mOnAdClose = null;
        Runnable notifyClose = () -> {
            if (onClose != null) onClose.run();
        };
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getVideoCodeId())
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdNative.FullScreenVideoAdListener listener = new TTAdNative.FullScreenVideoAdListener() {
            @Override public void onError(int code, String message) { notifyClose.run(); }
            @Override public void onFullScreenVideoCached() {}

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(
                        new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override public void onAdShow() {}
                            @Override public void onAdVideoBarClick() {}
                            @Override public void onAdClose() { notifyClose.run(); }
                            @Override public void onVideoComplete() {}
                            @Override public void onSkippedVideo() {}
                        });
                if (showWhenLoaded) ad.showFullScreenVideoAd(activity);
            }
        };
        whenSdkReady(() -> TTAdManagerHolder.get().createAdNative(activity)
                .loadFullScreenVideoAd(slot, listener), notifyClose);
    }

    // Runs onReady once the ad SDK is initialised (initialising it first, as LauncherActivity
    // does), or onFail (may be null) if that fails.
    static void whenSdkReady(Runnable onReady, Runnable onFail) {
        if (TTAdSdk.isInitSuccess()) {
            onReady.run();
            return;
        }
        TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
            @Override public void success() { onReady.run(); }

            @Override
            public void fail(int code, String msg) {
                if (onFail != null) onFail.run();
            }
        });
    }
}
