/*
 * Hard-coded integer view ids used instead of generated R.id values. The two popup views pass
 * three of them to findViewById on the inflated detail layout: webview, detail_close_btn and
 * linear_layout_detail_webView. Each value must equal the id the resource build assigns to that
 * name, because findViewById returns null when no child has the id. The other constants are not
 * referenced by these classes.
 */
package app.legal;

public final class ResourceIds {
    /**
     * Values are plain literals, so renaming or regenerating the app's resources does not update
     * them.
     */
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
    public static final int alertTitle = 2131165251;
    public static final int app_privacy_disclaimer_btn_agree = 2131165254;
    public static final int app_privacy_disclaimer_btn_close = 2131165255;
    public static final int app_privacy_disclaimer_content_rl = 2131165256;
    public static final int app_privacy_disclaimer_layout_base = 2131165257;
    public static final int app_privacy_disclaimer_qrcode_content = 2131165258;
    public static final int app_privacy_disclaimer_title = 2131165259;
    public static final int app_privacy_disclaimer_title_tv = 2131165260;
    public static final int async = 2131165266;
    public static final int blocking = 2131165280;
    public static final int bottom = 2131165281;
    public static final int buttonPanel = 2131165324;
    public static final int checkbox = 2131165330;
    public static final int chronometer = 2131165339;
    public static final int content = 2131165344;
    public static final int contentPanel = 2131165345;
    public static final int custom = 2131165346;
    public static final int customPanel = 2131165347;
    public static final int decor_content_parent = 2131165354;
    public static final int default_activity_button = 2131165355;
    /**
     * Found by both views and given the click listener that calls onClose.
     */
    public static final int detail_close_btn = 2131165357;
    public static final int edit_query = 2131165389;
    public static final int end = 2131165397;
    public static final int expand_activities_button = 2131165399;
    public static final int expanded_menu = 2131165400;
    public static final int forever = 2131165405;
    public static final int group_divider = 2131165408;
    public static final int home = 2131165411;
    public static final int icon = 2131165413;
    public static final int icon_group = 2131165414;
    public static final int image = 2131165416;
    public static final int info = 2131165422;
    public static final int italic = 2131165425;
    public static final int left = 2131165470;
    public static final int line = 2131165472;
    public static final int line1 = 2131165473;
    public static final int line3 = 2131165474;
    /**
     * Both views cast this lookup to LinearLayout, so the view carrying this id must be a
     * LinearLayout or the cast throws ClassCastException.
     */
    public static final int linear_layout_detail_webView = 2131165475;
    public static final int listMode = 2131165476;
    public static final int list_item = 2131165479;
    public static final int message = 2131165484;
    public static final int multiply = 2131165486;
    public static final int none = 2131165488;
    public static final int normal = 2131165489;
    public static final int notification_background = 2131165490;
    public static final int notification_main_column = 2131165491;
    public static final int notification_main_column_container = 2131165492;
    public static final int parentPanel = 2131165499;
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
    public static final int src_atop = 2131165581;
    public static final int src_in = 2131165582;
    public static final int src_over = 2131165583;
    public static final int start = 2131165591;
    public static final int submenuarrow = 2131165593;
    public static final int submit_area = 2131165594;
    public static final int tabMode = 2131165610;
    public static final int tag_transition_group = 2131165616;
    public static final int tag_unhandled_key_event_manager = 2131165617;
    public static final int tag_unhandled_key_listeners = 2131165618;
    public static final int text = 2131165619;
    public static final int text2 = 2131165620;
    public static final int textSpacerNoButtons = 2131165621;
    public static final int textSpacerNoTitle = 2131165622;
    public static final int time = 2131165624;
    public static final int title = 2131165625;
    public static final int titleDividerNoCustom = 2131165626;
    public static final int title_template = 2131165628;
    public static final int top = 2131165635;
    public static final int topPanel = 2131165636;
    public static final int uniform = 2131165692;
    public static final int up = 2131165693;
    /**
     * Cast to WebView by both views. getSettings and loadUrl are called on the result without a
     * null check, so this lookup has to succeed.
     */
    public static final int webview = 2131165707;
    public static final int wrap_content = 2131165710;
}
