package app.cast.view;

import com.hikvision.frame.contract.Presenter;

/**
 * Presenter contract of the function screen: the receiver's service type, and logout.
 */
public interface ServerSearchView extends Presenter {
    void getServiceType();

    void logout();
}
