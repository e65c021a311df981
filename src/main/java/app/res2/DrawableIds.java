/*
 * Holds a flat table of named int constants, one per drawable name, with no methods. Every field
 * except seven comm_titlebar_* ones has a literal initializer, which makes it a compile-time
 * constant that the compiler copies into any class reading it. Those seven are blank finals filled
 * in by the static initializer, so readers fetch them from this class at run time. Fields are
 * declared in character-code order of their names, and the values rise strictly along that order,
 * so no two constants share a value.
 */
package app.res2;

/**
 * Declared final so it cannot be subclassed; callers use only its static fields, and since no
 * constructor is declared the compiler supplies a default one.
 */
public final class DrawableIds {
    /**
     * Within a run the values climb by one per declaration: 2131099649 here, 2131099650 on the
     * next name. The order is by character code, which puts abc_btn_check_material before
     * abc_btn_check_material_anim.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131099649;
    public static final int abc_action_bar_item_background_material = 2131099650;
    public static final int abc_btn_borderless_material = 2131099651;
    public static final int abc_btn_check_material = 2131099652;
    public static final int abc_btn_check_material_anim = 2131099653;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131099654;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131099655;
    public static final int abc_btn_colored_material = 2131099656;
    public static final int abc_btn_default_mtrl_shape = 2131099657;
    public static final int abc_btn_radio_material = 2131099658;
    public static final int abc_btn_radio_material_anim = 2131099659;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131099660;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131099661;
    /**
     * The numeric suffix in a name does not drive its value: _00001 gets 2131099662 and _00012
     * gets the very next value, 2131099663.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099662;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099663;
    public static final int abc_cab_background_internal_bg = 2131099664;
    public static final int abc_cab_background_top_material = 2131099665;
    public static final int abc_cab_background_top_mtrl_alpha = 2131099666;
    public static final int abc_control_background_material = 2131099667;
    public static final int abc_dialog_material_background = 2131099668;
    public static final int abc_edit_text_material = 2131099669;
    public static final int abc_ic_ab_back_material = 2131099670;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131099671;
    public static final int abc_ic_clear_material = 2131099672;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099673;
    public static final int abc_ic_go_search_api_material = 2131099674;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099675;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131099676;
    public static final int abc_ic_menu_overflow_material = 2131099677;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099678;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099679;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131099680;
    public static final int abc_ic_search_api_material = 2131099681;
    public static final int abc_ic_star_black_16dp = 2131099682;
    public static final int abc_ic_star_black_36dp = 2131099683;
    public static final int abc_ic_star_black_48dp = 2131099684;
    public static final int abc_ic_star_half_black_16dp = 2131099685;
    public static final int abc_ic_star_half_black_36dp = 2131099686;
    public static final int abc_ic_star_half_black_48dp = 2131099687;
    public static final int abc_ic_voice_search_api_material = 2131099688;
    public static final int abc_item_background_holo_dark = 2131099689;
    public static final int abc_item_background_holo_light = 2131099690;
    public static final int abc_list_divider_material = 2131099691;
    public static final int abc_list_divider_mtrl_alpha = 2131099692;
    public static final int abc_list_focused_holo = 2131099693;
    public static final int abc_list_longpressed_holo = 2131099694;
    public static final int abc_list_pressed_holo_dark = 2131099695;
    public static final int abc_list_pressed_holo_light = 2131099696;
    public static final int abc_list_selector_background_transition_holo_dark = 2131099697;
    public static final int abc_list_selector_background_transition_holo_light = 2131099698;
    public static final int abc_list_selector_disabled_holo_dark = 2131099699;
    public static final int abc_list_selector_disabled_holo_light = 2131099700;
    public static final int abc_list_selector_holo_dark = 2131099701;
    public static final int abc_list_selector_holo_light = 2131099702;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099703;
    public static final int abc_popup_background_mtrl_mult = 2131099704;
    public static final int abc_ratingbar_indicator_material = 2131099705;
    public static final int abc_ratingbar_material = 2131099706;
    public static final int abc_ratingbar_small_material = 2131099707;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131099708;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099709;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099710;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131099711;
    public static final int abc_scrubber_track_mtrl_alpha = 2131099712;
    public static final int abc_seekbar_thumb_material = 2131099713;
    public static final int abc_seekbar_tick_mark_material = 2131099714;
    public static final int abc_seekbar_track_material = 2131099715;
    public static final int abc_spinner_mtrl_am_alpha = 2131099716;
    public static final int abc_spinner_textfield_background_material = 2131099717;
    public static final int abc_switch_thumb_material = 2131099718;
    public static final int abc_switch_track_mtrl_alpha = 2131099719;
    public static final int abc_tab_indicator_material = 2131099720;
    public static final int abc_tab_indicator_mtrl_alpha = 2131099721;
    public static final int abc_text_cursor_material = 2131099722;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131099723;
    public static final int abc_text_select_handle_left_mtrl_light = 2131099724;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131099725;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131099726;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131099727;
    public static final int abc_text_select_handle_right_mtrl_light = 2131099728;
    public static final int abc_textfield_activated_mtrl_alpha = 2131099729;
    public static final int abc_textfield_default_mtrl_alpha = 2131099730;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131099731;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131099732;
    public static final int abc_textfield_search_material = 2131099733;
    /**
     * abc_vector_test ends the abc_ run at 2131099734, and alert_btn continues it without a gap at
     * 2131099735.
     */
    public static final int abc_vector_test = 2131099734;
    public static final int alert_btn = 2131099735;
    public static final int alert_btn_left = 2131099736;
    public static final int alert_btn_left_sel = 2131099737;
    public static final int alert_btn_right = 2131099738;
    public static final int alert_btn_right_sel = 2131099739;
    public static final int alert_btn_sel = 2131099740;
    public static final int alert_dialog_left_selector = 2131099741;
    public static final int alert_dialog_right_selector = 2131099742;
    public static final int alert_dialog_selector = 2131099743;
    /**
     * The sequence jumps here. alert_dialog_selector is 2131099743 and this is 2131099750, so the
     * six values between them name no constant in this class. Adding one to an id is therefore not
     * a reliable way to reach another valid id.
     */
    public static final int btn_checkbox_checked_mtrl = 2131099750;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131099751;
    public static final int btn_checkbox_unchecked_mtrl = 2131099752;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131099753;
    /**
     * Another gap: the previous constant is 2131099753 and this one is 2131099757, skipping three
     * values.
     */
    public static final int btn_radio_off_mtrl = 2131099757;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131099758;
    public static final int btn_radio_on_mtrl = 2131099759;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131099760;
    /**
     * Starts the comm_titlebar run, which covers 2131099766 through 2131099776 with no gap.
     * Several of its members get their values in the static block rather than here, yet each still
     * falls in sequence between its neighbours.
     */
    public static final int comm_titlebar_back_normal = 2131099766;
    /**
     * Blank final with no initializer, so it is not a compile-time constant. Other classes read it
     * at run time, which first initializes this class, and it cannot serve as a switch case label.
     */
    public static final int comm_titlebar_bottom_shadow;
    /**
     * Same blank-final form as the field above; its value, 2131099768, comes from the static
     * block.
     */
    public static final int comm_titlebar_delete_normal;
    public static final int comm_titlebar_layout_selector = 2131099769;
    public static final int comm_titlebar_progress_circular = 2131099770;
    /**
     * Also assigned in the static block, to 2131099771, which sits between progress_circular
     * (2131099770) and reback_selector (2131099772).
     */
    public static final int comm_titlebar_progress_draw;
    public static final int comm_titlebar_reback_selector;
    public static final int comm_titlebar_search_gray_shape;
    public static final int comm_titlebar_search_normal;
    /**
     * One of the literal constants inside the run; at 2131099775 it leaves 2131099776 for the
     * statically assigned comm_titlebar_voice.
     */
    public static final int comm_titlebar_search_white_shape = 2131099775;
    public static final int comm_titlebar_voice;
    /**
     * The values skip from 2131099776 to 2131099782 here, so five values between them belong to no
     * field.
     */
    public static final int dialog_bg = 2131099782;
    public static final int ic_check_white_48dp = 2131099791;
    public static final int ic_clear_white_48dp = 2131099792;
    public static final int ic_error_outline_white_48dp = 2131099793;
    /**
     * Follows ic_error_outline_white_48dp (2131099793) after a gap of five values.
     */
    public static final int ic_info_outline_white_48dp = 2131099799;
    /**
     * loading is 2131099808, and the notification_* and notify_* constants after it run without
     * gaps up to 2131099820.
     */
    public static final int loading = 2131099808;
    public static final int notification_action_background = 2131099809;
    public static final int notification_bg = 2131099810;
    public static final int notification_bg_low = 2131099811;
    public static final int notification_bg_low_normal = 2131099812;
    public static final int notification_bg_low_pressed = 2131099813;
    public static final int notification_bg_normal = 2131099814;
    public static final int notification_bg_normal_pressed = 2131099815;
    public static final int notification_icon_background = 2131099816;
    public static final int notification_template_icon_bg = 2131099817;
    public static final int notification_template_icon_low_bg = 2131099818;
    public static final int notification_tile_bg = 2131099819;
    public static final int notify_panel_notification_icon_bg = 2131099820;
    /**
     * The sel_ constants use 2131099830, 2131099833, 2131099835, 2131099836 and 2131099837, so the
     * values between them are skipped.
     */
    public static final int sel_round20_transparent = 2131099830;
    public static final int sel_text_black = 2131099833;
    public static final int sel_white = 2131099835;
    public static final int sel_white_top_underline = 2131099836;
    public static final int sel_white_underline = 2131099837;
    /**
     * The shape_ group runs from 2131099840 to 2131099857. It has one gap, between
     * shape_gray_underline (2131099844) and shape_round20_grey5_transparent (2131099847).
     */
    public static final int shape_gray_rect = 2131099840;
    public static final int shape_gray_round_edge = 2131099841;
    public static final int shape_gray_top_underline = 2131099842;
    public static final int shape_gray_topline = 2131099843;
    public static final int shape_gray_underline = 2131099844;
    public static final int shape_round20_grey5_transparent = 2131099847;
    public static final int shape_round20_grey6_transparent = 2131099848;
    public static final int shape_round5_transparent_3 = 2131099849;
    public static final int shape_round_edge = 2131099850;
    public static final int shape_round_grey_transparent = 2131099851;
    public static final int shape_transparent = 2131099852;
    public static final int shape_white_bottom_rect_list = 2131099853;
    public static final int shape_white_bottom_rect_round = 2131099854;
    public static final int shape_white_rect = 2131099855;
    public static final int shape_white_rect_round = 2131099856;
    public static final int shape_white_top_rect_round = 2131099857;
    public static final int toast_frame = 2131099864;
    public static final int tooltip_frame_dark = 2131099865;
    /**
     * At 2131099866, tooltip_frame_light holds the largest value in the class.
     */
    public static final int tooltip_frame_light = 2131099866;

    static {
        // Runs once, when the class is initialized. Java requires each of the seven blank finals
        // to be assigned here exactly once; dropping or duplicating an assignment stops
        // compilation. No assignment reads another field, so the order of these lines does not
        // change any value.
        comm_titlebar_bottom_shadow = 2131099767;
        comm_titlebar_delete_normal = 2131099768;
        // 2131099771 keeps comm_titlebar_progress_draw one above comm_titlebar_progress_circular,
        // matching its declared position.
        comm_titlebar_progress_draw = 2131099771;
        comm_titlebar_reback_selector = 2131099772;
        comm_titlebar_search_gray_shape = 2131099773;
        comm_titlebar_search_normal = 2131099774;
        // The last blank final, at 2131099776, one more than comm_titlebar_search_white_shape,
        // which keeps the comm_titlebar run contiguous.
        comm_titlebar_voice = 2131099776;
    }
}
