// Stand-in for the unserved com.zero.magicshow library: global parameters.
package com.zero.magicshow.common.utils;

import android.content.Context;

public class MagicParams {
    /** Set by the app on start. */
    public static Context context;
}
