package com.hikvision.appupdate.update.sdk;

import android.content.Context;

import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.IUpdateAgent;
import com.hikvision.appupdate.api.interfaces.IUpdateSdkHelper;
import com.hikvision.appupdate.update.agent.UpdateAgent;
import com.hikvision.appupdate.update.constant.Constant;
import com.hikvision.appupdate.util.HttpUtil;
import com.hikvision.appupdate.util.LogUtil;

/**
 * <h1>升级SDK实现类</h1>
 *
 */
public final class SdkHelperImpl implements IUpdateSdkHelper {
    /**
     * These fields are only ever set to zero in the constructor and are never read in this class.
     */
    private final int firstReserved;
    private final int secondReserved;
    private final int thirdReserved;
    private UpdateAgent updateAgent = null;
    /**
     * 联网连接超时时间（毫秒）,默认10秒
     */
    private int connectTimeout = Constant.DEFAULT_CONNECT_TIME_OUT;
    /**
     * 联网读取超时时间（毫秒）,默认10秒
     */
    private int readTimeout = Constant.DEFAULT_READ_TIME_OUT;
    private boolean downloadWithBrowser = false;
    private boolean overlayWindowForDialog = false;
    
    public SdkHelperImpl() {
        firstReserved = 0;
        secondReserved = 0;
        thirdReserved = 0;
    }

    /**
     * 创建一个SDK实例
     */
    public static SdkHelperImpl create() {
        return new SdkHelperImpl();
    }

    /**
     * get the SDK instance with appId and platform
     * @param appId appId, which is configured on the server in advance
     * @param platform platform, {@link Constant#PLATFORM_ANDROID} {@link Constant#PLATFORM_IOS}
     * @return return SDK instance {@link IUpdateAgent},or null if get instance fail.
     */
    @Override
    public final IUpdateAgent getInstance(String appId, int platform) {
        UpdateAgent agent;
        // The agent is created before the arguments are checked, so on a null return it is simply
        // dropped and updateAgent keeps its earlier value.
        agent = UpdateAgent.newInstance();
        if (appId == null) {
            LogUtil.e(LogUtil.tag(), "appId is null!!!");
            return null;
        } else {
            agent.appId = appId;
        }

        // Only values 1 through PLATFORM_MAX (2) are accepted; zero and negatives are rejected.
        if (platform > Constant.PLATFORM_MAX || platform <= 0) {
            LogUtil.e(LogUtil.tag(), "platform is not supported!!!");
            return null;
        } else {
            agent.platform = platform;
        }

        // The timeouts are taken from this helper at this point, so setNetTimeOut called after
        // getInstance has no effect on the agent returned here.
        agent.setTimeout(Constant.TYPE_CONNECT_TIME_OUT, connectTimeout);
        agent.setTimeout(Constant.TYPE_READ_TIME_OUT, readTimeout);
        // 将超时配置传给HttpUtil
        new HttpUtil(connectTimeout, readTimeout);
        LogUtil.i(LogUtil.tag(), "mConnectTimeout = " + connectTimeout);
        LogUtil.i(LogUtil.tag(), "mReadTimeout = " + readTimeout);
        // These flags are copied now, so setting them after getInstance does not affect this
        // agent.
        agent.openInBrowser = downloadWithBrowser;
        agent.systemAlertWindow = overlayWindowForDialog;

        // Only the most recently created valid agent is kept; each call returns a new agent.
        updateAgent = agent;
        return agent;
    }

    /**
     * get the SDK version name
     * @return version name with format VSdkVersionName_SdkVersionCode_SdkReleaseDate, or null if the application context is null
     */
    @Override
    public final String getSdkVersion() {
        Context context = UpdateSdkInit.getSdkAppContext();
        // The version string is returned only once the SDK context has been set; otherwise this
        // returns null even though the string does not depend on the context.
        if (context == null) {
            LogUtil.e(LogUtil.tag(), "applicationContext is null!!!");
            return null;
        }

        return "V" + "1.0.25" + "_1000025_" + "20210316";
    }

    /**
     * Whether to browser download, The default value is false
     * @param browser true:browser,false:server download
     */
    @Override
    public final void setDownloadWithBrowser(boolean browser) {
        downloadWithBrowser = browser;
    }

    /**
     * Sets a network timeout. The interface must be called before getInstance.
     * When type={@link Constant#TYPE_CONNECT_TIME_OUT}, the connect timeout,int ranges from 0 to Integer.MAX_VALUE.When type={@link Constant#TYPE_READ_TIME_OUT}, the read timeout of network request,int ranges from 0 to Integer.MAX_VALUE.
     * @param type type {@link Constant#TYPE_CONNECT_TIME_OUT}、 {@link Constant#TYPE_READ_TIME_OUT}.
     * @param timeout timeout,ranges from 0 to Integer.MAX_VALUE、ConnectTimeout isn't zero by default.
     */
    @Override
    public final void setNetTimeOut(int type, int timeout) {
        switch (type) {
            case Constant.TYPE_CONNECT_TIME_OUT: {
                LogUtil.i(LogUtil.tag(), "Set connect time out: " + timeout + "ms");
                // Zero is accepted; negative values are logged and ignored, so the previous value
                // is kept.
                if (timeout >= 0) {
                    connectTimeout = timeout;
                } else {
                    LogUtil.e(LogUtil.tag(), "ConnectTimeout can not be negative!!!");
                }
                break;
            }
            case Constant.TYPE_READ_TIME_OUT: {
                LogUtil.i(LogUtil.tag(), "Set read time out: " + timeout + "ms");
                if (timeout >= 0) {
                    readTimeout = timeout;
                } else {
                    LogUtil.e(LogUtil.tag(), "ReadTimeout can not be negative!!!");
                }
                break;
            }

            // Unknown types are silently ignored, with no log entry.
            default: {
                break;
            }
        }
    }

    /**
     * Show popup window
     * @param display display
     */
    @Override
    public final void setOverlayWindowForDialog(boolean display) {
        overlayWindowForDialog = display;
    }
}
