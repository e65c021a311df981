// Stand-in for OkHttpUtils' com.zhy.http.okhttp.callback.Callback (not served on Maven): turns a
// response into T and receives the result, the failure and the download progress.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Progress of a download, 0..1, delivered on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
