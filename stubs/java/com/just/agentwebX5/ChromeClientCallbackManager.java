/*
 * Stand-in for AgentWebX5 (com.just.agentwebX5), written for this project from its callers: holds
 * the page-title callback type given to AgentWebX5's builder.
 */
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

public class ChromeClientCallbackManager {

    /** Told each page title the WebView receives. */
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
