/*
 * Base for screens that show ads from the ad SDK. showBannerAd and loadDialogAd both go through
 * loadExpressAd, which builds an ad slot and hands the request to AdManager.whenSdkReady so it
 * runs once the SDK is initialised. The listener then either renders the first returned ad into
 * the container or shows it as a dialog. Every loaded ad is kept in mAds so that onDestroy can
 * destroy it.
 */
package com.renmera.jigsaw.puzzle.ad;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renmera.jigsaw.puzzle.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

// Screen with a banner ad and a dialog (interstitial) ad; neither loads while ads are off.
public abstract class AdActivity extends BaseActivity {

    private final List<TTNativeExpressAd> mAds = new ArrayList<>();

    // Shows the dialog ad on every dialogAdAmount-th call.
    protected void loadDialogAd() {
        if (AdConfig.adDisable) return;
        // The counter lives in AdConfig, so calls from all screens share one cycle: with an amount
        // of 3, the 3rd, 6th and later calls load an ad.
        AdConfig.showDialogAdCount++;
        int amount = AdConfig.dialogAdAmount;
        // An amount of 0 or below turns dialog ads off and also avoids a modulo by zero.
        if (amount > 0 && AdConfig.showDialogAdCount % amount == 0) {
            loadExpressAd(AdConfig.getDialogCodeId(), 300, 300, null);
        }
    }

    protected void showBannerAd(FrameLayout container) {
        if (AdConfig.adDisable || container == null) return;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen width in dp; the banner height is width / 6.4, so a 360 dp wide screen gives a
        // 56.25 dp high banner.
        float width = dm.widthPixels / dm.density;
        loadExpressAd(AdConfig.getBannerCodeId(), width, width / 6.4f, container);
    }

    // Loads a banner into the container, or a dialog ad when the container is null.
    private void loadExpressAd(String codeId, float widthDp, float heightDp, FrameLayout container) {
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
                .setExpressViewAcceptedSize(widthDp, heightDp).build();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override public void onError(int code, String message) {}

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Results that arrive while the screen is finishing are dropped instead of being
                // shown on a closing screen.
                if (ads == null || ads.isEmpty() || isFinishing()) return;
                TTNativeExpressAd ad = ads.get(0);
                mAds.add(ad);
                ad.render();
                if (container == null) {
                    ad.showInteractionExpressAd(AdActivity.this);
                } else {
                    // Clears any earlier banner, so repeated calls leave only one in the
                    // container.
                    container.removeAllViews();
                    container.addView(ad.getExpressAdView());
                }
            }
        };
        // No failure callback is passed: if SDK init fails, nothing loads and nothing is reported.
        AdManager.whenSdkReady(() -> {
            TTAdNative adNative = TTAdManagerHolder.get().createAdNative(this);
            if (container == null) {
                adNative.loadInteractionExpressAd(slot, listener);
            } else {
                adNative.loadBannerExpressAd(slot, listener);
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        for (TTNativeExpressAd ad : mAds) ad.destroy();
        super.onDestroy();
    }
}
