/*
 * Adapts Retrofit's Callback to onSuccess and onError. A transport failure is logged under
 * Cast.J.Http when it has a message and is then passed on.
 */
package app.market.http;

import android.text.TextUtils;

import app.log.Logger;
import app.market.api.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback<T extends ApiResponse<?>> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!TextUtils.isEmpty(t.getMessage())) {
            String message = t.getMessage();
            if (message == null) {
                message = "";
            }
            Logger.debug("Cast.J.Http", message);
        }
        onError(t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Retrofit also calls onResponse for non-2xx HTTP replies, so onSuccess must check the
        // status itself.
        onSuccess(response);
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onError(Throwable e);

}
