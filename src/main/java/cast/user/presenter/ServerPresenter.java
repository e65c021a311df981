package cast.user.presenter;

import app.cast.common.mvp.BasePresenter;
import com.hikvision.frame.contract.Presenter;

/**
 * Presenter that declares nothing itself and inherits everything from BasePresenter, with an
 * Object view.
 */
public final class ServerPresenter extends BasePresenter<Object> implements Presenter {
}
