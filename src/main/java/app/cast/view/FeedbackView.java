/*
 * Presenter contract for sending a feedback message together with the sender's contact detail.
 */
package app.cast.view;

import com.hikvision.frame.contract.Presenter;

public interface FeedbackView extends Presenter {
    void submitFeedback(String message, String contact);
}
