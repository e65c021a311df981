/*
 * Defines a flat table of named int constants whose values rise strictly in declaration order,
 * from 2131165196 to 2131165710, so no two share a value, though many numbers in that range are
 * skipped. Fields given a value on their own line are compile-time constants, and the Java
 * compiler copies them into every class that uses them. The rest are blank finals assigned in the
 * single static initializer and read from this class at run time, so they cannot be switch case
 * labels or annotation arguments. Nothing here computes anything; the class is only a lookup of
 * fixed numbers.
 */
package app.resource;

/**
 * Final and made only of static fields, so there is no instance state and no subclass can extend
 * the table.
 */
public final class IdRes {
  /**
   * Opens a run of 33 consecutive values, 2131165196 to 2131165228, covering this field and
   * accessibility_custom_action_0 through _31.
   */
  public static final int accessibility_action_clickable_span = 2131165196;

  public static final int accessibility_custom_action_0 = 2131165197;

  public static final int accessibility_custom_action_1 = 2131165198;

  /**
   * Names sort as text, not as numbers, so _10 to _19 sit between _1 and _2. For example, _1 is
   * 2131165198, _10 is 2131165199 and _2 is 2131165209, so the values follow the listing order,
   * not the numeric suffix.
   */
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

  /**
   * action0 comes before action_bar because the digit sorts before the underscore, and the values
   * agree: 2131165229, then 2131165230.
   */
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

  /**
   * Follows add with 2131165250 skipped, and async after it skips fourteen numbers. A new field
   * must still avoid every value already listed, including the static-block ones.
   */
  public static final int alertTitle = 2131165251;

  public static final int async = 2131165266;

  /**
   * The first blank final. It has no initializer here and gets 2131165267 in the static block,
   * right after async. Because of that it is not a constant variable, so a switch on an id cannot
   * use it as a case label.
   */
  public static final int bar_common;

  public static final int blocking = 2131165280;

  public static final int bottom = 2131165281;

  /**
   * The btn_ group from btn_copyNativeLib to btn_tipsClose is mostly blank finals, with inline
   * constants such as btn_getServerList, btn_neg and btn_pos mixed in. Both kinds share one
   * ascending sequence, so moving a field between the two kinds must keep its value.
   */
  public static final int btn_copyNativeLib;

  public static final int btn_deleteNativeLib;

  public static final int btn_downLoadNativeLib;

  public static final int btn_exportLog;

  public static final int btn_extDebug;

  public static final int btn_fastRecord;

  public static final int btn_fastToast;

  /**
   * Unlike most of its btn_ neighbours, this is a compile-time constant. The compiler copies
   * 2131165299 into the classes that use it, so changing it here reaches them only once they are
   * recompiled.
   */
  public static final int btn_getServerList = 2131165299;

  public static final int btn_javaCrash;

  public static final int btn_logDebug;

  public static final int btn_mockMonitorCppLeak;

  public static final int btn_monitorCppLeak;

  public static final int btn_monitorDebug;

  public static final int btn_nativeCrash;

  /**
   * At 2131165309 it sits between btn_nativeCrash (2131165308) and btn_netDebug (2131165310),
   * which shows inline and static-block values interleaving in one numbering.
   */
  public static final int btn_neg = 2131165309;

  public static final int btn_netDebug;

  public static final int btn_oomCrash;

  public static final int btn_playerDebug;

  public static final int btn_pos = 2131165314;

  public static final int btn_protocolDebug;

  public static final int btn_record;

  public static final int btn_recorderDebug;

  public static final int btn_show_settings;

  public static final int btn_tipsClose;

  public static final int buttonPanel = 2131165324;

  public static final int cancel_action = 2131165325;

  public static final int checkbox = 2131165330;

  public static final int checked = 2131165331;

  /**
   * The seven chk_ fields take 2131165332 through 2131165338 without a gap, all from the static
   * block, just after checked at 2131165331.
   */
  public static final int chk_recordReceiveRtpSeqTS;

  public static final int chk_recordSendRtpSeqTS;

  public static final int chk_remoteMode;

  public static final int chk_showMonitor;

  public static final int chk_watchANR;

  public static final int chk_watchMemory;

  public static final int chk_watchNetwork;

  public static final int chronometer = 2131165339;

  public static final int content = 2131165344;

  public static final int contentPanel = 2131165345;

  public static final int custom = 2131165346;

  public static final int customPanel = 2131165347;

  public static final int customView = 2131165348;

  public static final int dark = 2131165350;

  public static final int decor_content_parent = 2131165354;

  public static final int default_activity_button = 2131165355;

  public static final int delete = 2131165356;

  public static final int dialog_button = 2131165379;

  public static final int edit_query = 2131165389;

  /**
   * Assigned 2131165394 in the static block, which places it between edit_query (2131165389) and
   * end (2131165397).
   */
  public static final int edt_downloadSo;

  public static final int end = 2131165397;

  public static final int end_padder = 2131165398;

  public static final int expand_activities_button = 2131165399;

  public static final int expanded_menu = 2131165400;

  /**
   * Gets 2131165404 from the static block, one below forever at 2131165405.
   */
  public static final int fl_content;

  public static final int forever = 2131165405;

  public static final int gone = 2131165406;

  public static final int group_divider = 2131165408;

  public static final int hierarchy = 2131165410;

  public static final int home = 2131165411;

  public static final int icon = 2131165413;

  public static final int icon_group = 2131165414;

  public static final int image = 2131165416;

  public static final int imageButton = 2131165417;

  public static final int img_gapline = 2131165420;

  public static final int img_line = 2131165421;

  public static final int info = 2131165422;

  public static final int invisible = 2131165423;

  public static final int isexpand = 2131165424;

  public static final int italic = 2131165425;

  public static final int item_touch_helper_previous_elevation = 2131165426;

  /**
   * Uppercase sorts before the underscore, and the underscore before lowercase. So lLayout_bg
   * (2131165435) comes before l_monitor (2131165436), which comes before layout_eglTimeStamp
   * (2131165451).
   */
  public static final int lLayout_bg = 2131165435;

  public static final int l_monitor;

  public static final int layout_eglTimeStamp;

  public static final int layout_localMode;

  public static final int layout_remoteMode;

  /**
   * The four layout_ fields spread over 2131165451 to 2131165469 with wide gaps, and left at
   * 2131165470 resumes the inline constants.
   */
  public static final int layout_tips;

  public static final int left = 2131165470;

  public static final int light = 2131165471;

  public static final int line1 = 2131165473;

  public static final int line3 = 2131165474;

  public static final int listMode = 2131165476;

  public static final int list_item = 2131165479;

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

  public static final int parent = 2131165498;

  public static final int parentPanel = 2131165499;

  public static final int percent = 2131165501;

  public static final int progress_circular = 2131165509;

  public static final int progress_horizontal = 2131165510;

  public static final int protocol_cast = 2131165511;

  public static final int radio = 2131165514;

  /**
   * Opens a run of 21 consecutive static-block values, 2131165515 to 2131165535, ending at
   * rb_streamUDP. Within it, rb_rMouseStreamTCP, rb_rReverseStreamTCP and rb_rStreamTCP come
   * before rb_reverseStreamTCP because an uppercase letter after rb_r sorts before e.
   */
  public static final int rb_codecMode;

  public static final int rb_eglDefault;

  public static final int rb_eglH264;

  public static final int rb_eglMode;

  public static final int rb_eglSf;

  public static final int rb_hardDecode;

  public static final int rb_hardDecodePlus;

  public static final int rb_mouseStreamTCP;

  public static final int rb_mouseStreamUDP;

  public static final int rb_rMouseStreamTCP;

  public static final int rb_rMouseStreamUDP;

  public static final int rb_rReverseStreamTCP;

  public static final int rb_rReverseStreamUDP;

  public static final int rb_rStreamTCP;

  public static final int rb_rStreamUDP;

  public static final int rb_reverseStreamTCP;

  public static final int rb_reverseStreamUDP;

  public static final int rb_softDecode;

  public static final int rb_streamNPQ;

  public static final int rb_streamTCP;

  public static final int rb_streamUDP;

  /**
   * Resumes the inline constants at 2131165538, with 2131165536 and 2131165537 skipped.
   */
  public static final int right = 2131165538;

  public static final int right_icon = 2131165539;

  public static final int right_side = 2131165540;

  public static final int screen = 2131165541;

  public static final int scrollIndicatorDown = 2131165542;

  public static final int scrollIndicatorUp = 2131165543;

  public static final int scrollView = 2131165544;

  /**
   * searchView (2131165551) precedes search_badge (2131165552) because V sorts before the
   * underscore.
   */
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

  public static final int shortcut = 2131165567;

  public static final int spacer = 2131165572;

  public static final int split_action_bar = 2131165573;

  /**
   * The spn_ fields alternate. spn_aacEncoder (2131165574), spn_avcEncoder (2131165576) and
   * spn_writeLog (2131165578) come from the static block, while spn_aacProfile and spn_avcProfile
   * between them are inline constants.
   */
  public static final int spn_aacEncoder;

  public static final int spn_aacProfile = 2131165575;

  public static final int spn_avcEncoder;

  public static final int spn_avcProfile = 2131165577;

  public static final int spn_writeLog;

  public static final int spread = 2131165579;

  public static final int spread_inside = 2131165580;

  public static final int src_atop = 2131165581;

  public static final int src_in = 2131165582;

  public static final int src_over = 2131165583;

  public static final int start = 2131165591;

  public static final int status_bar_latest_event_content = 2131165592;

  public static final int submenuarrow = 2131165593;

  public static final int submit_area = 2131165594;

  /**
   * The sw_ fields take 2131165597, 2131165599 and then 2131165601 through 2131165608. All are
   * blank finals, so none can be a case label.
   */
  public static final int sw_customNativePath;

  public static final int sw_openMonitor;

  public static final int sw_printLog;

  public static final int sw_recordPref;

  public static final int sw_recordReceiveRtpSeq;

  public static final int sw_recordReceiveStream;

  public static final int sw_recordSendRtpSeq;

  public static final int sw_recordSendStream;

  public static final int sw_serverFound;

  public static final int sw_syncTime;

  /**
   * Resumes inline constants at 2131165610 with 2131165609 skipped. It is followed by eight
   * consecutive tag_ values up to 2131165618.
   */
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

  /**
   * Takes 2131165627, between titleDividerNoCustom and title_template. It is assigned in the
   * static block, while both neighbours are inline.
   */
  public static final int title_debug;

  public static final int title_template = 2131165628;

  public static final int toast_icon = 2131165631;

  public static final int toast_root = 2131165632;

  public static final int toast_text = 2131165633;

  public static final int toolbar_common = 2131165634;

  public static final int top = 2131165635;

  public static final int topPanel = 2131165636;

  /**
   * Inline at 2131165641, but tv_aacEncoderNotSupport just below it is a blank final at
   * 2131165642, so only the first of the pair can be a switch case label.
   */
  public static final int tv_aacEncoder = 2131165641;

  public static final int tv_aacEncoderNotSupport;

  public static final int tv_aacProfile = 2131165643;

  public static final int tv_appInfo;

  public static final int tv_avcEncoder = 2131165647;

  public static final int tv_avcEncoderNotSupport;

  public static final int tv_avcProfile = 2131165649;

  /**
   * Skips nine numbers after tv_avcProfile, 2131165650 through 2131165658.
   */
  public static final int tv_delayStatus = 2131165659;

  public static final int tv_detail;

  public static final int tv_dialogMsg = 2131165662;

  public static final int tv_downloadProgress;

  public static final int tv_downloadResult;

  public static final int tv_downloadSoUrl;

  public static final int tv_eglTimeStamp = 2131165666;

  public static final int tv_path_tips;

  public static final int tv_recordMode = 2131165680;

  public static final int tv_so_loadMode = 2131165683;

  public static final int tv_tips;

  /**
   * This field and tv_toast_string_with_btn take 2131165687 and 2131165688 from the static block,
   * just before txt_msg at 2131165689.
   */
  public static final int tv_toast_string;

  public static final int tv_toast_string_with_btn;

  public static final int txt_msg = 2131165689;

  public static final int txt_title = 2131165690;

  public static final int unchecked = 2131165691;

  public static final int uniform = 2131165692;

  public static final int up = 2131165693;

  public static final int voice = 2131165705;

  public static final int wrap = 2131165709;

  /**
   * The last and highest value in the class, 2131165710, one above wrap.
   */
  public static final int wrap_content = 2131165710;

  static {
    // Runs once when the class is initialized, before any of these blank finals can be read from
    // outside. Java requires each to be assigned exactly once here, so dropping or repeating a
    // line is a compile error.
    bar_common = 2131165267;
    // The assignments follow declaration order, but nothing depends on that order, since each
    // right-hand side is a literal and no field reads another.
    btn_copyNativeLib = 2131165287;
    btn_deleteNativeLib = 2131165290;
    btn_downLoadNativeLib = 2131165291;
    btn_exportLog = 2131165292;
    btn_extDebug = 2131165293;
    btn_fastRecord = 2131165294;
    btn_fastToast = 2131165295;
    btn_javaCrash = 2131165301;
    btn_logDebug = 2131165303;
    btn_mockMonitorCppLeak = 2131165305;
    btn_monitorCppLeak = 2131165306;
    btn_monitorDebug = 2131165307;
    btn_nativeCrash = 2131165308;
    btn_netDebug = 2131165310;
    btn_oomCrash = 2131165311;
    btn_playerDebug = 2131165313;
    btn_protocolDebug = 2131165315;
    btn_record = 2131165316;
    btn_recorderDebug = 2131165318;
    btn_show_settings = 2131165320;
    btn_tipsClose = 2131165322;
    chk_recordReceiveRtpSeqTS = 2131165332;
    chk_recordSendRtpSeqTS = 2131165333;
    chk_remoteMode = 2131165334;
    chk_showMonitor = 2131165335;
    chk_watchANR = 2131165336;
    chk_watchMemory = 2131165337;
    chk_watchNetwork = 2131165338;
    edt_downloadSo = 2131165394;
    fl_content = 2131165404;
    l_monitor = 2131165436;
    layout_eglTimeStamp = 2131165451;
    layout_localMode = 2131165458;
    layout_remoteMode = 2131165465;
    layout_tips = 2131165469;
    rb_codecMode = 2131165515;
    rb_eglDefault = 2131165516;
    rb_eglH264 = 2131165517;
    rb_eglMode = 2131165518;
    rb_eglSf = 2131165519;
    rb_hardDecode = 2131165520;
    rb_hardDecodePlus = 2131165521;
    rb_mouseStreamTCP = 2131165522;
    rb_mouseStreamUDP = 2131165523;
    rb_rMouseStreamTCP = 2131165524;
    rb_rMouseStreamUDP = 2131165525;
    rb_rReverseStreamTCP = 2131165526;
    rb_rReverseStreamUDP = 2131165527;
    rb_rStreamTCP = 2131165528;
    rb_rStreamUDP = 2131165529;
    rb_reverseStreamTCP = 2131165530;
    rb_reverseStreamUDP = 2131165531;
    rb_softDecode = 2131165532;
    rb_streamNPQ = 2131165533;
    rb_streamTCP = 2131165534;
    rb_streamUDP = 2131165535;
    spn_aacEncoder = 2131165574;
    spn_avcEncoder = 2131165576;
    spn_writeLog = 2131165578;
    sw_customNativePath = 2131165597;
    sw_openMonitor = 2131165599;
    sw_printLog = 2131165601;
    sw_recordPref = 2131165602;
    sw_recordReceiveRtpSeq = 2131165603;
    sw_recordReceiveStream = 2131165604;
    sw_recordSendRtpSeq = 2131165605;
    sw_recordSendStream = 2131165606;
    sw_serverFound = 2131165607;
    sw_syncTime = 2131165608;
    title_debug = 2131165627;
    tv_aacEncoderNotSupport = 2131165642;
    tv_appInfo = 2131165644;
    tv_avcEncoderNotSupport = 2131165648;
    tv_detail = 2131165660;
    tv_downloadProgress = 2131165663;
    tv_downloadResult = 2131165664;
    tv_downloadSoUrl = 2131165665;
    tv_path_tips = 2131165679;
    tv_tips = 2131165685;
    tv_toast_string = 2131165687;
    // The last assignment. Any blank final added above needs its own line here, with a value not
    // used elsewhere in the class.
    tv_toast_string_with_btn = 2131165688;
  }
}
