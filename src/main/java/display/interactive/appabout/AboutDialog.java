/*
 * Shows an About panel with the app's icon, name and version, links to the service agreement and
 * privacy policy, and, when AboutLauncher.updateEnabled is set, an update check. onCreate reads
 * the screen size extra, binds views, applies the AboutLauncher flags and starts a check. The
 * check's listener shows or hides the update icon through the main-thread Handler, and onResume
 * repeats the check. A tap outside the panel, the close button, or an INSTALL_APP local broadcast
 * finishes the activity. onDestroy unregisters the receiver and cancels any running check.
 */
package display.interactive.appabout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.legal.LegalPopupManager;
import com.hikvision.appupdate.api.bean.AppInfo;
import com.hikvision.appupdate.api.bean.PlugInfo;
import com.hikvision.appupdate.api.interfaces.ICheckUpdateListener;
import com.hikvision.appupdate.api.interfaces.IUpdateAgent;
import com.hikvision.appupdate.util.LogUtil;
import display.interactive.appabout.util.AppBranding;

/**
 * 关于弹窗，点击空白区关闭
 *
 */
public class AboutDialog extends Activity {

    private TextView checkUpdateButton, versionText,  appUpdateName,updateVersionHint;
    private Button closeButton;
    private TextView privacyPolicyView, serviceAgreementView;
    private IUpdateAgent updateAgent;
    private final static String TAG = "AboutDialog";
    /**
     * Created with the activity on the main thread, so runnables posted to it change views on the
     * UI thread whatever thread the update listener calls back on.
     */
    private Handler handler = new Handler();
    private ImageView appUpdateIcon;
    private TextView appUpdateIconView;
    private LinearLayout dialogLayout;
    private int screenWidth, screenHeight;
    private LinearLayout serviceProtocolLayout;
    private Context context;
    /**
     * ensureWindowManager is called on it in onCreate before either legal popup can be opened from
     * the links.
     */
    private LegalPopupManager qrShareHelper;
    private InstallReceiver installReceiver;
    private IntentFilter installFilter;
    private LocalBroadcastManager broadcastManager;


    /**
     * Toggles the update icon from the result: onSuccess makes it visible, onFailed hides it, and
     * the connecting and prepare callbacks do nothing. With no agent, as when updates are
     * disabled, it only logs an error.
     */
    private void checkUpdate() {
        if (updateAgent != null) {
            updateAgent.checkUpdate(new ICheckUpdateListener() {
                @Override
                public void onConnecting() {

                }

                @Override
                public void onPrepare() {
                }

                @Override
                public void onSuccess(String message, AppInfo appInfo, PlugInfo... plugInfos) {
                    Log.i(TAG, "onSuccess");
                    showUpdateIcon();
                }

                @Override
                public void onFailed(int code, String message) {
                    Log.i(TAG, "onFailed");
                    hideUpdateIcon();
                }
            });
        } else {
            Log.e(TAG, "mUpdateAgent is null!!!");
        }
    }

    /**
     * Loads the string resource and underlines its whole length, from 0 to length().
     */
    private SpannableString underlineText(int text) {
        SpannableString spannableString = new SpannableString(getString(text));
        UnderlineSpan underlineSpan = new UnderlineSpan();//下划线
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The intent must carry an int array with width at index 0 and height at index 1; a missing
     * extra or a shorter array throws here, during onCreate.
     */
    private void readScreenSize() {
        screenWidth = getIntent().getIntArrayExtra("appabout_screenWidthHeight")[0];
        screenHeight = getIntent().getIntArrayExtra("appabout_screenWidthHeight")[1];
    }

    /**
     * Listens on the app-local LocalBroadcastManager rather than system broadcasts, and only when
     * updates are enabled.
     */
    private void registerInstallReceiver() {
        installFilter = new IntentFilter();
        installFilter.addAction("display.interactive.appupdate.INSTALL_APP");
        installReceiver = new InstallReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(installReceiver, installFilter);
    }

    /**
     * On an install broadcast it unregisters itself, dismisses the agent's force-update dialog and
     * closes the About panel; other actions are ignored.
     */
    class InstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "display.interactive.appupdate.INSTALL_APP":
                    LogUtil.i(LogUtil.tag(), "Action: BROADCAST_ACTION_CREATE_NOTE_CONTROL_MENU");
                    if (broadcastManager != null && installReceiver != null) {
                        broadcastManager.unregisterReceiver(installReceiver);
                    }
                    if (updateAgent != null) {
                        updateAgent.dismissForceUpdateDialog();
                    } else {
                        LogUtil.e(LogUtil.tag(), "UpdateAgent is null!!!");
                    }
                    finish();
                    break;
                default:
            }
        }
    }

    /**
     * Posting to the Handler keeps the visibility change on the main thread even when called from
     * the listener.
     */
    private void hideUpdateIcon() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    appUpdateIconView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Called from onSuccess; posts like hideUpdateIcon.
     */
    private void showUpdateIcon() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    appUpdateIconView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alter_about);
        context = this;
        qrShareHelper = new LegalPopupManager();
        // Read before any link can be tapped, since both legal popups are sized from these values.
        readScreenSize();
        qrShareHelper.ensureWindowManager(context);

        // The receiver exists only in this case, which is why onDestroy checks it for null.
        if (AboutLauncher.updateEnabled) {
            registerInstallReceiver();
        }
        serviceProtocolLayout = findViewById(ViewIds.service_protocol_layout);
        dialogLayout = findViewById(ViewIds.dialog_about_layout);
        appUpdateIcon = findViewById(ViewIds.app_update_icon);
        appUpdateName = findViewById(ViewIds.app_update_name);
        versionText = findViewById(ViewIds.update_app_version);
        checkUpdateButton = findViewById(ViewIds.update_app_check);
        closeButton = findViewById(ViewIds.dialog_about_close_button);
        updateVersionHint = findViewById(ViewIds.update_version_hint);
        appUpdateIconView = findViewById(ViewIds.dialog_about_app_update_icon);
        serviceAgreementView = findViewById(ViewIds.service_agreement);
        privacyPolicyView = findViewById(ViewIds.privacy_policy);


        // The update icon stays hidden until a check succeeds.
        appUpdateIconView.setVisibility(View.GONE);
        checkUpdateButton.setEnabled(true);
        checkUpdateButton.setClickable(true);
        serviceAgreementView.setEnabled(true);
        serviceAgreementView.setClickable(true);
        privacyPolicyView.setEnabled(true);
        privacyPolicyView.setClickable(true);
        if (AboutLauncher.updateEnabled) {
            checkUpdateButton.setVisibility(View.VISIBLE);
        } else {
            checkUpdateButton.setVisibility(View.GONE);
        }
        // protocolHidden, set by AboutLauncher.launch, hides the whole agreement and policy row.
        if (AboutLauncher.protocolHidden) {
            serviceProtocolLayout.setVisibility(View.GONE);
        } else {
            serviceProtocolLayout.setVisibility(View.VISIBLE);
        }

        checkUpdateButton.setText(underlineText(R.string.app_about_text_app_version_check));
        privacyPolicyView.setText(underlineText(R.string.app_privacy_text_privacy_policy));
        serviceAgreementView.setText(underlineText(R.string.app_privacy_text_service_agreement));
        updateVersionHint.setText(R.string.app_about_text_version);

        appUpdateIcon.setImageBitmap(AppBranding.getAppIcon(context));
        appUpdateName.setText(AppBranding.getAppName(context));
        versionText.setText(AppBranding.getVersionName(context));


        // Left null when updates are disabled; checkUpdate and both click handlers test for null.
        if (AboutLauncher.updateEnabled) {
            updateAgent = AboutLauncher.getUpdateAgent();
        }
        checkUpdate();
        // A tap on the content root outside the panel closes the dialog.
        findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The empty listener consumes taps on the panel so they don't reach the root and close it.
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (AboutLauncher.updateEnabled) {
            // A tap cancels any check still running, then, at most once per ClickThrottle's 2000
            // ms window, starts the agent's update flow with this activity.
            checkUpdateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (updateAgent == null) {
                        return;
                    }
                    if (updateAgent.isCheckUpdating()) {
                        updateAgent.cancelCheckUpdate();
                    }
                    if (ClickThrottle.allowClick()) {
                        updateAgent.appUpdateAuto(AboutDialog.this, false, true);
                    }
                }
            });
            // Same handling as the check button.
            appUpdateIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (updateAgent == null) {
                        return;
                    }
                    if (updateAgent.isCheckUpdating()) {
                        updateAgent.cancelCheckUpdate();
                    }
                    if (ClickThrottle.allowClick()) {
                        updateAgent.appUpdateAuto(AboutDialog.this, false, true);
                    }
                }
            });
        }
        serviceAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrShareHelper.showServiceAgreement(context, screenWidth, screenHeight, 2);
            }
        });
        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrShareHelper.showPrivacyPolicy(context, screenWidth, screenHeight, 2);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops listening for install broadcasts and cancels an in-flight check before the
        // activity goes away, so their callbacks no longer reach it.
        if (broadcastManager != null && installReceiver != null) {
            broadcastManager.unregisterReceiver(installReceiver);
        }
        if (updateAgent != null) {
            if (updateAgent.isCheckUpdating()) {
                updateAgent.cancelCheckUpdate();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the update icon follows the latest result.
        checkUpdate();
    }


}
