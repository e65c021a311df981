package com.hikvision.appupdate.myDemo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hikvision.appupdate.R;
import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.IUpdateAgent;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.util.NetworkUtil;
import com.hikvision.appupdate.util.VersionUtil;

/**
 * Registers for the agent in onCreate; the agent may arrive synchronously during registration or
 * later from the application's init.
 */
public class SDKMainActivity extends AppCompatActivity implements View.OnClickListener,  DemoSdkApplication.AgentBindListener{

    private IUpdateAgent updateAgent;

    TextView statusText = null;

    private Button checkUpdateButton;

    private Button downloadButton;

    private Button upgradeButton;

    private Button abortDownloadButton;

    private Button crashTestButton;

    private TextView versionText;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_main);
        // Must run before the null check below: if the application already holds an agent,
        // registerListener delivers it immediately and sets updateAgent.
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
        // The context may be null when init ran outside the main process or got a null context.
        String version = VersionUtil.getAppVersionName(UpdateSdkInit.getSdkAppContext());
        versionText.setText("V" + version);

        // Still null here means init has not bound an agent yet or failed; the status text then
        // says the device does not support app upgrade.
        if (updateAgent == null) {
            LogUtil.i(LogUtil.tag(), "showUnsupportedAppUpdate");
            // Posting defers the text change until after onCreate returns.
            handler.post(new Runnable()  {
                @Override
                public void run() {
                    statusText.setText(R.string.text_check_not_supported);
                }
            }) ;
            return;
        }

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

    }

    @Override
    public final void onAgentBound(IUpdateAgent agent) {
        LogUtil.i(LogUtil.tag(), "onBind");
        this.updateAgent = agent;
        DemoSdkApplication.unregisterListener(this);
    }
}
