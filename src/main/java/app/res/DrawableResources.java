/*
 * Holds public static final int constants, one per drawable name, whose values rise in listing
 * order from 2131427328 to 2131427405. Fields given a literal are compile-time constants that
 * javac copies into every class that reads them, so a changed literal reaches those callers only
 * after they are recompiled. The two fields without an initializer are blank finals set by the
 * static block at the end. They are read from this class at run time and cannot be switch case
 * labels or annotation values.
 */
package app.res;

public final class DrawableResources {
    /**
     * Starts the run, and each later name is one higher in listing order; for example, bg_btn_nor
     * is the fifth entry, so its value is 2131427328 + 4 = 2131427332.
     */
    public static final int arrow_list_right = 2131427328;
    public static final int bg_btn_cast_nor = 2131427329;
    public static final int bg_btn_cast_pre = 2131427330;
    public static final int bg_btn_dis = 2131427331;
    public static final int bg_btn_nor = 2131427332;
    public static final int bg_btn_other_nor = 2131427333;
    public static final int bg_btn_other_nor_noshadow = 2131427334;
    public static final int bg_btn_other_pre = 2131427335;
    public static final int bg_btn_other_pre_noshadow = 2131427336;
    public static final int bg_btn_pre = 2131427337;
    public static final int bg_btn_reverse_nor = 2131427338;
    public static final int bg_btn_reverse_pre = 2131427339;
    public static final int bg_cast_code = 2131427340;
    public static final int bg_cast_hotpoint = 2131427341;
    public static final int bg_course_box = 2131427342;
    /**
     * Blank final: the static block gives it 2131427343, the slot between bg_course_box
     * (2131427342) and bg_home_shadow (2131427344).
     */
    public static final int bg_course_box_en;
    public static final int bg_home_shadow = 2131427344;
    public static final int bg_setbtn_nor = 2131427345;
    public static final int bg_smallbtn_dis = 2131427346;
    public static final int bg_smallbtn_nor = 2131427347;
    public static final int bg_smallbtn_pre = 2131427348;
    public static final int btn_back = 2131427349;
    public static final int btn_back_dis = 2131427350;
    public static final int btn_fold = 2131427351;
    public static final int btn_home = 2131427352;
    public static final int btn_quit = 2131427353;
    public static final int btn_reversecontrol_off = 2131427354;
    public static final int btn_reversecontrol_on = 2131427355;
    public static final int btn_sidearrow = 2131427356;
    public static final int btn_volume_off = 2131427357;
    public static final int btn_volume_on = 2131427358;
    /**
     * No constant here holds 2131427359, so the values jump from btn_volume_on at 2131427358 to
     * 2131427360.
     */
    public static final int ic_about_update = 2131427360;
    public static final int ic_cast_launcher = 2131427361;
    public static final int ic_cast_launcher_debug = 2131427362;
    public static final int ic_launcher = 2131427363;
    public static final int ic_launcher_round = 2131427364;
    public static final int icon_back_mob_black = 2131427365;
    public static final int icon_back_mob_nor = 2131427366;
    public static final int icon_back_mob_pre = 2131427367;
    public static final int icon_chekbox_n = 2131427368;
    public static final int icon_chekbox_p = 2131427369;
    public static final int icon_clear_glyph = 2131427370;
    public static final int icon_close = 2131427371;
    public static final int icon_scan_mob_nor = 2131427372;
    public static final int icon_scan_mob_pre = 2131427373;
    public static final int icon_setting_mob_nor = 2131427374;
    public static final int icon_setting_mob_pre = 2131427375;
    public static final int icon_tv_48_mob = 2131427376;
    public static final int img_btn_camera = 2131427377;
    public static final int img_btn_cast = 2131427378;
    public static final int img_btn_file = 2131427379;
    public static final int img_btn_media = 2131427380;
    public static final int img_btn_photo = 2131427381;
    public static final int img_btn_revers = 2131427382;
    public static final int img_controlbg = 2131427383;
    public static final int img_course_1 = 2131427384;
    /**
     * Blank final: the static block gives it 2131427385, between img_course_1 (2131427384) and
     * img_course_2 (2131427386).
     */
    public static final int img_course_1_en;
    public static final int img_course_2 = 2131427386;
    public static final int img_course_3 = 2131427387;
    public static final int img_mob_casting = 2131427388;
    public static final int img_mob_linkto_pc = 2131427389;
    public static final int img_mob_linktophone = 2131427390;
    public static final int img_mob_nolink = 2131427391;
    public static final int img_pagedot_off = 2131427392;
    public static final int img_pagedot_on = 2131427393;
    public static final int img_scan_bar = 2131427394;
    public static final int launcher = 2131427395;
    public static final int loading_1 = 2131427396;
    public static final int loading_2 = 2131427397;
    public static final int loading_3 = 2131427398;
    public static final int loading_4 = 2131427399;
    public static final int loading_5 = 2131427400;
    public static final int loading_6 = 2131427401;
    public static final int loading_7 = 2131427402;
    public static final int loading_8 = 2131427403;
    public static final int win_close = 2131427404;
    public static final int win_close_press = 2131427405;

    static {
        // Each blank final must be assigned exactly once here; leaving one out or assigning it
        // twice fails to compile.
        bg_course_box_en = 2131427343;
        img_course_1_en = 2131427385;
    }
}
