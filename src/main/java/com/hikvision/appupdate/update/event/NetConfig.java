/*
 * Holds per-request network settings, a connect timeout, a read timeout and an untyped payload, as
 * public mutable fields anyone can change after construction.
 */
package com.hikvision.appupdate.update.event;

import com.hikvision.appupdate.update.constant.Constant;

/**
 * <h1>网络配置类</h1>
 * <h2>该类保存联网的连接和读取超时时间，以及随之传递的“载体”信息</h2>
 */
public final class NetConfig {
    /**
     * 联网连接超时时间（单位毫秒）
     */
    public int connectTimeOut = Constant.DEFAULT_CONNECT_TIME_OUT;
    /**
     * 联网读取超时时间（单位毫秒）
     */
    public int readTimeOut = Constant.DEFAULT_READ_TIME_OUT;
    /**
     * 联网情况下转时传递的“载体”信息
     */
    public Object payload;

    /**
     * 构造器
     * @param connectTimeOut 联网连接超时时间（单位毫秒）
     * @param payload 联网情况下转时传递的“载体”信息
     */
    public NetConfig(int connectTimeOut, Object payload) {
        // Field initializers run first, so readTimeOut stays at DEFAULT_READ_TIME_OUT (10 * 1000 =
        // 10000 ms) and only connectTimeOut is overwritten.
        this.connectTimeOut = connectTimeOut;
        // The payload is a plain Object, so readers must cast it back to whatever the sender
        // stored.
        this.payload = payload;
    }

    /**
     * 构造器
     * @param connectTimeOut 联网连接超时时间（单位毫秒）
     */
    public NetConfig(int connectTimeOut) {
        // Here payload stays null and readTimeOut keeps its default.
        this.connectTimeOut = connectTimeOut;
    }

    /**
     * 构造器
     */
    public NetConfig() {

    }
}
