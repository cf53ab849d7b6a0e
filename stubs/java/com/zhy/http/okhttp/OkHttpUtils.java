/*
 * Stand-in for the OkHttpUtils library (com.zhy.http.okhttp), written for this project from its
 * callers: OkHttpUtils.post().url(..).addParams(..).build().execute(Callback). Requests go through
 * one shared okhttp3 OkHttpClient; answers are delivered on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    /**
     * System property naming a base URL (for example {@code http://127.0.0.1:5123}) that every
     * request is sent to instead of its own host. See {@link #rewriteUrl(String)}.
     */
    public static final String API_PROPERTY = "zhongcao.api";

    private static volatile OkHttpClient client;
    private static volatile Handler mainHandler;

    private OkHttpUtils() {
    }

    /** A builder for a POST request with a form body. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** The one client shared by every request. */
    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    /** Handler of the main thread, where callbacks are delivered. */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (OkHttpUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * The setting: when the system property {@value #API_PROPERTY} holds a base URL, a request URL
     * {@code scheme://host[:port]/path?query} becomes {@code <base>/host[:port]/path?query}, so the
     * original host stays as the first path segment. With the property unset (or empty) the URL
     * is returned unchanged.
     */
    public static String rewriteUrl(String url) {
        String base = System.getProperty(API_PROPERTY);
        if (base == null || base.trim().isEmpty() || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/" + url.substring(schemeEnd + 3);
    }
}
