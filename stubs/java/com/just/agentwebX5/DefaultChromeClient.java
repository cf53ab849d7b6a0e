/*
 * Stand-in for AgentWebX5 (com.just.agentwebX5), written for this project from its callers: the
 * WebChromeClient that AgentWebX5 puts on its WebView. It drives the progress indicator and the
 * title callback, and passes progress and titles on to the app's own WebChromeClient (its other
 * callbacks keep the WebView's defaults).
 */
package com.just.agentwebX5;

import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class DefaultChromeClient extends WebChromeClient {

    private final WebChromeClient delegate;
    private final ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
    private final ProgressBar indicator;

    DefaultChromeClient(WebChromeClient delegate,
                        ChromeClientCallbackManager.ReceivedTitleCallback titleCallback,
                        ProgressBar indicator) {
        this.delegate = delegate;
        this.titleCallback = titleCallback;
        this.indicator = indicator;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (indicator != null) {
            if (newProgress >= 100) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
                indicator.setProgress(newProgress);
            }
        }
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
        if (titleCallback != null) {
            titleCallback.onReceivedTitle(view, title);
        }
    }
}
