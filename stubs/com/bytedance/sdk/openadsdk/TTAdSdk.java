// Plain stand-in for the unserved ad SDK: init always succeeds and every ad load answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface InitCallback {
        void success();
        void fail(int code, String msg);
    }

    private static boolean sInitDone;

    // Every load answers onError, posted on the main looper like a network reply.
    private static final TTAdNative NO_AD = new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener l, int timeout) {
            post(() -> l.onError(20001, "no ad"));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
            post(() -> l.onError(20001, "no ad"));
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
            post(() -> l.onError(20001, "no ad"));
        }

        @Override
        public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener l) {
            post(() -> l.onError(20001, "no ad"));
        }
    };

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // Success is posted: TTAdManagerHolder marks itself ready only after init returns.
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        sInitDone = true;
        post(callback::success);
    }

    public static boolean isInitSuccess() {
        return sInitDone;
    }

    public static TTAdManager getAdManager() {
        return context -> NO_AD;
    }
}
