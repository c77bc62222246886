// Stand-in for the unserved QMUI arch module's swipe-back manager (com.qmuiteam.qmui.arch): init only keeps the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
