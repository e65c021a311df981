/*
 * Event holding one name string, with THIS and two further string constants.
 */
package com.hikvision.cast.user.event

data class CastStateEvent(val name: String) {
    companion object {
        const val THIS = "cast_state_event"
        const val CODE_SERVER_IP_CHANGE = "code_server_ip_change"
        const val LOCAL_NAME_CHANGE = "local_name_change"
    }
}
