/*
 * Event carrying a user-state name; the companion holds its string constants.
 */
package com.hikvision.cast.event

data class UserStateEvent(val name: String) {
    companion object {
        const val THIS = "user_event"

        const val CAST_USER_LOGOUT = "cast_user_logout"
    }
}
