/*
 * Builds the code-server address as "ip:port" from user preferences, using ConfigValues values as
 * defaults, and returns an empty string when the code-server switch is off or either part is
 * missing.
 */
package app.cast.model;

import app.errors.ConfigValues;

import com.hikvision.basic.utils.UserSharedPreferences;
import com.hikvision.basic.utils.StringUtils;

public final class ServerAddressProvider {
    public final static ServerAddressProvider instance = new ServerAddressProvider();
    private ServerAddressProvider(){

    }

    public final String getServerAddress() {
        boolean codeServerEnabled = UserSharedPreferences.instance.getBoolean("_key_code_server_switch", ConfigValues.INSTANCE.isEnableCodeServer());
        String cs = "";
        String ip;
        if (codeServerEnabled) {
            ip = UserSharedPreferences.instance.getString("_key_code_sever_ip", ConfigValues.INSTANCE.getCodeServerIp());
        } else {
            ip = "";
        }

        int port = 0;
        if (codeServerEnabled) {
            port = UserSharedPreferences.instance.getInt("_key_code_sever_port", ConfigValues.INSTANCE.getCodeServerPort());
        }
        String confAddress = ip;
        int confPort = port;
        // Both parts must be set: ip "h" with port 8000 gives "h:8000", while an empty ip or port
        // 0 gives "".
        return !StringUtils.isEmpty(confAddress) && confPort != 0 ? (confAddress) + ":" + (confPort) : cs;
    }
}
