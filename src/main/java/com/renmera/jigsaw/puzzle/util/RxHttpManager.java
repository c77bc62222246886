/*
 * Builds one OkHttp client and registers it with RxHttp as the app's shared network setup.
 */
package com.renmera.jigsaw.puzzle.util;

import android.app.Application;

import com.renmera.jigsaw.puzzle.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {

    // Sets the HTTP client and, as default domain, the config server (R.string.config_server_url).
    public static void init(Application app) {
        // Connect, read and write each give up after 10 seconds, so a request to an unreachable
        // server ends in an error instead of hanging.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client, app.getString(R.string.config_server_url));
    }
}
