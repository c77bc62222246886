/*
 * Process-wide static ad settings used by AdActivity, AdFragment and AdManager: the on/off switch,
 * the shown-ad counters with their intervals, and the app and slot IDs.
 */
package com.renmera.jigsaw.puzzle.ad;

// Ad settings, filled from the config server by LauncherActivity.
public class AdConfig {

    /**
     * When true, AdActivity skips its ads and AdFragment runs its close action at once.
     */
    public static boolean adDisable = false;
    // Requests since launch; every rewardAmount-th video and dialogAdAmount-th dialog ad is shown.
    public static int showVideoCount = 0;
    public static int showDialogAdCount = 0;
    /**
     * An interval of 0 or below disables that ad type, since both callers check for it before
     * taking the modulo.
     */
    public static int rewardAmount = 3;
    public static int dialogAdAmount = 3;

    /**
     * The IDs stay null until set; nothing here supplies defaults.
     */
    private static String adAppId;
    private static String splashCodeId;
    private static String videoCodeId;
    private static String dialogCodeId;
    private static String bannerCodeId;

    public static String getAdAppId() { return adAppId; }
    public static void setAdAppId(String id) { adAppId = id; }

    public static String getSplashCodeId() { return splashCodeId; }
    public static void setSplashCodeId(String id) { splashCodeId = id; }

    public static String getVideoCodeId() { return videoCodeId; }
    public static void setVideoCodeId(String id) { videoCodeId = id; }

    public static String getDialogCodeId() { return dialogCodeId; }
    public static void setDialogCodeId(String id) { dialogCodeId = id; }

    public static String getBannerCodeId() { return bannerCodeId; }
    public static void setBannerCodeId(String id) { bannerCodeId = id; }
}
