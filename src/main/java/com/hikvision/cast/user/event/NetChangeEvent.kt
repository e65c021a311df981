/*
 * Event holding one name string, with THIS and three further string constants.
 */
package com.hikvision.cast.user.event

data class NetChangeEvent(val name: String) {
    companion object {
        const val THIS = "net_change_event"
        const val NONE = "cast_state_none"
        const val WIFI = "cast_state_wifi"
        const val GPRS = "cast_state_gprs"
    }
}
