package com.hikvision.basic.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Foldable check: a device with a hinge angle sensor is a foldable.
 */
object ScaleUtils {
    /**
     * Reports hardware only, not whether the device is folded right now.
     */
    fun isFold(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
}
