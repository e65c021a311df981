/*
 * Holds a WebViewClient given at construction; setWebViewClient swaps in a different one later,
 * and both are package-private, so only this package can set it.
 */
package com.just.agentweb;

import android.webkit.WebViewClient;

/**
 * WebViewClient基类：持有被包装的客户端
 */
public class WebViewClientBase extends WebViewClient {

    private WebViewClient delegate;

    WebViewClientBase(WebViewClient delegate) {
        this.delegate = delegate;
    }

    void setWebViewClient(WebViewClient client) {
        this.delegate = client;
    }
}
