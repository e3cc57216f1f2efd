/*
 * Maps each drawable name to a fixed int identifier, held as public static final constants with no
 * methods and no instance state. Callers read a field by name and pass the number on. Nothing here
 * is computed at run time, so there is no call order to keep. Reading down the class, the names
 * run in alphabetical order and each value is larger than the one above it, so no value repeats.
 * The numbers are not contiguous, so neighbouring names do not imply neighbouring values.
 */
package com.google.android.material;

/**
 * Declared final with only static constants, so it cannot be subclassed, and an instance would
 * carry no data; every field is read through the class itself.
 */
public final class R$drawable {
  /**
   * Each constant has a literal initializer, so the Java compiler copies its value into any class
   * that names it. Changing a number here without recompiling those classes leaves them using the
   * old value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131234051;
  
  public static final int abc_action_bar_item_background_material = 2131234052;
  
  public static final int abc_btn_borderless_material = 2131234053;
  
  public static final int abc_btn_check_material = 2131234054;
  
  public static final int abc_btn_check_material_anim = 2131234055;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131234056;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131234057;
  
  public static final int abc_btn_colored_material = 2131234058;
  
  public static final int abc_btn_default_mtrl_shape = 2131234059;
  
  public static final int abc_btn_radio_material = 2131234060;
  
  public static final int abc_btn_radio_material_anim = 2131234061;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131234062;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131234063;
  
  /**
   * These two sit at 2131234064 and 2131234065, adjacent even though their name suffixes differ by
   * eleven, so the digits in a name say nothing about the value.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131234064;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131234065;
  
  public static final int abc_cab_background_internal_bg = 2131234066;
  
  public static final int abc_cab_background_top_material = 2131234067;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131234068;
  
  public static final int abc_control_background_material = 2131234069;
  
  public static final int abc_dialog_material_background = 2131234070;
  
  public static final int abc_edit_text_material = 2131234071;
  
  public static final int abc_ic_ab_back_material = 2131234072;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131234073;
  
  public static final int abc_ic_clear_material = 2131234074;
  
  /**
   * The values from abc_ab_share_pack_mtrl_alpha at 2131234051 through
   * abc_spinner_textfield_background_material at 2131234113 form one unbroken run of 63 numbers,
   * each one above the last.
   */
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131234075;
  
  public static final int abc_ic_go_search_api_material = 2131234076;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131234077;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131234078;
  
  public static final int abc_ic_menu_overflow_material = 2131234079;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131234080;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131234081;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131234082;
  
  public static final int abc_ic_search_api_material = 2131234083;
  
  public static final int abc_ic_voice_search_api_material = 2131234084;
  
  public static final int abc_item_background_holo_dark = 2131234085;
  
  public static final int abc_item_background_holo_light = 2131234086;
  
  public static final int abc_list_divider_material = 2131234087;
  
  public static final int abc_list_divider_mtrl_alpha = 2131234088;
  
  public static final int abc_list_focused_holo = 2131234089;
  
  public static final int abc_list_longpressed_holo = 2131234090;
  
  public static final int abc_list_pressed_holo_dark = 2131234091;
  
  public static final int abc_list_pressed_holo_light = 2131234092;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131234093;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131234094;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131234095;
  
  public static final int abc_list_selector_disabled_holo_light = 2131234096;
  
  public static final int abc_list_selector_holo_dark = 2131234097;
  
  public static final int abc_list_selector_holo_light = 2131234098;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131234099;
  
  public static final int abc_popup_background_mtrl_mult = 2131234100;
  
  public static final int abc_ratingbar_indicator_material = 2131234101;
  
  public static final int abc_ratingbar_material = 2131234102;
  
  public static final int abc_ratingbar_small_material = 2131234103;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131234104;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131234105;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131234106;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131234107;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131234108;
  
  public static final int abc_seekbar_thumb_material = 2131234109;
  
  public static final int abc_seekbar_tick_mark_material = 2131234110;
  
  public static final int abc_seekbar_track_material = 2131234111;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131234112;
  
  public static final int abc_spinner_textfield_background_material = 2131234113;
  
  /**
   * The run breaks here: 2131234113 is followed by 2131234116, and no field in this class holds
   * 2131234114 or 2131234115. Code that steps through values by adding one must expect misses.
   */
  public static final int abc_switch_thumb_material = 2131234116;
  
  public static final int abc_switch_track_mtrl_alpha = 2131234117;
  
  public static final int abc_tab_indicator_material = 2131234118;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131234119;
  
  public static final int abc_text_cursor_material = 2131234120;
  
  /**
   * A second gap: abc_text_cursor_material ends at 2131234120 and this field starts at 2131234124,
   * leaving three numbers with no field.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131234124;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131234125;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131234126;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131234127;
  
  public static final int abc_textfield_search_material = 2131234128;
  
  public static final int abc_vector_test = 2131234129;
  
  /**
   * avd_hide_password and avd_show_password are two apart, 2131234149 and 2131234151, so even
   * names that differ only in one word need not be adjacent.
   */
  public static final int avd_hide_password = 2131234149;
  
  public static final int avd_show_password = 2131234151;
  
  /**
   * The largest jump so far: 2131234316 minus 2131234151 is 165 unassigned numbers between
   * avd_show_password and this field.
   */
  public static final int btn_checkbox_checked_mtrl = 2131234316;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131234317;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131234318;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131234319;
  
  public static final int btn_radio_off_mtrl = 2131234330;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131234331;
  
  public static final int btn_radio_on_mtrl = 2131234332;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131234333;
  
  public static final int design_fab_background = 2131234414;
  
  public static final int design_ic_visibility = 2131234415;
  
  public static final int design_ic_visibility_off = 2131234416;
  
  public static final int design_password_eye = 2131234417;
  
  public static final int design_snackbar_background = 2131234418;
  
  public static final int ic_clock_black_24dp = 2131234644;
  
  /**
   * Unlike its neighbours, this icon sits 105 above the previous field (2131234749 minus
   * 2131234644), so spacing between fields is not regular.
   */
  public static final int ic_keyboard_black_24dp = 2131234749;
  
  public static final int ic_mtrl_checked_circle = 2131234780;
  
  public static final int ic_mtrl_chip_checked_black = 2131234781;
  
  public static final int ic_mtrl_chip_checked_circle = 2131234782;
  
  public static final int ic_mtrl_chip_close_circle = 2131234783;
  
  /**
   * Values move up by 341 here, from 2131234783 to 2131235124, and the following ten material_ic
   * fields then run contiguously to 2131235133.
   */
  public static final int material_cursor_drawable = 2131235124;
  
  public static final int material_ic_calendar_black_24dp = 2131235125;
  
  public static final int material_ic_clear_black_24dp = 2131235126;
  
  public static final int material_ic_edit_black_24dp = 2131235127;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131235128;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131235129;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131235130;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131235131;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131235132;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131235133;
  
  /**
   * The mtrl_ fields restart 65 above the last material_ic value and run without gaps from
   * 2131235198 to 2131235208.
   */
  public static final int mtrl_dialog_background = 2131235198;
  
  public static final int mtrl_dropdown_arrow = 2131235199;
  
  public static final int mtrl_ic_arrow_drop_down = 2131235200;
  
  public static final int mtrl_ic_arrow_drop_up = 2131235201;
  
  public static final int mtrl_ic_cancel = 2131235202;
  
  public static final int mtrl_ic_error = 2131235203;
  
  public static final int mtrl_navigation_bar_item_background = 2131235204;
  
  public static final int mtrl_popupmenu_background = 2131235205;
  
  public static final int mtrl_popupmenu_background_overlay = 2131235206;
  
  public static final int mtrl_tabs_default_indicator = 2131235207;
  
  public static final int navigation_empty_icon = 2131235208;
  
  /**
   * Two numbers are skipped before this field, since navigation_empty_icon holds 2131235208 and
   * this one 2131235211.
   */
  public static final int notification_action_background = 2131235211;
  
  public static final int notification_bg = 2131235212;
  
  public static final int notification_bg_low = 2131235213;
  
  public static final int notification_bg_low_normal = 2131235214;
  
  public static final int notification_bg_low_pressed = 2131235215;
  
  public static final int notification_bg_normal = 2131235216;
  
  public static final int notification_bg_normal_pressed = 2131235217;
  
  /**
   * One number, 2131235218, is skipped between notification_bg_normal_pressed and this field.
   */
  public static final int notification_icon_background = 2131235219;
  
  public static final int notification_template_icon_bg = 2131235220;
  
  public static final int notification_template_icon_low_bg = 2131235221;
  
  public static final int notification_tile_bg = 2131235222;
  
  public static final int notify_panel_notification_icon_bg = 2131235223;
  
  /**
   * 175 numbers lie between notify_panel_notification_icon_bg at 2131235223 and this field at
   * 2131235398.
   */
  public static final int test_custom_background = 2131235398;
  
  /**
   * The two tooltip fields are adjacent to each other but sit seven above test_custom_background.
   */
  public static final int tooltip_frame_dark = 2131235405;
  
  /**
   * The last field holds the largest value, 2131235406. Because every value here is distinct, a
   * lookup by number maps back to exactly one name.
   */
  public static final int tooltip_frame_light = 2131235406;
}
