/*
 * Sends user feedback through MarketApi and tells the FeedbackDoneView when the request ends.
 * Message and contact are folded into one text line first. A transport error, a null or non-zero
 * result, and a success each end in onFeedbackDone, with failures logged before it. When MarketApi
 * has no instance, nothing is sent and the view is never called back.
 */
package cast.user.presenter;

import app.market.api.MarketApi;
import app.market.http.ResponseCallback;
import app.market.api.model.ApiResponse;
import app.cast.view.FeedbackDoneView;
import app.cast.view.FeedbackView;
import app.log2.Logger;
import app.cast.common.mvp.BasePresenter;
import retrofit2.Response;

public final class FeedbackPresenter extends BasePresenter<FeedbackDoneView> implements FeedbackView {
    @Override
    public void submitFeedback(String message, String email) {
        // For example, message "slow" with contact "x" gives "Cast Feedback [slow, contact email
        // is x]".
        String feedback = "Cast Feedback [" + message + ", contact email is " + email + "]";
        MarketApi api = MarketApi.Companion.getInstance();
        if (api != null) {
            api.addFeedback(feedback, new ResponseCallback<ApiResponse<Object>>() {
                @Override
                public void onError(Throwable throwable) {
                    Logger.debug("Cast.J.Http", "反馈失败: " + throwable + "...");
                    getView().onFeedbackDone();
                }

                @Override
                public void onSuccess(Response<ApiResponse<Object>> response) {
                    ApiResponse<Object> result = (ApiResponse<Object>) response.body();
                    // Only result code 0 counts as success. A null body or any other code is
                    // logged with its code and message, each of which prints as null when the body
                    // is missing.
                    if (result != null && result.getCode() == 0) {
                        getView().onFeedbackDone();
                    } else {
                        ApiResponse<Object> codeBody = response.body();
                        ApiResponse<Object> messageBody = response.body();
                        Logger.debug("Cast.J.Http", "反馈失败: " + (codeBody != null ? Integer.valueOf(codeBody.getCode()) : null) +
                                '/' + (messageBody != null ? messageBody.getMessage() : null) + "...");

                        getView().onFeedbackDone();
                    }
                }
            });
        }

    }
}
