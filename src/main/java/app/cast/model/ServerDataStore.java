/*
 * Keeps one process-wide list of discovered servers and one set of serial numbers, both reached
 * through the singleton. The getters return the live static collections, so whoever changes them
 * changes the state every caller sees.
 */
package app.cast.model;

import com.hikvision.cast.user.bean.DisplayServerData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ServerDataStore {

    public final static ServerDataStore instance = new ServerDataStore();
    private ServerDataStore(){

    }

    private static List<DisplayServerData> discoveredServers = new ArrayList<>();
    private static HashSet<String> serialNoSet = new HashSet<>();

    public final List<DisplayServerData> getDiscoveredServers() {
        return this.discoveredServers;
    }

    public final HashSet<String> getSerialNoSet() {
        return this.serialNoSet;
    }
}
