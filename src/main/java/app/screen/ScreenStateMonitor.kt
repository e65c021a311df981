/*
 * Reports screen on, screen off and unlock events to one Listener through a BroadcastReceiver
 * registered on the given Context. startMonitoring stores the listener, registers the receiver and
 * then pushes the current screen state once, so the listener learns the state without waiting for
 * a broadcast; stopMonitoring unregisters the receiver.
 */
package app.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager

/**
 * 屏幕状态监听器
 */
class ScreenStateMonitor(private val context: Context) {

    private val receiver = ScreenReceiver()
    private var listener: Listener? = null

    /**
     * 开始监听屏幕状态变化
     */
    fun startMonitoring(listener: Listener?) {
        // The listener is set before registration so that a broadcast arriving right after
        // registerReceiver already finds it.
        this.listener = listener
        registerScreenReceiver()
        notifyCurrentState()
    }

    private fun notifyCurrentState() {
        val powerManager =
            context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isScreenOn) {
            listener?.onScreenOn()
        } else {
            listener?.onScreenOff()
        }
    }

    private fun registerScreenReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        // Screen on and off broadcasts are only delivered to receivers registered at runtime,
        // which is why the receiver is registered here in code.
        context.registerReceiver(receiver, filter)
    }

    /**
     * 取消监听屏幕状态变化
     */
    fun stopMonitoring() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must follow startMonitoring.
        context.unregisterReceiver(receiver)
    }

    /**
     * 广播接受者，监听屏幕状态
     */
    private inner class ScreenReceiver : BroadcastReceiver() {
        private var lastAction: String? = null

        override fun onReceive(context: Context, intent: Intent) {
            lastAction = intent.action
            //亮屏
            if (Intent.ACTION_SCREEN_ON == lastAction) {
                listener?.onScreenOn()
            } else if (Intent.ACTION_SCREEN_OFF == lastAction) {
                listener?.onScreenOff()
            } else if (Intent.ACTION_USER_PRESENT == lastAction) {
                listener?.onUserPresent()
            }
        }
    }

    // 屏幕状态监听器接口
    interface Listener {
        fun onScreenOn()
        fun onScreenOff()
        fun onUserPresent()
    }
}
