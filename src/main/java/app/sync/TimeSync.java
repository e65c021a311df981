/*
 * Estimates the clock offset to a peer on TCP port 8386 by exchanging timestamps, then reports the
 * mean offset to a listener. connect starts ConnectThread, which opens the socket, stores its
 * streams, starts ReceiveThread and sends the first ping. Each reply is parsed as the peer's time
 * and turned into an offset, and another ping follows until more than 100 offsets exist. complete
 * then averages them, closes the connection and resets. All connection state is in static fields
 * reached through the single INSTANCE and shared by both threads, and every listener callback runs
 * on one of those threads.
 */
package app.sync;

import app.log.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class TimeSync {

    public final static TimeSync INSTANCE = new TimeSync();

    private static InputStream input;
    private static OutputStream output;
    private static SyncListener listener;
    private static Socket socket;

    /**
     * One entry per reply; pinging stops once this holds 101 entries.
     */
    private static List<Long> offsets = new ArrayList<>();

    /**
     * Send time of the latest ping, paired with the next reply in addOffset; only one ping is
     * outstanding at a time.
     */
    private static long lastSendTime;

    private TimeSync() {}

    /**
     * Runs only after more than 100 offsets exist, so the list is never empty here; integer
     * division truncates the mean toward zero. The listener is cleared last so that close can
     * still call onClose.
     */
    private void complete() {
        long sum = 0;
        for (Long offset : offsets) {
            sum += offset;
        }
        long meanOffset = sum / offsets.size();
        if (null != listener) {
            listener.onSync(meanOffset);
        }
        close();

        lastSendTime = 0;
        offsets.clear();
        listener = null;
    }

    private void addOffset(long femtoTime) {
        //偏移量 = ((对端时间 - 发送时间) + (对端时间 - 当前时间)) / 2
        long offset = (2 * femtoTime - lastSendTime - System.currentTimeMillis()) / 2;
        offsets.add(offset);
    }

    private void close() {
        try {
            new DataOutputStream(output).writeUTF("x");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != listener) {
            // Reports the address as a string, or "null", and the port, or -1, when no socket is
            // set.
            listener.onClose(String.valueOf(socket != null ? socket.getInetAddress() : null), (socket != null ? socket.getPort() : -1));
        }
        try {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        output = null;
        input = null;
        socket = null;
    }

    /**
     * Returns at once; success, failure and the final offset arrive through syncListener on
     * background threads.
     */
    public void connect(final String ip, SyncListener syncListener) {
        Logger.info("Cast.J.TimerSync", "客户端连接线程启动 ---> " + ip + ":8386");
        listener = syncListener;
        new ConnectThread(this, ip, 8386).start();
    }

    private void sendPing() {
        try {
            // The send time is stored in the same expression that sends it, so the recorded time
            // equals the value the peer receives.
            new DataOutputStream(output).writeUTF(String.valueOf(lastSendTime = System.currentTimeMillis()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface SyncListener {
        void onConnectSuccess(String ip, int port);

        void onReceive(String message);

        void onSync(long offset);

        void onClose(String ip, int port);

        void onFailed(String message);
    }

    public static final class ConnectThread extends Thread {
        private final TimeSync client;
        private final String ip;
        private final int port;

        public ConnectThread(TimeSync client, String ip, int port) {
            this.client = client;
            this.ip = ip;
            this.port = port;
        }

        @Override
        public void run() {
            super.run();
            try {
                setSocket(client, new Socket(ip, port));
                if (null != getSocket(client)) {
                    Socket socket = getSocket(client);
                    // Streams are stored before ReceiveThread starts and before the first ping,
                    // because sendPing writes to the stored output.
                    setOutputStream(client, socket != null ? socket.getOutputStream() : null);
                    Socket socket1 = getSocket(client);
                    setInputStream(client, socket1 != null ? socket1.getInputStream() : null);
                } else {
                    SyncListener listener = getListener(TimeSync.INSTANCE);
                    if (null != listener) {
                        listener.onFailed("Socket创建失败...");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                SyncListener listener = getListener(TimeSync.INSTANCE);
                if (null != listener) {
                    listener.onFailed("客户端Socket创建失败 --> " + e);
                }
                // When the socket cannot be opened, neither onConnectSuccess nor a ping follows.
                return;
            }
            SyncListener listener = getListener(TimeSync.INSTANCE);
            if (null != listener) {
                listener.onConnectSuccess(ip, port);
            }
            Socket socket = getSocket(client);
            if (null != socket) {
                new ReceiveThread(socket).start();
            } else {
                SyncListener listener1 = getListener(TimeSync.INSTANCE);
                if (null != listener1) {
                    listener1.onFailed("客户端Socket创建失败...");
                }
            }
            // This first ping starts the exchange; every later ping is sent by ReceiveThread after
            // a reply.
            TimeSync.sendPingAsync(client);
        }
    }

    public static final class ReceiveThread extends Thread {
        private final Socket socket;

        public ReceiveThread(Socket socket) {
            super();
            this.socket = socket;
        }

        @Override
        public void run() {
            super.run();
            try {
                DataInputStream stream = new DataInputStream(socket.getInputStream());
                while (true) {
                    // Blocks for the next reply, which must be the peer's time in milliseconds as
                    // a decimal string; anything else makes parseLong throw and ends the thread
                    // through the catch.
                    String temp = stream.readUTF();
                    SyncListener listener = TimeSync.getListener(TimeSync.INSTANCE);
                    if (null != listener) {
                        listener.onReceive(temp);
                    }
                    TimeSync sync = TimeSync.INSTANCE;
                    TimeSync.recordOffset(sync, Long.parseLong(temp));
                    // With <= 100, pinging continues until the 101st offset is recorded, so the
                    // mean covers 101 samples.
                    if (getOffsets(TimeSync.INSTANCE).size() <= 100) {
                        TimeSync.sendPingAsync(TimeSync.INSTANCE);
                    } else {
                        // complete closes the socket from this thread, so the next readUTF throws
                        // and the loop exits through the catch.
                        TimeSync.finish(TimeSync.INSTANCE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                SyncListener listener = getListener(TimeSync.INSTANCE);
                if (null != listener) {
                    listener.onFailed("读取数据失败:" + e);
                }
                return;
            }
        }
    }

    /**
     * These static helpers let the nested threads reach private members; the fields are static, so
     * the timeSync argument only reaches the one shared state.
     */
    public static final void setSocket(TimeSync timeSync, Socket socket) {
        timeSync.socket = socket;
    }

    public static final void setOutputStream(TimeSync timeSync, OutputStream output) {
        timeSync.output = output;
    }

    public static final void setInputStream(TimeSync timeSync, InputStream input) {
        timeSync.input = input;
    }

    public static final void sendPingAsync(TimeSync timeSync) {
        timeSync.sendPing();
    }

    public static final SyncListener getListener(TimeSync timeSync) {
        return timeSync.listener;
    }

    public static final Socket getSocket(TimeSync timeSync) {
        return timeSync.socket;
    }

    public static final List getOffsets(TimeSync timeSync) {
        return timeSync.offsets;
    }

    public static final void recordOffset(TimeSync timeSync, long mOffset) {
        timeSync.addOffset(mOffset);
    }

    public static final void finish(TimeSync timeSync) {
        timeSync.complete();
    }
}
