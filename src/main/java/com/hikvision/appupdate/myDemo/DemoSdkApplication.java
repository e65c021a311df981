/*
 * Demo application that obtains the update agent when the SDK hands it a helper, and passes that
 * agent to any code registered as a listener. init asks the helper for the agent of a fixed
 * package name with plugin version 1, stores it in a static field and notifies every listener
 * registered so far. A listener that registers later gets the stored agent at once inside
 * registerListener. The list and the agent are static, so a listener stays referenced until
 * unregisterListener removes it.
 */
package com.hikvision.appupdate.myDemo;

import com.hikvision.appupdate.api.application.UpdateSdkApplication;
import com.hikvision.appupdate.api.interfaces.IUpdateAgent;
import com.hikvision.appupdate.api.interfaces.IUpdateSdkHelper;
import com.hikvision.appupdate.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class DemoSdkApplication extends UpdateSdkApplication {

    public static DemoSdkApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        // getSdkApp returns null until this assignment has run.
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
        // A failed lookup still overwrites the stored agent with null. Listeners registered
        // afterwards then get nothing until a later init succeeds, and those already waiting stay
        // registered.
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

    /**
     * Implemented by screens that need the agent. Each receives it either from init or
     * synchronously during registration.
     */
    public  interface AgentBindListener {
        void onAgentBound(IUpdateAgent agent);
    }

    private static final List<AgentBindListener> listeners = new ArrayList<>();
    private static IUpdateAgent agent;

    /**
     * 注册升级agent监听器
     * @param listener 监听器.
     */
    public static void registerListener(final AgentBindListener listener) {
        LogUtil.i(LogUtil.tag(), "registerListener");
        // Added before a late registrant gets the existing agent, so one that unregisters itself
        // when notified is removed; otherwise a later init notifies it again.
        listeners.add(listener);
        // The late-registration path: the callback runs on the caller's thread before
        // registerListener returns.
        if (agent != null) {
            LogUtil.d(LogUtil.tag(), "listener launch");
            listener.onAgentBound(agent);
        }
    }


    public static void unregisterListener(final AgentBindListener listener) {
        LogUtil.i(LogUtil.tag(), "unRegisterListener");
        // Removal uses equals, and removing a listener that is not in the list does nothing.
        listeners.remove(listener);
    }
}
