/*
 * Maps names to fixed int ids that all begin 0x7f0d. One grouped declaration lists most names with
 * strictly ascending values, and the single declarations after it take exactly the values that
 * list skips, so no two names in the class share a value. Every field is a public static final int
 * with a constant initializer, so the class keeps no state and needs no call order. Because these
 * are compile-time constants, Java copies the values into each class that reads them, so a changed
 * value only reaches code that is recompiled.
 */
package app.res.ids;

/**
 * String resource ids.
 */
public final class StringResources {
    /**
     * One declaration gives each name its own initializer, and the values rise strictly from
     * 0x7f0d0000 at the top to 0x7f0d0154 at the bottom. They are not contiguous: about is
     * 0x7f0d001b while agree jumps to 0x7f0d002f, and nothing in the class uses the values between
     * 0x7f0d011c and 0x7f0d0147. A new name needs a value not taken anywhere in the class,
     * including the single declarations below. Because the fields are constant variables, they can
     * serve as switch case labels, and two names sharing a value would then fail to compile as
     * duplicate case labels.
     */
    public static final int
            abc_action_bar_home_description = 0x7f0d0000,
            abc_action_bar_up_description = 0x7f0d0001,
            abc_action_menu_overflow_description = 0x7f0d0002,
            abc_action_mode_done = 0x7f0d0003,
            abc_activity_chooser_view_see_all = 0x7f0d0004,
            abc_activitychooserview_choose_application = 0x7f0d0005,
            abc_capital_off = 0x7f0d0006,
            abc_capital_on = 0x7f0d0007,
            abc_menu_alt_shortcut_label = 0x7f0d0008,
            abc_menu_ctrl_shortcut_label = 0x7f0d0009,
            abc_menu_delete_shortcut_label = 0x7f0d000a,
            abc_menu_enter_shortcut_label = 0x7f0d000b,
            abc_menu_function_shortcut_label = 0x7f0d000c,
            abc_menu_meta_shortcut_label = 0x7f0d000d,
            abc_menu_shift_shortcut_label = 0x7f0d000e,
            abc_menu_space_shortcut_label = 0x7f0d000f,
            abc_menu_sym_shortcut_label = 0x7f0d0010,
            abc_prepend_shortcut_label = 0x7f0d0011,
            abc_search_hint = 0x7f0d0012,
            abc_searchview_description_clear = 0x7f0d0013,
            abc_searchview_description_query = 0x7f0d0014,
            abc_searchview_description_search = 0x7f0d0015,
            abc_searchview_description_submit = 0x7f0d0016,
            abc_searchview_description_voice = 0x7f0d0017,
            abc_shareactionprovider_share_with = 0x7f0d0018,
            abc_shareactionprovider_share_with_application = 0x7f0d0019,
            abc_toolbar_collapse_description = 0x7f0d001a,
            about = 0x7f0d001b,
            agree = 0x7f0d002f,
            already_latest_version = 0x7f0d0030,
            ap_cast = 0x7f0d0031,
            app_name = 0x7f0d003f,
            app_name_cast_client = 0x7f0d0040,
            app_update_error_1 = 0x7f0d0048,
            app_update_error_2 = 0x7f0d0049,
            app_update_error_201 = 0x7f0d004a,
            app_update_error_202 = 0x7f0d004b,
            app_update_error_203 = 0x7f0d004c,
            app_update_error_4 = 0x7f0d004d,
            app_update_error_400 = 0x7f0d004e,
            app_update_error_5 = 0x7f0d004f,
            app_update_unknown_error = 0x7f0d0050,
            available_devices_num = 0x7f0d0051,
            bitrate = 0x7f0d0052,
            cancel = 0x7f0d0053,
            cancel_record = 0x7f0d0054,
            cast_access_cancel = 0x7f0d0055,
            cast_access_content = 0x7f0d0056,
            cast_access_title = 0x7f0d0057,
            cast_code_exception = 0x7f0d0058,
            casting = 0x7f0d0059,
            check_app_error = 0x7f0d005a,
            check_app_version = 0x7f0d005b,
            close = 0x7f0d005c,
            cmd_cast_exception_str = 0x7f0d005d,
            cmd_control_share_failed_str = 0x7f0d005f,
            cmd_fast_cast_refuse_str = 0x7f0d0065,
            cmd_fast_cast_stop_str = 0x7f0d0066,
            cmd_logout_str = 0x7f0d0067,
            cmd_sdk_error_str = 0x7f0d006f,
            code_server_ip_input_hint = 0x7f0d0074,
            code_server_ip_input_nonnull = 0x7f0d0075,
            code_server_ip_setup_error_1 = 0x7f0d0076,
            code_server_ip_setup_error_2 = 0x7f0d0077,
            code_server_ip_setup_error_3 = 0x7f0d0078,
            code_server_ip_setup_error_4 = 0x7f0d0079,
            code_server_ip_setup_success = 0x7f0d007a,
            code_server_port_input_hint = 0x7f0d007b,
            common_update_content = 0x7f0d007c,
            complete = 0x7f0d007d,
            confirm = 0x7f0d007e,
            connect = 0x7f0d007f,
            connect_ap_tips = 0x7f0d0080,
            connect_code_cast = 0x7f0d0081,
            connect_code_format_error_str = 0x7f0d0082,
            connect_code_input_hint = 0x7f0d0083,
            connect_code_tips = 0x7f0d0084,
            connect_guide = 0x7f0d0085,
            connect_info_error = 0x7f0d0086,
            connect_info_nonnull = 0x7f0d0087,
            connect_type_1 = 0x7f0d0088,
            connect_type_1_desc = 0x7f0d0089,
            connect_type_2 = 0x7f0d008a,
            connect_type_2_desc = 0x7f0d008b,
            connect_type_3 = 0x7f0d008c,
            connect_type_3_desc = 0x7f0d008d,
            connecting_tv_ap = 0x7f0d008e,
            control_failed_under_control = 0x7f0d008f,
            create_screenRecorder_failure = 0x7f0d0090,
            detail = 0x7f0d0091,
            device_not_support_mirroring = 0x7f0d0092,
            email = 0x7f0d0094,
            email_des_input_hint = 0x7f0d0095,
            excetpion_des = 0x7f0d0096,
            fail_to_connect_retry = 0x7f0d0097,
            fail_to_connect_retry_des = 0x7f0d0098,
            fail_to_get_info_from_server_retry = 0x7f0d0099,
            fail_to_get_info_from_server_retry_des = 0x7f0d009a,
            failed_to_create_folder_error = 0x7f0d009b,
            fast_cast = 0x7f0d009c,
            fast_cast_reading = 0x7f0d009d,
            feedback = 0x7f0d009e,
            feedback_des_input_hint = 0x7f0d009f,
            feedback_failed = 0x7f0d00a0,
            feedback_success = 0x7f0d00a1,
            file = 0x7f0d00a2,
            float_window_permission = 0x7f0d00a3,
            force_key_frame_failed_and_restart = 0x7f0d00a4,
            force_key_frame_failed_and_stop = 0x7f0d00a5,
            fragmentation_stack_help = 0x7f0d00aa,
            fragmentation_stack_view = 0x7f0d00ab,
            frame_rate = 0x7f0d00ac,
            function_no_impl = 0x7f0d00ad,
            goto_net_setting = 0x7f0d00ae,
            help_doc = 0x7f0d00af,
            http_error_cast_error = 0x7f0d00b0,
            http_error_cast_fail_close_gprs = 0x7f0d00b1,
            http_error_cast_limited_existed_str = 0x7f0d00b2,
            http_error_cast_refused = 0x7f0d00b3,
            http_error_client_abnormal_str = 0x7f0d00b4,
            http_error_client_version_not_support_str = 0x7f0d00b5,
            http_error_code_server_str = 0x7f0d00b6,
            http_error_connect_code_not_existed_str = 0x7f0d00b7,
            http_error_ip_map_code_error_str = 0x7f0d00b8,
            http_error_mapping_code_failed_str = 0x7f0d00b9,
            http_error_network_error_str = 0x7f0d00ba,
            http_error_refuse_screen_or_share_str = 0x7f0d00bb,
            http_error_server_connection_failed_str = 0x7f0d00be,
            http_error_server_ip_incorrect_str = 0x7f0d00bf,
            http_error_server_port_incorrect_str = 0x7f0d00c0,
            http_error_server_version_not_support_str = 0x7f0d00c1,
            http_error_share_error = 0x7f0d00c2,
            http_error_share_refused = 0x7f0d00c3,
            http_error_unknown_str = 0x7f0d00c4,
            http_success_str = 0x7f0d00c5,
            isSelect = 0x7f0d00c6,
            is_checking_update_app = 0x7f0d00c7,
            length_video = 0x7f0d00c8,
            list_cast = 0x7f0d00c9,
            list_cast_no_available_tips = 0x7f0d00ca,
            list_cast_tips = 0x7f0d00cb,
            loading = 0x7f0d00cc,
            local_device_name = 0x7f0d00cd,
            local_device_name_input_hint = 0x7f0d00ce,
            local_device_name_input_nonnull = 0x7f0d00cf,
            local_device_name_setup_success = 0x7f0d00d0,
            logout_confirm = 0x7f0d00d2,
            logout_kicked = 0x7f0d00d3,
            logout_success = 0x7f0d00d4,
            media = 0x7f0d00d5,
            monitor_net_delay = 0x7f0d00d6,
            network_lost_error = 0x7f0d00d7,
            network_unavailable_error = 0x7f0d00d8,
            nfc_data_nonnull = 0x7f0d00d9,
            nfc_failed = 0x7f0d00da,
            no_device_check_connect_code = 0x7f0d00db,
            no_stream_str = 0x7f0d00dd,
            not_agree = 0x7f0d00de,
            only_one_cast_check_box = 0x7f0d00e0,
            open_source_doc = 0x7f0d00e1,
            open_wifi_failed = 0x7f0d00e2,
            packet_loss_rate = 0x7f0d00e3,
            path_does_not_exist = 0x7f0d00e4,
            permission_camera_grant_tip = 0x7f0d00e5,
            permission_denied_screen_recorder_cancel = 0x7f0d00e6,
            permission_obtained_failed = 0x7f0d00e7,
            permission_obtained_successfully = 0x7f0d00e8,
            permission_rejected_tips = 0x7f0d00e9,
            photo = 0x7f0d00ea,
            please_connect_ap_msg = 0x7f0d00eb,
            please_contact_customer_service_msg = 0x7f0d00ec,
            please_init_recorderconfig = 0x7f0d00ed,
            please_select_device_msg = 0x7f0d00ee,
            press_again_to_exit = 0x7f0d00ef,
            privacy_message = 0x7f0d00f0,
            privacy_protocol = 0x7f0d00f1,
            pull_stream_str = 0x7f0d00f2,
            record_permission_error = 0x7f0d00f3,
            recording = 0x7f0d00f4,
            reverse_cast = 0x7f0d00f5,
            scan_result_failed = 0x7f0d00f6,
            scan_result_nonnull = 0x7f0d00f7,
            scan_to_connect = 0x7f0d00f8,
            screen_only_watch = 0x7f0d00f9,
            search_menu_title = 0x7f0d00fa,
            send = 0x7f0d00fb,
            server_address_format_error = 0x7f0d00fc,
            server_address_setup_success = 0x7f0d00fd,
            server_ap_connect_success = 0x7f0d00fe,
            server_failed_to_connect = 0x7f0d00ff,
            server_ip = 0x7f0d0100,
            setting = 0x7f0d0101,
            share_access_title = 0x7f0d0104,
            showSettings = 0x7f0d0105,
            softwareLicense = 0x7f0d0106,
            start_connect = 0x7f0d0118,
            status_bar_notification_info_overflow = 0x7f0d0119,
            stop = 0x7f0d011a,
            stop_cast = 0x7f0d011b,
            stop_cast_confirm = 0x7f0d011c,
            the_native_name_cannot_be_empty = 0x7f0d0147,
            the_recording_is_in_progress = 0x7f0d0148,
            time_delay = 0x7f0d0149,
            tips = 0x7f0d014a,
            tips_scan_code = 0x7f0d014b,
            titlebar_search_hint = 0x7f0d014c,
            to_connect = 0x7f0d014d,
            to_open_wifi = 0x7f0d014e,
            update_confirm = 0x7f0d014f,
            update_content = 0x7f0d0150,
            update_title = 0x7f0d0151,
            version = 0x7f0d0152,
            version_check = 0x7f0d0153,
            wireless_camera = 0x7f0d0154;

    /**
     * Takes slot 0x7f0d005e, the one value skipped between cmd_cast_exception_str (0x7f0d005d) and
     * cmd_control_share_failed_str (0x7f0d005f) in the grouped list.
     */
    public static final int cmd_control_share_close_str = 0x7f0d005e;

    /**
     * Together with the four cmd_ declarations that follow, this fills 0x7f0d0060 through
     * 0x7f0d0064, the whole run between cmd_control_share_failed_str (0x7f0d005f) and
     * cmd_fast_cast_refuse_str (0x7f0d0065).
     */
    public static final int cmd_control_share_success_str = 0x7f0d0060;

    public static final int cmd_enter_ppt_module_str = 0x7f0d0061;

    public static final int cmd_exception_mirror_module_str = 0x7f0d0062;

    public static final int cmd_exception_share_module_str = 0x7f0d0063;

    public static final int cmd_exit_ppt_module_str = 0x7f0d0064;

    /**
     * From here down to cmd_reverse_stop_str the values run 0x7f0d0068 to 0x7f0d006e without a
     * break. That is every value between cmd_logout_str (0x7f0d0067) and cmd_sdk_error_str
     * (0x7f0d006f) in the grouped list.
     */
    public static final int cmd_reconnect_failed_str = 0x7f0d0068;

    public static final int cmd_reconnect_success_str = 0x7f0d0069;

    public static final int cmd_reconnecting_str = 0x7f0d006a;

    public static final int cmd_reverse_cast_exception_str = 0x7f0d006b;

    public static final int cmd_reverse_cast_refuse_limit_str = 0x7f0d006c;

    public static final int cmd_reverse_cast_refuse_str = 0x7f0d006d;

    public static final int cmd_reverse_stop_str = 0x7f0d006e;

    /**
     * These four cmd_voice_share_ names take 0x7f0d0070 to 0x7f0d0073. They sit between
     * cmd_sdk_error_str (0x7f0d006f) and code_server_ip_input_hint (0x7f0d0074), leaving no free
     * value in that range.
     */
    public static final int cmd_voice_share_close_str = 0x7f0d0070;

    public static final int cmd_voice_share_failed_str = 0x7f0d0071;

    public static final int cmd_voice_share_nonsupport_str = 0x7f0d0072;

    public static final int cmd_voice_share_success_str = 0x7f0d0073;

    /**
     * Takes 0x7f0d0093, the single gap between device_not_support_mirroring (0x7f0d0092) and email
     * (0x7f0d0094).
     */
    public static final int double_click_exit_reverse_cast_hint = 0x7f0d0093;

    /**
     * The four format_ names run 0x7f0d00a6 to 0x7f0d00a9. They close the gap between
     * force_key_frame_failed_and_stop (0x7f0d00a5) and fragmentation_stack_help (0x7f0d00aa).
     */
    public static final int format_bitRate = 0x7f0d00a6;

    public static final int format_delay = 0x7f0d00a7;

    public static final int format_frameRate = 0x7f0d00a8;

    public static final int format_lossPacketRate = 0x7f0d00a9;

    /**
     * This pair takes 0x7f0d00bc and 0x7f0d00bd, filling the space between
     * http_error_refuse_screen_or_share_str (0x7f0d00bb) and
     * http_error_server_connection_failed_str (0x7f0d00be). That makes the http_error_ values
     * contiguous from 0x7f0d00b0 to 0x7f0d00c4.
     */
    public static final int http_error_sdk_error = 0x7f0d00bc;

    public static final int http_error_sdk_error_logout = 0x7f0d00bd;

    /**
     * Takes 0x7f0d00d1, between local_device_name_setup_success (0x7f0d00d0) and logout_confirm
     * (0x7f0d00d2).
     */
    public static final int login_info_invalid = 0x7f0d00d1;

    /**
     * Takes 0x7f0d00dc, between no_device_check_connect_code (0x7f0d00db) and no_stream_str
     * (0x7f0d00dd).
     */
    public static final int no_stream_longtime_str = 0x7f0d00dc;

    /**
     * This pair takes 0x7f0d0102 and 0x7f0d0103, between setting (0x7f0d0101) and
     * share_access_title (0x7f0d0104). The three share_access_ names therefore hold consecutive
     * values 0x7f0d0102 to 0x7f0d0104.
     */
    public static final int share_access_cancel = 0x7f0d0102;

    public static final int share_access_content = 0x7f0d0103;
}
