/*
 * A singleton MmkvStore whose default store is the fixed user preference ID returned below; init
 * must still be called on it before use.
 */
package com.hikvision.basic.utils;

public final class UserSharedPreferences extends MmkvStore{
    public static final UserSharedPreferences instance = new UserSharedPreferences();

    private UserSharedPreferences() {
        //empty
    }

    @Override
    public String getSpName() {
        return "_sp.hikvision.client.user_";
    }
}
