// Stand-in for OkHttpUtils' com.zhy.http.okhttp.builder.OkHttpRequestBuilder (not served on Maven):
// the url and the request id shared by the GET and form-POST builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    /**
     * Always 0 here: this builder has no id setter, unlike the library's.
     */
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();
}
