/*
 * Sends an asynchronous HTTP GET with OkHttp to host plus url concatenated, delivering the outcome
 * to the caller's callback.
 */
package app.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClient {

    public static void get(String host, String url, Callback callback) {
        final OkHttpClient client = new OkHttpClient();

        final Request request =
                new Request.Builder()
                        .url(host + url)
                        .addHeader("Connection", "close")
                        .build();

        final Call call = client.newCall(request);
        // enqueue returns at once; the callback runs later on an OkHttp worker thread.
        call.enqueue(callback);
    }
}
