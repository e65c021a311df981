/*
 * Builds a debug screen whose buttons stress toasts, recording, native leak tracking, crashes and
 * memory, and which replaces the app's native libraries either from a local folder or by
 * downloading them. onViewCreated calls initFastTest, which wires every control, so each view
 * lookup goes through requireView and only works while the view exists. For the remote path,
 * parseDownloadList and soDownloadUrl feed HttpClient downloads that are written under
 * NativeLoader's ABI lib directory. copyNativeLib then copies the libraries and asks for a
 * restart. RTDataManager holds the custom-path and remote-mode flags, and
 * updateRemoteModeVisibility and updateModeViews read them back to choose which panel is shown.
 */
package com.hikvision.cast.debug

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment

import app.http.HttpClient
import app.log2.Logger
import app.nativeload.NativeLoader
import common.core.client.main.R
import app.config.AppConfig
import app.thread.launchTimedDefault
import app.thread.launchTimedIo
import app.thread.launchTimedSingle
import app.dialog.CircleDialog
import app.dialog.ToastUtils
import com.hikvision.basic.utils.FileUtils
import com.hikvision.cast.jni.CastJni
import com.hikvision.cast.manager.CastManager
import com.hikvision.cast.manager.RTDataManager
import com.hikvision.frame.view.SwitchButton
import com.hikvision.recorder.CodecUtils
import com.hikvision.recorder.ResourceIds
import com.hikvision.recorder.ScreenCaptureHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import xcrash.XCrash

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore

/**
 * Debug额外一页。
 */
class DebugExtFragment : Fragment() {
    /**
     * Log tags: TAG_ERROR marks the fast record loop, TAG_DOWNLOAD each remote fetch,
     * TAG_NATIVE_LOAD the latch wait and library deletion, and TAG_DEBUG the mode view refresh.
     */
    companion object {
        private const val TAG_DOWNLOAD = "Cast.J.Download"
        private const val TAG_ERROR = "Cast.J.Error"
        private const val TAG_NATIVE_LOAD = "Cast.J.NativeLoad"
        private const val TAG_DEBUG = "Cast.J.Debug"
    }

    /**
     * Set in onCreateView, but the rest of the class reads its views through requireView instead.
     */
    private lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        val root = inflater.inflate(R.layout.fragment_debug_ext, container, false)
        rootView = root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFastTest()
    }

    /**
     * Lets the single leak button alternate between starting CastJni monitoring and stopping it
     * with a report dump.
     */
    private var cppLeakMonitoring = false
    /**
     * Keeps every MemoryHog made by the OOM button reachable, so the collector cannot reclaim them
     * and each press grows the heap further.
     */
    private val memoryHogs = mutableListOf<MemoryHog>()
    /**
     * Starts empty and is replaced in initFastTest by the first codec name that CodecUtils finds
     * for it.
     */
    private var codecName = ""

    /**
     * 拷贝链接库
     */
    private fun copyNativeLib() {
        // 拷贝libs文件到指定目录
        val copiedFiles = NativeLoader.INSTANCE.copyLibraries(true)
        // Joins copied file names, each followed by a semicolon; for example libA.so and libB.so
        // give "libA.so;libB.so;". An empty result means nothing was copied.
        val paths = StringBuilder()
        copiedFiles.forEach { file ->
            paths.append(file.name).append(";")
        }
        // The dialog work runs inside launchTimedDefault. copyNativeLib is reached both from its
        // button and from the launchTimedIo block after downloads finish.
        launchTimedDefault {
            val newSoStr = paths.toString()

            // With nothing copied, only a toast is shown and the custom-path flag stays as it was.
            if (TextUtils.isEmpty(newSoStr)) {
                ToastUtils.showToast("请先在对应目录放入文件")
                return@launchTimedDefault
            }

            val dialog = CircleDialog(requireContext())
            dialog.createDialog(0.725f)
            // Confirming turns on the custom native path in RTDataManager, which is what makes the
            // copied libraries count after the restart the message asks for.
            dialog.setPositiveButton(getString(R.string.confirm)) {
                RTDataManager.INSTANCE.enableCustomNativePath(true)
            }
            dialog.setCancelable(false)
            dialog.setMessage("成功拷贝：$newSoStr 重启App生效")
            dialog.show()
        }
    }

    /**
     * 远程替换-解析
     */
    private fun parseDownloadList(): List<String> {
        val editText = requireView().findViewById<EditText>(R.id.edt_downloadSo)
        // Full-width semicolons are turned into ASCII ones first, so "ManageAll；PlayCtrl" and
        // "ManageAll;PlayCtrl" split the same way.
        val downloadSoList = editText.text.toString()
            .replace("；", ";").split(";")

        val finalList = ArrayList<String>()
        // Empty pieces from doubled or trailing separators are dropped.
        downloadSoList.forEach { soName ->
            if (TextUtils.isEmpty(soName)) {
                // 预防输入 ；；
                return@forEach
            }

            // Names already in lib*.so form are kept as they are, and others are wrapped:
            // ManageAll becomes libManageAll.so, while libPlayCtrl.so is unchanged.
            if (soName.startsWith("lib") && soName.endsWith(".so")) {
                finalList.add(soName)
            } else {
                finalList.add("lib${soName}.so")
            }
        }
        return finalList
    }

    /**
     * 远程替换-下载地址
     */
    private fun soDownloadUrl(): String {
        // Takes the configured base URL and adds a fixed path ending in the ABI name and a slash,
        // so a file name can be appended directly. updateModeViews shows the same string to the
        // user.
        return AppConfig.getInstance().settingConfig.downloadUrl + "/pad/cast/so/${NativeLoader.INSTANCE.getAbiName()}/"
    }

    private fun initFastTest() {
        // Registers projection data with ScreenCaptureHolder that points back to DebugActivity,
        // using the cast launcher icon and the recording label.
        ScreenCaptureHolder.setCurrent(
            ScreenCaptureHolder.ProjectionData(
                Intent(requireContext(), DebugActivity::class.java),
                R.drawable.ic_cast_launcher,
                resources.getString(ResourceIds.recording)
            )
        )
        // When any codec matches, the first one's name replaces codecName, and a null name becomes
        // an empty string.
        val codecInfos = CodecUtils.findCodecInfos(codecName)
        if (codecInfos.isNotEmpty()) {
            codecName = codecInfos[0].name ?: ""
        }

        requireView().findViewById<Button>(R.id.btn_fastToast).setOnClickListener {
            // Shows six debug toasts in a row, numbered 0 to 5.
            repeat(6) {
                ToastUtils.showDebugToast("Toast --> $it")
            }
        }

        requireView().findViewById<Button>(R.id.btn_fastRecord).setOnClickListener {
            launchTimedDefault {
                // Runs 101 rounds of start, a one-second Thread.sleep and stop, with a log line
                // before and after each round.
                repeat(101) {
                    Log.d(TAG_ERROR, "快速发起录屏 --> $it")
                    startRecording()
                    Thread.sleep(1000)
                    stopRecording()
                    Log.d(TAG_ERROR, "快速结束投屏 --> $it")
                }
            }
        }

        // This flag is local to one initFastTest call and captured by the listener, so the record
        // toggle starts over whenever the view is recreated.
        var recording = false
        requireView().findViewById<Button>(R.id.btn_record).setOnClickListener {
            if (!recording) {
                val btnRecord = requireView().findViewById<Button>(R.id.btn_record)
                btnRecord.text = "停止录制"
                startRecording()
            } else {
                val btnRecord = requireView().findViewById<Button>(R.id.btn_record)
                btnRecord.text = "重新录制"
                stopRecording()
            }
            recording = !recording
        }
        requireView().findViewById<Button>(R.id.btn_monitorCppLeak).setOnClickListener {
            // The first press starts monitoring on all threads. The next press stops it, writes
            // the report to CastClient-CppLeak.log in CastManager.outputDir and shows that path in
            // the tips panel.
            if (!cppLeakMonitoring) {
                CastJni.startMonitoringAllThreads()
                val btnMonitor = requireView().findViewById<Button>(R.id.btn_monitorCppLeak)
                btnMonitor.text = "停止监听C++内存泄漏"
                cppLeakMonitoring = true
            } else {
                CastJni.stopAllMonitoring()
                val outputFile = "${CastManager.outputDir}${File.separator}CastClient-CppLeak.log"
                CastJni.writeLeaksResultToFile(outputFile)
                showTips("C++内存泄漏监听结束，输出到:$outputFile")
                val btnMonitor = requireView().findViewById<Button>(R.id.btn_monitorCppLeak)
                btnMonitor.text = "重新监听C++内存泄漏"
                cppLeakMonitoring = false
            }
        }
        requireView().findViewById<Button>(R.id.btn_mockMonitorCppLeak).setOnClickListener {
            // Makes CastJni leak on purpose, so the monitor above has something to report.
            CastJni.performLeak()
        }

        requireView().findViewById<Button>(R.id.btn_nativeCrash).setOnClickListener {
            XCrash.testNativeCrash(false)
        }

        requireView().findViewById<Button>(R.id.btn_javaCrash).setOnClickListener {
            XCrash.testJavaCrash(false)
        }

        requireView().findViewById<Button>(R.id.btn_oomCrash).setOnClickListener {
            // Each press adds 10001 MemoryHog objects of 1001 boxed longs each to memoryHogs.
            // Repeated presses keep all of them reachable until memory runs out.
            repeat(10001) {
                memoryHogs.add(MemoryHog())
            }
        }

        // 切换是否使用自定义链接库
        requireView().findViewById<SwitchButton>(R.id.sw_customNativePath)
            .setSwitchState(RTDataManager.INSTANCE.enableCustomNativePath)
        // Toggling stores the flag right away and shows or hides the remote-mode checkbox and both
        // mode panels to match.
        requireView().findViewById<SwitchButton>(R.id.sw_customNativePath)
            .setSwitchListener {
                RTDataManager.INSTANCE.enableCustomNativePath(it)
                updateRemoteModeVisibility(it)
            }

        // 切换本地还是远程模式
        requireView().findViewById<AppCompatCheckBox>(R.id.chk_remoteMode)
            .setOnCheckedChangeListener { _, isChecked ->
                RTDataManager.INSTANCE.switchRemoteMode(isChecked)
                // updateModeViews reads the stored mode back from RTDataManager instead of using
                // isChecked, and then sets the checkbox to that value.
                updateModeViews()
            }

        // 更新视图
        updateRemoteModeVisibility(RTDataManager.INSTANCE.enableCustomNativePath)

        // 本地替换-拷贝
        requireView().findViewById<Button>(R.id.btn_copyNativeLib).setOnClickListener {
            copyNativeLib()
        }

        // 远程替换-下载
        requireView().findViewById<Button>(R.id.btn_downLoadNativeLib).setOnClickListener {
            // The URL and file list are rebuilt from the current input on every press.
            val downloadUrl = soDownloadUrl()
            val downloadList = parseDownloadList()
            val sb = StringBuilder()
            val tvProgress = requireView().findViewById<TextView>(R.id.tv_downloadProgress)
            tvProgress.visibility = View.VISIBLE
            val tvResult = requireView().findViewById<TextView>(R.id.tv_downloadResult)
            tvResult.text = ""
            // With one permit, the semaphore lets only one HttpClient request be in flight at a
            // time, even though each file gets its own launchTimedSingle block.
            val maxDownCount = 1
            // Holds one count per requested file, and the launchTimedIo block below waits for all
            // of them before copying. An empty list gives a count of zero, so that wait returns at
            // once.
            val latch = CountDownLatch(downloadList.size)
            val semaphore = Semaphore(maxDownCount)

            downloadList.forEach {
                launchTimedSingle {
                    Log.e(
                        TAG_DOWNLOAD, "download url: " + downloadUrl + " fileName: " +
                                it + " , ${Thread.currentThread().name}"
                    )
                    // 控制并发数
                    semaphore.acquire()
                    // Fetches the base URL plus the file name. Every callback branch (failure, 200
                    // and other codes) gives back the semaphore permit taken above.
                    HttpClient.get(downloadUrl, it, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            e.printStackTrace()
                            launchTimedDefault {
                                sb.append("$it: 下载失败").append("\n")
                                val tvResult = requireView().findViewById<TextView>(R.id.tv_downloadResult)
                                tvResult.text = sb.toString()
                            }
                            latch.countDown()
                            semaphore.release()
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // Only a 200 response is written to disk; any other code is recorded
                            // as a failure with its code and message.
                            if (response.code() == 200) {
                                val buffer = ByteArray(2048)
                                var fos: FileOutputStream? = null
                                var inputStream: InputStream? = null

                                // Files land in NativeLoader's ABI lib directory, the same folder
                                // updateModeViews tells local-mode users to fill before copying.
                                val absolutePath = NativeLoader.INSTANCE.getAbiLibDir()
                                Log.i(TAG_DOWNLOAD, "download dir: ${absolutePath}" + " Thread: " + Thread.currentThread().name)
                                // 创建文件夹
                                if (!FileUtils.isFileExists(absolutePath)) {
                                    FileUtils.createOrExistsDirByPath(absolutePath)
                                }
                                try {
                                    inputStream = response.body()!!.byteStream()
                                    val contentLength = response.body()!!.contentLength()
                                    var downloadBytes: Long = 0
                                    fos = FileOutputStream(File(absolutePath, it))
                                    var len = 0
                                    // Copies the body in 2048-byte chunks until read returns -1.
                                    while (inputStream.read(buffer).also { len = it } != -1) {
                                        fos?.write(buffer, 0, len)
                                        downloadBytes += len
                                        // The percentage is bytes so far over the content length;
                                        // for example, 1024 of 4096 bytes gives 25.
                                        val progress = (downloadBytes * 1.0f / contentLength * 100).toInt()
                                        launchTimedDefault {
                                            val tvProgress = requireView().findViewById<TextView>(R.id.tv_downloadProgress)
                                            tvProgress.text = "$it 下载进度:${progress}%"
                                        }
                                    }
                                    fos?.flush()
                                    // Success is added to the shared result text, which keeps one
                                    // line per finished file, and this file's latch count is taken
                                    // off.
                                    launchTimedDefault {
                                        sb.append("$it 下载完成").append("\n")
                                        val tvResult = requireView().findViewById<TextView>(R.id.tv_downloadResult)
                                        tvResult.text = sb.toString()
                                        latch.countDown()
                                    }
                                    Log.i(TAG_DOWNLOAD, "download success: $it")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Log.e(TAG_DOWNLOAD, "download failed: ${e.message}")
                                    launchTimedDefault {
                                        sb.append("$it: 下载失败").append("\n")
                                        val tvResult = requireView().findViewById<TextView>(R.id.tv_downloadResult)
                                        tvResult.text = sb.toString()
                                    }
                                    latch.countDown()
                                } finally {
                                    // Each stream is closed in its own try, so an error closing
                                    // one still lets the other close and the permit be released.
                                    try {
                                        inputStream?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        fos?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    semaphore.release()
                                }
                            } else {
                                // Records a non-200 response with its code and message in the
                                // shared result text.
                                launchTimedDefault {
                                    sb.append(
                                        "$it 下载失败：${response.code()}, ${response.message()}"
                                    ).append("\n")
                                    val tvResult = requireView().findViewById<TextView>(R.id.tv_downloadResult)
                                    tvResult.text = sb.toString()
                                }
                                Log.e(TAG_DOWNLOAD, it + " download failed: " + response.message())
                                latch.countDown()
                                semaphore.release()
                            }
                        }
                    })
                }
            }
            // The wait runs in a launchTimedIo block, so the click handler returns at once. After
            // every file has counted down, the progress text is hidden through post and
            // copyNativeLib copies the downloaded files.
            launchTimedIo {
                Log.d(TAG_NATIVE_LOAD, "latch等待")
                latch.await()
                val tvProgress = requireView().findViewById<TextView>(R.id.tv_downloadProgress)
                tvProgress.post { tvProgress.visibility = View.GONE }
                Log.d(TAG_NATIVE_LOAD, "latch等待完成")
                copyNativeLib()
            }
        }

        // 删除链接库
        requireView().findViewById<Button>(R.id.btn_deleteNativeLib).setOnClickListener {
            // Deletes everything inside NativeLoader's target directory and reports the result
            // both in the log and in the tips panel.
            val targetDir = NativeLoader.INSTANCE.getTargetDir()
            val isSuc = FileUtils.deleteAllInDir(targetDir)
            Logger.debug(TAG_NATIVE_LOAD, "native的路径: $targetDir, $isSuc")
            if (isSuc) {
                showTips("删除 $targetDir 下的文件成功")
            } else {
                showTips("删除 $targetDir 下的文件失败")
            }
        }
    }

    /**
     * When the custom path is off, the checkbox and both panels are hidden. When it is on, the
     * checkbox is shown and updateModeViews picks the panel.
     */
    private fun updateRemoteModeVisibility(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<AppCompatCheckBox>(R.id.chk_remoteMode)
                .visibility = View.VISIBLE
            updateModeViews()
        } else {
            requireView().findViewById<AppCompatCheckBox>(R.id.chk_remoteMode)
                .visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layout_localMode)
                .visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layout_remoteMode)
                .visibility = View.GONE
        }
    }

    /**
     * 显示提示
     */
    private fun showTips(tips: String) {
        // Sets the tips text and makes the tips layout visible; nothing in this class hides it
        // again.
        requireView().findViewById<TextView>(R.id.tv_tips).text = tips
        requireView().findViewById<RelativeLayout>(R.id.layout_tips).visibility = View.VISIBLE
    }

    private fun startRecording() {
    }

    private fun stopRecording() {
    }

    /**
     * 更新视图
     */
    private fun updateModeViews() {
        // The mode stored in RTDataManager drives the checkbox state, the description text and
        // which of the two panels is visible.
        val nativeRemoteMode = RTDataManager.INSTANCE.getNativeRemoteMode()
        // 设置模式选择复选框的状态
        requireView().findViewById<AppCompatCheckBox>(R.id.chk_remoteMode).isChecked = nativeRemoteMode

        Logger.debug(TAG_DEBUG, "动态链接库替换路径: ${NativeLoader.INSTANCE.getAbiLibDir()}")

        if (nativeRemoteMode) {
            // 显示远程模式
            val downloadUrl = soDownloadUrl()
            // Remote mode shows the download URL and the input format, such as ManageAll;PlayCtrl
            // with semicolons between names.
            requireView().findViewById<TextView>(R.id.tv_downloadSoUrl)
                .text = "地址：$downloadUrl \n请先上传配置需要替换的链接库，然后点击“下载并拷贝” " +
                    "\n配置格式：如 ManageAll;PlayCtrl，如有多个以分号分隔"
            requireView().findViewById<LinearLayout>(R.id.layout_localMode)
                .visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layout_remoteMode)
                .visibility = View.VISIBLE
        } else {
            // 显示本地模式的描述
            val tvPathTips = requireView().findViewById<TextView>(R.id.tv_path_tips)
            // Local mode tells the user to put libraries into the ABI lib directory and then press
            // the copy button.
            tvPathTips.text = "请将需要替换的动态链接库放到\n${NativeLoader.INSTANCE.getAbiLibDir()}\n然后点击\"拷贝链接库\""
            requireView().findViewById<LinearLayout>(R.id.layout_localMode)
                .visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layout_remoteMode)
                .visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each instance fills a list with the 1001 values 0 to 1000 as boxed Long objects, giving a
     * fixed block of heap that the OOM button piles up.
     */
    class MemoryHog {
        private val values = ArrayList<Long>()

        init {
            (0..1000).forEach {
                values.add(it.toLong())
            }
        }
    }
}
