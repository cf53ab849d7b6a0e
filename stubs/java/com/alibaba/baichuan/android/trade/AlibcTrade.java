/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), written for this project
 * from its callers: opens Taobao pages. There is no Taobao client on this device, so opening
 * natively always fails: with the browser fail mode the page url is opened with ACTION_VIEW (no
 * trade happens, so onTradeSuccess is not called); with any other mode the callback gets
 * onFailure(-1, "未安装手机淘宝"). The WebView, clients, taoke and tracking arguments are not used.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    private static final String TAG = "AlibcTrade";
    private static final int CODE_FAILED = -1;
    private static final String MSG_NO_CLIENT = "未安装手机淘宝";

    private AlibcTrade() {
    }

    /** Opens url (title unused); returns 0. */
    public static int openByUrl(Activity activity, String title, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        open(activity, url, showParams, callback);
        return 0;
    }

    /** Opens page (bizCode unused); returns 0. */
    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
                                    WebViewClient webViewClient, WebChromeClient webChromeClient,
                                    String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> trackParams,
                                    AlibcTradeCallback callback) {
        open(activity, page != null ? page.getUrl() : null, showParams, callback);
        return 0;
    }

    private static void open(Activity activity, String url, AlibcShowParams showParams,
                             AlibcTradeCallback callback) {
        if (activity == null || TextUtils.isEmpty(url)) {
            fail(callback, "页面地址为空");
            return;
        }
        // The Taobao client is not installed, so a native open fails at once.
        AlibcFailModeType mode = showParams != null ? showParams.getNativeOpenFailedMode() : null;
        if (mode == AlibcFailModeType.AlibcNativeFailModeJumpBROWER) {
            openInBrowser(activity, url, callback);
        } else {
            fail(callback, MSG_NO_CLIENT);
        }
    }

    private static void openInBrowser(Activity activity, String url, AlibcTradeCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no browser for " + url, e);
            fail(callback, "没有可以打开页面的浏览器");
        }
    }

    private static void fail(AlibcTradeCallback callback, String msg) {
        if (callback != null) {
            callback.onFailure(CODE_FAILED, msg);
        }
    }
}
