/*
 * Holds public static final int constants, one per string name, numbered without gaps from
 * 2131558400 to 2131558740 in the order the names are listed. Names given a literal are
 * compile-time constants, so javac inlines them into each class that reads them, and a changed
 * value reaches those callers only after they are rebuilt. Names declared without a value are
 * blank finals that the static block at the end assigns when the class is initialized. They are
 * read from this class at run time and cannot be switch case labels. The two groups interleave in
 * one sequence, and between them each number in the range is used once.
 */
package app.res;

public final class StringResources {
    /**
     * First value of the run; listing order is numbering order, so abc_capital_off, the seventh
     * entry, is 2131558400 + 6 = 2131558406.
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
     * Blank final: the static block gives it 2131558427, between abc_toolbar_collapse_description
     * (2131558426) and agentweb_camera (2131558428). Because it is not a compile-time constant, a
     * case label naming it does not compile, while one naming app_name does.
     */
    public static final int about;
    public static final int agentweb_camera = 2131558428;
    public static final int agentweb_cancel = 2131558429;
    public static final int agentweb_click_open = 2131558430;
    public static final int agentweb_coming_soon_download = 2131558431;
    public static final int agentweb_current_downloaded_length = 2131558432;
    public static final int agentweb_current_downloading_progress = 2131558433;
    public static final int agentweb_default_page_error = 2131558434;
    public static final int agentweb_download = 2131558435;
    public static final int agentweb_download_fail = 2131558436;
    public static final int agentweb_download_task_has_been_exist = 2131558437;
    public static final int agentweb_file_chooser = 2131558438;
    public static final int agentweb_file_download = 2131558439;
    public static final int agentweb_honeycomblow = 2131558440;
    public static final int agentweb_leave = 2131558441;
    public static final int agentweb_leave_app_and_go_other_page = 2131558442;
    public static final int agentweb_loading = 2131558443;
    public static final int agentweb_max_file_length_limit = 2131558444;
    public static final int agentweb_tips = 2131558445;
    public static final int agentweb_trickter = 2131558446;
    /**
     * Assigned 2131558447 in the static block, after agentweb_trickter (2131558446) and before
     * already_latest_version (2131558448). Its neighbours are inlined into callers, but this field
     * is fetched from this class on each read.
     */
    public static final int agree;
    public static final int already_latest_version = 2131558448;
    public static final int ap_cast = 2131558449;
    public static final int app_about_text_about = 2131558450;
    public static final int app_about_text_app_update = 2131558451;
    public static final int app_about_text_app_updating = 2131558452;
    public static final int app_about_text_app_version_check = 2131558453;
    public static final int app_about_text_app_version_new = 2131558454;
    public static final int app_about_text_check_failed = 2131558455;
    public static final int app_about_text_check_net_error = 2131558456;
    public static final int app_about_text_check_no_update = 2131558457;
    public static final int app_about_text_check_param_error = 2131558458;
    public static final int app_about_text_check_parse_failed = 2131558459;
    public static final int app_about_text_close = 2131558460;
    public static final int app_about_text_latest_version = 2131558461;
    public static final int app_about_text_version = 2131558462;
    public static final int app_name = 2131558463;
    public static final int app_name_cast_client = 2131558464;
    public static final int app_privacy__scan_qr_code_content = 2131558465;
    public static final int app_privacy_name = 2131558466;
    public static final int app_privacy_scan_qr_code_agree = 2131558467;
    public static final int app_privacy_scan_qr_code_disagree = 2131558468;
    public static final int app_privacy_scan_qr_code_titile = 2131558469;
    public static final int app_privacy_text_privacy_policy = 2131558470;
    public static final int app_privacy_text_service_agreement = 2131558471;
    /**
     * These names follow listing order, not the numbers in their suffixes: app_update_error_201 is
     * 2131558474, and app_update_error_4 comes later at 2131558477. The suffix cannot be used to
     * compute a value.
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
    public static final int available_devices_num = 2131558481;
    public static final int bitrate = 2131558482;
    /**
     * cancel, cast_access_cancel and cast_access_content are blank finals set to 2131558483,
     * 2131558485 and 2131558486. cancel_record, between them, keeps its literal 2131558484, so
     * both kinds of field share one run.
     */
    public static final int cancel;
    public static final int cancel_record = 2131558484;
    public static final int cast_access_cancel;
    public static final int cast_access_content;
    public static final int cast_access_title = 2131558487;
    /**
     * Blank final set to 2131558488, the slot between cast_access_title (2131558487) and casting
     * (2131558489).
     */
    public static final int cast_code_exception;
    public static final int casting = 2131558489;
    public static final int check_app_error = 2131558490;
    public static final int check_app_version = 2131558491;
    /**
     * Blank final set to 2131558492, right after check_app_version (2131558491).
     */
    public static final int close;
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
    /**
     * This name keeps a literal, while error_2, error_3, error_4 and code_server_ip_setup_success
     * below are blank finals set to 2131558519 through 2131558522. Changing a field from one form
     * to the other keeps its value but changes whether callers inline it.
     */
    public static final int code_server_ip_setup_error_1 = 2131558518;
    public static final int code_server_ip_setup_error_2;
    public static final int code_server_ip_setup_error_3;
    public static final int code_server_ip_setup_error_4;
    public static final int code_server_ip_setup_success;
    public static final int code_server_port_input_hint = 2131558523;
    /**
     * common_update_content and confirm are set by the static block to 2131558524 and 2131558526,
     * on either side of complete at 2131558525.
     */
    public static final int common_update_content;
    public static final int complete = 2131558525;
    public static final int confirm;
    public static final int connect = 2131558527;
    public static final int connect_ap_tips = 2131558528;
    public static final int connect_code_cast = 2131558529;
    /**
     * Blank final set to 2131558530, between connect_code_cast (2131558529) and
     * connect_code_input_hint (2131558531).
     */
    public static final int connect_code_format_error_str;
    public static final int connect_code_input_hint = 2131558531;
    public static final int connect_code_tips = 2131558532;
    public static final int connect_guide = 2131558533;
    /**
     * connect_info_error and connect_info_nonnull take 2131558534 and 2131558535 from the static
     * block, just before connect_type_1 at 2131558536.
     */
    public static final int connect_info_error;
    public static final int connect_info_nonnull;
    public static final int connect_type_1 = 2131558536;
    public static final int connect_type_1_desc = 2131558537;
    public static final int connect_type_2 = 2131558538;
    public static final int connect_type_2_desc = 2131558539;
    public static final int connect_type_3 = 2131558540;
    public static final int connect_type_3_desc = 2131558541;
    public static final int connecting_tv_ap = 2131558542;
    public static final int control_failed_under_control = 2131558543;
    public static final int create_screenRecorder_failure = 2131558544;
    /**
     * Blank final set to 2131558545, between create_screenRecorder_failure (2131558544) and
     * device_not_support_mirroring (2131558546).
     */
    public static final int detail;
    public static final int device_not_support_mirroring = 2131558546;
    public static final int double_click_exit_reverse_cast_hint = 2131558547;
    public static final int email = 2131558548;
    public static final int email_des_input_hint = 2131558549;
    public static final int excetpion_des = 2131558550;
    public static final int fail_to_connect_retry = 2131558551;
    public static final int fail_to_connect_retry_des = 2131558552;
    public static final int fail_to_get_info_from_server_retry = 2131558553;
    /**
     * Blank final set to 2131558554, one above fail_to_get_info_from_server_retry (2131558553).
     */
    public static final int fail_to_get_info_from_server_retry_des;
    public static final int failed_to_create_folder_error = 2131558555;
    public static final int fast_cast = 2131558556;
    public static final int fast_cast_reading = 2131558557;
    public static final int feedback = 2131558558;
    public static final int feedback_des_input_hint = 2131558559;
    public static final int feedback_failed = 2131558560;
    /**
     * Blank final set to 2131558561, after feedback_failed (2131558560).
     */
    public static final int feedback_success;
    public static final int file = 2131558562;
    public static final int float_window_permission = 2131558563;
    public static final int force_key_frame_failed_and_restart = 2131558564;
    public static final int force_key_frame_failed_and_stop = 2131558565;
    public static final int format_bitRate = 2131558566;
    public static final int format_delay = 2131558567;
    public static final int format_frameRate = 2131558568;
    public static final int format_lossPacketRate = 2131558569;
    public static final int fragmentation_stack_help = 2131558570;
    public static final int fragmentation_stack_view = 2131558571;
    public static final int frame_rate = 2131558572;
    /**
     * function_no_impl and help_doc are blank finals at 2131558573 and 2131558575, on either side
     * of goto_net_setting's literal 2131558574.
     */
    public static final int function_no_impl;
    public static final int goto_net_setting = 2131558574;
    public static final int help_doc;
    public static final int http_error_cast_error = 2131558576;
    public static final int http_error_cast_fail_close_gprs = 2131558577;
    public static final int http_error_cast_limited_existed_str = 2131558578;
    public static final int http_error_cast_refused = 2131558579;
    public static final int http_error_client_abnormal_str = 2131558580;
    public static final int http_error_client_version_not_support_str = 2131558581;
    /**
     * Blank final set to 2131558582, within the run of http_error names.
     */
    public static final int http_error_code_server_str;
    public static final int http_error_connect_code_not_existed_str = 2131558583;
    public static final int http_error_ip_map_code_error_str = 2131558584;
    public static final int http_error_mapping_code_failed_str = 2131558585;
    public static final int http_error_network_error_str = 2131558586;
    public static final int http_error_refuse_screen_or_share_str = 2131558587;
    /**
     * http_error_sdk_error and http_error_sdk_error_logout are set to 2131558588 and 2131558589.
     */
    public static final int http_error_sdk_error;
    public static final int http_error_sdk_error_logout;
    public static final int http_error_server_connection_failed_str = 2131558590;
    public static final int http_error_server_ip_incorrect_str = 2131558591;
    public static final int http_error_server_port_incorrect_str = 2131558592;
    public static final int http_error_server_version_not_support_str = 2131558593;
    public static final int http_error_share_error = 2131558594;
    public static final int http_error_share_refused = 2131558595;
    public static final int http_error_unknown_str = 2131558596;
    public static final int http_success_str = 2131558597;
    /**
     * Blank final set to 2131558598.
     */
    public static final int isSelect;
    public static final int is_checking_update_app = 2131558599;
    public static final int length_video = 2131558600;
    public static final int list_cast = 2131558601;
    public static final int list_cast_no_available_tips = 2131558602;
    public static final int list_cast_tips = 2131558603;
    public static final int loading = 2131558604;
    public static final int local_device_name = 2131558605;
    public static final int local_device_name_input_hint = 2131558606;
    /**
     * local_device_name_input_nonnull and local_device_name_setup_success are assigned 2131558607
     * and 2131558608.
     */
    public static final int local_device_name_input_nonnull;
    public static final int local_device_name_setup_success;
    public static final int login_info_invalid = 2131558609;
    /**
     * logout_confirm (2131558610) and logout_success (2131558612) are blank finals, while
     * logout_kicked between them keeps its literal 2131558611.
     */
    public static final int logout_confirm;
    public static final int logout_kicked = 2131558611;
    public static final int logout_success;
    public static final int media = 2131558613;
    public static final int monitor_net_delay = 2131558614;
    /**
     * network_lost_error and network_unavailable_error take 2131558615 and 2131558616 from the
     * static block.
     */
    public static final int network_lost_error;
    public static final int network_unavailable_error;
    public static final int nfc_data_nonnull = 2131558617;
    /**
     * nfc_failed and no_device_check_connect_code are set to 2131558618 and 2131558619.
     */
    public static final int nfc_failed;
    public static final int no_device_check_connect_code;
    public static final int no_stream_longtime_str = 2131558620;
    public static final int no_stream_str = 2131558621;
    /**
     * Blank final set to 2131558622.
     */
    public static final int not_agree;
    public static final int notify_downloading = 2131558623;
    public static final int only_one_cast_check_box = 2131558624;
    /**
     * Blank final set to 2131558625.
     */
    public static final int open_source_doc;
    public static final int open_wifi_failed = 2131558626;
    public static final int packet_loss_rate = 2131558627;
    public static final int path_does_not_exist = 2131558628;
    /**
     * Blank final set to 2131558629.
     */
    public static final int permission_camera_grant_tip;
    public static final int permission_denied_screen_recorder_cancel = 2131558630;
    public static final int permission_obtained_failed = 2131558631;
    public static final int permission_obtained_successfully = 2131558632;
    public static final int permission_rejected_tips = 2131558633;
    public static final int photo = 2131558634;
    public static final int please_connect_ap_msg = 2131558635;
    public static final int please_contact_customer_service_msg = 2131558636;
    public static final int please_init_recorderconfig = 2131558637;
    public static final int please_select_device_msg = 2131558638;
    public static final int press_again_to_exit = 2131558639;
    /**
     * privacy_message and privacy_protocol are assigned 2131558640 and 2131558641.
     */
    public static final int privacy_message;
    public static final int privacy_protocol;
    public static final int pull_stream_str = 2131558642;
    public static final int record_permission_error = 2131558643;
    public static final int recording = 2131558644;
    public static final int reverse_cast = 2131558645;
    /**
     * scan_result_failed and scan_result_nonnull are assigned 2131558646 and 2131558647.
     */
    public static final int scan_result_failed;
    public static final int scan_result_nonnull;
    public static final int scan_to_connect = 2131558648;
    public static final int screen_only_watch = 2131558649;
    public static final int search_menu_title = 2131558650;
    public static final int send = 2131558651;
    public static final int server_address_format_error = 2131558652;
    public static final int server_address_setup_success = 2131558653;
    public static final int server_ap_connect_success = 2131558654;
    /**
     * Blank final set to 2131558655, after server_ap_connect_success (2131558654).
     */
    public static final int server_failed_to_connect;
    public static final int server_ip = 2131558656;
    public static final int setting = 2131558657;
    public static final int share_access_cancel = 2131558658;
    public static final int share_access_content = 2131558659;
    public static final int share_access_title = 2131558660;
    public static final int showSettings = 2131558661;
    /**
     * Blank final set to 2131558662.
     */
    public static final int softwareLicense;
    /**
     * From here to text_upgrade_fail_unknown_error, every field has a literal, 2131558663 through
     * 2131558726, so all 64 values are inlined into any caller.
     */
    public static final int srl_component_falsify = 2131558663;
    public static final int srl_content_empty = 2131558664;
    public static final int srl_footer_failed = 2131558665;
    public static final int srl_footer_finish = 2131558666;
    public static final int srl_footer_loading = 2131558667;
    public static final int srl_footer_nothing = 2131558668;
    public static final int srl_footer_pulling = 2131558669;
    public static final int srl_footer_refreshing = 2131558670;
    public static final int srl_footer_release = 2131558671;
    public static final int srl_header_failed = 2131558672;
    public static final int srl_header_finish = 2131558673;
    public static final int srl_header_loading = 2131558674;
    public static final int srl_header_pulling = 2131558675;
    public static final int srl_header_refreshing = 2131558676;
    public static final int srl_header_release = 2131558677;
    public static final int srl_header_secondary = 2131558678;
    public static final int srl_header_update = 2131558679;
    public static final int start_connect = 2131558680;
    public static final int status_bar_notification_info_overflow = 2131558681;
    public static final int stop = 2131558682;
    public static final int stop_cast = 2131558683;
    public static final int stop_cast_confirm = 2131558684;
    public static final int text_app_update_dialog_alert = 2131558685;
    public static final int text_app_update_dialog_cancel = 2131558686;
    public static final int text_app_update_dialog_confirm = 2131558687;
    public static final int text_app_update_dialog_never = 2131558688;
    public static final int text_app_update_dialog_title = 2131558689;
    public static final int text_check_error = 2131558690;
    public static final int text_check_is_running = 2131558691;
    public static final int text_check_net_error = 2131558692;
    public static final int text_check_no_update = 2131558693;
    public static final int text_check_not_supported = 2131558694;
    public static final int text_check_param_error = 2131558695;
    public static final int text_check_parse_failed = 2131558696;
    public static final int text_check_server_authentication_failed = 2131558697;
    public static final int text_check_server_data_operation_failed = 2131558698;
    public static final int text_check_server_no_exist_record = 2131558699;
    public static final int text_check_server_param_error = 2131558700;
    public static final int text_check_update_connect_tip = 2131558701;
    public static final int text_download_background = 2131558702;
    public static final int text_download_cancel = 2131558703;
    public static final int text_download_connect_tip = 2131558704;
    public static final int text_download_fail_net_error = 2131558705;
    public static final int text_download_fail_no_read_permission = 2131558706;
    public static final int text_download_fail_no_space = 2131558707;
    public static final int text_download_fail_no_write_permission = 2131558708;
    public static final int text_download_fail_param_error = 2131558709;
    public static final int text_download_fail_unknown_error = 2131558710;
    public static final int text_download_no_browser = 2131558711;
    public static final int text_download_retry = 2131558712;
    public static final int text_download_select_browser = 2131558713;
    public static final int text_download_tip = 2131558714;
    public static final int text_download_title = 2131558715;
    public static final int text_force_app_update_dialog_alert = 2131558716;
    public static final int text_force_app_update_dialog_cancel = 2131558717;
    public static final int text_force_app_update_dialog_confirm = 2131558718;
    public static final int text_force_app_update_dialog_confirm_disenabled = 2131558719;
    public static final int text_force_app_update_dialog_title = 2131558720;
    public static final int text_upgrade_fail_file_not_exist_error = 2131558721;
    public static final int text_upgrade_fail_no_read_permission = 2131558722;
    public static final int text_upgrade_fail_no_request_install_packages_permission = 2131558723;
    public static final int text_upgrade_fail_no_write_permission = 2131558724;
    public static final int text_upgrade_fail_param_error = 2131558725;
    public static final int text_upgrade_fail_unknown_error = 2131558726;
    /**
     * Blank final set to 2131558727, right after the literal run above.
     */
    public static final int the_native_name_cannot_be_empty;
    public static final int the_recording_is_in_progress = 2131558728;
    public static final int time_delay = 2131558729;
    /**
     * Blank final set to 2131558730.
     */
    public static final int tips;
    public static final int tips_scan_code = 2131558731;
    public static final int titlebar_search_hint = 2131558732;
    public static final int to_connect = 2131558733;
    public static final int to_open_wifi = 2131558734;
    /**
     * update_confirm, update_content and update_title take 2131558735, 2131558736 and 2131558737
     * from the static block.
     */
    public static final int update_confirm;
    public static final int update_content;
    public static final int update_title;
    public static final int version = 2131558738;
    /**
     * Blank final set to 2131558739, one below wireless_camera.
     */
    public static final int version_check;
    /**
     * Holds the highest value, 2131558740, which closes the gapless run begun at 2131558400.
     */
    public static final int wireless_camera = 2131558740;

    static {
        about = 2131558427;
        agree = 2131558447;
        cancel = 2131558483;
        cast_access_cancel = 2131558485;
        cast_access_content = 2131558486;
        cast_code_exception = 2131558488;
        close = 2131558492;
        code_server_ip_setup_error_2 = 2131558519;
        code_server_ip_setup_error_3 = 2131558520;
        code_server_ip_setup_error_4 = 2131558521;
        code_server_ip_setup_success = 2131558522;
        common_update_content = 2131558524;
        confirm = 2131558526;
        connect_code_format_error_str = 2131558530;
        connect_info_error = 2131558534;
        connect_info_nonnull = 2131558535;
        detail = 2131558545;
        fail_to_get_info_from_server_retry_des = 2131558554;
        feedback_success = 2131558561;
        function_no_impl = 2131558573;
        help_doc = 2131558575;
        http_error_code_server_str = 2131558582;
        http_error_sdk_error = 2131558588;
        http_error_sdk_error_logout = 2131558589;
        // Values here follow the declaration order, so each can be checked against its
        // declaration's neighbours; for example, isSelect's 2131558598 falls between
        // http_success_str (2131558597) and is_checking_update_app (2131558599).
        isSelect = 2131558598;
        local_device_name_input_nonnull = 2131558607;
        local_device_name_setup_success = 2131558608;
        logout_confirm = 2131558610;
        logout_success = 2131558612;
        network_lost_error = 2131558615;
        network_unavailable_error = 2131558616;
        nfc_failed = 2131558618;
        no_device_check_connect_code = 2131558619;
        not_agree = 2131558622;
        open_source_doc = 2131558625;
        permission_camera_grant_tip = 2131558629;
        privacy_message = 2131558640;
        privacy_protocol = 2131558641;
        scan_result_failed = 2131558646;
        scan_result_nonnull = 2131558647;
        server_failed_to_connect = 2131558655;
        softwareLicense = 2131558662;
        the_native_name_cannot_be_empty = 2131558727;
        tips = 2131558730;
        update_confirm = 2131558735;
        update_content = 2131558736;
        update_title = 2131558737;
        // Last assignment; version_check's 2131558739 fills the slot between version (2131558738)
        // and wireless_camera (2131558740).
        version_check = 2131558739;
    }
}
