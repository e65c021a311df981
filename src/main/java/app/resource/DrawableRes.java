/*
 * Holds a flat list of named int constants whose values rise strictly with declaration order, from
 * 2131427328 to 2131427394, with a few numbers skipped. Every field except ic_cast_launcher is a
 * compile-time constant. That one is assigned in the static initializer, so it alone is read from
 * this class at run time and cannot be a switch case label or an annotation argument.
 */
package app.resource;

/**
 * Final and made only of static fields, so it carries no instance state and cannot be subclassed.
 */
public final class DrawableRes {
  /**
   * From here through btn_volume_on the values run without gaps, 2131427328 to 2131427358, one per
   * field in listed order.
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

  public static final int bg_course_box_en = 2131427343;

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
   * The numbers 2131427359 and 2131427360 are skipped before this field, and its value comes from
   * the static block. Because it is not a constant variable, a new value there reaches the classes
   * that read it without recompiling them.
   */
  public static final int ic_cast_launcher;

  public static final int ic_cast_launcher_debug = 2131427362;

  /**
   * Follows ic_cast_launcher_debug with 2131427363 and 2131427364 skipped; from here to
   * img_scan_bar the values are consecutive up to 2131427394.
   */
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

  public static final int img_course_1_en = 2131427385;

  public static final int img_course_2 = 2131427386;

  public static final int img_course_3 = 2131427387;

  public static final int img_mob_casting = 2131427388;

  public static final int img_mob_linkto_pc = 2131427389;

  public static final int img_mob_linktophone = 2131427390;

  public static final int img_mob_nolink = 2131427391;

  public static final int img_pagedot_off = 2131427392;

  public static final int img_pagedot_on = 2131427393;

  public static final int img_scan_bar = 2131427394;

  static {
    // Java requires this blank final to be assigned exactly once by the end of class
    // initialization. The value 2131427361 keeps the field ahead of ic_cast_launcher_debug in the
    // ordering.
    ic_cast_launcher = 2131427361;
  }
}
