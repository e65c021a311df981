package app.cast.view;

import com.hikvision.frame.contract.MvpView;

/**
 * View contract for cast control: messages, warnings, idle and loading states, the cast code,
 * reset and cast start.
 */
public interface CastControlView extends MvpView {
    void showMessage(String message);

    void showWarning(String warning);

    void showIdle();

    void showLoading();

    void resetView();

    void showCode(String code);

    void onCastStarted();

    void dismissDialog2();
}
