/*
 * Callbacks a view implements to hear that sharing started, stopped, paused or resumed.
 */
package app.share.control;

import com.hikvision.frame.contract.MvpView;

public interface ShareListener extends MvpView {
    void onStartShare();

    void onStopShare();

    void onPauseShare();

    void onResumeShare();
}
