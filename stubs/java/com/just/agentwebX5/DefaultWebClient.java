/*
 * Stand-in for AgentWebX5 (com.just.agentwebX5), written for this project from its callers: the
 * WebViewClient that AgentWebX5 puts on its WebView. The app's own WebViewClient decides first;
 * web links then load in the WebView, and links for other apps (other url schemes) are opened,
 * opened once the user agrees.
 */
package com.just.agentwebX5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;
import java.util.Locale;

public class DefaultWebClient extends WebViewClient {

    private static final String TAG = "DefaultWebClient";

    /** What to do with a link that another app has to open. */
    public enum OpenOtherPageWays {
        /** Ask the user first. */
        ASK
    }

    private final Activity activity;
    private final WebViewClient delegate;
    private final boolean interceptUnknownScheme;

    DefaultWebClient(Activity activity, WebViewClient delegate, boolean interceptUnknownScheme) {
        this.activity = activity;
        this.delegate = delegate;
        this.interceptUnknownScheme = interceptUnknownScheme;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (delegate != null && delegate.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        return handleOtherScheme(url);
    }

    /**
     * False for links the WebView loads itself. For another scheme: true once an app that handles
     * it has been dealt with; when no app handles it, true only if unknown schemes are
     * intercepted (otherwise the WebView tries it and shows its own error).
     */
    private boolean handleOtherScheme(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("about")
                || scheme.equals("javascript") || scheme.equals("file") || scheme.equals("data")
                || scheme.equals("blob")) {
            return false;
        }
        Intent intent;
        try {
            if (scheme.equals("intent")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // A page may not pick an exact component.
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
        } catch (URISyntaxException e) {
            Log.w(TAG, "bad url " + url, e);
            return interceptUnknownScheme;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return interceptUnknownScheme;
        }
        openOtherPage(intent);
        return true;
    }

    private void openOtherPage(final Intent intent) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("是否离开当前页面，前往其他应用打开？")
                .setNegativeButton("取消", null)
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        start(intent);
                    }
                })
                .show();
    }

    private void start(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent, e);
        }
    }
}
