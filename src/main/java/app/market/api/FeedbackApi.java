/*
 * Retrofit interface that POSTs feedback text to the relative path addFeedback under the base URL
 * MarketApi configures.
 */
package app.market.api;

import app.market.api.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackApi {
    /**
     * 提交反馈
     *
     * @param feedback 反馈信息
     * @return 请求结果
     */
    @POST("addFeedback")
    Call<ApiResponse<Object>> postFeedback(@Body String feedback);
}
