package com.hikvision.cast.stub;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for a cast receiver's time-sync port (TCP 8386), the peer of app/sync/TimeSync: it
 * answers each ping (writeUTF of the client's send time) with its own clock as writeUTF text and
 * ends the connection on "x". The receiver's clock is this machine's clock plus clockOffsetMs.
 * A test or run starts it on a receiver's loopback ip (e.g. 127.0.0.2) and closes it.
 */
public final class TimeSyncPeer implements AutoCloseable {
    public static final int PORT = 8386;
    private final ServerSocket server;
    private final long clockOffsetMs;

    public TimeSyncPeer(String ip, long clockOffsetMs) throws IOException {
        this.server = new ServerSocket(PORT, 50, InetAddress.getByName(ip));
        this.clockOffsetMs = clockOffsetMs;
        Thread t = new Thread(this::acceptLoop, "time-sync-peer-" + ip);
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "time-sync-peer-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s;
             DataInputStream in = new DataInputStream(socket.getInputStream());
             DataOutputStream out = new DataOutputStream(socket.getOutputStream())) {
            while (!"x".equals(in.readUTF())) {
                out.writeUTF(String.valueOf(System.currentTimeMillis() + clockOffsetMs));
                out.flush();
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
