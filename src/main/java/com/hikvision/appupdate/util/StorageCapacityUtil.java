package com.hikvision.appupdate.util;

import android.os.Environment;

public class StorageCapacityUtil {

    /**
     * Whether external storage is mounted, readable and writable.
     */
    public static boolean externalMemoryAvailable() {
        // A read-only mount (MEDIA_MOUNTED_READ_ONLY) counts as unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
