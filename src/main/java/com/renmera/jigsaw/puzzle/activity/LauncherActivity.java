/*
 * Shows the launch screen and decides whether to show a splash ad before opening MainActivity.
 * init posts a form request keyed by the application id. The response fills static AdConfig fields
 * and sets AdConfig.adDisable, and then showMain runs. After one second, showMain either goes
 * straight to MainActivity or initialises analytics and the ad SDK and loads a splash ad. Every ad
 * outcome that finishes, whether error, timeout, skip or time-over, ends in goToMainActivity.
 * State moves between steps only through AdConfig statics and the loadCount retry counter.
 */
package com.renmera.jigsaw.puzzle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.renmera.jigsaw.puzzle.BuildConfig;
import com.renmera.jigsaw.puzzle.MainActivity;
import com.renmera.jigsaw.puzzle.R;
import com.renmera.jigsaw.puzzle.ad.AdConfig;
import com.renmera.jigsaw.puzzle.ad.TTAdManagerHolder;
import com.renmera.jigsaw.puzzle.base.BaseActivity;
import com.renmera.jigsaw.puzzle.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    /**
     * Filled by LauncherActivity_ViewBinding and set back to null on unbind, which is why the ad
     * callback and onDestroy check it for null.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Milliseconds passed as the splash load timeout; when it elapses, the SDK calls onTimeout,
     * which opens MainActivity.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Counts config request attempts for retries: an error at 1 becomes 2 and retries, at 2
     * becomes 3 and retries, and at 3 (greater than 2) gives up and calls showMain. That makes at
     * most three requests.
     */
    private int loadCount = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is added, so the title bar and
        // fullscreen flags are set before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }


    @Override
    protected void init() {
        // 已有任务栈时被带到前台，直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returns before any counters are reset or a request is sent, so a relaunch of an
            // existing task leaves AdConfig untouched.
            finish();
            return;
        }
        // The per-launch ad counters start from zero on each fresh launch, before the config
        // request can change ad settings.
        AdConfig.showVideoCount = 0;
        AdConfig.showDialogAdCount = 0;
        queryAdMethod();
    }

    /**
     * Called only from the delayed runnable in showMain, and only when ads are enabled, so
     * analytics is not initialised on the no-ad path.
     */
    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
                getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        // Because goToMainActivity also ends in finish(), this override makes every exit from this
        // screen skip the transition animation.
        super.finish();
        //跳转时不设置动画
        overridePendingTransition(0, 0);
    }


    private void showMain() {
        // A null or empty splash code id would make an ad request pointless, so ads are forced off
        // before the delay starts.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;
        }

        // Handler() binds to the calling thread's looper; showMain is reached from onNext, which
        // RxLife.toMain delivers on the main thread, so the runnable runs there one second later.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                // If the SDK is already initialised in this process, the ad loads at once;
                // otherwise the load waits for the init callback, and an init failure switches ads
                // off and proceeds to MainActivity.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    loadSplashAd();
                } else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.i("广告TAG", "初始化失败");
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        }, 1000);
    }

    private void queryAdMethod() {
        // Posts key=APPLICATION_ID; RxLife.toMain observes the result on the main thread and ties
        // the subscription to this activity's lifecycle.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", BuildConfig.APPLICATION_ID)
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(LauncherActivity.this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel response) {

                        // Decision table for adDisable: a non-200 code or a null obj map gives
                        // adDisable = (closeAd == 1). With code 200 and a map, closeAd -1 means
                        // adDisable when the map entry keyed by this build's channel string equals
                        // "1.1" ignoring case. Any other closeAd value gives adDisable = (closeAd
                        // == 1) for channels huawei and vivo, and the same "1.1" test for all
                        // other channels. Example: channel xiaomi with closeAd 1 and xiaomi="2"
                        // gives false.
                        int code = response.getCode();
                        if (code == 200) {
                            Map<String, String> params = response.getObj();
                            if (params != null) {
                                // get and set api params
                                AdConfig.setAdAppId(params.get("appName"));
                                AdConfig.setSplashCodeId(params.get("huawei"));
                                AdConfig.setVideoCodeId(params.get("vivo"));
                                AdConfig.setDialogCodeId(params.get("xiaomi"));
                                AdConfig.setBannerCodeId(params.get("oppo"));

                                // This channel string is the same key used for the "1.1" lookup,
                                // so the map entry that carries a code id can also decide
                                // adDisable for that channel.
                                String channel = getString(R.string.channel);
                                if (response.getCloseAd() == -1) {
                                    AdConfig.adDisable =
                                            "1.1".equalsIgnoreCase(params.get(getString(R.string.channel)));
                                } else {
                                    if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                        AdConfig.adDisable = response.getCloseAd() == 1;
                                    } else {
                                        AdConfig.adDisable =
                                                "1.1".equalsIgnoreCase(params.get(getString(R.string.channel)));
                                    }
                                }

                                // An absent or empty value leaves rewardAmount unchanged; a
                                // non-numeric value such as "10a" throws NumberFormatException,
                                // which is only printed, so the previous amount also stays.
                                String meizu = params.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.rewardAmount = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Parsed the same way as the reward amount, into dialogAdAmount,
                                // with the same keep-old-value behaviour on empty or bad input.
                                String baiduAmount = params.get("baidu");

                                if (!TextUtils.isEmpty(baiduAmount)) {
                                    try {
                                        AdConfig.dialogAdAmount = Integer.parseInt(baiduAmount);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = response.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = response.getCloseAd() == 1;
                        }
                        // Reached in every onNext branch, so a successful response always moves on
                        // to showMain with whatever adDisable was set to.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After retries run out, showMain proceeds with adDisable unchanged from
                        // its previous static value.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initAdConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(LauncherActivity.this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel response) {

                        int code = response.getCode();
                        if (code == 200) {
                            Map<String, String> params = response.getObj();
                            if (params != null) {
                                if ("0".equals(params.get("status"))) {
                                    AdConfig.adDisable =
                                            "1.1".equalsIgnoreCase(params.get(getString(R.string.channel)));
                                } else {
                                    String channel = getString(R.string.channel);
                                    if (response.getCloseAd() == -1) {
                                        AdConfig.adDisable =
                                                "1.1".equalsIgnoreCase(params.get(getString(R.string.channel)));
                                    } else {
                                        if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                            AdConfig.adDisable = response.getCloseAd() == 1;
                                        } else {
                                            AdConfig.adDisable =
                                                    "1.1".equalsIgnoreCase(params.get(getString(R.string.channel)));
                                        }
                                    }
                                }
                                String meizu = params.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.rewardAmount = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                String baiduAmount = params.get("baidu");

                                if (!TextUtils.isEmpty(baiduAmount)) {
                                    try {
                                        AdConfig.dialogAdAmount = Integer.parseInt(baiduAmount);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = response.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = response.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Requests one splash ad for the configured code id at 1080x1920, with AD_TIME_OUT as the load
     * timeout; results come back through the listener below.
     */
    final void loadSplashAd() {
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        //请求广告
        mTTAdNative.loadSplashAd(new AdSlot.Builder()
                        .setCodeId(AdConfig.getSplashCodeId())
                        .setImageAcceptedSize(1080, 1920)
                        .build(),
                new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d("广告TAG", String.valueOf(message));
                        goToMainActivity();
                    }

                    @Override
                    public void onTimeout() {
                        goToMainActivity();
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        Log.d("广告TAG", "开屏广告请求成功");
                        if (ad == null) {
                            return;
                        }
                        //获取SplashView
                        View view = ad.getSplashView();
                        // The ad view is attached only if the container is still bound and the
                        // activity is not finishing; otherwise the app moves straight to
                        // MainActivity.
                        if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                            mSplashContainer.removeAllViews();
                            //把SplashView 添加到ViewGroup中
                            mSplashContainer.addView(view);
                            mSplashContainer.setVisibility(View.VISIBLE);

                            if (AdConfig.adDisable) {
                                mSplashContainer.setClickable(false);
                                mSplashContainer.setEnabled(false);
                                view.setClickable(false);
                                view.setEnabled(false);
                            }
                        } else {
                            goToMainActivity();
                        }

                        // Only skip and time-over navigate onward; a click or a show just logs, so
                        // the ad stays on screen until one of those two events fires.
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                Log.d("广告TAG", "onAdClicked");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Log.d("广告TAG", "onAdShow");
                            }

                            @Override
                            public void onAdSkip() {
                                Log.d("广告TAG", "onAdSkip");
                                goToMainActivity();
                            }

                            @Override
                            public void onAdTimeOver() {
                                Log.d("广告TAG", "onAdTimeOver");
                                goToMainActivity();
                            }
                        });
                        if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                boolean hasShow = false;
                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if(!hasShow){
                                        hasShow = true;
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {

                                }
                            });
                        }
                    }
                }, AD_TIME_OUT);
    }

    //跳到主页面
    final void goToMainActivity() {
        // mContext comes from BaseActivity; finish() runs right after startActivity, so this
        // screen leaves the back stack and the overridden finish suppresses the animation.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view before the activity is destroyed; the null check covers an
        // already-unbound container.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }

        super.onDestroy();
    }
}
