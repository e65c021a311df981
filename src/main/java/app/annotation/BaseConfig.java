/*
 * Subclasses read one configuration section through these getters, and getBoolean and getInt both
 * go through getString, so a set property always overrides the passed default.
 */
package app.annotation;

import android.content.Context;

/**
 * 配置分区基类：按“分区.键”读取配置，系统属性 cast.config.&lt;分区&gt;.&lt;键&gt; 可覆盖默认值
 */
public abstract class BaseConfig {

    private final String section;

    public BaseConfig(Context context, String section) {
        this.section = section;
    }

    protected final String getString(String key, String defaultValue) {
        return System.getProperty("cast.config." + section + "." + key, defaultValue);
    }

    protected final boolean getBoolean(String key, boolean defaultValue) {
        return Boolean.parseBoolean(getString(key, String.valueOf(defaultValue)));
    }

    protected final int getInt(String key, int defaultValue) {
        // An override of "12" yields 12, while a non-numeric override throws NumberFormatException
        // instead of falling back to the default.
        return Integer.parseInt(getString(key, String.valueOf(defaultValue)));
    }
}
