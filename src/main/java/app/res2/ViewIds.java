/*
 * Maps view-id names to int constants in one static table with no methods. Every field except
 * tv_dialogMsg has a literal initializer and is a compile-time constant that other classes copy in
 * when compiled. tv_dialogMsg is a blank final set by the static initializer, so it is read from
 * this class at run time. Names are declared in character-code order, and the values rise strictly
 * along that order, so every value is distinct.
 */
package app.res2;

/**
 * Final, with only static fields and the compiler's default constructor; the class exists to be
 * read through its field names.
 */
public final class ViewIds {
    /**
     * The table starts at 2131165196. accessibility_action_clickable_span comes before the
     * custom-action constants because 'a' sorts before 'c'.
     */
    public static final int accessibility_action_clickable_span = 2131165196;
    /**
     * The custom-action suffixes sort as strings, not as numbers: _0, _1, _10 to _19, _2, _20 and
     * so on. Adding an index to this value does not give the matching constant; 2131165197 + 2 =
     * 2131165199, which is _10, not _2.
     */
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
     * _2 lands at 2131165209, after _19, because the character '1' sorts before '2'.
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
    /**
     * _9 closes the custom-action run at 2131165228, and action0 continues it at 2131165229.
     */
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
    /**
     * Gap of one: add is 2131165249 and alertTitle is 2131165251.
     */
    public static final int alertTitle = 2131165251;
    /**
     * async at 2131165266 and blocking at 2131165280 leave wide gaps. Values between neighbours
     * cannot be assumed to name any view.
     */
    public static final int async = 2131165266;
    public static final int blocking = 2131165280;
    public static final int bottom = 2131165281;
    /**
     * btn_neg (2131165309) and btn_pos (2131165314) are five apart, with no constant in between.
     */
    public static final int btn_neg = 2131165309;
    public static final int btn_pos = 2131165314;
    public static final int buttonPanel = 2131165324;
    public static final int cancel_action = 2131165325;
    public static final int checkbox = 2131165330;
    public static final int checked = 2131165331;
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
    /**
     * Several unrelated names such as dialog_button, edit_query and end sit between 2131165379 and
     * 2131165398. Only their alphabetical order ties them to their neighbours.
     */
    public static final int dialog_button = 2131165379;
    public static final int edit_query = 2131165389;
    public static final int end = 2131165397;
    public static final int end_padder = 2131165398;
    public static final int expand_activities_button = 2131165399;
    public static final int expanded_menu = 2131165400;
    public static final int forever = 2131165405;
    public static final int gone = 2131165406;
    public static final int group_divider = 2131165408;
    public static final int home = 2131165411;
    public static final int icon = 2131165413;
    public static final int icon_group = 2131165414;
    public static final int image = 2131165416;
    public static final int imageButton = 2131165417;
    public static final int img_gapline = 2131165420;
    public static final int img_line = 2131165421;
    public static final int info = 2131165422;
    public static final int invisible = 2131165423;
    public static final int italic = 2131165425;
    public static final int item_touch_helper_previous_elevation = 2131165426;
    /**
     * lLayout_bg sorts before left because the uppercase 'L' has a lower character code than 'e'.
     * The values jump from 2131165435 to 2131165470 here.
     */
    public static final int lLayout_bg = 2131165435;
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
    public static final int radio = 2131165514;
    public static final int right = 2131165538;
    public static final int right_icon = 2131165539;
    public static final int right_side = 2131165540;
    public static final int screen = 2131165541;
    public static final int scrollIndicatorDown = 2131165542;
    public static final int scrollIndicatorUp = 2131165543;
    public static final int scrollView = 2131165544;
    /**
     * searchView (2131165551) comes before search_badge (2131165552) because 'V' has a lower
     * character code than '_'.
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
     * tabMode precedes the tag_ run because 'b' sorts before 'g'. The run then continues without
     * gaps to 2131165618.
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
    /**
     * textSpacerNoButtons follows text2 because digits sort before uppercase letters.
     */
    public static final int textSpacerNoButtons = 2131165621;
    public static final int textSpacerNoTitle = 2131165622;
    public static final int textView = 2131165623;
    public static final int time = 2131165624;
    public static final int title = 2131165625;
    public static final int titleDividerNoCustom = 2131165626;
    /**
     * titleDividerNoCustom is 2131165626 and title_template is 2131165628, so one value is skipped
     * between them.
     */
    public static final int title_template = 2131165628;
    public static final int toast_icon = 2131165631;
    public static final int toast_root = 2131165632;
    public static final int toast_text = 2131165633;
    public static final int top = 2131165635;
    public static final int topPanel = 2131165636;
    /**
     * The only blank final in this class, so it is not a compile-time constant and cannot be used
     * as a switch case label. Its static value of 2131165662 still falls between topPanel
     * (2131165636) and txt_msg (2131165689).
     */
    public static final int tv_dialogMsg;
    public static final int txt_msg = 2131165689;
    public static final int txt_title = 2131165690;
    public static final int unchecked = 2131165691;
    public static final int uniform = 2131165692;
    public static final int up = 2131165693;
    /**
     * voice jumps to 2131165705 from up at 2131165693.
     */
    public static final int voice = 2131165705;
    public static final int wrap = 2131165709;
    /**
     * At 2131165710, wrap_content holds the largest value in the class.
     */
    public static final int wrap_content = 2131165710;

    static {
        // Runs once, during class initialization, and is the only place tv_dialogMsg can be
        // assigned. Removing this line leaves the blank final unassigned, which Java rejects at
        // compile time.
        tv_dialogMsg = 2131165662;
    }
}
