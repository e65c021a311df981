package app.cast.view;

import com.hikvision.frame.contract.MvpView;

/**
 * View of the function screen: stops and restarts the search for servers, and leaves on refresh.
 */
public interface DiscoveryView extends MvpView {
    void refresh();

    void startSearch();

    void stopSearch();
}
