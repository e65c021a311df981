/*
 * Configures the shared OkHttp client behind OkHttpUtils: constructing an HttpUtil builds a client
 * with the given connect and read timeouts and installs it globally, so later OkHttpUtils requests
 * use those timeouts.
 */
package com.hikvision.appupdate.util;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpUtil {
    private int mConnectTimeout = 10000;
    private int mReadTimeout = 10000;

    private OkHttpClient.Builder mBuilder;

    public HttpUtil(int connectTimeout, int readTimeout) {
        // Timeouts are in milliseconds; the field defaults of 10000 are always replaced here.
        this.mConnectTimeout = connectTimeout;
        this.mReadTimeout = readTimeout;
        initOkhttp();
    }

    private void initOkhttp() {
        HttpsUtils.getSslSocketFactory(null, null, null);

        // 创建okHttpClient对象
        mBuilder = new OkHttpClient.Builder();
        OkHttpClient mOkHttpClient = mBuilder
                .connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(mReadTimeout, TimeUnit.MILLISECONDS)
                .build();

        OkHttpUtils.initClient(mOkHttpClient);
    }


}
