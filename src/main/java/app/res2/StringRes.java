/*
 * Maps symbolic names to fixed int ids for string resources, one public static final int per name,
 * with no methods and no instance state. Callers read a field such as StringRes.cancel and pass
 * the int to whatever turns it into text; nothing here looks a value up or checks it. Fields are
 * listed in ASCII name order, and their values rise strictly with that order from 0x7f0d0000 to
 * 0x7f0d0154, so no two names share an id and a map from id back to name is unambiguous. All
 * fields but two are compile-time constants; press_again_to_exit and titlebar_search_hint are
 * blank finals set by the static block at the end, which changes how they can be used.
 */
package app.res2;

/**
 * String resource ids, starting from 0x7f0d0000.
 */
public final class StringRes {
	/**
	 * The initializer is a constant expression, so javac copies 0x7f0d0000 (decimal 2131558400)
	 * into every class that reads the field. A changed literal here only reaches callers once they
	 * are recompiled too. Reading such a field also does not initialize StringRes. Both points
	 * hold for every field with an inline value.
	 */
	public static final int abc_action_bar_home_description = 0x7f0d0000;
	public static final int abc_action_bar_up_description = 0x7f0d0001;
	public static final int abc_action_menu_overflow_description = 0x7f0d0002;
	public static final int abc_action_mode_done = 0x7f0d0003;
	public static final int abc_activity_chooser_view_see_all = 0x7f0d0004;
	public static final int abc_activitychooserview_choose_application = 0x7f0d0005;
	public static final int abc_capital_off = 0x7f0d0006;
	public static final int abc_capital_on = 0x7f0d0007;
	public static final int abc_menu_alt_shortcut_label = 0x7f0d0008;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f0d0009;
	public static final int abc_menu_delete_shortcut_label = 0x7f0d000a;
	public static final int abc_menu_enter_shortcut_label = 0x7f0d000b;
	public static final int abc_menu_function_shortcut_label = 0x7f0d000c;
	public static final int abc_menu_meta_shortcut_label = 0x7f0d000d;
	public static final int abc_menu_shift_shortcut_label = 0x7f0d000e;
	public static final int abc_menu_space_shortcut_label = 0x7f0d000f;
	public static final int abc_menu_sym_shortcut_label = 0x7f0d0010;
	public static final int abc_prepend_shortcut_label = 0x7f0d0011;
	public static final int abc_search_hint = 0x7f0d0012;
	public static final int abc_searchview_description_clear = 0x7f0d0013;
	public static final int abc_searchview_description_query = 0x7f0d0014;
	public static final int abc_searchview_description_search = 0x7f0d0015;
	public static final int abc_searchview_description_submit = 0x7f0d0016;
	public static final int abc_searchview_description_voice = 0x7f0d0017;
	public static final int abc_shareactionprovider_share_with = 0x7f0d0018;
	public static final int abc_shareactionprovider_share_with_application = 0x7f0d0019;
	public static final int abc_toolbar_collapse_description = 0x7f0d001a;
	public static final int about = 0x7f0d001b;
	/**
	 * The ids are not contiguous: about is 0x7f0d001b and agree jumps to 0x7f0d002f, leaving the
	 * 19 values 0x1c through 0x2e without a name in this class. An id therefore cannot be computed
	 * as the first id plus the field's position in the list.
	 */
	public static final int agree = 0x7f0d002f;
	public static final int already_latest_version = 0x7f0d0030;
	public static final int ap_cast = 0x7f0d0031;
	/**
	 * A further gap: ap_cast is 0x7f0d0031 and app_name is 0x7f0d003f, so the 13 values 0x32
	 * through 0x3e have no field here.
	 */
	public static final int app_name = 0x7f0d003f;
	public static final int app_name_cast_client = 0x7f0d0040;
	/**
	 * The jump from app_name_cast_client (0x7f0d0040) to here skips 7 values. The numeric suffixes
	 * below sort as strings, not numbers, giving the order 1, 2, 201, 202, 203, 4, 400, 5 for ids
	 * 0x7f0d0048 through 0x7f0d004f. A caller turning an error code into a message must pick the
	 * field by name: code 400 maps to 0x7f0d004e and code 5 to 0x7f0d004f, and no arithmetic on
	 * the code yields the id.
	 */
	public static final int app_update_error_1 = 0x7f0d0048;
	public static final int app_update_error_2 = 0x7f0d0049;
	public static final int app_update_error_201 = 0x7f0d004a;
	public static final int app_update_error_202 = 0x7f0d004b;
	public static final int app_update_error_203 = 0x7f0d004c;
	public static final int app_update_error_4 = 0x7f0d004d;
	public static final int app_update_error_400 = 0x7f0d004e;
	public static final int app_update_error_5 = 0x7f0d004f;
	public static final int app_update_unknown_error = 0x7f0d0050;
	public static final int available_devices_num = 0x7f0d0051;
	public static final int bitrate = 0x7f0d0052;
	public static final int cancel = 0x7f0d0053;
	public static final int cancel_record = 0x7f0d0054;
	public static final int cast_access_cancel = 0x7f0d0055;
	public static final int cast_access_content = 0x7f0d0056;
	public static final int cast_access_title = 0x7f0d0057;
	public static final int cast_code_exception = 0x7f0d0058;
	public static final int casting = 0x7f0d0059;
	public static final int check_app_error = 0x7f0d005a;
	public static final int check_app_version = 0x7f0d005b;
	public static final int close = 0x7f0d005c;
	public static final int cmd_cast_exception_str = 0x7f0d005d;
	public static final int cmd_control_share_close_str = 0x7f0d005e;
	public static final int cmd_control_share_failed_str = 0x7f0d005f;
	public static final int cmd_control_share_success_str = 0x7f0d0060;
	public static final int cmd_enter_ppt_module_str = 0x7f0d0061;
	public static final int cmd_exception_mirror_module_str = 0x7f0d0062;
	public static final int cmd_exception_share_module_str = 0x7f0d0063;
	public static final int cmd_exit_ppt_module_str = 0x7f0d0064;
	public static final int cmd_fast_cast_refuse_str = 0x7f0d0065;
	public static final int cmd_fast_cast_stop_str = 0x7f0d0066;
	public static final int cmd_logout_str = 0x7f0d0067;
	public static final int cmd_reconnect_failed_str = 0x7f0d0068;
	public static final int cmd_reconnect_success_str = 0x7f0d0069;
	public static final int cmd_reconnecting_str = 0x7f0d006a;
	public static final int cmd_reverse_cast_exception_str = 0x7f0d006b;
	public static final int cmd_reverse_cast_refuse_limit_str = 0x7f0d006c;
	public static final int cmd_reverse_cast_refuse_str = 0x7f0d006d;
	public static final int cmd_reverse_stop_str = 0x7f0d006e;
	public static final int cmd_sdk_error_str = 0x7f0d006f;
	public static final int cmd_voice_share_close_str = 0x7f0d0070;
	public static final int cmd_voice_share_failed_str = 0x7f0d0071;
	public static final int cmd_voice_share_nonsupport_str = 0x7f0d0072;
	public static final int cmd_voice_share_success_str = 0x7f0d0073;
	public static final int code_server_ip_input_hint = 0x7f0d0074;
	public static final int code_server_ip_input_nonnull = 0x7f0d0075;
	/**
	 * The four setup error ids are consecutive, 0x7f0d0076 to 0x7f0d0079, and the success id
	 * 0x7f0d007a follows directly after them.
	 */
	public static final int code_server_ip_setup_error_1 = 0x7f0d0076;
	public static final int code_server_ip_setup_error_2 = 0x7f0d0077;
	public static final int code_server_ip_setup_error_3 = 0x7f0d0078;
	public static final int code_server_ip_setup_error_4 = 0x7f0d0079;
	public static final int code_server_ip_setup_success = 0x7f0d007a;
	public static final int code_server_port_input_hint = 0x7f0d007b;
	public static final int common_update_content = 0x7f0d007c;
	public static final int complete = 0x7f0d007d;
	public static final int confirm = 0x7f0d007e;
	public static final int connect = 0x7f0d007f;
	public static final int connect_ap_tips = 0x7f0d0080;
	public static final int connect_code_cast = 0x7f0d0081;
	public static final int connect_code_format_error_str = 0x7f0d0082;
	public static final int connect_code_input_hint = 0x7f0d0083;
	public static final int connect_code_tips = 0x7f0d0084;
	public static final int connect_guide = 0x7f0d0085;
	public static final int connect_info_error = 0x7f0d0086;
	public static final int connect_info_nonnull = 0x7f0d0087;
	/**
	 * Each connection type is followed by its description, so the ids step by two per type. Type 1
	 * is 0x7f0d0088 with its description at 0x7f0d0089, type 2 is 0x7f0d008a, and type 3 is
	 * 0x7f0d008c.
	 */
	public static final int connect_type_1 = 0x7f0d0088;
	public static final int connect_type_1_desc = 0x7f0d0089;
	public static final int connect_type_2 = 0x7f0d008a;
	public static final int connect_type_2_desc = 0x7f0d008b;
	public static final int connect_type_3 = 0x7f0d008c;
	public static final int connect_type_3_desc = 0x7f0d008d;
	public static final int connecting_tv_ap = 0x7f0d008e;
	public static final int control_failed_under_control = 0x7f0d008f;
	public static final int create_screenRecorder_failure = 0x7f0d0090;
	public static final int detail = 0x7f0d0091;
	public static final int device_not_support_mirroring = 0x7f0d0092;
	public static final int double_click_exit_reverse_cast_hint = 0x7f0d0093;
	public static final int email = 0x7f0d0094;
	public static final int email_des_input_hint = 0x7f0d0095;
	public static final int excetpion_des = 0x7f0d0096;
	public static final int fail_to_connect_retry = 0x7f0d0097;
	public static final int fail_to_connect_retry_des = 0x7f0d0098;
	public static final int fail_to_get_info_from_server_retry = 0x7f0d0099;
	public static final int fail_to_get_info_from_server_retry_des = 0x7f0d009a;
	public static final int failed_to_create_folder_error = 0x7f0d009b;
	public static final int fast_cast = 0x7f0d009c;
	public static final int fast_cast_reading = 0x7f0d009d;
	public static final int feedback = 0x7f0d009e;
	public static final int feedback_des_input_hint = 0x7f0d009f;
	public static final int feedback_failed = 0x7f0d00a0;
	public static final int feedback_success = 0x7f0d00a1;
	public static final int file = 0x7f0d00a2;
	public static final int float_window_permission = 0x7f0d00a3;
	public static final int force_key_frame_failed_and_restart = 0x7f0d00a4;
	public static final int force_key_frame_failed_and_stop = 0x7f0d00a5;
	public static final int format_bitRate = 0x7f0d00a6;
	public static final int format_delay = 0x7f0d00a7;
	public static final int format_frameRate = 0x7f0d00a8;
	public static final int format_lossPacketRate = 0x7f0d00a9;
	/**
	 * Two values, 0x7f0d00aa and 0x7f0d00ab, are skipped between format_lossPacketRate and
	 * frame_rate.
	 */
	public static final int frame_rate = 0x7f0d00ac;
	public static final int function_no_impl = 0x7f0d00ad;
	public static final int goto_net_setting = 0x7f0d00ae;
	public static final int help_doc = 0x7f0d00af;
	public static final int http_error_cast_error = 0x7f0d00b0;
	public static final int http_error_cast_fail_close_gprs = 0x7f0d00b1;
	public static final int http_error_cast_limited_existed_str = 0x7f0d00b2;
	public static final int http_error_cast_refused = 0x7f0d00b3;
	public static final int http_error_client_abnormal_str = 0x7f0d00b4;
	public static final int http_error_client_version_not_support_str = 0x7f0d00b5;
	public static final int http_error_code_server_str = 0x7f0d00b6;
	public static final int http_error_connect_code_not_existed_str = 0x7f0d00b7;
	public static final int http_error_ip_map_code_error_str = 0x7f0d00b8;
	public static final int http_error_mapping_code_failed_str = 0x7f0d00b9;
	public static final int http_error_network_error_str = 0x7f0d00ba;
	public static final int http_error_refuse_screen_or_share_str = 0x7f0d00bb;
	public static final int http_error_sdk_error = 0x7f0d00bc;
	public static final int http_error_sdk_error_logout = 0x7f0d00bd;
	public static final int http_error_server_connection_failed_str = 0x7f0d00be;
	public static final int http_error_server_ip_incorrect_str = 0x7f0d00bf;
	public static final int http_error_server_port_incorrect_str = 0x7f0d00c0;
	public static final int http_error_server_version_not_support_str = 0x7f0d00c1;
	public static final int http_error_share_error = 0x7f0d00c2;
	public static final int http_error_share_refused = 0x7f0d00c3;
	public static final int http_error_unknown_str = 0x7f0d00c4;
	public static final int http_success_str = 0x7f0d00c5;
	/**
	 * ASCII ordering puts isSelect before is_checking_update_app because uppercase 'S' (0x53)
	 * sorts below '_' (0x5f). The ids follow that order, 0x7f0d00c6 then 0x7f0d00c7.
	 */
	public static final int isSelect = 0x7f0d00c6;
	public static final int is_checking_update_app = 0x7f0d00c7;
	public static final int length_video = 0x7f0d00c8;
	public static final int list_cast = 0x7f0d00c9;
	public static final int list_cast_no_available_tips = 0x7f0d00ca;
	public static final int list_cast_tips = 0x7f0d00cb;
	public static final int loading = 0x7f0d00cc;
	public static final int local_device_name = 0x7f0d00cd;
	public static final int local_device_name_input_hint = 0x7f0d00ce;
	public static final int local_device_name_input_nonnull = 0x7f0d00cf;
	public static final int local_device_name_setup_success = 0x7f0d00d0;
	public static final int login_info_invalid = 0x7f0d00d1;
	public static final int logout_confirm = 0x7f0d00d2;
	public static final int logout_kicked = 0x7f0d00d3;
	public static final int logout_success = 0x7f0d00d4;
	public static final int media = 0x7f0d00d5;
	public static final int monitor_net_delay = 0x7f0d00d6;
	public static final int network_lost_error = 0x7f0d00d7;
	public static final int network_unavailable_error = 0x7f0d00d8;
	public static final int nfc_data_nonnull = 0x7f0d00d9;
	public static final int nfc_failed = 0x7f0d00da;
	public static final int no_device_check_connect_code = 0x7f0d00db;
	public static final int no_stream_longtime_str = 0x7f0d00dc;
	public static final int no_stream_str = 0x7f0d00dd;
	public static final int not_agree = 0x7f0d00de;
	/**
	 * One value, 0x7f0d00df, is skipped right after not_agree.
	 */
	public static final int only_one_cast_check_box = 0x7f0d00e0;
	public static final int open_source_doc = 0x7f0d00e1;
	public static final int open_wifi_failed = 0x7f0d00e2;
	public static final int packet_loss_rate = 0x7f0d00e3;
	public static final int path_does_not_exist = 0x7f0d00e4;
	public static final int permission_camera_grant_tip = 0x7f0d00e5;
	public static final int permission_denied_screen_recorder_cancel = 0x7f0d00e6;
	public static final int permission_obtained_failed = 0x7f0d00e7;
	public static final int permission_obtained_successfully = 0x7f0d00e8;
	public static final int permission_rejected_tips = 0x7f0d00e9;
	public static final int photo = 0x7f0d00ea;
	public static final int please_connect_ap_msg = 0x7f0d00eb;
	public static final int please_contact_customer_service_msg = 0x7f0d00ec;
	public static final int please_init_recorderconfig = 0x7f0d00ed;
	public static final int please_select_device_msg = 0x7f0d00ee;
	/**
	 * A blank final with no initializer here; the static block below assigns it 0x7f0d00ef, the
	 * slot between please_select_device_msg (0x00ee) and privacy_message (0x00f0). It is not a
	 * constant variable, so callers read it at run time and it is not inlined. It cannot appear as
	 * a switch case label or an annotation value. The first read of it initializes StringRes.
	 * Dropping its assignment from the static block is a compile error, because a blank static
	 * final must be definitely assigned.
	 */
	public static final int press_again_to_exit;
	public static final int privacy_message = 0x7f0d00f0;
	public static final int privacy_protocol = 0x7f0d00f1;
	public static final int pull_stream_str = 0x7f0d00f2;
	public static final int record_permission_error = 0x7f0d00f3;
	public static final int recording = 0x7f0d00f4;
	public static final int reverse_cast = 0x7f0d00f5;
	public static final int scan_result_failed = 0x7f0d00f6;
	public static final int scan_result_nonnull = 0x7f0d00f7;
	public static final int scan_to_connect = 0x7f0d00f8;
	public static final int screen_only_watch = 0x7f0d00f9;
	public static final int search_menu_title = 0x7f0d00fa;
	public static final int send = 0x7f0d00fb;
	public static final int server_address_format_error = 0x7f0d00fc;
	public static final int server_address_setup_success = 0x7f0d00fd;
	public static final int server_ap_connect_success = 0x7f0d00fe;
	public static final int server_failed_to_connect = 0x7f0d00ff;
	public static final int server_ip = 0x7f0d0100;
	public static final int setting = 0x7f0d0101;
	public static final int share_access_cancel = 0x7f0d0102;
	public static final int share_access_content = 0x7f0d0103;
	public static final int share_access_title = 0x7f0d0104;
	/**
	 * showSettings and softwareLicense sort by their lowercase letters 'h' and 'o', so they sit
	 * after share_access_title, at 0x7f0d0105 and 0x7f0d0106.
	 */
	public static final int showSettings = 0x7f0d0105;
	public static final int softwareLicense = 0x7f0d0106;
	/**
	 * Between softwareLicense (0x7f0d0106) and start_connect (0x7f0d0118), the 17 values 0x107
	 * through 0x117 have no field.
	 */
	public static final int start_connect = 0x7f0d0118;
	public static final int status_bar_notification_info_overflow = 0x7f0d0119;
	public static final int stop = 0x7f0d011a;
	public static final int stop_cast = 0x7f0d011b;
	public static final int stop_cast_confirm = 0x7f0d011c;
	/**
	 * This is the widest gap: stop_cast_confirm is 0x7f0d011c and this field jumps to 0x7f0d0147,
	 * leaving the 42 values 0x11d through 0x146 without a name.
	 */
	public static final int the_native_name_cannot_be_empty = 0x7f0d0147;
	public static final int the_recording_is_in_progress = 0x7f0d0148;
	public static final int time_delay = 0x7f0d0149;
	public static final int tips = 0x7f0d014a;
	public static final int tips_scan_code = 0x7f0d014b;
	/**
	 * Like press_again_to_exit, it gets its value only in the static block: 0x7f0d014c, between
	 * tips_scan_code (0x014b) and to_connect (0x014d). The same limits apply: it is not inlined,
	 * and it cannot be used as a case label or annotation value.
	 */
	public static final int titlebar_search_hint;
	public static final int to_connect = 0x7f0d014d;
	public static final int to_open_wifi = 0x7f0d014e;
	public static final int update_confirm = 0x7f0d014f;
	public static final int update_content = 0x7f0d0150;
	public static final int update_title = 0x7f0d0151;
	public static final int version = 0x7f0d0152;
	public static final int version_check = 0x7f0d0153;
	/**
	 * This is the last and highest id. The 341 values from 0x7f0d0000 to 0x7f0d0154 hold 240 named
	 * fields, and the gaps noted above account for the other 101.
	 */
	public static final int wireless_camera = 0x7f0d0154;

	static {
		// Runs once, when StringRes is initialized, which happens on the first read of one of
		// these two fields, since reads of the constant fields are inlined. During initialization
		// and until this statement runs, press_again_to_exit reads as 0.
		press_again_to_exit = 0x7f0d00ef;
		// Neither assignment reads the other field, so the order of these two lines has no effect
		// on the values. The ascending-id rule of the class still holds once both are set.
		titlebar_search_hint = 0x7f0d014c;
	}
}
