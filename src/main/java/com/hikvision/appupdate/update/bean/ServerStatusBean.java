package com.hikvision.appupdate.update.bean;

/**
 * A non-200 Status of the update server's reply with its Description.
 */
public class ServerStatusBean {
    private final int status;
    private final String description;

    /**
     * Immutable: status and description are set once and are only read afterwards.
     */
    public ServerStatusBean(int status, String description) {
        this.status = status;
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
