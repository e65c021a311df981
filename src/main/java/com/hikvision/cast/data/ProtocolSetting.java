/*
 * Keeps three integer protocol selections, for stream, mouse and reverse, in one mutable object.
 * The constructors are private, so the only instance built here is the shared EMPTY, which starts
 * at all zeros and is reached through Companion.getEMPTY(). Callers change it one field at a time
 * through stream, mouse and reverse, or all at once through update.
 */
package com.hikvision.cast.data;

public final class ProtocolSetting {
    private int streamPro;
    private int mousePro;
    private int reversePro;

    private ProtocolSetting() {
    }

    private ProtocolSetting(int streamPro, int mousePro, int reversePro) {
        this();
        this.streamPro = streamPro;
        this.mousePro = mousePro;
        this.reversePro = reversePro;
    }

    public int getMousePro() {
        return mousePro;
    }

    public int getReversePro() {
        return reversePro;
    }

    public int getStreamPro() {
        return streamPro;
    }

    public void mouse(int value) {
        this.mousePro = value;
    }

    public void reverse(int value) {
        this.reversePro = value;
    }

    public void stream(int value) {
        this.streamPro = value;
    }


    @Override
    public String toString() {
        return "ProtocolSetting(streamPro=" + streamPro + ", mousePro=" + mousePro + ", reversePro=" + reversePro + ')';
    }


    /**
     * Sets all three fields together, taking the arguments in the same stream, mouse, reverse
     * order that toString prints them.
     */
    public void update(int streamPro, int mousePro, int reversePro) {
        this.streamPro = streamPro;
        this.mousePro = mousePro;
        this.reversePro = reversePro;
    }


    public static final class Companion {
        private Companion() {
        }

        public ProtocolSetting getEMPTY() {
            return EMPTY;
        }
    }

    public final static Companion Companion = new Companion();
    private static final ProtocolSetting EMPTY = new ProtocolSetting(0, 0, 0);

}
