/*
 * Loads client settings under the "setting" name through BaseConfig's getString, getBoolean and
 * getInt, assigning each field once in the constructor with a fallback value, and exposes them
 * through plain getters. Some fields are not final, but this class has no setters, so every value
 * keeps what the constructor read. AppConfig builds one instance during init, and ConfigValues
 * copies the code server fields from it once.
 */
package app.config;

import android.content.Context;

import app.annotation.FieldLabel;
import app.annotation.BaseConfig;
import kotlin.jvm.internal.Intrinsics;

public final class SettingConfig extends BaseConfig {

    @FieldLabel("download_url")
    private String downloadUrl;

    @FieldLabel("dispatcher_url")
    private String dispatcherUrl;

    @FieldLabel("enable_code_server")
    private final boolean enableCodeServer;

    @FieldLabel("code_server_ip")
    private final String codeServerIp;

    @FieldLabel("code_server_port")
    private final int codeServerPort;

    @FieldLabel("show_document_item")
    private final boolean showDocumentItem;

    @FieldLabel("neutralStyle")
    private boolean neutralStyle;

    @FieldLabel("hide_unimplemented_features")
    private final boolean hideUnimplementedFeatures;

    @FieldLabel("castCodeServerSupported")
    private boolean castCodeServerSupported;

    @FieldLabel("audioRecordSupported")
    private boolean audioRecordSupported;

    @FieldLabel("force_update")
    private final boolean forceUpdate;

    /**
     * Every read passes a fallback; the download URL, dispatcher URL and code server IP fall back
     * to strings fixed in code.
     */
    public SettingConfig(Context context) {
        super(context, "setting");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.downloadUrl = getString("download_url", "https://download.example/client");
        this.dispatcherUrl = getString("dispatcher_url", "http://203.0.113.22:9090");
        this.enableCodeServer = getBoolean("enable_code_server", false);
        this.codeServerIp = getString("code_server_ip", "203.0.113.22");
        // Read as an int; the fallback 80 is the standard HTTP port.
        this.codeServerPort = getInt("code_server_port", 80);
        this.showDocumentItem = getBoolean("show_document_item", true);
        this.neutralStyle = getBoolean("neutralStyle", false);
        this.hideUnimplementedFeatures = getBoolean("hide_unimplemented_features", false);
        // castCodeServerSupported and showDocumentItem fall back to true; every other boolean in
        // this class falls back to false.
        this.castCodeServerSupported = getBoolean("castCodeServerSupported", true);
        this.audioRecordSupported = getBoolean("audioRecordSupported", false);
        this.forceUpdate = getBoolean("force_update", false);
    }

    public final boolean getAudioRecordSupported() {
        return this.audioRecordSupported;
    }

    public final boolean getForceUpdate() {
        return this.forceUpdate;
    }

    public final boolean getCastCodeServerSupported() {
        return this.castCodeServerSupported;
    }

    public final String getCodeServerIp() {
        return this.codeServerIp;
    }

    public final int getCodeServerPort() {
        return this.codeServerPort;
    }

    public final String getDispatcherUrl() {
        return this.dispatcherUrl;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final boolean getEnableCodeServer() {
        return this.enableCodeServer;
    }

    public final boolean getHideUnimplementedFeatures() {
        return this.hideUnimplementedFeatures;
    }

    public final boolean getShowDocumentItem() {
        return this.showDocumentItem;
    }

    public final boolean getNeutralStyle() {
        return this.neutralStyle;
    }
}
