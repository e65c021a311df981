/*
 * Holds a fixed table of named int constants, each a distinct value, and the values rise in the
 * same case-sensitive character-code order as the names, so the whole list reads as one ascending
 * sequence. Callers read a field by name and pass or compare the int; because no two fields share
 * a value, a match with == identifies exactly one name. Most fields carry their value in the
 * declaration and are compile-time constants. A set of blank finals gets its values in the static
 * initializer at the end, which makes those fields runtime reads of this class rather than numbers
 * copied into each caller. The only ordering need is that the static initializer has run before a
 * blank final is read, and the JVM ensures this on first access to one of them.
 */
package app.res;

/**
 * Declared final with only static members, so it carries no per-instance data and cannot be
 * subclassed. Every field is public static final int, written once and never reassigned.
 */
public final class ViewIds {
    /**
     * The five uppercase-initial names come before every lowercase name because uppercase letters
     * have lower character codes; for example Translate (2131165194) precedes about_title
     * (2131165195). Each inline value is a constant expression, so javac copies it into any class
     * that reads it, and such a class keeps the old number until it is recompiled.
     */
    public static final int FixedBehind = 2131165187;
    public static final int FixedFront = 2131165188;
    public static final int MatchLayout = 2131165190;
    public static final int Scale = 2131165193;
    public static final int Translate = 2131165194;
    public static final int about_title = 2131165195;
    /**
     * The numbered accessibility_custom_action names run from 0 through 31 in string order, not
     * numeric order. Their values step by one from 2131165197 to 2131165228, so adding a name's
     * suffix to a base does not give its value; suffix 10, for instance, is 2131165199.
     */
    public static final int accessibility_action_clickable_span = 2131165196;
    public static final int accessibility_custom_action_0 = 2131165197;
    public static final int accessibility_custom_action_1 = 2131165198;
    public static final int accessibility_custom_action_10 = 2131165199;
    public static final int accessibility_custom_action_11 = 2131165200;
    public static final int accessibility_custom_action_12 = 2131165201;
    public static final int accessibility_custom_action_13 = 2131165202;
    public static final int accessibility_custom_action_14 = 2131165203;
    public static final int accessibility_custom_action_15 = 2131165204;
    public static final int accessibility_custom_action_16 = 2131165205;
    public static final int accessibility_custom_action_17 = 2131165206;
    public static final int accessibility_custom_action_18 = 2131165207;
    public static final int accessibility_custom_action_19 = 2131165208;
    /**
     * _2 (2131165209) follows _19 (2131165208) because the character 2 sorts after 1. The same
     * rule puts _3 after _29 and _4 after _31.
     */
    public static final int accessibility_custom_action_2 = 2131165209;
    public static final int accessibility_custom_action_20 = 2131165210;
    public static final int accessibility_custom_action_21 = 2131165211;
    public static final int accessibility_custom_action_22 = 2131165212;
    public static final int accessibility_custom_action_23 = 2131165213;
    public static final int accessibility_custom_action_24 = 2131165214;
    public static final int accessibility_custom_action_25 = 2131165215;
    public static final int accessibility_custom_action_26 = 2131165216;
    public static final int accessibility_custom_action_27 = 2131165217;
    public static final int accessibility_custom_action_28 = 2131165218;
    public static final int accessibility_custom_action_29 = 2131165219;
    public static final int accessibility_custom_action_3 = 2131165220;
    public static final int accessibility_custom_action_30 = 2131165221;
    public static final int accessibility_custom_action_31 = 2131165222;
    public static final int accessibility_custom_action_4 = 2131165223;
    public static final int accessibility_custom_action_5 = 2131165224;
    public static final int accessibility_custom_action_6 = 2131165225;
    public static final int accessibility_custom_action_7 = 2131165226;
    public static final int accessibility_custom_action_8 = 2131165227;
    public static final int accessibility_custom_action_9 = 2131165228;
    public static final int action0 = 2131165229;
    public static final int action_bar = 2131165230;
    public static final int action_bar_activity_content = 2131165231;
    public static final int action_bar_container = 2131165232;
    public static final int action_bar_root = 2131165233;
    public static final int action_bar_spinner = 2131165234;
    public static final int action_bar_subtitle = 2131165235;
    public static final int action_bar_title = 2131165236;
    public static final int action_container = 2131165237;
    public static final int action_context_bar = 2131165238;
    public static final int action_divider = 2131165239;
    public static final int action_image = 2131165240;
    public static final int action_menu_divider = 2131165241;
    public static final int action_menu_presenter = 2131165242;
    public static final int action_mode_bar = 2131165243;
    public static final int action_mode_bar_stub = 2131165244;
    public static final int action_mode_close_button = 2131165245;
    public static final int action_text = 2131165246;
    public static final int actions = 2131165247;
    public static final int activity_chooser_view_content = 2131165248;
    public static final int add = 2131165249;
    public static final int agentweb_webview_id = 2131165250;
    public static final int alertTitle = 2131165251;
    /**
     * The values jump here from alertTitle's 2131165251 to 2131165254, and no field in this class
     * holds the two numbers between. The fields are distinct, but their range is not contiguous.
     */
    public static final int app_privacy_disclaimer_btn_agree = 2131165254;
    public static final int app_privacy_disclaimer_btn_close = 2131165255;
    public static final int app_privacy_disclaimer_content_rl = 2131165256;
    public static final int app_privacy_disclaimer_layout_base = 2131165257;
    public static final int app_privacy_disclaimer_qrcode_content = 2131165258;
    public static final int app_privacy_disclaimer_title = 2131165259;
    public static final int app_privacy_disclaimer_title_tv = 2131165260;
    public static final int app_update_icon = 2131165261;
    public static final int app_update_name = 2131165262;
    public static final int appabout_btn_agree = 2131165263;
    public static final int appabout_btn_close = 2131165264;
    public static final int appabout_qrcode_content = 2131165265;
    public static final int async = 2131165266;
    public static final int bar_common = 2131165267;
    /**
     * bar_deviceName is a blank final with no initializer and gets 2131165268 in the static block,
     * so it is not a compile-time constant. Reads of it go through this class at runtime and
     * trigger class initialization. Unlike bar_common above, it cannot serve as a switch case
     * label or as an annotation element value.
     */
    public static final int bar_deviceName;
    public static final int bar_feedback;
    public static final int bar_function;
    /**
     * bar_home keeps an inline value, 2131165272, between bar_function's static-block 2131165271
     * and bar_pdf's 2131165273. Whether a field is inline or blank does not change where its
     * number sits in the sequence.
     */
    public static final int bar_home = 2131165272;
    public static final int bar_pdf;
    public static final int bar_serverConfig;
    public static final int bar_setting;
    public static final int bar_showMetrics;
    public static final int bar_title;
    public static final int blocking = 2131165280;
    public static final int bottom = 2131165281;
    /**
     * The five fields from btn_clearDeviceName to btn_connectServer take 2131165282 through
     * 2131165286 from the static block. These fill the numbers between bottom (2131165281) and
     * btn_copyNativeLib (2131165287).
     */
    public static final int btn_clearDeviceName;
    public static final int btn_clearIP;
    public static final int btn_clearPort;
    public static final int btn_close;
    public static final int btn_connectServer;
    public static final int btn_copyNativeLib = 2131165287;
    /**
     * btn_deleteNativeLib jumps from 2131165287 to 2131165290, leaving two numbers that no field
     * here holds.
     */
    public static final int btn_deleteNativeLib = 2131165290;
    public static final int btn_downLoadNativeLib = 2131165291;
    public static final int btn_exportLog = 2131165292;
    public static final int btn_extDebug = 2131165293;
    public static final int btn_fastRecord = 2131165294;
    public static final int btn_fastToast = 2131165295;
    /**
     * btn_fastToast (2131165295) sorts before btn_fast_cast (2131165296) because uppercase T has a
     * lower character code than the underscore. Mixed camel-case and underscore names follow this
     * rule throughout, so a new name's position, and thus its expected value, depends on exact
     * case.
     */
    public static final int btn_fast_cast;
    public static final int btn_file;
    public static final int btn_getServerList = 2131165299;
    public static final int btn_javaCrash = 2131165301;
    public static final int btn_jumpToNetSetting;
    public static final int btn_logDebug = 2131165303;
    public static final int btn_media;
    public static final int btn_mockMonitorCppLeak = 2131165305;
    public static final int btn_monitorCppLeak = 2131165306;
    public static final int btn_monitorDebug = 2131165307;
    public static final int btn_nativeCrash = 2131165308;
    public static final int btn_neg = 2131165309;
    public static final int btn_netDebug = 2131165310;
    public static final int btn_oomCrash = 2131165311;
    /**
     * btn_photo is a blank final whose static-block value, 2131165312, lies between btn_oomCrash
     * (2131165311) and btn_playerDebug (2131165313).
     */
    public static final int btn_photo;
    public static final int btn_playerDebug = 2131165313;
    public static final int btn_pos = 2131165314;
    public static final int btn_protocolDebug = 2131165315;
    public static final int btn_record = 2131165316;
    public static final int btn_recorderDebug = 2131165318;
    public static final int btn_reverse_cast;
    public static final int btn_show_settings = 2131165320;
    public static final int btn_start_connect;
    public static final int btn_tipsClose = 2131165322;
    public static final int btn_wireless_camera;
    public static final int buttonPanel = 2131165324;
    public static final int cancel_action = 2131165325;
    /**
     * checkbox jumps from cancel_action's 2131165325 to 2131165330, leaving four numbers unused by
     * any field.
     */
    public static final int checkbox = 2131165330;
    public static final int checked = 2131165331;
    public static final int chk_recordReceiveRtpSeqTS = 2131165332;
    public static final int chk_recordSendRtpSeqTS = 2131165333;
    public static final int chk_remoteMode = 2131165334;
    public static final int chk_showMonitor = 2131165335;
    public static final int chk_watchANR = 2131165336;
    public static final int chk_watchMemory = 2131165337;
    public static final int chk_watchNetwork = 2131165338;
    public static final int chronometer = 2131165339;
    public static final int constrain_bottom = 2131165343;
    public static final int content = 2131165344;
    public static final int contentPanel = 2131165345;
    public static final int custom = 2131165346;
    public static final int customPanel = 2131165347;
    public static final int customView = 2131165348;
    public static final int dark = 2131165350;
    public static final int decode = 2131165351;
    public static final int decode_failed = 2131165352;
    public static final int decode_succeeded = 2131165353;
    public static final int decor_content_parent = 2131165354;
    public static final int default_activity_button = 2131165355;
    public static final int delete = 2131165356;
    public static final int detail_close_btn = 2131165357;
    public static final int dialog_about_app_update_icon = 2131165358;
    public static final int dialog_about_close_button = 2131165359;
    public static final int dialog_about_layout = 2131165360;
    public static final int dialog_about_title = 2131165361;
    public static final int dialog_alert_app_update_layout = 2131165362;
    public static final int dialog_alert_app_update_show_layout = 2131165363;
    public static final int dialog_alert_download_loading_progressbar = 2131165364;
    public static final int dialog_alert_download_progress_cancel_button = 2131165365;
    public static final int dialog_alert_download_progress_close_button = 2131165366;
    public static final int dialog_alert_download_progress_layout = 2131165367;
    public static final int dialog_alert_download_progress_progressbar = 2131165368;
    public static final int dialog_alert_download_progress_retry_button = 2131165369;
    public static final int dialog_alert_download_progress_tip = 2131165370;
    public static final int dialog_alert_download_progress_title = 2131165371;
    public static final int dialog_alert_force_app_update_layout = 2131165372;
    public static final int dialog_alert_force_app_update_show_layout = 2131165373;
    public static final int dialog_app_update_alert = 2131165374;
    public static final int dialog_app_update_cancel_button = 2131165375;
    public static final int dialog_app_update_confirm_button = 2131165376;
    public static final int dialog_app_update_never_button = 2131165377;
    public static final int dialog_app_update_title = 2131165378;
    public static final int dialog_button = 2131165379;
    public static final int dialog_force_app_update_alert = 2131165380;
    public static final int dialog_force_app_update_cancel_button = 2131165381;
    public static final int dialog_force_app_update_confirm_button = 2131165382;
    public static final int dialog_force_app_update_title = 2131165383;
    public static final int download_abort_btn = 2131165387;
    public static final int download_setting = 2131165388;
    public static final int edit_query = 2131165389;
    /**
     * The six edt_ fields other than edt_downloadSo are blank finals. They get 2131165390,
     * 2131165391, 2131165392, 2131165393, 2131165395 and 2131165396 in the static block, around
     * edt_downloadSo's inline 2131165394.
     */
    public static final int edt_codeServerIP;
    public static final int edt_codeServerPort;
    public static final int edt_connect_code;
    public static final int edt_deviceName;
    public static final int edt_downloadSo = 2131165394;
    public static final int edt_email;
    public static final int edt_feedback;
    public static final int end = 2131165397;
    public static final int end_padder = 2131165398;
    public static final int expand_activities_button = 2131165399;
    public static final int expanded_menu = 2131165400;
    /**
     * fl_content jumps from expanded_menu's 2131165400 to 2131165404, with three numbers between
     * that no field uses.
     */
    public static final int fl_content = 2131165404;
    public static final int forever = 2131165405;
    public static final int gone = 2131165406;
    public static final int grid = 2131165407;
    public static final int group_divider = 2131165408;
    public static final int hierarchy = 2131165410;
    public static final int home = 2131165411;
    public static final int icon = 2131165413;
    public static final int icon_group = 2131165414;
    public static final int image = 2131165416;
    public static final int imageButton = 2131165417;
    public static final int imageView = 2131165418;
    public static final int imageView2 = 2131165419;
    public static final int img_gapline = 2131165420;
    public static final int img_line = 2131165421;
    public static final int info = 2131165422;
    public static final int invisible = 2131165423;
    public static final int isexpand = 2131165424;
    public static final int italic = 2131165425;
    public static final int item_touch_helper_previous_elevation = 2131165426;
    public static final int ivTorch = 2131165427;
    /**
     * iv_connectType (2131165429, blank) sorts before the inline iv_connect_code (2131165430)
     * because uppercase T precedes the underscore.
     */
    public static final int iv_connectType;
    public static final int iv_connect_code = 2131165430;
    public static final int iv_device_arrow = 2131165431;
    public static final int iv_icon = 2131165432;
    public static final int iv_server;
    public static final int iv_serverIP_arrow = 2131165434;
    /**
     * lLayout_bg (2131165435) precedes l_monitor (2131165436) since uppercase L sorts before the
     * underscore. l_monitor precedes launch_product_query (2131165438) since the underscore sorts
     * before lowercase a.
     */
    public static final int lLayout_bg = 2131165435;
    public static final int l_monitor = 2131165436;
    public static final int launch_product_query = 2131165438;
    public static final int layout_about;
    public static final int layout_appVersion;
    public static final int layout_castServer;
    public static final int layout_codeServerIP = 2131165443;
    public static final int layout_codeServerPort = 2131165444;
    /**
     * layout_connectGuide (2131165445) and layout_connect_guide (2131165446) differ only in
     * spelling yet are separate fields with separate values. A caller that picks one gets a
     * different int from the other, and the compiler cannot tell which was meant.
     */
    public static final int layout_connectGuide;
    public static final int layout_connect_guide;
    public static final int layout_device;
    public static final int layout_eglTimeStamp = 2131165451;
    public static final int layout_feedback;
    public static final int layout_help;
    public static final int layout_home = 2131165454;
    public static final int layout_list = 2131165455;
    public static final int layout_list_null;
    public static final int layout_list_upper = 2131165457;
    public static final int layout_localMode = 2131165458;
    public static final int layout_open_source_doc;
    public static final int layout_other1;
    public static final int layout_other2;
    public static final int layout_points;
    public static final int layout_privacy_protocol;
    public static final int layout_remoteMode = 2131165465;
    public static final int layout_serverConfig;
    public static final int layout_software_license_pdf_view;
    public static final int layout_tips = 2131165469;
    public static final int left = 2131165470;
    public static final int light = 2131165471;
    public static final int line = 2131165472;
    public static final int line1 = 2131165473;
    public static final int line3 = 2131165474;
    public static final int linear_layout_detail_webView = 2131165475;
    public static final int listMode = 2131165476;
    public static final int list_castHeader = 2131165477;
    public static final int list_castServer;
    public static final int list_item = 2131165479;
    public static final int mainframe_error_container_id = 2131165480;
    public static final int mainframe_error_viewsub_id = 2131165481;
    public static final int map_view = 2131165482;
    public static final int media_actions = 2131165483;
    public static final int message = 2131165484;
    public static final int multiply = 2131165486;
    public static final int none = 2131165488;
    public static final int normal = 2131165489;
    public static final int notification_background = 2131165490;
    public static final int notification_main_column = 2131165491;
    public static final int notification_main_column_container = 2131165492;
    public static final int off = 2131165493;
    public static final int on = 2131165494;
    public static final int packed = 2131165496;
    public static final int pager_guide;
    public static final int parent = 2131165498;
    public static final int parentPanel = 2131165499;
    public static final int pb_load = 2131165500;
    public static final int percent = 2131165501;
    /**
     * privacy_policy jumps from percent's 2131165501 to 2131165508, so six numbers between them
     * belong to no field here.
     */
    public static final int privacy_policy = 2131165508;
    public static final int progress_circular = 2131165509;
    public static final int progress_horizontal = 2131165510;
    public static final int protocol_cast = 2131165511;
    public static final int qr_settings_base = 2131165512;
    public static final int quit = 2131165513;
    public static final int radio = 2131165514;
    /**
     * The rb_ fields take 21 consecutive values from 2131165515 to 2131165535. Because ordering is
     * by character code, rb_rStreamUDP (2131165529) comes before rb_reverseStreamTCP (2131165530):
     * uppercase S sorts before lowercase e.
     */
    public static final int rb_codecMode = 2131165515;
    public static final int rb_eglDefault = 2131165516;
    public static final int rb_eglH264 = 2131165517;
    public static final int rb_eglMode = 2131165518;
    public static final int rb_eglSf = 2131165519;
    public static final int rb_hardDecode = 2131165520;
    public static final int rb_hardDecodePlus = 2131165521;
    public static final int rb_mouseStreamTCP = 2131165522;
    public static final int rb_mouseStreamUDP = 2131165523;
    public static final int rb_rMouseStreamTCP = 2131165524;
    public static final int rb_rMouseStreamUDP = 2131165525;
    public static final int rb_rReverseStreamTCP = 2131165526;
    public static final int rb_rReverseStreamUDP = 2131165527;
    public static final int rb_rStreamTCP = 2131165528;
    public static final int rb_rStreamUDP = 2131165529;
    public static final int rb_reverseStreamTCP = 2131165530;
    public static final int rb_reverseStreamUDP = 2131165531;
    public static final int rb_softDecode = 2131165532;
    public static final int rb_streamNPQ = 2131165533;
    public static final int rb_streamTCP = 2131165534;
    public static final int rb_streamUDP = 2131165535;
    public static final int restart_preview = 2131165536;
    public static final int return_scan_result = 2131165537;
    public static final int right = 2131165538;
    public static final int right_icon = 2131165539;
    public static final int right_side = 2131165540;
    public static final int screen = 2131165541;
    public static final int scrollIndicatorDown = 2131165542;
    public static final int scrollIndicatorUp = 2131165543;
    public static final int scrollView = 2131165544;
    public static final int sdk_check_update_btn = 2131165545;
    public static final int sdk_crash_test_btn = 2131165546;
    public static final int sdk_download_btn = 2131165547;
    public static final int sdk_status_text = 2131165548;
    public static final int sdk_upgrade_btn = 2131165549;
    public static final int sdk_version_text = 2131165550;
    public static final int searchView = 2131165551;
    public static final int search_badge = 2131165552;
    public static final int search_bar = 2131165553;
    public static final int search_button = 2131165554;
    public static final int search_close_btn = 2131165555;
    public static final int search_edit_frame = 2131165556;
    public static final int search_go_btn = 2131165557;
    public static final int search_mag_icon = 2131165558;
    public static final int search_plate = 2131165559;
    public static final int search_src_text = 2131165560;
    public static final int search_voice_btn = 2131165561;
    public static final int select_dialog_listview = 2131165562;
    public static final int selected_qr_scan;
    public static final int selected_setting;
    public static final int service_agreement = 2131165565;
    public static final int service_protocol_layout = 2131165566;
    public static final int shortcut = 2131165567;
    /**
     * space_margin jumps from shortcut's 2131165567 to 2131165571, leaving three numbers that no
     * field uses.
     */
    public static final int space_margin = 2131165571;
    public static final int spacer = 2131165572;
    public static final int split_action_bar = 2131165573;
    public static final int spn_aacEncoder = 2131165574;
    public static final int spn_aacProfile = 2131165575;
    public static final int spn_avcEncoder = 2131165576;
    public static final int spn_avcProfile = 2131165577;
    public static final int spn_writeLog = 2131165578;
    public static final int spread = 2131165579;
    public static final int spread_inside = 2131165580;
    public static final int src_atop = 2131165581;
    public static final int src_in = 2131165582;
    public static final int src_over = 2131165583;
    public static final int srl_classics_arrow = 2131165584;
    public static final int srl_classics_center = 2131165585;
    public static final int srl_classics_progress = 2131165586;
    public static final int srl_classics_title = 2131165587;
    public static final int srl_classics_update = 2131165588;
    public static final int srl_tag = 2131165589;
    public static final int start = 2131165591;
    public static final int status_bar_latest_event_content = 2131165592;
    public static final int submenuarrow = 2131165593;
    public static final int submit_area = 2131165594;
    public static final int surfaceView = 2131165595;
    /**
     * sw_bitrate, sw_frameRate, sw_packetLossRate and sw_timeDelay are the blank finals among the
     * sw_ names. They hold 2131165596, 2131165598, 2131165600 and 2131165609, alternating with the
     * inline sw_ values around them.
     */
    public static final int sw_bitrate;
    public static final int sw_customNativePath = 2131165597;
    public static final int sw_frameRate;
    public static final int sw_openMonitor = 2131165599;
    public static final int sw_packetLossRate;
    public static final int sw_printLog = 2131165601;
    public static final int sw_recordPref = 2131165602;
    public static final int sw_recordReceiveRtpSeq = 2131165603;
    public static final int sw_recordReceiveStream = 2131165604;
    public static final int sw_recordSendRtpSeq = 2131165605;
    public static final int sw_recordSendStream = 2131165606;
    public static final int sw_serverFound = 2131165607;
    public static final int sw_syncTime = 2131165608;
    public static final int sw_timeDelay;
    public static final int tabMode = 2131165610;
    public static final int tag_accessibility_actions = 2131165611;
    public static final int tag_accessibility_clickable_spans = 2131165612;
    public static final int tag_accessibility_heading = 2131165613;
    public static final int tag_accessibility_pane_title = 2131165614;
    public static final int tag_screen_reader_focusable = 2131165615;
    public static final int tag_transition_group = 2131165616;
    public static final int tag_unhandled_key_event_manager = 2131165617;
    public static final int tag_unhandled_key_listeners = 2131165618;
    public static final int text = 2131165619;
    public static final int text2 = 2131165620;
    public static final int textSpacerNoButtons = 2131165621;
    public static final int textSpacerNoTitle = 2131165622;
    public static final int textView = 2131165623;
    public static final int time = 2131165624;
    public static final int title = 2131165625;
    public static final int titleDividerNoCustom = 2131165626;
    public static final int title_debug = 2131165627;
    public static final int title_template = 2131165628;
    /**
     * toast_error_layout (blank, 2131165629) comes right before toast_error_layout_function
     * (inline, 2131165630), because a name that is a prefix of another sorts first.
     */
    public static final int toast_error_layout;
    public static final int toast_error_layout_function = 2131165630;
    public static final int toast_icon = 2131165631;
    public static final int toast_root = 2131165632;
    public static final int toast_text = 2131165633;
    public static final int toolbar_common;
    public static final int top = 2131165635;
    public static final int topPanel = 2131165636;
    public static final int translucent_view = 2131165637;
    public static final int tv1 = 2131165638;
    public static final int tv2 = 2131165639;
    public static final int tv3 = 2131165640;
    public static final int tv_aacEncoder = 2131165641;
    public static final int tv_aacEncoderNotSupport = 2131165642;
    public static final int tv_aacProfile = 2131165643;
    public static final int tv_appInfo = 2131165644;
    public static final int tv_appName = 2131165645;
    public static final int tv_appVersion;
    public static final int tv_avcEncoder = 2131165647;
    public static final int tv_avcEncoderNotSupport = 2131165648;
    public static final int tv_avcProfile = 2131165649;
    public static final int tv_cast_list = 2131165650;
    public static final int tv_cast_list_desc = 2131165651;
    /**
     * tv_checkUpdate's static-block value, 2131165653, skips 2131165652 after tv_cast_list_desc's
     * 2131165651.
     */
    public static final int tv_checkUpdate;
    public static final int tv_connectType = 2131165654;
    public static final int tv_connectType_desc = 2131165655;
    public static final int tv_connect_code_hint;
    public static final int tv_content;
    public static final int tv_debugMode;
    public static final int tv_delayStatus = 2131165659;
    public static final int tv_detail = 2131165660;
    public static final int tv_deviceName;
    public static final int tv_dialogMsg = 2131165662;
    public static final int tv_downloadProgress = 2131165663;
    public static final int tv_downloadResult = 2131165664;
    public static final int tv_downloadSoUrl = 2131165665;
    public static final int tv_eglTimeStamp = 2131165666;
    public static final int tv_email = 2131165667;
    public static final int tv_load_dialog = 2131165670;
    public static final int tv_path_tips = 2131165679;
    public static final int tv_recordMode = 2131165680;
    public static final int tv_serverIP;
    public static final int tv_serverName;
    public static final int tv_so_loadMode = 2131165683;
    public static final int tv_tips = 2131165685;
    public static final int tv_title_main;
    public static final int tv_toast_string = 2131165687;
    public static final int tv_toast_string_with_btn = 2131165688;
    public static final int txt_msg = 2131165689;
    public static final int txt_title = 2131165690;
    public static final int unchecked = 2131165691;
    public static final int uniform = 2131165692;
    public static final int up = 2131165693;
    public static final int update_app_check = 2131165694;
    public static final int update_app_version = 2131165695;
    public static final int update_version_hint = 2131165696;
    public static final int view1 = 2131165700;
    public static final int view2 = 2131165701;
    public static final int view_fill_header = 2131165702;
    public static final int view_pdf;
    public static final int viewfinderView = 2131165704;
    public static final int voice = 2131165705;
    public static final int web_parent_layout_id = 2131165706;
    public static final int webview = 2131165707;
    public static final int wrap = 2131165709;
    /**
     * wrap_content holds 2131165710, the largest value in the class. 2131165708, between webview
     * and wrap, is held by no field.
     */
    public static final int wrap_content = 2131165710;

    static {
        // Runs once, when the class is initialized, and is the only place the blank finals are
        // written. Java requires each one to be assigned exactly once on this path, so dropping a
        // line or assigning a field twice fails to compile. The lines follow the same name order
        // as the declarations, though order has no effect here since no assignment reads another
        // field.
        bar_deviceName = 2131165268;
        bar_feedback = 2131165270;
        bar_function = 2131165271;
        bar_pdf = 2131165273;
        bar_serverConfig = 2131165274;
        bar_setting = 2131165275;
        bar_showMetrics = 2131165276;
        bar_title = 2131165277;
        btn_clearDeviceName = 2131165282;
        btn_clearIP = 2131165283;
        btn_clearPort = 2131165284;
        btn_close = 2131165285;
        btn_connectServer = 2131165286;
        btn_fast_cast = 2131165296;
        btn_file = 2131165297;
        btn_jumpToNetSetting = 2131165302;
        btn_media = 2131165304;
        btn_photo = 2131165312;
        btn_reverse_cast = 2131165319;
        btn_start_connect = 2131165321;
        btn_wireless_camera = 2131165323;
        // The edt_ assignments skip 2131165394, which edt_downloadSo already holds inline. A
        // static-block value must not repeat an inline one, or two names would share a value.
        edt_codeServerIP = 2131165390;
        edt_codeServerPort = 2131165391;
        edt_connect_code = 2131165392;
        edt_deviceName = 2131165393;
        edt_email = 2131165395;
        edt_feedback = 2131165396;
        iv_connectType = 2131165429;
        iv_server = 2131165433;
        // layout_about through layout_software_license_pdf_view take sixteen values between
        // 2131165439 and 2131165468. They interleave with inline layout_ values such as
        // layout_codeServerIP (2131165443) and layout_home (2131165454).
        layout_about = 2131165439;
        layout_appVersion = 2131165440;
        layout_castServer = 2131165442;
        layout_connectGuide = 2131165445;
        layout_connect_guide = 2131165446;
        layout_device = 2131165450;
        layout_feedback = 2131165452;
        layout_help = 2131165453;
        layout_list_null = 2131165456;
        layout_open_source_doc = 2131165460;
        layout_other1 = 2131165461;
        layout_other2 = 2131165462;
        layout_points = 2131165463;
        layout_privacy_protocol = 2131165464;
        layout_serverConfig = 2131165467;
        layout_software_license_pdf_view = 2131165468;
        list_castServer = 2131165478;
        pager_guide = 2131165497;
        selected_qr_scan = 2131165563;
        selected_setting = 2131165564;
        // The four sw_ assignments leave 2131165597, 2131165599 and 2131165601 through 2131165608
        // to the inline sw_ fields, so these four lines cannot be renumbered without checking
        // those declarations.
        sw_bitrate = 2131165596;
        sw_frameRate = 2131165598;
        sw_packetLossRate = 2131165600;
        sw_timeDelay = 2131165609;
        toast_error_layout = 2131165629;
        toolbar_common = 2131165634;
        // The tv_ assignments run from 2131165646 to 2131165686 and sit among the inline tv_
        // values; for example, tv_deviceName's 2131165661 falls between tv_detail (2131165660) and
        // tv_dialogMsg (2131165662).
        tv_appVersion = 2131165646;
        tv_checkUpdate = 2131165653;
        tv_connect_code_hint = 2131165656;
        tv_content = 2131165657;
        tv_debugMode = 2131165658;
        tv_deviceName = 2131165661;
        tv_serverIP = 2131165681;
        tv_serverName = 2131165682;
        tv_title_main = 2131165686;
        // view_pdf's 2131165703 lies between view_fill_header (2131165702) and viewfinderView
        // (2131165704). It follows view_fill_header because p sorts after f, and precedes
        // viewfinderView because the underscore sorts before lowercase f.
        view_pdf = 2131165703;
    }
}
