// Stand-in for OkHttpUtils' com.zhy.http.okhttp.builder.GetBuilder (not served on Maven): a GET of the url.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        Request request = new Request.Builder().url(url).get().build();
        return new RequestCall(request, id);
    }
}
