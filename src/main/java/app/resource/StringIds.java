/*
 * Declares a fixed table of named int constants and no methods or mutable state. Each field is
 * public, static, final and set from a literal, so it is a compile-time constant. The compiler
 * copies the literal into every class that reads it, so a changed value reaches only classes
 * recompiled afterward. The values rise strictly down the list, so they are all distinct and any
 * of them can sit together as case labels in one switch.
 */
package app.resource;

/**
 * String resource identifiers.
 */
public final class StringIds {
	/**
	 * Lowest value in the table, 2131558400. The entries from here through
	 * abc_toolbar_collapse_description climb by exactly one each, 27 fields ending 26 higher at
	 * 2131558426. Adding a field inside this run with a value already taken would make two names
	 * equal and break any switch that uses both as labels.
	 */
	public static final int abc_action_bar_home_description = 2131558400;

	public static final int abc_action_bar_up_description = 2131558401;

	public static final int abc_action_menu_overflow_description = 2131558402;

	public static final int abc_action_mode_done = 2131558403;

	public static final int abc_activity_chooser_view_see_all = 2131558404;

	public static final int abc_activitychooserview_choose_application = 2131558405;

	public static final int abc_capital_off = 2131558406;

	public static final int abc_capital_on = 2131558407;

	public static final int abc_menu_alt_shortcut_label = 2131558408;

	public static final int abc_menu_ctrl_shortcut_label = 2131558409;

	public static final int abc_menu_delete_shortcut_label = 2131558410;

	public static final int abc_menu_enter_shortcut_label = 2131558411;

	public static final int abc_menu_function_shortcut_label = 2131558412;

	public static final int abc_menu_meta_shortcut_label = 2131558413;

	public static final int abc_menu_shift_shortcut_label = 2131558414;

	public static final int abc_menu_space_shortcut_label = 2131558415;

	public static final int abc_menu_sym_shortcut_label = 2131558416;

	public static final int abc_prepend_shortcut_label = 2131558417;

	public static final int abc_search_hint = 2131558418;

	public static final int abc_searchview_description_clear = 2131558419;

	public static final int abc_searchview_description_query = 2131558420;

	public static final int abc_searchview_description_search = 2131558421;

	public static final int abc_searchview_description_submit = 2131558422;

	public static final int abc_searchview_description_voice = 2131558423;

	public static final int abc_shareactionprovider_share_with = 2131558424;

	public static final int abc_shareactionprovider_share_with_application = 2131558425;

	public static final int abc_toolbar_collapse_description = 2131558426;

	/**
	 * This is 2131558427, one above the field before it, but the next value is 2131558447, 20
	 * higher. The table is not dense, so code must never assume that a value plus one belongs to
	 * the field listed next.
	 */
	public static final int about = 2131558427;

	public static final int agree = 2131558447;

	public static final int already_latest_version = 2131558448;

	/**
	 * The next value after 2131558449 is 2131558463, a gap of 14. This is another place where
	 * stepping by one from a known value would not reach the following name.
	 */
	public static final int ap_cast = 2131558449;

	public static final int app_name = 2131558463;

	/**
	 * This is 2131558464. The next field starts at 2131558472, 8 higher, so the pair of fields
	 * here stands apart from the numbered block that follows.
	 */
	public static final int app_name_cast_client = 2131558464;

	/**
	 * The numeric suffixes in this block run in character order, not numeric order, so 201 through
	 * 203 sit between 2 and 4. For example, suffix 1 is 2131558472 but suffix 4 is 2131558477,
	 * five higher, because suffixes 2, 201, 202 and 203 come between. A suffix cannot be turned
	 * into a value by arithmetic.
	 */
	public static final int app_update_error_1 = 2131558472;

	public static final int app_update_error_2 = 2131558473;

	public static final int app_update_error_201 = 2131558474;

	public static final int app_update_error_202 = 2131558475;

	public static final int app_update_error_203 = 2131558476;

	public static final int app_update_error_4 = 2131558477;

	public static final int app_update_error_400 = 2131558478;

	public static final int app_update_error_5 = 2131558479;

	public static final int app_update_unknown_error = 2131558480;

	/**
	 * From here through not_agree, 142 fields run from 2131558481 to 2131558622. That span is
	 * exactly 141, so within this run each field is one above the one before it.
	 */
	public static final int available_devices_num = 2131558481;

	public static final int bitrate = 2131558482;

	public static final int cancel = 2131558483;

	public static final int cancel_record = 2131558484;

	public static final int cast_access_cancel = 2131558485;

	public static final int cast_access_content = 2131558486;

	public static final int cast_access_title = 2131558487;

	public static final int cast_code_exception = 2131558488;

	public static final int casting = 2131558489;

	public static final int check_app_error = 2131558490;

	public static final int check_app_version = 2131558491;

	public static final int close = 2131558492;

	/**
	 * The cmd_ fields run without a gap from 2131558493 to 2131558515, 23 values. Inserting a name
	 * here with a value already used elsewhere would keep this file compiling but make one switch
	 * statement fail on a duplicate label.
	 */
	public static final int cmd_cast_exception_str = 2131558493;

	public static final int cmd_control_share_close_str = 2131558494;

	public static final int cmd_control_share_failed_str = 2131558495;

	public static final int cmd_control_share_success_str = 2131558496;

	public static final int cmd_enter_ppt_module_str = 2131558497;

	public static final int cmd_exception_mirror_module_str = 2131558498;

	public static final int cmd_exception_share_module_str = 2131558499;

	public static final int cmd_exit_ppt_module_str = 2131558500;

	public static final int cmd_fast_cast_refuse_str = 2131558501;

	public static final int cmd_fast_cast_stop_str = 2131558502;

	public static final int cmd_logout_str = 2131558503;

	public static final int cmd_reconnect_failed_str = 2131558504;

	public static final int cmd_reconnect_success_str = 2131558505;

	public static final int cmd_reconnecting_str = 2131558506;

	public static final int cmd_reverse_cast_exception_str = 2131558507;

	public static final int cmd_reverse_cast_refuse_limit_str = 2131558508;

	public static final int cmd_reverse_cast_refuse_str = 2131558509;

	public static final int cmd_reverse_stop_str = 2131558510;

	public static final int cmd_sdk_error_str = 2131558511;

	public static final int cmd_voice_share_close_str = 2131558512;

	public static final int cmd_voice_share_failed_str = 2131558513;

	public static final int cmd_voice_share_nonsupport_str = 2131558514;

	public static final int cmd_voice_share_success_str = 2131558515;

	public static final int code_server_ip_input_hint = 2131558516;

	public static final int code_server_ip_input_nonnull = 2131558517;

	public static final int code_server_ip_setup_error_1 = 2131558518;

	public static final int code_server_ip_setup_error_2 = 2131558519;

	public static final int code_server_ip_setup_error_3 = 2131558520;

	public static final int code_server_ip_setup_error_4 = 2131558521;

	public static final int code_server_ip_setup_success = 2131558522;

	public static final int code_server_port_input_hint = 2131558523;

	public static final int common_update_content = 2131558524;

	public static final int complete = 2131558525;

	public static final int confirm = 2131558526;

	public static final int connect = 2131558527;

	public static final int connect_ap_tips = 2131558528;

	public static final int connect_code_cast = 2131558529;

	public static final int connect_code_format_error_str = 2131558530;

	public static final int connect_code_input_hint = 2131558531;

	public static final int connect_code_tips = 2131558532;

	public static final int connect_guide = 2131558533;

	public static final int connect_info_error = 2131558534;

	public static final int connect_info_nonnull = 2131558535;

	/**
	 * Each _desc field is exactly one above the field named without the suffix: 2131558536 and
	 * 2131558537, 2131558538 and 2131558539, 2131558540 and 2131558541. Code that relies on that
	 * pairing must follow the numbers, since nothing here enforces it.
	 */
	public static final int connect_type_1 = 2131558536;

	public static final int connect_type_1_desc = 2131558537;

	public static final int connect_type_2 = 2131558538;

	public static final int connect_type_2_desc = 2131558539;

	public static final int connect_type_3 = 2131558540;

	public static final int connect_type_3_desc = 2131558541;

	public static final int connecting_tv_ap = 2131558542;

	public static final int control_failed_under_control = 2131558543;

	public static final int create_screenRecorder_failure = 2131558544;

	public static final int detail = 2131558545;

	public static final int device_not_support_mirroring = 2131558546;

	public static final int double_click_exit_reverse_cast_hint = 2131558547;

	public static final int email = 2131558548;

	public static final int email_des_input_hint = 2131558549;

	public static final int excetpion_des = 2131558550;

	public static final int fail_to_connect_retry = 2131558551;

	public static final int fail_to_connect_retry_des = 2131558552;

	public static final int fail_to_get_info_from_server_retry = 2131558553;

	public static final int fail_to_get_info_from_server_retry_des = 2131558554;

	public static final int failed_to_create_folder_error = 2131558555;

	public static final int fast_cast = 2131558556;

	public static final int fast_cast_reading = 2131558557;

	public static final int feedback = 2131558558;

	public static final int feedback_des_input_hint = 2131558559;

	public static final int feedback_failed = 2131558560;

	public static final int feedback_success = 2131558561;

	public static final int file = 2131558562;

	public static final int float_window_permission = 2131558563;

	public static final int force_key_frame_failed_and_restart = 2131558564;

	public static final int force_key_frame_failed_and_stop = 2131558565;

	/**
	 * Names here mix upper and lower case and are used exactly as spelled. Java identifiers are
	 * case-sensitive, so a reference spelled format_bitrate would not compile against this field.
	 */
	public static final int format_bitRate = 2131558566;

	public static final int format_delay = 2131558567;

	public static final int format_frameRate = 2131558568;

	public static final int format_lossPacketRate = 2131558569;

	public static final int fragmentation_stack_help = 2131558570;

	public static final int fragmentation_stack_view = 2131558571;

	public static final int frame_rate = 2131558572;

	public static final int function_no_impl = 2131558573;

	public static final int goto_net_setting = 2131558574;

	public static final int help_doc = 2131558575;

	/**
	 * The http_error_ fields run from 2131558576 to 2131558596, 21 consecutive values. They are
	 * ordered by name, so they follow the character order of the words after the prefix.
	 */
	public static final int http_error_cast_error = 2131558576;

	public static final int http_error_cast_fail_close_gprs = 2131558577;

	public static final int http_error_cast_limited_existed_str = 2131558578;

	public static final int http_error_cast_refused = 2131558579;

	public static final int http_error_client_abnormal_str = 2131558580;

	public static final int http_error_client_version_not_support_str = 2131558581;

	public static final int http_error_code_server_str = 2131558582;

	public static final int http_error_connect_code_not_existed_str = 2131558583;

	public static final int http_error_ip_map_code_error_str = 2131558584;

	public static final int http_error_mapping_code_failed_str = 2131558585;

	public static final int http_error_network_error_str = 2131558586;

	public static final int http_error_refuse_screen_or_share_str = 2131558587;

	public static final int http_error_sdk_error = 2131558588;

	public static final int http_error_sdk_error_logout = 2131558589;

	public static final int http_error_server_connection_failed_str = 2131558590;

	public static final int http_error_server_ip_incorrect_str = 2131558591;

	public static final int http_error_server_port_incorrect_str = 2131558592;

	public static final int http_error_server_version_not_support_str = 2131558593;

	public static final int http_error_share_error = 2131558594;

	public static final int http_error_share_refused = 2131558595;

	public static final int http_error_unknown_str = 2131558596;

	public static final int http_success_str = 2131558597;

	/**
	 * This field sorts before is_checking_update_app because the uppercase S has a lower character
	 * code than the underscore. That matches their values, 2131558598 here and 2131558599 next.
	 */
	public static final int isSelect = 2131558598;

	public static final int is_checking_update_app = 2131558599;

	public static final int length_video = 2131558600;

	public static final int list_cast = 2131558601;

	public static final int list_cast_no_available_tips = 2131558602;

	public static final int list_cast_tips = 2131558603;

	public static final int loading = 2131558604;

	public static final int local_device_name = 2131558605;

	public static final int local_device_name_input_hint = 2131558606;

	public static final int local_device_name_input_nonnull = 2131558607;

	public static final int local_device_name_setup_success = 2131558608;

	public static final int login_info_invalid = 2131558609;

	public static final int logout_confirm = 2131558610;

	public static final int logout_kicked = 2131558611;

	public static final int logout_success = 2131558612;

	public static final int media = 2131558613;

	public static final int monitor_net_delay = 2131558614;

	public static final int network_lost_error = 2131558615;

	public static final int network_unavailable_error = 2131558616;

	public static final int nfc_data_nonnull = 2131558617;

	public static final int nfc_failed = 2131558618;

	public static final int no_device_check_connect_code = 2131558619;

	public static final int no_stream_longtime_str = 2131558620;

	public static final int no_stream_str = 2131558621;

	public static final int not_agree = 2131558622;

	/**
	 * This is 2131558624, two above not_agree at 2131558622, so one value in between belongs to no
	 * field in this table. From here through softwareLicense, 39 fields climb by one each to
	 * 2131558662.
	 */
	public static final int only_one_cast_check_box = 2131558624;

	public static final int open_source_doc = 2131558625;

	public static final int open_wifi_failed = 2131558626;

	public static final int packet_loss_rate = 2131558627;

	public static final int path_does_not_exist = 2131558628;

	public static final int permission_camera_grant_tip = 2131558629;

	public static final int permission_denied_screen_recorder_cancel = 2131558630;

	public static final int permission_obtained_failed = 2131558631;

	public static final int permission_obtained_successfully = 2131558632;

	public static final int permission_rejected_tips = 2131558633;

	public static final int photo = 2131558634;

	public static final int please_connect_ap_msg = 2131558635;

	public static final int please_contact_customer_service_msg = 2131558636;

	public static final int please_init_recorderconfig = 2131558637;

	public static final int please_select_device_msg = 2131558638;

	/**
	 * This is 2131558639, inside the gapless run that starts with the field above. The step from
	 * only_one_cast_check_box at 2131558624 is 15, matching the 15 fields from that point down to
	 * here.
	 */
	public static final int press_again_to_exit = 2131558639;

	public static final int privacy_message = 2131558640;

	public static final int privacy_protocol = 2131558641;

	public static final int pull_stream_str = 2131558642;

	public static final int record_permission_error = 2131558643;

	public static final int recording = 2131558644;

	public static final int reverse_cast = 2131558645;

	public static final int scan_result_failed = 2131558646;

	public static final int scan_result_nonnull = 2131558647;

	public static final int scan_to_connect = 2131558648;

	public static final int screen_only_watch = 2131558649;

	public static final int search_menu_title = 2131558650;

	public static final int send = 2131558651;

	public static final int server_address_format_error = 2131558652;

	public static final int server_address_setup_success = 2131558653;

	public static final int server_ap_connect_success = 2131558654;

	public static final int server_failed_to_connect = 2131558655;

	public static final int server_ip = 2131558656;

	public static final int setting = 2131558657;

	public static final int share_access_cancel = 2131558658;

	public static final int share_access_content = 2131558659;

	public static final int share_access_title = 2131558660;

	public static final int showSettings = 2131558661;

	public static final int softwareLicense = 2131558662;

	/**
	 * This is 2131558680, 18 above softwareLicense at 2131558662. After it, four more fields
	 * follow one apart, ending at 2131558684.
	 */
	public static final int start_connect = 2131558680;

	public static final int status_bar_notification_info_overflow = 2131558681;

	public static final int stop = 2131558682;

	public static final int stop_cast = 2131558683;

	public static final int stop_cast_confirm = 2131558684;

	/**
	 * This is 2131558727, a jump of 43 from stop_cast_confirm at 2131558684, the largest gap in
	 * the table. From here to the end, the fields again step by one.
	 */
	public static final int the_native_name_cannot_be_empty = 2131558727;

	public static final int the_recording_is_in_progress = 2131558728;

	public static final int time_delay = 2131558729;

	public static final int tips = 2131558730;

	public static final int tips_scan_code = 2131558731;

	public static final int titlebar_search_hint = 2131558732;

	public static final int to_connect = 2131558733;

	public static final int to_open_wifi = 2131558734;

	public static final int update_confirm = 2131558735;

	public static final int update_content = 2131558736;

	public static final int update_title = 2131558737;

	public static final int version = 2131558738;

	public static final int version_check = 2131558739;

	/**
	 * Highest value in the table, 2131558740. With 2131558400 at the bottom, the 242 fields spread
	 * over 341 possible values. Integer.MAX_VALUE (2147483647) still leaves 15924907 of headroom,
	 * so every value fits in an int without overflow.
	 */
	public static final int wireless_camera = 2131558740;
}
