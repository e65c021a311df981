/*
 * Names two stored config keys, the never-remind flag and the last server version, with the
 * invalid value for each.
 */
package com.hikvision.appupdate.update.constant;

public class SpInfo {
    public static final int SERVER_VERSION_INVALID = -1;
    public static final boolean NEVER_REMIND_ME_INVALID = false;
    public static final String CONFIG_NEVER_REMIND_ME = "config_never_remind_me";
    public static final String CONFIG_LAST_SERVER_VERSION = "config_last_server_version";
}
