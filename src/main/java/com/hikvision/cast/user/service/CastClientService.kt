/*
 * Runs as a started, unbound Android service that is also its own LifecycleOwner, so the
 * LiveEventBus observers it adds are tied to the service's life. onCreate sets up the task
 * scheduler and network monitor, copies the stored debug and statistics switches into CastManager,
 * schedules a periodic log flush and subscribes to two bus channels. onStartCommand then registers
 * the service for network callbacks, and each callback is rebroadcast on "net_change_event". A
 * server-address event can start time sync and network watching, a logout event disconnects
 * through launchJni and returns to the home page, and onDestroy undoes the registrations and ends
 * the process.
 */
package com.hikvision.cast.user.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import cast.debug.DebugManager
import core.base.app.res.R
import app.cast.time.CastTimeSync
import app.log2.Logger
import app.task.PeriodicTask
import app.sync.TimeSync
import app.task.TaskScheduler
import app.dialog.ToastUtils

import com.hikvision.basic.jni.launchJni
import com.hikvision.basic.net.NetWorkMonitor
import com.hikvision.basic.net.NetWorkMonitorManager
import com.hikvision.basic.net.NetWorkState
import com.hikvision.basic.utils.NetworkUtils
import com.hikvision.cast.data.event.NativeCastEvent
import com.hikvision.cast.event.UserStateEvent
import com.hikvision.cast.manager.CastManager
import com.hikvision.cast.manager.RTDataManager.INSTANCE as RTDataManager
import com.hikvision.cast.monitor.FloatWindowManager
import com.hikvision.cast.user.event.NetChangeEvent
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlin.system.exitProcess

class CastClientService : Service(), LifecycleOwner {

    private var notification: Notification? = null
    private val NOTIFY_CHANNEL_ID = 121
    private val CHANNEL_ID = "CastClientService"
    private val CHANNEL_NAME = "Hik Cast Client Service"

    @Volatile
    private var currentNetState = NetWorkState.NONE
    /**
     * The registry is created with this service as owner, and getLifecycle returns it, so every
     * observe call in initEventBus binds to this instance.
     */
    private val ccsLifecycle = LifecycleRegistry(this)

    /**
     * Reads each persisted switch from RTDataManager once per service creation and pushes it into
     * CastManager; a setting changed later does not reach CastManager through this method.
     */
    private fun initDebug() {
        CastManager.enableDebugMode(RTDataManager.getDebugMode())
        CastManager.enableRecordSentStream(RTDataManager.getRecordSendStream())
        CastManager.enableRecordSentRtpSeq(RTDataManager.getRecordSendRtpSeq())
        CastManager.enableRecordSentRtpSeqTS(RTDataManager.getRecordSendRtpSeqTS())
        CastManager.enableRecordReceivedStream(RTDataManager.getRecordReceivedStream())
        CastManager.enableRecordReceivedRtpSeq(RTDataManager.getRecordReceivedRtpSeq())
        CastManager.enableRecordReceivedRtpSeqTS(RTDataManager.getRecordReceivedRtpSeqTS())

        CastManager.showBitrate(RTDataManager.getShowBitrate())
        CastManager.showFrameRate(RTDataManager.getShowFrameRate())
        CastManager.showTimeDelay(RTDataManager.getShowTimeDelay())
        CastManager.showPacketLossRate(RTDataManager.getShowPacketLossRate())
    }

    private fun initEventBus() {
        // Only one eventId is acted on, and its eventMsg is passed on as the server address for
        // both time sync and network watching.
        LiveEventBus.get("reverse_cast_play_event", NativeCastEvent::class.java).observe(this) {
            if (it.eventId == 11002) {
                Logger.debug(
                    "Cast.J.Debug",
                    "服务器的IP[" + it.eventMsg + "] / " + "同步网络时间[" + RTDataManager.getSyncServerTime() + "] / " + "检测网络[" + RTDataManager.getWatchNetwork() + "]"
                )
                // Time sync starts only when the stored flag is on; onSync hands each measured
                // delay to CastTimeSync, while the other callbacks only log.
                if (RTDataManager.getSyncServerTime()) {
                    TimeSync.INSTANCE.connect(it.eventMsg, object : TimeSync.SyncListener {
                        override fun onConnectSuccess(inetAddress: String, port: Int) {
                            Logger.info("Cast.J.TimerSync", "连接服务器 $inetAddress:$port 成功")
                        }

                        override fun onSync(delay: Long) {
                            Logger.debug("Cast.J.TimerSync", "延时差值:${delay}")
                            CastTimeSync.INSTANCE.syncServerTime(delay)
                        }

                        override fun onClose(inetAddress: String, port: Int) {
                            Logger.debug("Cast.J.TimerSync", "断开与 $inetAddress:$port 的连接")
                        }

                        override fun onFailed(error: String) {
                            Logger.debug("Cast.J.TimerSync", "同步任务出现异常:$error")
                        }

                        override fun onReceive(message: String) {
                            Logger.debug("Cast.J.TimerSync", "客户端收到消息:$message")
                        }
                    })
                }
                // Checked separately from the sync flag, so either feature, both or neither may
                // start for the same event.
                if (RTDataManager.getWatchNetwork()) {
                    TaskScheduler.watch(it.eventMsg)
                }
            }
        }

        // Because the subscription is sticky, a logout posted before the service subscribed is
        // still delivered once. Names other than "cast_user_logout" fall through the when and are
        // ignored.
        LiveEventBus.get("user_event", UserStateEvent::class.java).observeSticky(this) {
            when (it.name) {
                "cast_user_logout" -> {
                    // The first block performs the disconnect, and the later blocks receive the
                    // result code, a message to show, a timeout, and the final UI cleanup.
                    launchJni(
                        {
                            Logger.info(
                                "Cast.J.User",
                                "--> 登出请求开始 " + Thread.currentThread().name
                            )
                            CastManager.disconnectServer()
                        },
                        { code ->
                            Logger.debug("Cast.J.User", "登出结果: $code")
                        },
                        {
                            ToastUtils.showMessage(it)
                        },
                        {
                            Logger.error("Cast.J.User", "登出超时")
                        },
                        {
                            // The float view is removed only when the monitor setting is on;
                            // CastManager.status is then reset and the home page is opened with
                            // this service as context.
                            if (RTDataManager.getShowMonitor()) {
                                FloatWindowManager.removeFloatView()
                            }
                            Log.i("Cast.J.User", "--> 登出跳转到首页")
                            ToastUtils.showResource(R.string.logout_success)
                            CastManager.status = 1000
                            DebugManager.INSTANCE.openHomePage(this@CastClientService)
                        }
                    )
                }
            }
        }
    }

    /**
     * Runs first in onCreate so that the scheduler is initialised before addTask, and the monitor
     * before onStartCommand registers this service.
     */
    private fun initMonitor() {
        Logger.debug("Cast.J.Monitor", "APM监控初始化")
        TaskScheduler.init(application)
        NetWorkMonitorManager.getInstance().init(application)
    }

    override fun onCreate() {
        super.onCreate()
        Logger.debug("Cast.J.Network", "注册网络变化监听...")
        initMonitor()
        initDebug()
        // The flush task is added after TaskScheduler.init in initMonitor, and onDestroy
        // removes the same instance.
        TaskScheduler.addTask(flushLogTask)
        initEventBus()
        // ON_CREATE is dispatched only after the observers have been added.
        ccsLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister and release are wrapped in a try block, so an exception there still lets the
        // task removal, the ON_DESTROY dispatch and the process exit run.
        try {
            NetWorkMonitorManager.getInstance().unregister(this)
            NetWorkMonitorManager.getInstance().release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TaskScheduler.removeTask(flushLogTask)
        Logger.debug("Cast.J.Network", "注销网络变化监听")
        ccsLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // 服务销毁时结束整个进程
        exitProcess(0)
    }

    /**
     * Invoked by NetWorkMonitorManager after register(this). WIFI, NONE and GPRS each map to a
     * NetChangeEvent name, and any other state is only stored and logged.
     */
    @NetWorkMonitor
    fun onNetWorkStateChange(netWorkState: NetWorkState) {
        this.currentNetState = netWorkState
        val ip = NetworkUtils.ipAddress()
        Logger.info("Cast.J.Network", "onNetWorkStateChange >>> ${netWorkState.name}, ip = $ip")
        if (NetWorkState.WIFI == netWorkState) {
            LiveEventBus.get<NetChangeEvent>("net_change_event").post(
                NetChangeEvent(
                    "cast_state_wifi"
                )
            )
        } else if (NetWorkState.NONE == netWorkState) {
            LiveEventBus.get<NetChangeEvent>("net_change_event").post(
                NetChangeEvent(
                    "cast_state_none"
                )
            )
            // Only the NONE case also shows a toast, using the localized network-lost string.
            val outputMsg = this.resources.getString(R.string.network_lost_error)
            Logger.debug("Cast.J.Network", "onNetWorkStateChange = $outputMsg")
            ToastUtils.showToast(outputMsg)
        } else if (NetWorkState.GPRS == netWorkState) {
            LiveEventBus.get<NetChangeEvent>("net_change_event").post(
                NetChangeEvent(
                    "cast_state_gprs"
                )
            )
        }
    }

    /**
     * Network registration happens here rather than in onCreate, so callbacks begin only once the
     * service is started. The base result, START_STICKY on current targets, is returned unchanged.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NetWorkMonitorManager.getInstance().register(this)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun getLifecycle(): LifecycleRegistry {
        return this.ccsLifecycle
    }

    /**
     * Returning null means no client can bind, so the service is driven only by start requests.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        /**
         * Each scheduled run calls Logger.flush, which writes out buffered log output periodically
         * while the service lives.
         */
        class FlushLogTask : PeriodicTask {
            override fun work() {
                Logger.flush()
            }
        }
    }

    /**
     * Property initialisers run during construction, so this instance exists before onCreate uses
     * it, even though it is declared last.
     */
    private val flushLogTask = FlushLogTask()
}
