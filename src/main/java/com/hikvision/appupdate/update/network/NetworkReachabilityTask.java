/*
 * Checks whether the network is reachable by resolving a host name and opening a TCP socket to it
 * within a timeout. call() returns the result as a Boolean, so the task can run on an executor and
 * be read through a Future. The target comes from the "appupdate.server" system property or from a
 * built-in default URL. getIP resolves its host first, and the port is taken from the URL. The
 * socket is kept in a field, created on first use, and closed once its connected state has been
 * read.
 */
package com.hikvision.appupdate.update.network;

import android.content.Context;

import com.hikvision.appupdate.util.LogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

public  final class NetworkReachabilityTask implements Callable {
    /**
     * 检测网络是否畅通超时时间
     */
    private int mConnectTimeout = 0;

    private int mRetryCount = 0;

    private Context mContext = null;

    protected InetSocketAddress mAddress;
    private Socket mClientSocket;

    public NetworkReachabilityTask(Context context, int connectTimeout) {
        mContext = context;
        mConnectTimeout = connectTimeout;
    }

    /**
     * Connect failures are caught and logged rather than thrown, so the caller gets false instead
     * of an exception. The connected state is sampled before the socket is closed.
     */
    private Boolean checkConnection() {
        LogUtil.i(LogUtil.tag(), "call");
        /*先获取一遍IP*/
        // Setting "appupdate.server" (e.g. http://127.0.0.1:8080) checks that server's host and port instead.
        java.net.URI target = java.net.URI.create(System.getProperty("appupdate.server", "http://www.baidu.com:80"));
        String strIp = getIP(target.getHost());
        mAddress = new InetSocketAddress(strIp, target.getPort() > 0 ? target.getPort() : 80);
        LogUtil.i(LogUtil.tag(), "connect");
        try {
            if (null == mClientSocket) {
                mClientSocket = new Socket();
            }
            if ((mAddress != null)) {
                // mConnectTimeout is in milliseconds. A value of 0 makes Socket.connect wait with
                // no time limit.
                mClientSocket.connect(mAddress,mConnectTimeout);
            } else {
                LogUtil.e(LogUtil.tag(), "mAddress is null!!!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (mAddress != null) {
                LogUtil.e(LogUtil.tag(), "SocketClient connect fail!!!" + " ip=" + mAddress.getHostName() + ";port=" + mAddress.getPort()+ ";detail:"+e.getMessage());
            } else {
                LogUtil.e(LogUtil.tag(), "SocketClient connect fail!!!");
            }
        }
        boolean state = mClientSocket.isConnected();
        LogUtil.i(LogUtil.tag(), "isConnected = " + state);

        //关闭socket连接
        try {
            if ((mClientSocket != null)
                    && (!mClientSocket.isClosed())) {
                mClientSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return state;
    }

    @Override
    public final Object call() {
        return checkConnection();
    }

    /**
     * Resolves the domain with InetAddress.getByName and returns its textual address. A lookup
     * failure is logged, and the initial value is returned instead of an exception.
     */
    private static String getIP(String strDomain){
        LogUtil.i(LogUtil.tag(), "getIP");
        String domainIP="";
        try{
            InetAddress inetAddress = InetAddress.getByName(strDomain);
            domainIP = inetAddress.getHostAddress();
        }catch(UnknownHostException e){
            e.printStackTrace();
            LogUtil.e(LogUtil.tag(), "getIp failed: " + e.getMessage());
        }
        return domainIP;
    }
}
