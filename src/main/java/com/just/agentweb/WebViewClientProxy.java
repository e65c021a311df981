/*
 * Proxy over WebViewClientBase that starts with a null client; setWebViewClient attaches it later
 * and is final.
 */
package com.just.agentweb;

import android.webkit.WebViewClient;

public class WebViewClientProxy extends WebViewClientBase {

    protected WebViewClientProxy() {
        super(null);
    }

    @Override
    final void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }
}
