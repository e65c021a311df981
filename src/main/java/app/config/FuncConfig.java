package app.config;

import android.content.Context;

import app.annotation.FieldLabel;
import app.annotation.BaseConfig;
import f.r.c.i;

public final class FuncConfig extends BaseConfig {

    /**
     * Only prefSwitch is kept; the other keys are read for their side effect in BaseConfig and
     * their values dropped.
     */
    @FieldLabel("prefSwitch")
    private boolean prefSwitch;

    public FuncConfig(Context context) {
        super(context, "func");
        i.c(context, "context");
        this.prefSwitch = getBoolean("prefSwitch", true);
        // Result discarded; defaults apply when the stored value is absent.
        getBoolean("prefMonitor", true);
        getBoolean("watchTimeCost", false);
        getBoolean("debugMode", false);
    }

    public final boolean getPrefSwitch() {
        return this.prefSwitch;
    }
}
