// Stand-in for the app-update server (https://update.example/api/1.0/exportApp), which can't be had.
// A loopback HTTP server: it answers the update library's exportApp form post (appID, platform) with
// the XML that com.hikvision.appupdate.util.XMLUtil reads, built from a data file naming the latest
// version, its minimum version and its APK, and serves that APK for download.
// Point the app at it with -Dappupdate.server=<the base URL that start() returns>.
// Run alone: java ... com.hikvision.appupdate.stub.UpdateServerStub [data file] [port]
package com.hikvision.appupdate.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class UpdateServerStub {
    /** The bundled data file, relative to the project root (the tests' working directory). */
    public static final String DATA_FILE = "stubs/host/com/hikvision/appupdate/stub/update-server.properties";

    private final File dataDir;
    /** The served record; tests may change its values between requests. */
    public final Properties data = new Properties();
    private HttpServer server;
    private String baseUrl;

    public UpdateServerStub(File dataFile) throws IOException {
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data.load(in);
        }
    }

    public UpdateServerStub() throws IOException {
        this(new File(DATA_FILE));
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base URL, e.g. http://127.0.0.1:41234. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/1.0/exportApp", this::exportApp);
        server.createContext("/download/", this::download);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void exportApp(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(exchange);
        int status = Integer.parseInt(data.getProperty("status", "200"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ExportApp>\n");
        if (!"POST".equals(exchange.getRequestMethod()) || form.get("appID") == null || form.get("platform") == null) {
            status = 400;
        } else if (status == 200 && !form.get("appID").equals(data.getProperty("appID"))) {
            status = 201;
        }
        xml.append(tag("Status", String.valueOf(status)));
        if (status != 200) {
            xml.append(tag("Description", describe(status)));
        } else {
            String apk = data.getProperty("apk");
            xml.append(tag("Description", "Success"))
                .append(tag("AppServerAPIAddr", baseUrl + "/api/1.0"))
                .append("<AppInfo>\n")
                .append(tag("ID", data.getProperty("id", "1")))
                .append(tag("PackageName", data.getProperty("packageName", "")))
                .append(tag("DisplayName", data.getProperty("displayName", "")))
                .append(tag("Icon", ""))
                .append(tag("VersionCode", data.getProperty("versionCode")))
                .append(tag("VersionName", data.getProperty("versionName", "")))
                .append(tag("PlugfileMD5", ""))
                .append(tag("UpdateInfo", data.getProperty("updateInfo", "")))
                .append(tag("Address", baseUrl + "/download/" + apk))
                .append(tag("Desc", data.getProperty("updateInfo", "")))
                .append(tag("minVersionCode", data.getProperty("minVersionCode", "0")))
                .append(tag("remark", ""))
                .append(tag("HelpUrl", ""))
                .append(tag("Exts", data.getProperty("exts", "")))
                .append("</AppInfo>\n");
        }
        xml.append("</ExportApp>\n");
        send(exchange, 200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        File apk = new File(dataDir, data.getProperty("apk"));
        if (!name.equals(data.getProperty("apk")) || !apk.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
    }

    private static String describe(int status) {
        switch (status) {
            case 201:
                return "No record of this app";
            case 202:
                return "Authentication failed";
            case 203:
                return "Data operation failed";
            default:
                return "Parameter error";
        }
    }

    private static String tag(String name, String value) {
        String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + text + "</" + name + ">\n";
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        UpdateServerStub stub = new UpdateServerStub(new File(args.length > 0 ? args[0] : DATA_FILE));
        String url = stub.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Update server stand-in on " + url + " (run the app with -Dappupdate.server=" + url + ")");
    }
}
