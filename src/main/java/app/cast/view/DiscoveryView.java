package app.cast.view;

import com.hikvision.frame.contract.MvpView;

/**
 * View that redraws the list of discovered servers on request.
 */
public interface DiscoveryView extends MvpView {
    void refresh();
}
