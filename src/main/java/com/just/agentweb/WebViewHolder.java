/*
 * The constructor takes a WebView, a string and an int, and only wraps the view in a
 * WeakReference.
 */
package com.just.agentweb;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewHolder {

    public WebViewHolder(WebView webView, String data, int bottom) {
        new WeakReference<>(webView);

    }

}
