/*
 * Demo screen that drives the update agent from buttons. In onCreate it registers with
 * DemoSdkApplication; onAgentBound receives the agent and unregisters the screen. If an agent
 * already exists, this happens inside registerListener, before the null check later in onCreate.
 * Clicks are dispatched by view id to check, download, upgrade, abort or a deliberate crash. The
 * SDK listener callbacks report progress and errors through showStatus, which posts the text to
 * the main thread. Without an agent, every click only shows the not-supported text.
 */
package com.hikvision.appupdate.myDemo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.bean.AppInfo;
import com.hikvision.appupdate.api.bean.PlugInfo;
import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.ICheckUpdateListener;
import com.hikvision.appupdate.api.interfaces.IDownloadListener;
import com.hikvision.appupdate.api.interfaces.IUpdateAgent;
import com.hikvision.appupdate.api.interfaces.IUpgradeListener;
import com.hikvision.appupdate.update.event.NetConfig;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.util.NetworkUtil;
import com.hikvision.appupdate.util.VersionUtil;

import org.greenrobot.eventbus.EventBus;

public class SDKMainActivity extends AppCompatActivity implements View.OnClickListener,  DemoSdkApplication.AgentBindListener{

    private IUpdateAgent updateAgent;

    TextView statusText = null;

    private Button checkUpdateButton;

    private Button downloadButton;

    private Button upgradeButton;

    private Button abortDownloadButton;

    private Button crashTestButton;

    private TextView versionText;

    /**
     * Created with the activity on the main thread, so this Handler posts to the main looper,
     * whichever thread calls showStatus.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_main);
        // Registering before the agent check lets an already-bound agent fill updateAgent in time
        // for that check. An agent bound later still makes the buttons work, but the not-supported
        // text stays until the next status.
        DemoSdkApplication.registerListener(this);

        LogUtil.i(LogUtil.tag(), "initView");
        statusText = findViewById(R.id.sdk_status_text);

        checkUpdateButton = findViewById(R.id.sdk_check_update_btn);
        checkUpdateButton.setOnClickListener(this);

        downloadButton = findViewById(R.id.sdk_download_btn);
        downloadButton.setOnClickListener(this);

        upgradeButton = findViewById(R.id.sdk_upgrade_btn);
        upgradeButton.setOnClickListener(this);

        abortDownloadButton = findViewById(R.id.download_abort_btn);
        abortDownloadButton.setOnClickListener(this);

        crashTestButton = findViewById(R.id.sdk_crash_test_btn);
        crashTestButton.setOnClickListener(this);

        versionText = findViewById(R.id.sdk_version_text);
        String version = VersionUtil.getAppVersionName(UpdateSdkInit.getSdkAppContext());
        versionText.setText("V" + version);

        // Without an agent the network check is skipped and the screen shows only the
        // not-supported text.
        if (updateAgent == null) {
            LogUtil.i(LogUtil.tag(), "showUnsupportedAppUpdate");
            handler.post(new Runnable()  {
                @Override
                public void run() {
                    statusText.setText(R.string.text_check_not_supported);
                }
            }) ;
            return;
        }

        // Only changes the status text; the buttons stay usable while offline.
        if (!NetworkUtil.isNetworkAvailable(DemoSdkApplication.getSdkApp())) {
            LogUtil.i(LogUtil.tag(), "showNetworkDisconnect");
            handler.post(new Runnable()  {
                @Override
                public void run() {
                    statusText.setText(R.string.network_unavailable_error);
                }
            }) ;
        }
    }

    @Override
    public void onClick(View view) {
        // Guards every button, including abort and crash, until onAgentBound has supplied an
        // agent.
        if (updateAgent == null) {
            statusText.setText(R.string.text_check_not_supported);
            return;
        }
        int id = view.getId();
        if (id == R.id.sdk_check_update_btn) {
            updateAgent.checkUpdate(new ICheckUpdateListener() {
                @Override
                public void onPrepare() {
                }

                @Override
                public void onConnecting() {
                }

                @Override
                public void onSuccess(String newVersion, AppInfo appInfo, PlugInfo... plugInfo) {
                    showStatus(getString(R.string.update_content));
                }

                @Override
                public void onFailed(int status, String msg) {
                    // Status 3 is shown as the no-update text; any other failure shows the SDK's
                    // own message.
                    showStatus(status == 3 ? getString(R.string.text_check_no_update) : msg);
                }
            });
        } else if (id == R.id.sdk_download_btn) {
            updateAgent.download(new IDownloadListener() {
                @Override
                public void onPrepare() {
                }

                @Override
                public void onPending() {
                }

                @Override
                public void onProgress(int fileSize, int downLedSize, float percent) {
                    // Treats percent as a fraction and truncates: 0.425 becomes "42%".
                    showStatus((int) (percent * 100) + "%");
                }

                @Override
                public void onFinished() {
                    showStatus("100%");
                }

                @Override
                public void onFailed(int status, String msg) {
                    showStatus(msg);
                }
            });
        } else if (id == R.id.sdk_upgrade_btn) {
            updateAgent.upgrade(new IUpgradeListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed(int status, String msg) {
                    showStatus(msg);
                }
            });
        } else if (id == R.id.download_abort_btn) {
            // the check's own cancel, and the download service's (what its progress dialog's close sends)
            updateAgent.cancelCheckUpdate();
            EventBus.getDefault().post(new NetConfig(20009));
        } else if (id == R.id.sdk_crash_test_btn) {
            // Thrown on the main thread from the click handler, so it escapes to the default
            // handler and ends the process.
            throw new RuntimeException("SDK crash test");
        }
    }

    /** The listeners answer on the SDK's threads: the text is set on the main thread. */
    private void showStatus(final String status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                statusText.setText(status);
            }
        });
    }

    @Override
    public final void onAgentBound(IUpdateAgent agent) {
        LogUtil.i(LogUtil.tag(), "onBind");
        this.updateAgent = agent;
        // Unregistering on the first bind means a later init does not replace this screen's agent.
        // It also drops the static list's reference to this activity.
        DemoSdkApplication.unregisterListener(this);
    }
}
