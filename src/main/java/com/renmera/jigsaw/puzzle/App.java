/*
 * Sets up the process-wide application state and hands out storage folder paths. When the app
 * starts, attachBaseContext installs MultiDex. Then onCreate stores this instance in a static
 * field and initialises the permission, database, swipe-back, HTTP and camera libraries. The path
 * getters build a folder path, either under the app cache or under a public external directory
 * with the app name appended. They create the folder through FileUtils.createFolder and then
 * return the path as a string.
 */
package com.renmera.jigsaw.puzzle;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.renmera.jigsaw.puzzle.util.FileUtils;
import com.renmera.jigsaw.puzzle.util.RxHttpManager;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.zero.magicshow.common.utils.MagicParams;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Assigned in onCreate, so getContext() returns null for any code that runs before the
     * Application has been created.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance is set before the libraries below are initialised, so getContext()
        // already returns this object for anything that runs after this line.
        context = this;
        XXPermissions.setScopedStorage(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(App.this);
        RxHttpManager.init(App.this);
        MagicParams.context = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // onCreate touches any library classes.
        MultiDex.install(this);
    }

    /**
     * Prefers the app-specific external cache and falls back to internal cache when
     * getExternalCacheDir() returns null (for example, external storage unavailable) or the
     * directory does not exist; either way the result is an absolute path with no trailing slash.
     */
    public String getCachePath() {
        File file = this.getExternalCacheDir();
        if (file == null || !file.exists()) {
            return this.getCacheDir().getAbsolutePath();
        } else {
            return file.getAbsolutePath();
        }
    }

    /**
     * 获取临时文件夹
     */
    public String getCacheTempPath() {
        // The createFolder result is ignored, so the path is returned even if the folder could not
        // be made.
        String path = getCachePath() + "/temp";
        FileUtils.createFolder(path);
        return path;
    }

    /**
     * 获取数据库路径
     */
    public String getDatabasePath() {
        String path = getCachePath() + "/databases";
        // The createFolder result is only printed to stdout; the caller gets the path whether or
        // not creation succeeded.
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    /**
     * 获取图片路径
     */
    public String getImgPath() {
        // Builds a path such as <public Pictures>/<app_name>; getText resolves the app_name string
        // resource, which is appended as the last path segment.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    /**
     * 获取视频路径
     */
    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    /**
     * 获取音频路径
     */
    public String getAudioPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath()
                + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    /**
     * 获取下载路径
     */
    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }


    /**
     * type 1 selects DCIM/Screenshots; any other value, including 0 or negatives, selects
     * Pictures/Screenshots.
     */
    public String getSystemScreenshotPath(int type) {
        String path = null;
        if (type == 1) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Screenshots";
        } else {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Screenshots";
        }
        System.out.println("getSystemScreenshotPath: " + path);
        FileUtils.createFolder(path);
        return path;
    }


}
