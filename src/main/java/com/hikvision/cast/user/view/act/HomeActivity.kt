/*
 * Hosts the home screen where casting is started. It wires the buttons and the connect-code field
 * to listeners and implements the CastControlView callbacks through which HomePresenter shows
 * messages, dialogs and navigation. A connection can start from a typed code, from an NFC NDEF
 * intent or QR scan result passed to the presenter, or from an IP link event. With server
 * discovery enabled, discovery events are parsed and posted to ActivityHandler, which changes the
 * adapter and then calls refreshListVisibility to switch between the empty layout and the list.
 * Those events are applied only once onStart has set serverDiscovery.
 */
package com.hikvision.cast.user.view.act

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.context.AppEnvironment
import app.cast.model.ConnectCodeHelper
import app.cast.model.PrivacyProtocolDialogHelper
import app.cast.model.ServerDataStore
import cast.user.presenter.HomePresenter
import app.cast.session.CastCodeHolder
import app.cast.ui.adapter.ServerListAdapter
import app.cast.view.CastConnectView
import app.cast.view.CastControlView
import app.config.AppConfig
import app.dialog.CircleDialog
import app.log2.Logger

import com.hikvision.cast.android.R
import app.res.StringResources
import app.res.ViewIds
import app.res2.router.AppRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.basic.utils.GsonUtils
import com.hikvision.basic.utils.WifiSettingsLauncher
import com.hikvision.basic.utils.ScaleUtils
import com.hikvision.basic.utils.UserSharedPreferences
import com.hikvision.basic.widget.dialog.common.CommonDialog
import com.hikvision.cast.data.event.NativeCastEvent
import com.hikvision.cast.manager.CastManager
import com.hikvision.cast.manager.RTDataManager
import com.hikvision.cast.nfc.NfcMvpAppCompatActivity
import com.hikvision.cast.user.bean.ConnectData
import com.hikvision.cast.user.bean.DiscoveryServerData
import com.hikvision.cast.user.event.IPLinkEvent
import com.hikvision.cast.user.service.CastClientService
import com.hikvision.cast.user.view.widget.NoScrollLinearLayoutManager
import com.hikvision.cast.wediget.CommonErrorToastLayout
import com.hikvision.frame.view.DialogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.lang.ref.WeakReference
import java.util.Locale

@Route(path = "/user/HomeActivity")
class HomeActivity : NfcMvpAppCompatActivity<CastConnectView>(), CastControlView {

    private var settingButton : Button? = null
    private var qrScanButton : Button? = null
    private var toastLayout : CommonErrorToastLayout? = null
    /**
     * Becomes true in onStart when RTDataManager reports discovery on; discovery events arriving
     * while it is false are logged and dropped, and nothing in this class sets it back to false.
     */
    private var serverDiscovery : Boolean = false
    /**
     * Kept so showWarning can update the open dialog's text instead of opening another one;
     * dismissDialog2 clears it.
     */
    private var loadingDialog: DialogUtils.LoadingDialog? = null

    /**
     * Built from ServerDataStore's discoveredServers and serialNoSet; ActivityHandler changes it
     * through addServer, updateServer and removeServer, each returning a position.
     */
    private val adapter = ServerListAdapter(this, ServerDataStore.instance.discoveredServers,
            ServerDataStore.instance.serialNoSet)
    /**
     * Tells the MVP base class to create HomePresenter as this screen's presenter.
     */
    override fun presenterClass(): Class<HomePresenter> {
        return HomePresenter::class.java
    }

    // Gives the connect button listener access to the protected presenter
    internal fun connectPresenter(): CastConnectView = presenter

    /**
     * Presenter messages appear in the error toast layout, which is made visible first; its tap
     * and detail actions are set up in initView.
     */
    override fun showMessage(message: String) {
        // An empty message is dropped so no blank banner is shown.
        if (message == "") return
        Logger.debug("Cast.J.Key", "connectFailed -> $message")
        toastLayout?.visibility = View.VISIBLE
        toastLayout?.setToastInfoWithBtn(message)
    }

    /**
     * Called once casting has started; hands this activity to CastManager.jump2FastCast.
     */
    override fun onCastStarted() {
        CastManager.jump2FastCast(this)
    }

    /**
     * Dropping the reference after dismissing means the next showWarning creates a fresh dialog
     * instead of updating a dismissed one.
     */
    override fun dismissDialog2() {
        loadingDialog?.dismiss2()
        loadingDialog = null;
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    /**
     * Runs the base setup and then hands any intent that carries an action to handleNfcIntent,
     * which acts only on NDEF discovery. The rest of the method only logs display metrics and the
     * smallest screen width in dp.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        Logger.debug("Cast.J.Home", "Home init")
        //检查意图
        intent?.action?.let { handleNfcIntent(intent) }

        // 获取手机屏幕参数
        val widthInfo = "widthPixels = ${AppEnvironment.getContext().resources.displayMetrics.widthPixels}"
        val heightInfo = "heightPixels = ${AppEnvironment.getContext().resources.displayMetrics.heightPixels}"
        val densityInfo = "density = ${AppEnvironment.getContext().resources.displayMetrics.density}"
        val scaledDensityInfo = "scaledDensity = ${AppEnvironment.getContext().resources.displayMetrics.scaledDensity}"
        val densityDpiInfo = "densityDpi = ${AppEnvironment.getContext().resources.displayMetrics.densityDpi}"
        val xdpiInfo = "xdpi = ${AppEnvironment.getContext().resources.displayMetrics.xdpi}"
        val ydpiInfo = "ydpi = ${AppEnvironment.getContext().resources.displayMetrics.ydpi}"
        Log.d(
            "Cast.J.Home",
            "手机屏幕参数如下：" + "\n" +
                    "$widthInfo, $heightInfo" + "\n" +
                    "$densityInfo" + "\n" +
                    "$scaledDensityInfo" + "\n" +
                    "$densityDpiInfo" + "\n" +
                    "$xdpiInfo, $ydpiInfo"
        )

        // 加载选型
        val isSelect = this.resources.getString(StringResources.isSelect)
        val smallestWidth = this.resources.configuration.smallestScreenWidthDp
        Log.d("Cast.J.Home", "init: 加载${isSelect}最小宽度为${smallestWidth}")
    }

    /**
     * Looks up the views and attaches the listeners, each of which disables its view for 800 ms
     * after a click. It then restores a saved code, builds the server list, subscribes to events,
     * starts CastClientService and shows the privacy dialog on first start.
     */
    override fun initView() {
        super.initView()
        Logger.debug("Cast.J.Home", "Home initView")

        settingButton = findViewById(ViewIds.selected_setting)
        qrScanButton = findViewById(ViewIds.selected_qr_scan)
        toastLayout = findViewById(ViewIds.toast_error_layout)

        // The toast's detail link opens a non-cancelable dialog with a running countdown; its
        // cancel button is CancelClickListener, whose handler is empty.
        toastLayout?.setDetailListener(object : CommonErrorToastLayout.DetailListener {
            override fun onDetailClick() {
                val dialog = CircleDialog(this@HomeActivity)
                dialog.apply {
                    createDialog(0.725f)
                    // 标题 / 内容
                    setTitle("正在申请投屏权限…")
                    setCancelable(false)
                    setMessage(getString(StringResources.cast_access_content))
                    // 倒计时
                    enableCountdown(true)
                    // 按钮
                    setNegativeButton(getString(StringResources.cast_access_cancel), CancelClickListener)
                    // 显示并启动倒计时
                    show()
                    startCountdown()
                }
            }
        })

        // A tap on the toast body itself opens the cast code exception dialog, debounced by 800 ms
        // on the toast layout.
        toastLayout?.let { layout ->
            val debounceListener = ExceptionDialogClickListener(layout, 800, this@HomeActivity)
            layout.setOnClickListener(debounceListener)
        }

        settingButton?.let { btn->
            btn.setOnClickListener(SettingClickListener(btn, 800))
        }

        qrScanButton?.let { btn->
            btn.setOnClickListener(QrScanClickListener(btn, 800, this@HomeActivity))
        }
        ConnectCodeHelper.bindInput(findViewById(ViewIds.edt_connect_code))

        ConnectCodeHelper.bindButtonState(
            editText = findViewById(ViewIds.edt_connect_code),
            tvError = findViewById(ViewIds.tv_connect_code_hint),
            btn = findViewById(ViewIds.btn_start_connect)
        )
        // A code stored in CastCodeHolder by resetView before leaving for FunctionActivity is put
        // back into the field. The start button starts enabled only when such a code exists.
        if (!TextUtils.isEmpty(CastCodeHolder.instance.code)) {
            findViewById<EditText>(ViewIds.edt_connect_code).setText(CastCodeHolder.instance.code)
            findViewById<Button>(ViewIds.btn_start_connect).isEnabled = true
        } else {
            findViewById<Button>(ViewIds.btn_start_connect).isEnabled = false
        }

        // When ScaleUtils.isFold reports true, the start button's width is set to the dp64
        // dimension, converted to pixels.
        if (ScaleUtils.isFold(this)) {
            val startLayoutParams = findViewById<Button>(ViewIds.btn_start_connect).layoutParams
            startLayoutParams.width = resources.getDimension(R.dimen.dp64).toInt()
        }

        // The start button is both the click target and the anchor, so ConnectClickListener
        // disables it for 800 ms after each tap.
        findViewById<Button>(ViewIds.btn_start_connect).setOnClickListener(ConnectClickListener(findViewById<Button>(ViewIds.btn_start_connect), 800, this@HomeActivity))

        findViewById<Button>(ViewIds.btn_jumpToNetSetting).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                WifiSettingsLauncher.instance.openWifiSettings(this@HomeActivity)
            }
        })

        // The list must be attached before refreshListVisibility, so that the empty layout or the
        // list is chosen from the adapter's current count.
        initServerList()
        refreshListVisibility()

        observeCastEvents()

        // Started on every initView; for a service that is already running, startService delivers
        // another start command rather than a second instance.
        val ci = Intent(this,CastClientService::class.java)
        startService(ci)

        // The flag defaults to true and is set to false in GuideCallback.onAgree, so the privacy
        // dialog shows on each initView until the user agrees.
        if(UserSharedPreferences.instance.getBoolean("_key_first_start", true)) {
            PrivacyProtocolDialogHelper.showAuthorizationDialog(this, GuideCallback())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("Cast.J.Home", "App首页关闭")
    }

    /**
     * Back is consumed and turned into AppRouter.navigateBack(false), so the default back handling
     * never runs; every other key goes to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Logger.debug("Cast.J.Key", "keyDown -> ${keyCode}")
        when(keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                AppRouter.navigateBack(false)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A new intent with an action goes to handleNfcIntent; a null intent or one without an action
     * shows the NFC failure text through showCode.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.debug("Cast.J.Home", "Home onNewIntent")
        if(intent != null && intent.action != null){
            this.handleNfcIntent(intent)
        } else {
            showCode(getString(StringResources.nfc_failed))
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("Cast.J.Home", "App首页Resume - 位于前台")
    }

    /**
     * Forces portrait orientation and translucent navigation on every start. When discovery is
     * enabled, it sets serverDiscovery so that discovery events start reaching the list, and calls
     * presenter.onConnectCancel.
     */
    override fun onStart() {
        super.onStart()
        Logger.debug("Cast.J.Home", "App首页Start显示 - 可见")
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        if(RTDataManager.INSTANCE.serverDiscovery) {
            // 变更标记位
            serverDiscovery = true
            presenter.onConnectCancel()
        }
        CastManager.status = 1000
    }

    override fun onStop() {
        super.onStop()
        Logger.debug("Cast.J.Home", "App首页Stop显示 - 不可见")
    }

    /**
     * Only request code 257, used by CameraPermissionConsumer to open QRScanActivity, is handled.
     * Result data goes to the presenter, and a missing result shows the scan failure text in a
     * dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 257) {
            if (data != null) {
                presenter.processIntent(data)
            } else {
                showCode("${getString(StringResources.scan_result_failed)}")
            }
        }
    }

    /**
     * Only ACTION_NDEF_DISCOVERED intents reach the presenter; other actions are logged and
     * ignored.
     */
    private fun handleNfcIntent(intent: Intent) {
        Logger.debug("Cast.J.Link", "扫描到 NFC action: " + intent.action)
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            presenter.processStartIntent(intent)
        }
    }

    /**
     * 观察来自服务的投屏事件
     */
    private fun observeCastEvents() {
        // 反向投屏相关事件
        if(RTDataManager.INSTANCE.serverDiscovery) {
            // This subscription exists only if discovery was on when initView ran. Because it
            // observes with this activity as lifecycle owner, delivery follows the activity's
            // lifecycle.
            LiveEventBus.get("reverse_cast_play_event", NativeCastEvent::class.java)
                    .observe(this, object : Observer<NativeCastEvent> {
                        override fun onChanged(event: NativeCastEvent) {
                            // Ids 12001 through 12003 are forwarded and all others are ignored.
                            // For example, a 12002 event whose JSON describes a server becomes an
                            // updateServer call in ActivityHandler.
                            if (event.eventId >= 12001 && event.eventId <= 12003) {
                                if (serverDiscovery) {
                                    val msg = Message.obtain()
                                    msg.what = event.eventId
                                    msg.obj = GsonUtils.fromJson(event.eventMsg, DiscoveryServerData::class.java)
                                    // The message is parsed here but the list change is posted
                                    // through the Handler, which was created on the main thread,
                                    // so the adapter is changed there on a later loop pass.
                                    handler.sendMessage(msg)
                                } else {
                                    Logger.debug("Cast.J.Link", "界面不可见, 已经调用了closeSADP, 消息不响应")
                                }
                            }
                        }
                    })
        }

        // Every IP link event starts the presenter's device flow with an IP-mode ConnectData, with
        // the port passed as a string.
        LiveEventBus.get("ip_link_event", IPLinkEvent::class.java).observe(this, object : Observer<IPLinkEvent> {
            override fun onChanged(event: IPLinkEvent) {
                presenter.showConnectedDevice(ConnectData.ipMode(event.ip, event.port.toString()))
            }
        })
    }

    /**
     * The list uses NoScrollLinearLayoutManager inside the SmartRefreshLayout. A pull-to-refresh
     * calls presenter.onConnectFailed, and the refresh animation is ended by showLoading.
     */
    private fun initServerList() {
        findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.list_castServer).layoutManager = NoScrollLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.list_castServer).adapter = adapter
        findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(ViewIds.layout_castServer).setOnRefreshListener { refreshLayout ->
            Logger.debug("Cast.J.Link", "列表投屏下拉刷新")
            presenter.onConnectFailed()
        }
        findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(ViewIds.layout_castServer).setEnableRefresh(true)
    }

    /**
     * Shows a non-cancelable update dialog. With forceUpdate, its one button hides the exit dialog
     * and the common update text is shown. Otherwise, the update button opens downloadUrl with
     * ACTION_VIEW and cancel hides the exit dialog.
     */
    override fun showIdle() {
        val dialog = CommonDialog()
        dialog.setTitle(resources.getString(StringResources.update_title))
        dialog.setWidthRatio(0.725f)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        if (AppConfig.getInstance().settingConfig.forceUpdate) {
            dialog.setPositiveButton(resources.getString(StringResources.confirm), DismissDialogClickListener)
            dialog.setMessage(resources.getString(StringResources.common_update_content))
        } else {
            dialog.setPositiveButton(resources.getString(StringResources.update_confirm), View.OnClickListener {
                val uri = Uri.parse(AppConfig.getInstance().settingConfig.downloadUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                this@HomeActivity.startActivity(intent)
            })
            dialog.setNegativeButton(resources.getString(StringResources.cancel), CloseDialogClickListener())
            dialog.setMessage(resources.getString(StringResources.update_content))
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * Holds this activity only through a WeakReference, so queued discovery messages don't keep a
     * destroyed activity reachable. Handler() binds to the looper of the thread that constructs
     * the activity.
     */
    private val handler = ActivityHandler(this)

    /**
     * 显示调试码弹窗
     */
    override fun showCode(code: String) {
        // The given text becomes the message; the callers in this class pass the NFC and scan
        // failure strings.
        val dialog = CommonDialog()
        dialog.setTitle(resources.getString(StringResources.tips))
        dialog.setWidthRatio(0.725f)
        dialog.setMessage(code)
        dialog.setPositiveButton(resources.getString(StringResources.confirm), null)
        dialog.setNegativeButton(resources.getString(StringResources.cancel), null)
        dialog.show(supportFragmentManager)
    }

    /**
     * The first call creates the message dialog and later calls only replace its text, until
     * dismissDialog2 clears the reference.
     */
    override fun showWarning(monitor: String) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showMessageDialog(this, monitor)
        } else {
            loadingDialog?.setMessage(monitor)
        }
    }

    /**
     * Only ends the pull-to-refresh animation started from initServerList.
     */
    override fun showLoading() {
        findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(ViewIds.layout_castServer).finishRefresh()
    }

    /**
     * Saves the typed code, upper-cased with the default locale, in CastCodeHolder before opening
     * FunctionActivity; initView puts it back into the field next time.
     */
    override fun resetView() {
        val holder = CastCodeHolder.instance
        val str = findViewById<EditText>(ViewIds.edt_connect_code).getText().toString()
        holder.code = str.uppercase(Locale.getDefault())
        AppRouter.navigate("/user/FunctionActivity")
    }

    /**
     * 刷新设备列表可见性
     * @param position 要定位的设备位置，不大于 0 时不定位
     */
    fun refreshListVisibility(position: Int = 0) {
        // The choice rests on the adapter count alone. A removal that leaves zero items shows the
        // empty layout. An add returning position 3 shows the list and scrolls to 3, while
        // position 0 or the handler's -1 skips scrolling.
        if (adapter.getItemCount() == 0) {
            // 列表为空
            findViewById<LinearLayout>(ViewIds.layout_list_null)?.let { layoutNull ->
                layoutNull.visibility = View.VISIBLE
            }

            findViewById<RecyclerView>(ViewIds.list_castServer)?.let { recyclerView ->
                recyclerView.visibility = View.GONE
            }
        } else {
            // 列表不为空
            findViewById<LinearLayout>(ViewIds.layout_list_null)?.let { layoutNull ->
                layoutNull.visibility = View.GONE
            }

            findViewById<RecyclerView>(ViewIds.list_castServer)?.let { recyclerView ->
                recyclerView.visibility = View.VISIBLE
                if (position > 0) {
                    recyclerView.smoothScrollToPosition(position)
                }
            }
        }
    }

    /**
     * Applies discovery messages to the adapter: what 12001 adds, 12002 updates and 12003 removes
     * the server carried in obj. Each call returns a position, which is then used to refresh and
     * scroll the list.
     */
    class ActivityHandler(activity: HomeActivity) : Handler() {
        private val activityRef = WeakReference<HomeActivity>(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A message whose obj is not DiscoveryServerData is dropped before the activity is
            // even looked up.
            val serverInfo = if(msg.obj is DiscoveryServerData) msg.obj as DiscoveryServerData else return
            val activity = activityRef.get()
            // Stays -1 when the activity has been collected or the what is none of the three ids;
            // in the latter case the list visibility is still refreshed without scrolling.
            var position = -1

            when (msg.what) {
                12001 -> {
                    position = activity?.adapter?.addServer(serverInfo) ?: -1 // 返回位置
                    Logger.debug("Cast.J.View", "[列表投屏] 添加: $position, ${serverInfo.ip}")
                }
                12002 -> {
                    position = activity?.adapter?.updateServer(serverInfo) ?: -1
                    Logger.debug("Cast.J.View", "[列表投屏] 更新: $position, ${serverInfo.ip}")

                }
                12003 -> {
                    position = activity?.adapter?.removeServer(serverInfo) ?: -1
                    Logger.debug("Cast.J.View", "[列表投屏] 删除: $position, ${serverInfo.ip}")
                }
            }
            activity?.refreshListVisibility(position)
        }
    }
}
