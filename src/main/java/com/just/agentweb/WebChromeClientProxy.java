/*
 * Proxy over WebChromeClientBase that starts with a null client; setWebChromeClient attaches the
 * client later and is final here.
 */
package com.just.agentweb;

import android.webkit.WebChromeClient;

public class WebChromeClientProxy extends WebChromeClientBase {

    protected WebChromeClientProxy() {
        super(null);
    }

    @Override
    final void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }
}
