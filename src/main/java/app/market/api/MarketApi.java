/*
 * Sends user feedback to the market server through a lazily built Retrofit service. Callers get
 * the single instance through Companion.getInstance and then call addFeedback. On first use
 * addFeedback builds the FeedbackApi proxy and reuses it on later calls. Each call enqueues an
 * asynchronous POST, and its outcome reaches the supplied ResponseCallback.
 */
package app.market.api;

import app.market.api.model.ApiResponse;
import app.market.http.HttpClientFactory;
import app.market.http.ResponseCallback;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MarketApi {
    private static MarketApi sInstance;
    private FeedbackApi mService;

    public static final class Companion {
        private Companion() {
        }

        /**
         * 单例懒加载
         *
         * @return MarketApi实例
         */
        public final MarketApi getInstance() {
            // The constructor stores itself in sInstance, so the first call creates the instance
            // and later calls return that same one.
            return MarketApi.getInstance() == null ? new MarketApi() : MarketApi.getInstance();
        }
    }

    private FeedbackApi createService() {
        // Built once and cached in mService, so later calls skip client and Retrofit setup.
        if (null == mService) {
            OkHttpClient client = HttpClientFactory.INSTANCE.createClient();
            Retrofit retrofit;
            if (client != null) {
                // The market.base.url system property overrides the built-in base URL.
                retrofit = new Retrofit.Builder()
                        .baseUrl(System.getProperty("market.base.url", "http://203.0.113.10:8080/market/"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
            } else {
                retrofit = new Retrofit.Builder()
                        .baseUrl(System.getProperty("market.base.url", "http://203.0.113.10:8080/market/"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
            mService = retrofit.create(FeedbackApi.class);
        }
        return mService;
    }

    /**
     * 提交反馈
     *
     * @param feedback 反馈信息
     */
    public final void addFeedback(String feedback,
                                  ResponseCallback<ApiResponse<Object>> callback) {
        final FeedbackApi service = createService();
        final Call<ApiResponse<Object>> call = service != null ? service.postFeedback(feedback) : null;
        if (call != null) {
            // The request runs asynchronously, and the callback receives either the response or
            // the failure.
            call.enqueue(callback);
        }
    }

    private MarketApi() {
        sInstance = this;
    }

    public static final Companion Companion = new Companion();

    public static final MarketApi getInstance() {
        return sInstance;
    }
}
