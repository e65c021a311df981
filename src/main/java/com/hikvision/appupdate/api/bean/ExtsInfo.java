/*
 * Immutable triple of description, key and value strings, set once and returned unchanged; the
 * constructor takes describe first, then key and value.
 */
package com.hikvision.appupdate.api.bean;

public class ExtsInfo {
    private final String describe;

    private final String key;

    private final String value;


    public ExtsInfo(final String describe, final String key, final String value) {

        this.describe = describe;
        this.key = key;
        this.value = value;
    }

    public String getDescribe() {
        return describe;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
