/*
 * Starts the ad SDK once, using the app context and a config built from the ad app id, and then
 * hands out its ad manager. Callers must run init before get, because get throws a
 * RuntimeException until the static flag is set.
 */
package com.renmera.jigsaw.puzzle.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.renmera.jigsaw.puzzle.App;

public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        doInit(callback);
    }

    private static void doInit(TTAdSdk.InitCallback callback) {
        if (!sInit) {
            TTAdSdk.init(App.getContext(), buildConfig(),callback);
            // The flag is set as soon as the init call returns, not in the callback, so any later
            // init call is ignored whatever the callback reports.
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig() {
        // The config uses TextureView for video playback, allows download notifications, turns off
        // debug logging and disables multi-process support.
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .directDownloadNetworkType(4, 1)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示,若设置为false则会导致通知栏不显示下载进度
                .debug(false) //测试阶段打开，可以通过日志排查问题
                .supportMultiProcess(false) //是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }
}
