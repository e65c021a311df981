package com.hikvision.cast.stub;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in data: one cast receiver (display) the stand-in engine stands for, read from
 * receivers.properties next to this file, or from the file the system property
 * cast.stub.receivers names. The non-transient fields are the discovery JSON the app parses
 * (DiscoveryServerData).
 */
public final class Receiver {
    public static final String DATA_FILE = "stubs/host/com/hikvision/cast/stub/receivers.properties";

    public String mac;
    public int serverType;
    public String deviceName;
    public String ip;
    public short port;
    public String serialNo;
    public transient String connectCode;
    public transient String version;
    public transient String minClientVersion;
    public transient int serviceType;
    public transient int frameRate;

    /** The data file's properties (receivers and the engine.* values). */
    public static Properties data() {
        Properties p = new Properties();
        File file = new File(System.getProperty("cast.stub.receivers", DATA_FILE));
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            p.load(in);
        } catch (IOException e) {
            System.err.println("cast stand-in: no receivers data at " + file.getAbsolutePath() + ": " + e);
        }
        return p;
    }

    public static List<Receiver> load() {
        Properties p = data();
        List<Receiver> list = new ArrayList<>();
        for (String id : p.getProperty("receivers", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            String k = id.trim() + ".";
            Receiver r = new Receiver();
            r.deviceName = p.getProperty(k + "deviceName", id.trim());
            r.ip = p.getProperty(k + "ip");
            r.port = (short) Integer.parseInt(p.getProperty(k + "port", "0"));
            r.serialNo = p.getProperty(k + "serialNo", "");
            r.mac = p.getProperty(k + "mac", "");
            r.serverType = Integer.parseInt(p.getProperty(k + "serverType", "0"));
            r.connectCode = p.getProperty(k + "connectCode", "");
            r.version = p.getProperty(k + "version", "");
            r.minClientVersion = p.getProperty(k + "minClientVersion", "V0.0.0");
            r.serviceType = Integer.parseInt(p.getProperty(k + "serviceType", "0"));
            r.frameRate = Integer.parseInt(p.getProperty(k + "frameRate", "30"));
            list.add(r);
        }
        return list;
    }

    /** The discovery message (event 12001..12003). */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /** Compares "V2.8.0.0"-style versions part by part, as numbers (missing parts count as 0). */
    public static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0,
                    i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
