/*
 * Event carrying an IP string and a Short port, plus a THIS constant.
 */
package com.hikvision.cast.user.event

data class IPLinkEvent(val ip: String, val port: Short) {
    companion object {
        const val THIS = "ip_link_event"
    }
}
