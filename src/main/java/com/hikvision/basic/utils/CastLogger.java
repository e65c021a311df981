/*
 * Singleton that, at four severity levels, writes the tagged message to Logger and then hands only
 * the message text, without the tag, to the matching ToastUtils call.
 */
package com.hikvision.basic.utils;

import app.dialog.ToastUtils;
import app.log.Logger;

/**
 * Writes each message to the log and also passes it to ToastUtils.
 */
public final class CastLogger {

    public final static CastLogger instance = new CastLogger();

    private CastLogger() {
    }

    /**
     * Verbose messages reach Logger at debug level.
     */
    public final void logVerbose(String tag, String message) {
        Logger.debug(tag, message);
        ToastUtils.showVerbose(message);
    }

    public final void logInfo(String tag, String message) {
        Logger.info(tag, message);
        ToastUtils.showInfo(message);
    }

    public final void logWarning(String tag, String message) {
        Logger.warn(tag, message);
        ToastUtils.showWarning(message);
    }

    public final void logError(String tag, String message) {
        Logger.error(tag, message);
        ToastUtils.showError(message);
    }
}
