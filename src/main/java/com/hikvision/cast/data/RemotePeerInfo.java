/*
 * Stores a remote peer's address, display name and connect code as mutable fields. The private
 * constructor is used only for the shared EMPTY instance, which has empty strings and port 0.
 * Companion.getEMPTY() hands that instance out, and rename, update and updateCode then change it
 * in place.
 */
package com.hikvision.cast.data;

public final class RemotePeerInfo {
    private String ip;
    private short port;
    private String name;
    private String connectCode;

    private RemotePeerInfo(String ip, short port, String name, String connectCode) {
        this.ip = ip;
        this.port = port;
        this.name = name;
        this.connectCode = connectCode;
    }


    public void rename(String name) {
        this.name = name;
    }




    @Override
    public String toString() {
        return "RemotePeerInfo(ip='" + ip + "', port=" + port + ", name='" + name + "', connectCode='" + connectCode + "')";
    }


    /**
     * Changes only the address; the name and connect code keep their current values.
     */
    public void update(String ip, short port) {
        this.ip = ip;
        this.port = port;
    }


    public void updateCode(String connectCode) {
        this.connectCode = connectCode;
    }


    public static final class Companion {
        private Companion() {
        }

        public RemotePeerInfo getEMPTY() {
            return EMPTY;
        }
    }

    public final static Companion Companion = new Companion();
    private static final RemotePeerInfo EMPTY = new RemotePeerInfo("", (short) 0, "", "");

}
