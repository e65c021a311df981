package app.config;

import android.content.Context;

import app.annotation.FieldLabel;
import app.annotation.BaseConfig;
import kotlin.jvm.internal.Intrinsics;

public final class FuncConfig extends BaseConfig {

    /**
     * prefSwitch and prefMonitor are kept; the other keys are read for their side effect in
     * BaseConfig and their values dropped.
     */
    @FieldLabel("prefSwitch")
    private boolean prefSwitch;

    @FieldLabel("prefMonitor")
    private boolean prefMonitor;

    public FuncConfig(Context context) {
        super(context, "func");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.prefSwitch = getBoolean("prefSwitch", true);
        this.prefMonitor = getBoolean("prefMonitor", true);
        // Result discarded; defaults apply when the stored value is absent.
        getBoolean("watchTimeCost", false);
        getBoolean("debugMode", false);
    }

    public final boolean getPrefSwitch() {
        return this.prefSwitch;
    }

    public final boolean isMonitorOpen() {
        return this.prefMonitor;
    }
}
