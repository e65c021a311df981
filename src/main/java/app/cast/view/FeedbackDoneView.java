/*
 * Callback that FeedbackPresenter invokes when a feedback request ends, whether it succeeded or
 * failed.
 */
package app.cast.view;

import com.hikvision.frame.contract.MvpView;

public interface FeedbackDoneView extends MvpView {
    void onFeedbackDone();
}
