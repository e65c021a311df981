/*
 * Defines a fixed table of named int constants whose values rise strictly in declaration order,
 * from 2130771968 to 2130772012, so no two share a value. Most get their value on the declaring
 * line and are compile-time constants. The four slide_in_left, slide_in_right, slide_out_left and
 * slide_out_right fields are blank finals set in the static initializer, so they are read from
 * this class at run time and cannot serve as switch case labels.
 */
package app.resource;

public final class AnimRes {
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  /**
   * Values run without a gap from 2130771968 to 2130771979, then 2130771980 is skipped before this
   * one; a new entry needs a value not already listed here.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;

  public static final int fading_in = 2130771993;

  public static final int fading_out = 2130771994;

  public static final int h_fragment_enter = 2130771995;

  public static final int h_fragment_exit = 2130771996;

  public static final int h_fragment_pop_enter = 2130771997;

  public static final int h_fragment_pop_exit = 2130771998;

  public static final int no_anim = 2130771999;

  public static final int pop_exit_no_anim = 2130772000;

  /**
   * Declared with no initializer and set in the static block. Code that reads it loads this class
   * at run time instead of having the number copied in by the compiler.
   */
  public static final int slide_in_left;

  public static final int slide_in_right;

  public static final int slide_left_in = 2130772003;

  public static final int slide_left_out = 2130772004;

  public static final int slide_out_left;

  public static final int slide_out_right;

  public static final int slide_right_in = 2130772007;

  public static final int slide_right_out = 2130772008;

  public static final int v_fragment_enter = 2130772009;

  public static final int v_fragment_exit = 2130772010;

  public static final int v_fragment_pop_enter = 2130772011;

  public static final int v_fragment_pop_exit = 2130772012;

  static {
    // Each blank final must be assigned exactly once in this block, or the class fails to compile.
    // These values fill 2130772001, 2130772002, 2130772005 and 2130772006, the slots around
    // slide_left_in and slide_left_out, so the ascending order holds.
    slide_in_left = 2130772001;
    slide_in_right = 2130772002;
    slide_out_left = 2130772005;
    slide_out_right = 2130772006;
  }
}
