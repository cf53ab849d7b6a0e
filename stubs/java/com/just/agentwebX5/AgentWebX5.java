/*
 * Stand-in for AgentWebX5 (com.just.agentwebX5), written for this project from its callers
 * (BrandOutsideWebviewActivity): AgentWebX5.with(activity)...createAgentWeb().ready().go(url)
 * creates a Tencent X5 WebView (com.tencent.smtt.sdk.WebView), puts it in the given parent with
 * the given layout params (under a thin progress bar when useDefaultIndicator() is on), wires the
 * app's WebViewClient, WebChromeClient and title callback through DefaultWebClient and
 * DefaultChromeClient, and loads the url. The result also answers the back key and forwards the
 * activity's pause/resume/destroy to the WebView.
 */
package com.just.agentwebX5;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AgentWebX5 {

    /** How strictly the WebView's settings are locked down. */
    public enum SecurityType {
        /** JavaScript on, the old injected Java bridges removed, and no file access from pages. */
        strict
    }

    private final Activity activity;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;
    private final boolean useIndicator;
    private final ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
    private final WebChromeClient webChromeClient;
    private final WebViewClient webViewClient;
    private final boolean interceptUnknownScheme;
    private final SecurityType securityType;

    private WebView webView;
    private ProgressBar indicator;
    private final UrlLoader loader = new UrlLoader();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    private AgentWebX5(AgentBuilder builder) {
        this.activity = builder.activity;
        this.parent = builder.parent;
        this.layoutParams = builder.layoutParams;
        this.useIndicator = builder.useIndicator;
        this.titleCallback = builder.titleCallback;
        this.webChromeClient = builder.webChromeClient;
        this.webViewClient = builder.webViewClient;
        this.interceptUnknownScheme = builder.interceptUnknownScheme;
        this.securityType = builder.securityType;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Creates the WebView and puts it in the parent (once). */
    public AgentWebX5 ready() {
        if (webView != null) {
            return this;
        }
        webView = new WebView(activity);
        applySettings(webView);
        View content = webView;
        if (useIndicator) {
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            content = frame;
        }
        if (layoutParams != null) {
            parent.addView(content, layoutParams);
        } else {
            parent.addView(content);
        }
        webView.setWebViewClient(new DefaultWebClient(activity, webViewClient, interceptUnknownScheme));
        webView.setWebChromeClient(new DefaultChromeClient(webChromeClient, titleCallback,
                indicator));
        return this;
    }

    private void applySettings(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Java bridges that old system WebViews inject; pages could reach them from JavaScript.
        view.removeJavascriptInterface("searchBoxJavaBridge_");
        view.removeJavascriptInterface("accessibility");
        view.removeJavascriptInterface("accessibilityTraversal");
        if (securityType == SecurityType.strict) {
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setSavePassword(false);
        }
    }

    /** Readies the WebView if needed and loads url (nothing for an empty url). */
    public AgentWebX5 go(String url) {
        ready();
        loader.loadUrl(url);
        return this;
    }

    public UrlLoader getLoader() {
        return loader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** The back key goes back in the page history when there is one; true if it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Loads urls into the WebView. */
    public class UrlLoader {
        public void loadUrl(String url) {
            if (webView != null && !TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    /** Passes the activity's lifecycle on to the WebView. */
    public class WebLifeCycle {
        public void onPause() {
            if (webView != null) {
                webView.onPause();
            }
        }

        public void onResume() {
            if (webView != null) {
                webView.onResume();
            }
        }

        /** Takes the WebView out of its parent and destroys it. */
        public void onDestroy() {
            if (webView == null) {
                return;
            }
            WebView view = webView;
            webView = null;
            View top = indicator != null ? (View) view.getParent() : view;
            ViewParent holder = top != null ? top.getParent() : null;
            if (holder instanceof ViewGroup) {
                ((ViewGroup) holder).removeView(top);
            }
            view.stopLoading();
            view.destroy();
        }
    }

    /** Collects the settings; createAgentWeb() makes the AgentWebX5. */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private boolean interceptUnknownScheme;
        private SecurityType securityType;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, LinearLayout.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar over the top of the page while it loads. */
        public AgentBuilder useDefaultIndicator() {
            this.useIndicator = true;
            return this;
        }

        /** The progress bar keeps its theme colour. */
        public AgentBuilder defaultProgressBarColor() {
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(
                ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            this.titleCallback = callback;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** Links for other apps are asked about, the one way there is here. */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** Links with a scheme that no app handles are swallowed instead of loaded. */
        public AgentBuilder interceptUnkownScheme() {
            this.interceptUnknownScheme = true;
            return this;
        }

        public AgentBuilder setSecutityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public AgentWebX5 createAgentWeb() {
            if (activity == null || parent == null) {
                throw new IllegalStateException("AgentWebX5 needs an activity and setAgentWebParent(..)");
            }
            return new AgentWebX5(this);
        }
    }
}
