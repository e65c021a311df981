/*
 * Wraps a reverse-cast filter name. START and STOP mark the service's start and stop, and THIS is
 * a separate tag string.
 */
package com.hikvision.cast.data.event

/**
 * 反向投屏传输的事件
 */
data class ReverseCastEvent(val name: String) {
    companion object {

        /**
         * 开启服务的过滤标记
         */
        const val START = "start_reverse_cast_filter"

        /**
         * 关闭服务的过滤标记
         */
        const val STOP = "stop_reverse_cast_filter"

        const val THIS = "reverse_cast_event"
    }


}
