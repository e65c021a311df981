/*
 * View callbacks for the recording start, stop and cancel states.
 */
package app.cast.control;

import com.hikvision.frame.contract.MvpView;

public interface RecordStateListener extends MvpView {
    void onRecordStart();
    void onRecordStop();
    void onRecordCancel();
}
