/*
 * Holds the app's protocol, logging, monitoring, recording and overlay switches in static fields,
 * so every caller going through INSTANCE shares one set of values. The field initialisers give the
 * values seen before updateSP runs. updateSP then replaces them with the persisted values, or with
 * a per-key default. The four overlay switches (bitrate, frame rate, time delay, packet loss rate)
 * also call CastManager, so a running session shows the change at once. clientMac lives only in
 * memory, and watchCastSize is assigned only by updateSP. No int value is range-checked, so any
 * number passed to a protocol or mode setter is stored and persisted as given.
 */
package com.hikvision.cast.manager;

import app.errors.ConfigValues;
import app.log2.Logger;

import com.hikvision.basic.utils.UserSharedPreferences;

/**
 * Keeps runtime settings in static fields. Each setter updates memory and persists the value
 * through UserSharedPreferences under a fixed key, and updateSP reloads all persisted values into memory. The
 * key strings in the setters and in updateSP must stay identical, or a saved value is silently
 * replaced by its default on the next reload.
 */
public final class RTDataManager {
	// ---------- final fields ----------
	public static final boolean AUTO_APP_UPGRADE = false;
	/**
	 * All state is static, so this instance is only an access point. Every holder of it reads and
	 * writes the same values.
	 */
	public static final RTDataManager INSTANCE = new RTDataManager();

	/**
	 * Private, so INSTANCE is the only instance.
	 */
	private RTDataManager() {
	}

	// ---------- properties ----------
	private static boolean debugMode = false;
	/**
	 * Matches the default of 1 that updateSP uses for _key_player_decode_type.
	 */
	private static int decodeType = 1;
	private static boolean serverDiscovery = true;
	private static int streamPro = 2;
	private static int mousePro = 1;
	private static int reversePro = 1;
	private static int rStreamPro = 1;
	private static int rMousePro = 1;
	private static int rReversePro = 1;
	/**
	 * printLog and writeLogLevel start from ConfigValues at class initialisation. updateSP uses
	 * the same ConfigValues values as its defaults, so a setting never saved stays at the build
	 * configuration.
	 */
	private static boolean printLog = ConfigValues.INSTANCE.isPrintLog();
	private static int writeLogLevel = ConfigValues.INSTANCE.getWriteLogLevel();
	private static boolean openMonitor = true;
	private static boolean showMonitor = false;
	private static boolean watchNetwork = false;
	private static boolean watchANR = true;
	private static boolean watchMemory = true;
	/**
	 * Only updateSP assigns this field, and no setter in the class writes it or its key. It
	 * changes only when a value already exists under _key_watch_cast_size.
	 */
	private static boolean watchCastSize = false;
	private static boolean recordSendStream = false;
	private static boolean recordSendRtpSeq = false;
	private static boolean recordSendRtpSeqTS = false;
	private static boolean recordReceivedStream = false;
	private static boolean recordReceivedRtpSeq = false;
	private static boolean recordReceivedRtpSeqTS = false;
	private static boolean syncServerTime = false;
	private static int recordMode = 2;
	private static boolean recordPref = false;
	private static int eglTimestampMode = 0;
	private static boolean showBitrate = false;
	private static boolean showFrameRate = false;
	private static boolean showTimeDelay = false;
	private static boolean showPacketLossRate = false;
	/**
	 * Starts as the app identifier from ConfigValues, which is also what updateSP falls back to
	 * when no name was saved.
	 */
	private static String deviceName = ConfigValues.INSTANCE.getAppIdentifier();
	/**
	 * Empty until setClientMac is called. It has no preference key, so it is lost on restart and
	 * updateSP leaves it untouched.
	 */
	private static String clientMac = "";
	private static boolean enableCustomNativePath = false;
	private static boolean nativeRemoteMode = false;

	// ---------- methods ----------
	public final void enableCustomNativePath(boolean enable) {
		enableCustomNativePath = enable;
		// The in-memory value changes first, so getters reflect it at once, whether or not the
		// UserSharedPreferences write has completed.
		UserSharedPreferences.instance.putBoolean("_key_enable_custom_native_path", enable);
	}

	public final String getClientMac() {
		return clientMac;
	}

	public final boolean getDebugMode() {
		return debugMode;
	}

	public final int getDecodeType() {
		return decodeType;
	}

	public final String getDeviceName() {
		return deviceName;
	}

	public final int getEglTimestampMode() {
		return eglTimestampMode;
	}

	public final boolean getEnableCustomNativePath() {
		return enableCustomNativePath;
	}

	public final int getMousePro() {
		return mousePro;
	}

	public final boolean getNativeRemoteMode() {
		return nativeRemoteMode;
	}

	public final boolean getOpenMonitor() {
		return openMonitor;
	}

	public final boolean getPrintLog() {
		return printLog;
	}

	public final int getRMousePro() {
		return rMousePro;
	}

	public final int getRReversePro() {
		return rReversePro;
	}

	public final int getRStreamPro() {
		return rStreamPro;
	}

	public final int getRecordMode() {
		return recordMode;
	}

	public final boolean getRecordPref() {
		return recordPref;
	}

	public final boolean getRecordReceivedRtpSeq() {
		return recordReceivedRtpSeq;
	}

	public final boolean getRecordReceivedRtpSeqTS() {
		return recordReceivedRtpSeqTS;
	}

	public final boolean getRecordReceivedStream() {
		return recordReceivedStream;
	}

	public final boolean getRecordSendRtpSeq() {
		return recordSendRtpSeq;
	}

	public final boolean getRecordSendRtpSeqTS() {
		return recordSendRtpSeqTS;
	}

	public final boolean getRecordSendStream() {
		return recordSendStream;
	}

	public final int getReversePro() {
		return reversePro;
	}

	public final boolean getServerDiscovery() {
		return serverDiscovery;
	}

	public final boolean getShowBitrate() {
		return showBitrate;
	}

	public final boolean getShowFrameRate() {
		return showFrameRate;
	}

	public final boolean getShowMonitor() {
		return showMonitor;
	}

	public final boolean getShowPacketLossRate() {
		return showPacketLossRate;
	}

	public final boolean getShowTimeDelay() {
		return showTimeDelay;
	}

	public final int getStreamPro() {
		return streamPro;
	}

	public final boolean getSyncServerTime() {
		return syncServerTime;
	}

	public final boolean getWatchANR() {
		return watchANR;
	}

	public final boolean getWatchCastSize() {
		return watchCastSize;
	}

	public final boolean getWatchMemory() {
		return watchMemory;
	}

	public final boolean getWatchNetwork() {
		return watchNetwork;
	}

	public final int getWriteLogLevel() {
		return writeLogLevel;
	}

	/**
	 * A null argument is stored as is, and getClientMac then returns null instead of the initial
	 * empty string.
	 */
	public final void setClientMac(String str) {
		clientMac = str;
	}

	/**
	 * Stores any int without checking it. For example, setUpDecodeType(5) makes getDecodeType
	 * return 5 now and after a reload, because updateSP falls back to 1 only when the key is
	 * absent.
	 */
	public final void setUpDecodeType(int decodeType) {
		RTDataManager.decodeType = decodeType;
		UserSharedPreferences.instance.putInt("_key_player_decode_type", decodeType);
	}

	/**
	 * A null name is stored as given. Whether null is accepted is up to UserSharedPreferences.
	 */
	public final void setUpDeviceName(String deviceName) {
		RTDataManager.deviceName = deviceName;
		UserSharedPreferences.instance.putString("_key_device_name", deviceName);
	}

	public final void setUpEGLTimestampMode(int timestampMode) {
		eglTimestampMode = timestampMode;
		// Saved under _key_egl_time_stamp. updateSP restores this value, or 0 when nothing was
		// saved.
		UserSharedPreferences.instance.putInt("_key_egl_time_stamp", timestampMode);
	}

	public final void setUpMousePro(int mousePro) {
		RTDataManager.mousePro = mousePro;
		UserSharedPreferences.instance.putInt("_key_mouse_protocol", mousePro);
	}

	/**
	 * The three reverse-direction setters use keys starting with _key_reverse_, next to
	 * _key_reverse_protocol used by setUpReversePro. Each key must match the one read into the
	 * same field in updateSP.
	 */
	public final void setUpRMousePro(int rMousePro) {
		RTDataManager.rMousePro = rMousePro;
		UserSharedPreferences.instance.putInt("_key_reverse_mouse_protocol", rMousePro);
	}

	public final void setUpRReversePro(int rReversePro) {
		RTDataManager.rReversePro = rReversePro;
		UserSharedPreferences.instance.putInt("_key_reverse_reverse_protocol", rReversePro);
	}

	public final void setUpRStreamPro(int rStreamPro) {
		RTDataManager.rStreamPro = rStreamPro;
		UserSharedPreferences.instance.putInt("_key_reverse_stream_protocol", rStreamPro);
	}

	public final void setUpRecordMode(int recordMode) {
		RTDataManager.recordMode = recordMode;
		UserSharedPreferences.instance.putInt("_key_record_mode", recordMode);
	}

	public final void setUpReversePro(int reversePro) {
		RTDataManager.reversePro = reversePro;
		UserSharedPreferences.instance.putInt("_key_reverse_protocol", reversePro);
	}

	public final void setUpServerDiscovery(boolean enable) {
		// Turning discovery off is persisted too, so it stays off after updateSP even though the
		// default is true.
		serverDiscovery = enable;
		UserSharedPreferences.instance.putBoolean("_key_server_discovery", enable);
	}

	public final void setUpStreamPro(int streamPro) {
		RTDataManager.streamPro = streamPro;
		UserSharedPreferences.instance.putInt("_key_stream_protocol", streamPro);
	}

	public final void setUpWriteLogLevel(int level) {
		// Only records the level. Nothing here reconfigures Logger, so applying the level is up to
		// code that reads getWriteLogLevel.
		writeLogLevel = level;
		UserSharedPreferences.instance.putInt("_key_write_log_level", level);
	}

	/**
	 * The field and the preference are written before CastManager is told, so getShowBitrate
	 * already returns the new value while showBitrate runs.
	 */
	public final void switchBitrate(boolean enable) {
		showBitrate = enable;
		UserSharedPreferences.instance.putBoolean("_key_show_bitrate", enable);
		CastManager.INSTANCE.showBitrate(enable);
	}

	/**
	 * Only stores the flag and notifies no one, so code holding the old value keeps it until it
	 * calls getDebugMode again.
	 */
	public final void switchDebugMode(boolean enable) {
		debugMode = enable;
		UserSharedPreferences.instance.putBoolean("_key_debug_mode", enable);
	}

	public final void switchFrameRate(boolean enable) {
		showFrameRate = enable;
		UserSharedPreferences.instance.putBoolean("_key_show_frame_rate", enable);
		CastManager.INSTANCE.showFrameRate(enable);
	}

	public final void switchOpenMonitor(boolean open) {
		openMonitor = open;
		UserSharedPreferences.instance.putBoolean("_key_open_monitor", open);
	}

	public final void switchPacketLossRate(boolean enable) {
		showPacketLossRate = enable;
		UserSharedPreferences.instance.putBoolean("_key_show_packet_loss_rate", enable);
		CastManager.INSTANCE.showPacketLossRate(enable);
	}

	public final void switchPrintLog(boolean enable) {
		// As with the log level, no logging component is reconfigured here; the new flag matters
		// only to code that later reads getPrintLog.
		printLog = enable;
		UserSharedPreferences.instance.putBoolean("_key_print_log", enable);
	}

	public final void switchRecordPref(boolean enable) {
		recordPref = enable;
		UserSharedPreferences.instance.putBoolean("_key_record_pref", enable);
	}

	public final void switchRecordReceiveRtpSeq(boolean enable) {
		recordReceivedRtpSeq = enable;
		UserSharedPreferences.instance.putBoolean("_key_record_receive_rtp_seq", enable);
	}

	public final void switchRecordReceiveRtpSeqTS(boolean enable) {
		recordReceivedRtpSeqTS = enable;
		UserSharedPreferences.instance.putBoolean("_key_record_receive_rtp_seq_ts", enable);
	}

	public final void switchRecordReceiveStream(boolean enable) {
		recordReceivedStream = enable;
		UserSharedPreferences.instance.putBoolean("_key_record_receive_stream", enable);
	}

	public final void switchRecordSendRtpSeq(boolean enable) {
		recordSendRtpSeq = enable;
		UserSharedPreferences.instance.putBoolean("_key_record_send_rtp_seq", enable);
	}

	public final void switchRecordSendRtpSeqTS(boolean enable) {
		recordSendRtpSeqTS = enable;
		UserSharedPreferences.instance.putBoolean("_key_record_send_rtp_seq_ts", enable);
	}

	public final void switchRecordSendStream(boolean enable) {
		recordSendStream = enable;
		UserSharedPreferences.instance.putBoolean("_key_record_send_stream", enable);
	}

	public final void switchRemoteMode(boolean enable) {
		nativeRemoteMode = enable;
		UserSharedPreferences.instance.putBoolean("_key_native_remote_mode", enable);
	}

	public final void switchShowMonitor(boolean show) {
		showMonitor = show;
		UserSharedPreferences.instance.putBoolean("_key_show_monitor", show);
	}

	public final void switchSyncServerTime(boolean sync) {
		syncServerTime = sync;
		UserSharedPreferences.instance.putBoolean("_key_sync_server_time", sync);
	}

	public final void switchTimeDelay(boolean enable) {
		showTimeDelay = enable;
		UserSharedPreferences.instance.putBoolean("_key_show_time_delay", enable);
		CastManager.INSTANCE.showTimeDelay(enable);
	}

	public final void switchWatchANR(boolean watchANR) {
		// Because the default is true, a stored false written through this setter is the only way
		// updateSP in this class yields false for watchANR.
		RTDataManager.watchANR = watchANR;
		UserSharedPreferences.instance.putBoolean("_key_watch_anr", watchANR);
	}

	public final void switchWatchMemory(boolean watch) {
		watchMemory = watch;
		UserSharedPreferences.instance.putBoolean("_key_watch_memory", watch);
	}

	public final void switchWatchNetwork(boolean watchNetwork) {
		RTDataManager.watchNetwork = watchNetwork;
		UserSharedPreferences.instance.putBoolean("_key_watch_network", watchNetwork);
	}

	/**
	 * Overwrites every persisted field from UserSharedPreferences, using a default when a key is missing. Call
	 * it once UserSharedPreferences is ready and before relying on the getters. It does not notify CastManager,
	 * so overlay state is not pushed by a reload.
	 */
	public final void updateSP() {
		// 是否打开debug模式
		debugMode = UserSharedPreferences.instance.getBoolean("_key_debug_mode", false);

		// 设置解码类型
		decodeType = UserSharedPreferences.instance.getInt("_key_player_decode_type", 1);

		// 设置自动发现默认打开
		serverDiscovery = UserSharedPreferences.instance.getBoolean("_key_server_discovery", true);

		// 设置流协议
		streamPro = UserSharedPreferences.instance.getInt("_key_stream_protocol", 2);

		// 设置鼠标协议
		mousePro = UserSharedPreferences.instance.getInt("_key_mouse_protocol", 1);

		// 设置逆向控制协议(流，鼠标，逆向)
		reversePro = UserSharedPreferences.instance.getInt("_key_reverse_protocol", 1);
		// Each reverse-direction protocol falls back to 1, the same as its field initialiser, when
		// its key has never been written.
		rStreamPro = UserSharedPreferences.instance.getInt("_key_reverse_stream_protocol", 1);
		rMousePro = UserSharedPreferences.instance.getInt("_key_reverse_mouse_protocol", 1);
		rReversePro = UserSharedPreferences.instance.getInt("_key_reverse_reverse_protocol", 1);

		// 是否打印日志
		printLog = UserSharedPreferences.instance.getBoolean("_key_print_log", ConfigValues.INSTANCE.isPrintLog());
		// Falls back to the level from ConfigValues, so clearing preferences restores the
		// configured level, not a fixed number.
		writeLogLevel = UserSharedPreferences.instance.getInt("_key_write_log_level", ConfigValues.INSTANCE.getWriteLogLevel());

		// 是否打开监控
		openMonitor = UserSharedPreferences.instance.getBoolean("_key_open_monitor", true);

		// 是否显示监控信息
		showMonitor = UserSharedPreferences.instance.getBoolean("_key_show_monitor", false);

		// 是否监测网络
		watchNetwork = UserSharedPreferences.instance.getBoolean("_key_watch_network", false);

		// 是否监测ANR
		watchANR = UserSharedPreferences.instance.getBoolean("_key_watch_anr", true);

		// 是否监测内存
		watchMemory = UserSharedPreferences.instance.getBoolean("_key_watch_memory", true);

		// 是否监测Cast尺寸
		watchCastSize = UserSharedPreferences.instance.getBoolean("_key_watch_cast_size", false);

		// 是否录制发送流
		recordSendStream = UserSharedPreferences.instance.getBoolean("_key_record_send_stream", false);

		// 是否记录发送RTP序号
		recordSendRtpSeq = UserSharedPreferences.instance.getBoolean("_key_record_send_rtp_seq", false);

		// 是否记录发送RTP序号及时间戳
		recordSendRtpSeqTS = UserSharedPreferences.instance.getBoolean("_key_record_send_rtp_seq_ts", false);

		// 是否录制接收流
		recordReceivedStream = UserSharedPreferences.instance.getBoolean("_key_record_receive_stream", false);

		// 是否记录接收RTP序号
		recordReceivedRtpSeq = UserSharedPreferences.instance.getBoolean("_key_record_receive_rtp_seq", false);

		// 是否记录接收RTP序号及时间戳
		recordReceivedRtpSeqTS = UserSharedPreferences.instance.getBoolean("_key_record_receive_rtp_seq_ts", false);

		// 是否同步服务器时间
		syncServerTime = UserSharedPreferences.instance.getBoolean("_key_sync_server_time", false);

		// 设置录制模式
		recordMode = UserSharedPreferences.instance.getInt("_key_record_mode", 1);

		// Defaults to false. switchRecordPref is the only method in the class that writes this
		// key.
		recordPref = UserSharedPreferences.instance.getBoolean("_key_record_pref", false);

		// 设置EGL时间戳模式
		eglTimestampMode = UserSharedPreferences.instance.getInt("_key_egl_time_stamp", 0);

		// 设置设备名
		deviceName = UserSharedPreferences.instance.getString("_key_device_name", ConfigValues.INSTANCE.getAppIdentifier());

		// 是否显示码流信息
		showBitrate = UserSharedPreferences.instance.getBoolean("_key_show_bitrate", false);

		// 是否显示帧率信息
		showFrameRate = UserSharedPreferences.instance.getBoolean("_key_show_frame_rate", false);

		// 是否显示时延
		showTimeDelay = UserSharedPreferences.instance.getBoolean("_key_show_time_delay", false);

		// 是否显示丢包率
		showPacketLossRate = UserSharedPreferences.instance.getBoolean("_key_show_packet_loss_rate", false);

		// 是否使用自定义本地库路径
		enableCustomNativePath = UserSharedPreferences.instance.getBoolean("_key_enable_custom_native_path", false);

		// 是否使用远程遥控模式
		nativeRemoteMode = UserSharedPreferences.instance.getBoolean("_key_native_remote_mode", false);

		// Logged after every field has been assigned, so the message marks the point from which
		// the getters reflect the persisted values.
		Logger.info("Cast.J.Info", "--> [SP初始化完成] <--");
	}
}
