/*
 * Singleton: init registers one ConnectivityManager callback, and each of its three overridden
 * methods recomputes the state with NetStateUtils. When the state has changed, it reflectively
 * calls the annotated methods of each registered observer. register delivers no current state, so
 * an observer hears only changes after it registers. release unregisters the callback and forgets
 * the observers and the last state, so a later init starts fresh.
 */
package com.hikvision.basic.net;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络变化监听：ConnectivityManager回调后，把新的网络状态交给已注册对象中标有 {@link NetWorkMonitor} 的方法
 */
public final class NetWorkMonitorManager {

    private static final NetWorkMonitorManager instance = new NetWorkMonitorManager();

    /**
     * Observers are held strongly until unregister or release; the concurrent map lets register
     * and unregister run while dispatch iterates.
     */
    private final Map<Object, List<Method>> observers = new ConcurrentHashMap<>();
    private Application application;
    private ConnectivityManager.NetworkCallback callback;
    private volatile NetWorkState lastState;

    private NetWorkMonitorManager() {
    }

    public static NetWorkMonitorManager getInstance() {
        return instance;
    }

    public void init(Application app) {
        // A second init is ignored while a callback is registered, even if it passes another
        // Application.
        if (callback != null) {
            return;
        }
        application = app;
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                dispatch();
            }

            @Override
            public void onLost(Network network) {
                dispatch();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                dispatch();
            }
        };
        connectivity().registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
    }

    public void register(Object observer) {
        List<Method> methods = new ArrayList<>();
        // getMethods lists public methods, inherited ones included, so only a public annotated
        // method taking a single NetWorkState is kept.
        for (Method method : observer.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.isAnnotationPresent(NetWorkMonitor.class) && params.length == 1 && params[0] == NetWorkState.class) {
                methods.add(method);
            }
        }
        // Registering an observer again replaces its method list, so it is not called twice.
        observers.put(observer, methods);
    }

    public void unregister(Object observer) {
        observers.remove(observer);
    }

    public void release() {
        if (callback != null) {
            connectivity().unregisterNetworkCallback(callback);
            callback = null;
        }
        observers.clear();
        lastState = null;
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 状态未变化时不重复通知
     */
    private void dispatch() {
        NetWorkState state = NetStateUtils.getNetType(application);
        // lastState starts as null, so the first callback after init or release always notifies.
        if (state == lastState) {
            return;
        }
        lastState = state;
        for (Map.Entry<Object, List<Method>> entry : observers.entrySet()) {
            for (Method method : entry.getValue()) {
                try {
                    // Each call is caught on its own, so an observer method that throws does not
                    // stop the others.
                    method.invoke(entry.getKey(), state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
