package com.hikvision.appupdate.myDemo;

import com.hikvision.appupdate.api.application.UpdateSdkApplication;
import com.hikvision.appupdate.api.interfaces.IUpdateAgent;
import com.hikvision.appupdate.api.interfaces.IUpdateSdkHelper;
import com.hikvision.appupdate.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single update agent and hands it to activities that register before or after it is
 * created.
 */
public final class DemoSdkApplication extends UpdateSdkApplication {

    /**
     * Set only in onCreate, so it is null until the application has been created.
     */
    public static DemoSdkApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        DemoSdkApplication.instance = this;
    }

    /**
     * 返回app实例
     *
     * @return app实例
     */
    public static DemoSdkApplication getSdkApp() {
        LogUtil.i(LogUtil.tag(), "getSdkAppInstance");
        return DemoSdkApplication.instance;
    }

    @Override
    public final void init(final IUpdateSdkHelper updateSdkHelper) {
        LogUtil.i(LogUtil.tag(), "init");
        if (updateSdkHelper == null) {
            LogUtil.e(LogUtil.tag(), "updateSdkHelper is null!!!");
            return;
        }

        agent = updateSdkHelper.getInstance("com.hikvision.appupdate", 1);
        if (agent == null) {
            LogUtil.e(LogUtil.tag(), "Get updateAgent is fail!!!");
            return;
        }

        LogUtil.d(LogUtil.tag(), "mListeners.size() =" + listeners.size());
        // iterate over a copy: listeners may unregister themselves when notified
        for (AgentBindListener listener: new ArrayList<>(listeners)) {
            listener.onAgentBound(agent);
        }

    }

    public  interface AgentBindListener {
        void onAgentBound(IUpdateAgent agent);
    }

    /**
     * Static and unsynchronized, so all access is expected on a single thread.
     */
    private static final List<AgentBindListener> listeners = new ArrayList<>();
    private static IUpdateAgent agent;

    /**
     * 注册升级agent监听器
     * @param listener 监听器.
     */
    public static void registerListener(final AgentBindListener listener) {
        LogUtil.i(LogUtil.tag(), "registerListener");
        // Late registrants get the existing agent at once but are still added, so unless they
        // unregister themselves a later init notifies them again.
        if (agent != null) {
            LogUtil.d(LogUtil.tag(), "listener launch");
            listener.onAgentBound(agent);
        }
        listeners.add(listener);
    }


    public static void unregisterListener(final AgentBindListener listener) {
        LogUtil.i(LogUtil.tag(), "unRegisterListener");
        // Removes by equality; an unregistered listener is ignored.
        listeners.remove(listener);
    }
}
