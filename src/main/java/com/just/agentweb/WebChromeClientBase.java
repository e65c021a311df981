/*
 * Holds a WebChromeClient given at construction; setWebChromeClient swaps in a different one
 * later, and both are package-private, so only this package can set it.
 */
package com.just.agentweb;

import android.webkit.WebChromeClient;

/**
 * WebChromeClient基类：持有被包装的客户端
 */
public class WebChromeClientBase extends WebChromeClient {

    private WebChromeClient delegate;

    WebChromeClientBase(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    void setWebChromeClient(WebChromeClient client) {
        this.delegate = client;
    }
}
