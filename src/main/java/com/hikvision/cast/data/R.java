package com.hikvision.cast.data;

public final class R {
    private R() {

    }

}
