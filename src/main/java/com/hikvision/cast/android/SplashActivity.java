/*
 * Acts as the launcher entry point. It logs device details, then either finishes at once when the
 * launcher reopens an existing task, or opens the home page through DebugManager and finishes
 * itself.
 */
package com.hikvision.cast.android;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cast.debug.DebugManager;
import app.log2.Logger;
import app.thread.ActivityUtils;
import core.lib.sdk.trace.record.DebugRecorder;
import kotlin.text.StringsKt;

public final class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugRecorder.record("Cast.J.Debug", "进入Phone启动页");
        Logger.debug("Cast.J.App", "设备的sdk = " + Build.VERSION.SDK_INT
                + ", model= " + Build.MODEL
                + ", product= {" + Build.PRODUCT
                + "}, appProduct= {hik}");

        // 不是根任务，并且是从启动页(桌面)点击的，才能finish
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && StringsKt.equals(getIntent().getAction(), Intent.ACTION_MAIN, false)) {
            // Returns so the home page is not opened a second time on top of the already running
            // task.
            ActivityUtils.safeFinish(this);
            return;
        }

        // The home page is opened before this activity finishes, so the new screen replaces the
        // splash.
        DebugManager.INSTANCE.openHomePage(this);
        ActivityUtils.safeFinish(this);
    }
}
