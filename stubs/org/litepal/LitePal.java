// Stand-in for the unserved LitePal database library (org.litepal): initialize only keeps the application context.
package org.litepal;

import android.content.Context;

public final class LitePal {
    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }
}
