/*
 * Carries a screen-recording event whose name is matched against the companion's filter strings,
 * plus encoder settings. Each builder method changes this same instance and returns it, so calls
 * chain, e.g. PrintScreenEvent(RECORD_OPEN).size(1280, 720).frameRate(30). Only name is a
 * constructor property, so equals, hashCode and toString ignore every setting declared in the
 * body.
 */
package com.hikvision.cast.data.event

/**
 * 录屏相关事件，name 为过滤标记，其余参数以链式调用设置
 */
data class PrintScreenEvent(val name: String) {

    /**
     * The numeric settings start at 0 until their builder runs; no method checks ranges, so zero
     * or negative values are kept as given.
     */
    var bitRate: Int = 0
        private set

    var frameRate: Int = 0
        private set

    var height: Int = 0
        private set

    var iFrameRate: Int = 0
        private set

    var isVoiceOn: Boolean = false
        private set

    var width: Int = 0
        private set

    /**
     * Starts at green (101). Unlike the fields above, it and needJumpToHome have public setters,
     * so they can also be assigned directly.
     */
    var downgradeLevel = DOWNGRADE_LEVEL_GREEN

    var needJumpToHome: Boolean = true

    fun bitrate(bitrate: Int): PrintScreenEvent {
        this.bitRate = bitrate
        return this
    }

    fun downgradeOrange(): PrintScreenEvent {
        this.downgradeLevel = DOWNGRADE_LEVEL_ORANGE
        return this
    }

    fun downgradeRed(): PrintScreenEvent {
        this.downgradeLevel = DOWNGRADE_LEVEL_RED
        return this
    }

    fun downgradeYellow(): PrintScreenEvent {
        this.downgradeLevel = DOWNGRADE_LEVEL_YELLOW
        return this
    }

    fun frameRate(rate: Int): PrintScreenEvent {
        this.frameRate = rate
        return this
    }

    fun jumpToHome(jumpToHome: Boolean): PrintScreenEvent {
        this.needJumpToHome = jumpToHome
        return this
    }

    /**
     * Writes iFrameRate; the method and field names differ.
     */
    fun keyFrameRate(keyFrameRate: Int): PrintScreenEvent {
        this.iFrameRate = keyFrameRate
        return this
    }

    fun size(width: Int, height: Int): PrintScreenEvent {
        this.width = width
        this.height = height
        return this
    }

    /**
     * Puts the level back to green, the same value a new event starts with.
     */
    fun upgradeGreen(): PrintScreenEvent {
        this.downgradeLevel = DOWNGRADE_LEVEL_GREEN
        return this
    }

    fun voiceOn(isVoiceOn: Boolean): PrintScreenEvent {
        this.isVoiceOn = isVoiceOn
        return this
    }

    companion object {
        const val CONFIG_DOWNGRADE = "filter_config_downgrade"
        const val CONFIG_FRAME_RATE = "filter_config_frame_rate"
        const val CONFIG_I_FRAME = "filter_config_i_frame"
        const val CONFIG_VOICE = "filter_config_voice"
        const val PERMISSION_REJECT = "filter_permission_reject"
        const val RECORD_CANCEL = "filter_record_cancel"
        const val RECORD_CAUSE_ERROR = "filter_record_cause_error"
        const val RECORD_OPEN = "filter_record_open"
        const val RECORD_START_SUCCESS = "filter_record_start_success"
        const val RECORD_STOP = "filter_record_stop"
        const val RECORD_STOP_SUCCESS = "filter_record_stop_success"
        const val SCREEN_ORIENTATION_CHANGED = "filter_screen_orientation"

        const val THIS = "print_screen_event"
        /**
         * The levels are vars with private setters rather than consts, so they are not
         * compile-time constants. Their values rise from green 101 through yellow 102 and orange
         * 103 to red 104.
         */
        var DOWNGRADE_LEVEL_GREEN = 101
            private set
        var DOWNGRADE_LEVEL_YELLOW = 102
            private set
        var DOWNGRADE_LEVEL_ORANGE = 103
            private set
        var DOWNGRADE_LEVEL_RED = 104
            private set
    }
}
