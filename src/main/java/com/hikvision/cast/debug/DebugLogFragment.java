/*
 * Provides a log debugging screen with three controls. A switch turns log printing on or off, a
 * button dumps logcat to a file and shows a tip naming the log directory, and a spinner picks the
 * level written to the log. Each control stores its choice in RTDataManager and then calls
 * DebugManager.setupLogging with both the print flag and the write level, so either change
 * reconfigures logging as a whole. Views come from a per-view cache that is cleared when the view
 * is destroyed.
 */
package com.hikvision.cast.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.log2.Logger;
import cast.debug.DebugManager;
import com.hikvision.cast.android.R;


import com.hikvision.cast.manager.RTDataManager;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;

public final class DebugLogFragment extends Fragment {

    private View rootView;
    private HashMap viewCache;
    /**
     * Holds the spinner entries in the fixed order Verbose, Debug, Info, Warn, Error, None; a
     * spinner position is used directly as an index into this array.
     */
    private final DebugLogFragment.LogLevel[] levels;

    private final DebugLogFragment.LogLevel[] getLevels() {
        return this.levels;
    }

    /**
     * Maps each level to its label and keeps the array order, so label i in the spinner belongs to
     * levels[i].
     */
    private final String[] levelNames(DebugLogFragment.LogLevel[] levels) {
        String[] names = new String[levels.length];
        int i = 0;

        for(int count = levels.length; i < count; ++i) {
            names[i] = levels[i].getLabel();
        }

        return names;
    }

    /**
     * Builds an ArrayAdapter over the labels from levelNames, using the platform's simple spinner
     * item layout.
     */
    private final SpinnerAdapter createLevelAdapter(DebugLogFragment.LogLevel[] levels) {

        ArrayAdapter adapter = new ArrayAdapter(this.requireContext(), android.R.layout.simple_spinner_item, this.levelNames(levels));

        adapter.setDropDownViewResource(17367049);
        return adapter;
    }

    /**
     * Writes the message into the tips text and makes the tips panel visible. hideTips undoes
     * both: it resets the text to "--" and sets GONE, which removes the panel from the layout.
     */
    private final void showTips(String msg) {
        TextView tipsView = (TextView)this.findCachedView(app.resource.IdRes.tv_tips);
        Intrinsics.checkExpressionValueIsNotNull(tipsView, "tv_tips");
        tipsView.setText((CharSequence)msg);
        RelativeLayout tipsLayout = (RelativeLayout)this.findCachedView(app.resource.IdRes.layout_tips);
        Intrinsics.checkExpressionValueIsNotNull(tipsLayout, "layout_tips");
        tipsLayout.setVisibility(View.VISIBLE);
    }

    private final void hideTips() {
        TextView tipsView = (TextView)this.findCachedView(app.resource.IdRes.tv_tips);
        Intrinsics.checkExpressionValueIsNotNull(tipsView, "tv_tips");
        tipsView.setText((CharSequence)"--");
        RelativeLayout tipsLayout = (RelativeLayout)this.findCachedView(app.resource.IdRes.layout_tips);
        Intrinsics.checkExpressionValueIsNotNull(tipsLayout, "layout_tips");
        tipsLayout.setVisibility(View.GONE);
    }

    /**
     * Depends on layout
     *
     * fragment_debug_log
     */
    private void bindControls() {
        ((ImageView)this.findCachedView(app.resource.IdRes.btn_tipsClose)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                DebugLogFragment.hideTipsOf(DebugLogFragment.this);
            }
        }));
        SwitchCompat printSwitch = (SwitchCompat)this.findCachedView(app.resource.IdRes.sw_printLog);
        Intrinsics.checkExpressionValueIsNotNull(printSwitch, "sw_printLog");
        // The switch state is set from RTDataManager before its listener is attached, so showing
        // the stored value does not trigger switchPrintLog or setupLogging.
        printSwitch.setChecked(RTDataManager.INSTANCE.getPrintLog());
        ((SwitchCompat)this.findCachedView(app.resource.IdRes.sw_printLog)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton button, boolean it) {
                // Saves the new print flag first, then reconfigures logging with that flag and the
                // stored write level, so the two settings stay in step.
                RTDataManager.INSTANCE.switchPrintLog(it);
                DebugManager debugManager = DebugManager.INSTANCE;
                Context context = DebugLogFragment.this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "this.requireContext()");
                debugManager.setupLogging(context, it, RTDataManager.INSTANCE.getWriteLogLevel());
            }
        }));
        ((Button)this.findCachedView(app.resource.IdRes.btn_exportLog)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                DebugManager debugManager = DebugManager.INSTANCE;
                Context context = DebugLogFragment.this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "this.requireContext()");
                String logDir = debugManager.getLogDir(context);
                // Example: with a log directory D, the logcat dump goes to
                // D/logs/cast_client_system_log.txt, built with the platform file separator.
                String sysLogPath = logDir + File.separator + "logs" + File.separator + "cast_client_system_log.txt";
                String exportResult;
                if (true == LogcatDumper.INSTANCE.dumpLogcat(sysLogPath)) {
                    exportResult = "导出系统日志成功, 路径是:" + logDir;
                } else {
                    exportResult = "导出系统日志失败, 路径是:" + logDir;
                }
                // The dump outcome goes only to the log, at error level. The tip shown to the user
                // names the log directory whether the dump succeeded or failed.
                Logger.error("Cast.J.Debug", exportResult);

                Logger.flush();

                String msg = "导出日志到：" + logDir;

                DebugLogFragment.showTipsOf(DebugLogFragment.this, msg);
            }
        }));


        SpinnerAdapter adapter = this.createLevelAdapter(this.levels);
        AppCompatSpinner writeLogSpinner = (AppCompatSpinner)this.findCachedView(app.resource.IdRes.spn_writeLog);
        Intrinsics.checkExpressionValueIsNotNull(writeLogSpinner, "spn_writeLog");
        writeLogSpinner.setAdapter(adapter);
        // Finds the spinner position whose priority equals the stored write level. For example, a
        // stored 4 stops at index 3 (Info), while a stored 7 matches nothing and leaves index
        // equal to itemCount.
        int logLevel = RTDataManager.INSTANCE.getWriteLogLevel();
        int index = 0;

        int itemCount = this.levels.length;

        for(; index < itemCount; ++index) {
            if (logLevel == this.levels[index].getPriority()) {
                break;
            }
        }

        // unknown stored level: select the first entry
        if (index >= itemCount) {
            index = 0;
        }

        ((AppCompatSpinner)this.findCachedView(app.resource.IdRes.spn_writeLog)).setSelection(index, false);

        Spinner spnLog = (AppCompatSpinner)this.findCachedView(app.resource.IdRes.spn_writeLog);
        Intrinsics.checkExpressionValueIsNotNull(spnLog, "spn_writeLog");
        spnLog.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)(new AdapterView.OnItemSelectedListener() {

            // Looks up the level at the chosen position, stores its priority as the write level,
            // and reconfigures logging with the stored print flag.
            public void onItemSelected(AdapterView parent, View view, int pos, long id) {
                if (pos <= DebugLogFragment.this.getLevels().length) {

                    int logLevel = DebugLogFragment.this.getLevels()[pos].getPriority();
                    String levelName = DebugLogFragment.this.getLevels()[pos].getLabel();
                    Logger.debug("Cast.J.Debug", "切换日志写入等级：" + logLevel + "， " + levelName);
                    RTDataManager.INSTANCE.setUpWriteLogLevel(logLevel);
                    DebugManager debugManager = DebugManager.INSTANCE;
                    Context context = DebugLogFragment.this.requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "this@DebugLogFragment.requireContext()");
                    debugManager.setupLogging(context, RTDataManager.INSTANCE.getPrintLog(), logLevel);
                }
            }

            public void onNothingSelected(AdapterView parent) {
            }
        }));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates fragment_debug_log without attaching it to the container, because the fragment
        // manager adds the returned view itself; the view is also kept in rootView.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_debug_log, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026ug_log, container, false)");
        this.rootView = view;
        if (this.rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }

        return this.rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Controls are bound here rather than in onCreateView because findCachedView looks views
        // up through getView(), which is only set once onCreateView has returned.
        this.bindControls();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops references to views of the destroyed hierarchy. Without it, a
        // recreated view would be answered with the old, detached views.
        this.clearViews();
    }

    public void clearViews() {
        // Only empties an existing map; the map itself is kept for reuse.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            // Before the view exists, or after it is destroyed, getView() is null. Null is then
            // returned without caching anything, so a later call can still find the view.
            View root = (View)this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static bridges that let the anonymous listeners call the private showTips and hideTips.
     */
    public static final void showTipsOf(DebugLogFragment fragment, String msg) {
        fragment.showTips(msg);
    }

    public static final void hideTipsOf(DebugLogFragment fragment) {
        fragment.hideTips();
    }

    public DebugLogFragment() {
        // This order fixes the spinner order. Both the initial selection search and the selection
        // listener index this array, so labels and priorities stay paired by position.
        this.levels = new DebugLogFragment.LogLevel[]{DebugLogFragment.LogLevel.Companion.getVerbose(), DebugLogFragment.LogLevel.Companion.getDebug(), DebugLogFragment.LogLevel.Companion.getInfo(), DebugLogFragment.LogLevel.Companion.getWarn(), DebugLogFragment.LogLevel.Companion.getError(), DebugLogFragment.LogLevel.Companion.getNone()};
    }

    /**
     * Immutable pair of a numeric priority and a display label. The six instances are created once
     * in the static block and exposed both through static getters and through the Companion
     * object, whose getters forward to them.
     */
    public static final class LogLevel {
        public static final LogLevelCompanion Companion;
        private static final LogLevel NONE;
        private static final LogLevel ERROR;
        private static final LogLevel WARN;
        private static final LogLevel INFO;
        private static final LogLevel DEBUG;
        private static final LogLevel VERBOSE;
        /**
         * Rises with severity from Verbose at 2 to Error at 6, and None uses 100, above every
         * other level. The fragment only compares it for equality with the stored write level.
         */
        private final int priority;
        private final String label;

        public final int getPriority() {
            return this.priority;
        }

        public final String getLabel() {
            return this.label;
        }

        private LogLevel(int priority, String label) {
            this.priority = priority;
            this.label = label;
        }

        public static final class LogLevelCompanion {

            public final LogLevel getNone() {
                return LogLevel.getNone();
            }

            public final LogLevel getError() {
                return LogLevel.getError();
            }

            public final LogLevel getWarn() {
                return LogLevel.getWarn();
            }

            public final LogLevel getInfo() {
                return LogLevel.getInfo();
            }

            public final LogLevel getDebug() {
                return LogLevel.getDebug();
            }

            public final LogLevel getVerbose() {
                return LogLevel.getVerbose();
            }

            private LogLevelCompanion() {
            }

        }

        static {
            // Class initialization runs this block before any static getter can return, so the
            // fragment constructor never reads an unset constant.
            LogLevelCompanion companion = new LogLevelCompanion();
            Companion = companion;
            NONE = new LogLevel(100, "None");
            ERROR = new LogLevel(6, "Error");
            WARN = new LogLevel(5, "Warn");
            INFO = new LogLevel(4, "Info");
            DEBUG = new LogLevel(3, "Debug");
            VERBOSE = new LogLevel(2, "Verbose");
        }

        public static final LogLevel getNone() {
            return NONE;
        }

        public static final LogLevel getError() {
            return ERROR;
        }

        public static final LogLevel getWarn() {
            return WARN;
        }

        public static final LogLevel getInfo() {
            return INFO;
        }

        public static final LogLevel getDebug() {
            return DEBUG;
        }

        public static final LogLevel getVerbose() {
            return VERBOSE;
        }
    }
}
