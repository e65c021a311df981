/*
 * Presenter base with empty lifecycle callbacks, so subclasses override only the ones they need,
 * and a view slot typed as V.
 */
package app.cast.common.mvp;

import com.hikvision.frame.contract.MvpView;
import com.hikvision.frame.contract.Presenter;

/**
 * Presenter基类：持有关联的视图，生命周期默认空实现
 */
public abstract class BasePresenter<V> implements Presenter {

    private V view;

    public V getView() {
        return view;
    }

    @Override
    public void init() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(MvpView v) {
        // The cast is unchecked, so a view of the wrong type only fails where getView's result is
        // used as V.
        view = (V) v;
    }

    @Override
    public void detachView() {
        // getView returns null from here until the next attachView.
        view = null;
    }
}
