package app.cast.view;

import com.hikvision.frame.contract.Presenter;

/**
 * Presenter contract for starting and stopping the search for servers.
 */
public interface ServerSearchView extends Presenter {
    void startSearch();

    void stopSearch();
}
