/*
 * Passes every state of the record-preference switch, on and off alike, to
 * RTDataManager.switchRecordPref. The fragment attaches the shared instance from getInstance.
 */
package com.hikvision.cast.debug

import android.widget.CompoundButton
import com.hikvision.cast.manager.RTDataManager

internal class RecordPrefListener : CompoundButton.OnCheckedChangeListener {
    companion object {
        private val instance = RecordPrefListener()

        fun getInstance(): RecordPrefListener {
            return instance
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        RTDataManager.INSTANCE.switchRecordPref(isChecked)
    }
}
