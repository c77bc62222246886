// Plain stand-in for the unserved ad SDK: hands out the loader that never has an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
