/*
 * Maps 417 names to fixed int ids. Every value has the upper half 0x7f11, and its lower half
 * counts up by one from 0x0000 to 0x01a0 in the character-code order of the field names, so each
 * id is distinct and none is zero or negative. The class has no methods and no instance state; the
 * only use is reading a static field. Each field is a static final int with a constant
 * initializer, so Java copies its value into every class that reads it when that class is
 * compiled. An edited value reaches a caller only after the caller is recompiled.
 */
package com.obvelix.tms.driver;

/**
 * Declared final and holding only static fields, so it works as a namespace read as R$string.name.
 * A read of a constant field is resolved at compile time, so it does not even start initialization
 * of this class.
 */
public final class R$string {
    /**
     * Sits at offset 0, ahead of every lowercase name, because names are ordered by character code
     * and uppercase W (0x57) is below all lowercase letters (0x61 and up).
     */
    public static final int Warehouse_addr = 0x7f110000;
    /**
     * The abc_ entries fill offsets 0x01 to 0x1b, 27 ids, ordered by name alone;
     * abc_action_bar_home_description precedes abc_action_bar_up_description because h comes
     * before u.
     */
    public static final int abc_action_bar_home_description = 0x7f110001;
    public static final int abc_action_bar_up_description = 0x7f110002;
    public static final int abc_action_menu_overflow_description = 0x7f110003;
    public static final int abc_action_mode_done = 0x7f110004;
    public static final int abc_activity_chooser_view_see_all = 0x7f110005;
    public static final int abc_activitychooserview_choose_application = 0x7f110006;
    public static final int abc_capital_off = 0x7f110007;
    public static final int abc_capital_on = 0x7f110008;
    /**
     * The nine abc_menu_..._shortcut_label ids are ordered by the word in the middle (alt, ctrl,
     * delete, enter, function, meta, shift, space, sym), not by any key order.
     * abc_prepend_shortcut_label follows them because menu sorts before prepend.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f110009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000c;
    public static final int abc_menu_function_shortcut_label = 0x7f11000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000f;
    public static final int abc_menu_space_shortcut_label = 0x7f110010;
    public static final int abc_menu_sym_shortcut_label = 0x7f110011;
    public static final int abc_prepend_shortcut_label = 0x7f110012;
    public static final int abc_search_hint = 0x7f110013;
    public static final int abc_searchview_description_clear = 0x7f110014;
    public static final int abc_searchview_description_query = 0x7f110015;
    public static final int abc_searchview_description_search = 0x7f110016;
    public static final int abc_searchview_description_submit = 0x7f110017;
    public static final int abc_searchview_description_voice = 0x7f110018;
    public static final int abc_shareactionprovider_share_with = 0x7f110019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;
    public static final int abc_toolbar_collapse_description = 0x7f11001b;
    /**
     * app_name lands at 0x1c right after the abc_ block. app_update_updatetitle still precedes
     * appbar_scrolling_view_behavior because _ (0x5F) is below b (0x62).
     */
    public static final int app_name = 0x7f11001c;
    public static final int app_update_msg = 0x7f11001d;
    public static final int app_update_updatetitle = 0x7f11001e;
    public static final int appbar_scrolling_view_behavior = 0x7f11001f;
    public static final int back = 0x7f110020;
    public static final int bottom_sheet_behavior = 0x7f110021;
    /**
     * btn_depart_add directly follows btn_depart because a name that is a prefix of another always
     * comes first. The same rule puts dialog_title before its longer variants and txt_km before
     * txt_km2.
     */
    public static final int bt_login_in = 0x7f110022;
    public static final int btn_all_complete = 0x7f110023;
    public static final int btn_arrive = 0x7f110024;
    public static final int btn_depart = 0x7f110025;
    public static final int btn_depart_add = 0x7f110026;
    public static final int btn_dispatch_car_confirm = 0x7f110027;
    public static final int btn_dispatch_car_delay = 0x7f110028;
    public static final int btn_sign = 0x7f110029;
    public static final int btn_switch_car = 0x7f11002a;
    public static final int btn_today_complete = 0x7f11002b;
    /**
     * cancel (0x2c) and confirm (0x32) are different ids from dialog_txt_no, dialog_txt_yes,
     * mtrl_picker_cancel, mtrl_picker_confirm, picture_cancel, picture_confirm, version_cancel and
     * version_ok. All are plain ints, so swapping one for another in a caller still compiles but
     * selects a different entry.
     */
    public static final int cancel = 0x7f11002c;
    public static final int character_counter_content_description = 0x7f11002d;
    public static final int character_counter_overflowed_content_description = 0x7f11002e;
    public static final int character_counter_pattern = 0x7f11002f;
    public static final int chip_text = 0x7f110030;
    public static final int clear_text_end_icon_content_description = 0x7f110031;
    public static final int confirm = 0x7f110032;
    public static final int contact_person = 0x7f110033;
    public static final int content = 0x7f110034;
    /**
     * Fourteen cube_ptr_ ids, 0x35 to 0x42, are ordered only by their tails. pull_down precedes
     * pull_down_to_refresh and release_to_load precedes release_to_refresh, with no grouping by
     * kind.
     */
    public static final int cube_ptr_hours_ago = 0x7f110035;
    public static final int cube_ptr_last_update = 0x7f110036;
    public static final int cube_ptr_load_complete = 0x7f110037;
    public static final int cube_ptr_loading = 0x7f110038;
    public static final int cube_ptr_minutes_ago = 0x7f110039;
    public static final int cube_ptr_pull_down = 0x7f11003a;
    public static final int cube_ptr_pull_down_to_refresh = 0x7f11003b;
    public static final int cube_ptr_pull_up = 0x7f11003c;
    public static final int cube_ptr_pull_up_to_load = 0x7f11003d;
    public static final int cube_ptr_refresh_complete = 0x7f11003e;
    public static final int cube_ptr_refreshing = 0x7f11003f;
    public static final int cube_ptr_release_to_load = 0x7f110040;
    public static final int cube_ptr_release_to_refresh = 0x7f110041;
    public static final int cube_ptr_seconds_ago = 0x7f110042;
    /**
     * day, hour, minute, month and year are scattered across the table at offsets 0x43, 0x8b,
     * 0x9f, 0xa0 and 0x1a0, because position follows spelling. Code that needs them as a set must
     * name each field, not step through a range.
     */
    public static final int day = 0x7f110043;
    public static final int dialog_title = 0x7f110044;
    public static final int dialog_title_add_vehicle = 0x7f110045;
    public static final int dialog_title_confirm_content = 0x7f110046;
    public static final int dialog_title_filter_tasks = 0x7f110047;
    public static final int dialog_title_input_driver = 0x7f110048;
    public static final int dialog_title_input_plate_number = 0x7f110049;
    public static final int dialog_title_select_delay_reason = 0x7f11004a;
    public static final int dialog_title_select_delay_time = 0x7f11004b;
    public static final int dialog_title_select_destination = 0x7f11004c;
    /**
     * The four dialog_txt_ ids come out as msg, no, title, yes by spelling, so no and yes are not
     * adjacent.
     */
    public static final int dialog_txt_msg = 0x7f11004d;
    public static final int dialog_txt_no = 0x7f11004e;
    public static final int dialog_txt_title = 0x7f11004f;
    public static final int dialog_txt_yes = 0x7f110050;
    /**
     * driver_create_dir_fail precedes driver_create_dir_sdcard because f precedes s. The bare
     * driver_manage_txt precedes driver_manage_txt_1 to _5, and those single-digit suffixes do run
     * in numeric order.
     */
    public static final int driver_create_dir_fail = 0x7f110051;
    public static final int driver_create_dir_sdcard = 0x7f110052;
    public static final int driver_manage_txt = 0x7f110053;
    public static final int driver_manage_txt_1 = 0x7f110054;
    public static final int driver_manage_txt_2 = 0x7f110055;
    public static final int driver_manage_txt_3 = 0x7f110056;
    public static final int driver_manage_txt_4 = 0x7f110057;
    public static final int driver_manage_txt_5 = 0x7f110058;
    public static final int driver_pic_error = 0x7f110059;
    public static final int error_icon_content_description = 0x7f11005a;
    /**
     * Suffix numbers do not give numeric order. error_list_1 is 0x5b, then _10 and _11 take 0x5c
     * and 0x5d, and only then does _2 take 0x5e. So an id cannot be computed as error_list_1 plus
     * n minus 1: for n = 2 that gives 0x5c, which is error_list_10.
     */
    public static final int error_list_1 = 0x7f11005b;
    public static final int error_list_10 = 0x7f11005c;
    public static final int error_list_11 = 0x7f11005d;
    public static final int error_list_2 = 0x7f11005e;
    public static final int error_list_3 = 0x7f11005f;
    public static final int error_list_4 = 0x7f110060;
    public static final int error_list_5 = 0x7f110061;
    public static final int error_list_6 = 0x7f110062;
    public static final int error_list_7 = 0x7f110063;
    public static final int error_list_8 = 0x7f110064;
    public static final int error_list_9 = 0x7f110065;
    /**
     * error_location (0x66) follows error_list_9 because li sorts before lo, so it stands outside
     * the numbered run despite the shared error_ start.
     */
    public static final int error_location = 0x7f110066;
    public static final int exposed_dropdown_menu_content_description = 0x7f110067;
    public static final int fab_transformation_scrim_behavior = 0x7f110068;
    public static final int fab_transformation_sheet_behavior = 0x7f110069;
    public static final int gif_tag = 0x7f11006a;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f11006b;
    /**
     * The twelve hint_ ids span 0x6c to 0x77. The bare hint_input (0x6d) comes first, then its
     * seven hint_input_ variants, and only then hint_optional.
     */
    public static final int hint_dispatch_detail_empty = 0x7f11006c;
    public static final int hint_input = 0x7f11006d;
    public static final int hint_input_driver = 0x7f11006e;
    public static final int hint_input_job_code = 0x7f11006f;
    public static final int hint_input_line_name = 0x7f110070;
    public static final int hint_input_pwd = 0x7f110071;
    public static final int hint_input_vehicle_no = 0x7f110072;
    public static final int hint_input_volume = 0x7f110073;
    public static final int hint_input_weight = 0x7f110074;
    public static final int hint_optional = 0x7f110075;
    public static final int hint_scan_casual = 0x7f110076;
    public static final int hint_search_vehicle_no = 0x7f110077;
    /**
     * Nineteen history_list_ ids fill 0x78 to 0x8a in string order: _1, then _10 to _19, then _2
     * to _9. history_list_2 is 0x83, eleven past history_list_1, so a position must be read from
     * the field and never derived from the suffix.
     */
    public static final int history_list_1 = 0x7f110078;
    public static final int history_list_10 = 0x7f110079;
    public static final int history_list_11 = 0x7f11007a;
    public static final int history_list_12 = 0x7f11007b;
    public static final int history_list_13 = 0x7f11007c;
    public static final int history_list_14 = 0x7f11007d;
    public static final int history_list_15 = 0x7f11007e;
    public static final int history_list_16 = 0x7f11007f;
    public static final int history_list_17 = 0x7f110080;
    public static final int history_list_18 = 0x7f110081;
    public static final int history_list_19 = 0x7f110082;
    public static final int history_list_2 = 0x7f110083;
    public static final int history_list_3 = 0x7f110084;
    public static final int history_list_4 = 0x7f110085;
    public static final int history_list_5 = 0x7f110086;
    public static final int history_list_6 = 0x7f110087;
    public static final int history_list_7 = 0x7f110088;
    public static final int history_list_8 = 0x7f110089;
    public static final int history_list_9 = 0x7f11008a;
    public static final int hour = 0x7f11008b;
    public static final int icon_content_description = 0x7f11008c;
    public static final int item_view_role_description = 0x7f11008d;
    /**
     * load_end and load_failed precede loading because _ (0x5F) is below i (0x69). logged_hint
     * follows them because a precedes g.
     */
    public static final int load_end = 0x7f11008e;
    public static final int load_failed = 0x7f11008f;
    public static final int loading = 0x7f110090;
    public static final int logged_hint = 0x7f110091;
    /**
     * Thirteen material_ ids, 0x92 to 0x9e, are grouped by spelling into clock, hour, minute,
     * slider and timepicker. material_slider_range_end precedes _start, and material_timepicker_am
     * and _pm are split by hour and minute.
     */
    public static final int material_clock_display_divider = 0x7f110092;
    public static final int material_clock_toggle_content_description = 0x7f110093;
    public static final int material_hour_selection = 0x7f110094;
    public static final int material_hour_suffix = 0x7f110095;
    public static final int material_minute_selection = 0x7f110096;
    public static final int material_minute_suffix = 0x7f110097;
    public static final int material_slider_range_end = 0x7f110098;
    public static final int material_slider_range_start = 0x7f110099;
    public static final int material_timepicker_am = 0x7f11009a;
    public static final int material_timepicker_hour = 0x7f11009b;
    public static final int material_timepicker_minute = 0x7f11009c;
    public static final int material_timepicker_pm = 0x7f11009d;
    public static final int material_timepicker_select_time = 0x7f11009e;
    public static final int minute = 0x7f11009f;
    public static final int month = 0x7f1100a0;
    /**
     * The eight msg_ ids run from 0xa1 to 0xa8, between month and the mtrl_ block, since o
     * precedes s and s precedes t.
     */
    public static final int msg_arrival_success = 0x7f1100a1;
    public static final int msg_depart_success = 0x7f1100a2;
    public static final int msg_phone_null = 0x7f1100a3;
    public static final int msg_query_depart_null = 0x7f1100a4;
    public static final int msg_sign_success = 0x7f1100a5;
    public static final int msg_station_error = 0x7f1100a6;
    public static final int msg_task_null = 0x7f1100a7;
    public static final int msg_vehicle_plate_no = 0x7f1100a8;
    /**
     * The mtrl_ ids take 0xa9 to 0xcb. Four badge, chip and exceed entries come first, then a run
     * of 31 consecutive mtrl_picker_ ids from 0xad to 0xcb.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1100a9;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1100aa;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1100ab;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1100ac;
    public static final int mtrl_picker_a11y_next_month = 0x7f1100ad;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1100ae;
    public static final int mtrl_picker_announce_current_selection = 0x7f1100af;
    public static final int mtrl_picker_cancel = 0x7f1100b0;
    public static final int mtrl_picker_confirm = 0x7f1100b1;
    public static final int mtrl_picker_date_header_selected = 0x7f1100b2;
    public static final int mtrl_picker_date_header_title = 0x7f1100b3;
    public static final int mtrl_picker_date_header_unselected = 0x7f1100b4;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1100b5;
    public static final int mtrl_picker_invalid_format = 0x7f1100b6;
    public static final int mtrl_picker_invalid_format_example = 0x7f1100b7;
    public static final int mtrl_picker_invalid_format_use = 0x7f1100b8;
    public static final int mtrl_picker_invalid_range = 0x7f1100b9;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1100ba;
    public static final int mtrl_picker_out_of_range = 0x7f1100bb;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100bc;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100bd;
    public static final int mtrl_picker_range_header_selected = 0x7f1100be;
    public static final int mtrl_picker_range_header_title = 0x7f1100bf;
    public static final int mtrl_picker_range_header_unselected = 0x7f1100c0;
    public static final int mtrl_picker_save = 0x7f1100c1;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1100c2;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100c3;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100c4;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1100c5;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1100c6;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1100c7;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1100c8;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1100c9;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1100ca;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1100cb;
    /**
     * my_menu_abnormal_tasks (0xcc) precedes my_menu_normal_tasks (0xcd) because a precedes n.
     */
    public static final int my_menu_abnormal_tasks = 0x7f1100cc;
    public static final int my_menu_normal_tasks = 0x7f1100cd;
    /**
     * name, navigation and no_result hold 0xce to 0xd0: na sorts before no, and within na, m sorts
     * before v.
     */
    public static final int name = 0x7f1100ce;
    public static final int navigation = 0x7f1100cf;
    public static final int no_result = 0x7f1100d0;
    /**
     * password_toggle_content_description precedes the path_ entries because pas sorts before pat.
     */
    public static final int password_toggle_content_description = 0x7f1100d1;
    /**
     * path_password_eye precedes its two _mask_ variants by the prefix rule, and
     * path_password_strike_through follows them because e precedes s.
     */
    public static final int path_password_eye = 0x7f1100d2;
    public static final int path_password_eye_mask_strike_through = 0x7f1100d3;
    public static final int path_password_eye_mask_visible = 0x7f1100d4;
    public static final int path_password_strike_through = 0x7f1100d5;
    public static final int phone_call = 0x7f1100d6;
    /**
     * Forty picture_ ids run from 0xd7 to 0xfe. picture_done (0xe0) precedes
     * picture_done_front_num (0xe1), and picture_empty precedes picture_empty_audio_title and
     * picture_empty_title.
     */
    public static final int picture_all_audio = 0x7f1100d7;
    public static final int picture_audio = 0x7f1100d8;
    public static final int picture_audio_empty = 0x7f1100d9;
    public static final int picture_audio_error = 0x7f1100da;
    public static final int picture_camera = 0x7f1100db;
    public static final int picture_camera_roll = 0x7f1100dc;
    public static final int picture_cancel = 0x7f1100dd;
    public static final int picture_completed = 0x7f1100de;
    public static final int picture_confirm = 0x7f1100df;
    public static final int picture_done = 0x7f1100e0;
    public static final int picture_done_front_num = 0x7f1100e1;
    public static final int picture_empty = 0x7f1100e2;
    public static final int picture_empty_audio_title = 0x7f1100e3;
    public static final int picture_empty_title = 0x7f1100e4;
    public static final int picture_error = 0x7f1100e5;
    public static final int picture_jurisdiction = 0x7f1100e6;
    public static final int picture_long_chart = 0x7f1100e7;
    public static final int picture_message_max_num = 0x7f1100e8;
    public static final int picture_message_video_max_num = 0x7f1100e9;
    public static final int picture_min_img_num = 0x7f1100ea;
    public static final int picture_min_video_num = 0x7f1100eb;
    public static final int picture_pause_audio = 0x7f1100ec;
    public static final int picture_photograph = 0x7f1100ed;
    public static final int picture_play_audio = 0x7f1100ee;
    public static final int picture_please = 0x7f1100ef;
    public static final int picture_please_select = 0x7f1100f0;
    public static final int picture_preview = 0x7f1100f1;
    public static final int picture_prompt = 0x7f1100f2;
    public static final int picture_prompt_content = 0x7f1100f3;
    public static final int picture_quit_audio = 0x7f1100f4;
    public static final int picture_record_video = 0x7f1100f5;
    public static final int picture_rule = 0x7f1100f6;
    public static final int picture_save_error = 0x7f1100f7;
    public static final int picture_save_success = 0x7f1100f8;
    public static final int picture_stop_audio = 0x7f1100f9;
    public static final int picture_take_picture = 0x7f1100fa;
    public static final int picture_tape = 0x7f1100fb;
    public static final int picture_video_error = 0x7f1100fc;
    public static final int picture_video_toast = 0x7f1100fd;
    public static final int picture_warning = 0x7f1100fe;
    /**
     * pwd is 0xff and query is 0x100. The step carries into the second byte of the lower half with
     * no gap, so the low 16 bits act as one counter, not as two separate bytes.
     */
    public static final int pwd = 0x7f1100ff;
    public static final int query = 0x7f110100;
    /**
     * rule_driver_txt_1 to _5 precede rule_vehicle_txt_1 to _4 because d precedes v. Single-digit
     * suffixes such as these do follow numeric order, unlike runs that reach 10.
     */
    public static final int rule_driver_txt_1 = 0x7f110101;
    public static final int rule_driver_txt_2 = 0x7f110102;
    public static final int rule_driver_txt_3 = 0x7f110103;
    public static final int rule_driver_txt_4 = 0x7f110104;
    public static final int rule_driver_txt_5 = 0x7f110105;
    public static final int rule_vehicle_txt_1 = 0x7f110106;
    public static final int rule_vehicle_txt_2 = 0x7f110107;
    public static final int rule_vehicle_txt_3 = 0x7f110108;
    public static final int rule_vehicle_txt_4 = 0x7f110109;
    public static final int search_menu_title = 0x7f11010a;
    public static final int status_bar_notification_info_overflow = 0x7f11010b;
    /**
     * Fourteen tips_ ids run from 0x10c to 0x119. The three tips_select_ entries fall as
     * date_error, end_date, start_date by the letter after select_.
     */
    public static final int tips_coordinate_empty = 0x7f11010c;
    public static final int tips_depart_task_empty = 0x7f11010d;
    public static final int tips_destination_lat_lng_empty = 0x7f11010e;
    public static final int tips_input_contact = 0x7f11010f;
    public static final int tips_install_navigation_software = 0x7f110110;
    public static final int tips_picture_upload_empty = 0x7f110111;
    public static final int tips_picture_upload_url_empty = 0x7f110112;
    public static final int tips_role_info_empty = 0x7f110113;
    public static final int tips_select_date_error = 0x7f110114;
    public static final int tips_select_end_date = 0x7f110115;
    public static final int tips_select_start_date = 0x7f110116;
    public static final int tips_sign_failed = 0x7f110117;
    public static final int tips_switch_role_dr = 0x7f110118;
    public static final int tips_switch_role_se = 0x7f110119;
    /**
     * Eight title_ ids (0x11a to 0x121) directly follow tips_, since p precedes t at the third
     * letter.
     */
    public static final int title_alter_station = 0x7f11011a;
    public static final int title_alter_vehicle_no = 0x7f11011b;
    public static final int title_depart_detail = 0x7f11011c;
    public static final int title_dispatch_confirm = 0x7f11011d;
    public static final int title_dispatch_delay = 0x7f11011e;
    public static final int title_dispatch_detail = 0x7f11011f;
    public static final int title_report_exception = 0x7f110120;
    public static final int title_task_detail = 0x7f110121;
    /**
     * Six toast_ ids span 0x122 to 0x127. toast_password_empty (0x125) and toast_username_empty
     * (0x127) are not adjacent, because toast_select_station sorts between them.
     */
    public static final int toast_business_empty = 0x7f110122;
    public static final int toast_check_version_failed = 0x7f110123;
    public static final int toast_down_version = 0x7f110124;
    public static final int toast_password_empty = 0x7f110125;
    public static final int toast_select_station = 0x7f110126;
    public static final int toast_username_empty = 0x7f110127;
    /**
     * tv_login_title comes after toast_ because o precedes v, and before every txt_ name because v
     * precedes x.
     */
    public static final int tv_login_title = 0x7f110128;
    /**
     * txt_ is the largest block: 112 ids from 0x129 (txt_actual_car) to 0x198 (txt_wait_task).
     */
    public static final int txt_actual_car = 0x7f110129;
    /**
     * txt_add_driver_1 to _23 fill 0x12a to 0x140 in string order: _1, _10 to _19, _2, _20 to _23,
     * then _3 to _9. txt_add_driver_2 is 0x135, eleven past _1, and _20 is 0x136 right after it.
     */
    public static final int txt_add_driver_1 = 0x7f11012a;
    public static final int txt_add_driver_10 = 0x7f11012b;
    public static final int txt_add_driver_11 = 0x7f11012c;
    public static final int txt_add_driver_12 = 0x7f11012d;
    public static final int txt_add_driver_13 = 0x7f11012e;
    public static final int txt_add_driver_14 = 0x7f11012f;
    public static final int txt_add_driver_15 = 0x7f110130;
    public static final int txt_add_driver_16 = 0x7f110131;
    public static final int txt_add_driver_17 = 0x7f110132;
    public static final int txt_add_driver_18 = 0x7f110133;
    public static final int txt_add_driver_19 = 0x7f110134;
    public static final int txt_add_driver_2 = 0x7f110135;
    public static final int txt_add_driver_20 = 0x7f110136;
    public static final int txt_add_driver_21 = 0x7f110137;
    public static final int txt_add_driver_22 = 0x7f110138;
    public static final int txt_add_driver_23 = 0x7f110139;
    public static final int txt_add_driver_3 = 0x7f11013a;
    public static final int txt_add_driver_4 = 0x7f11013b;
    public static final int txt_add_driver_5 = 0x7f11013c;
    public static final int txt_add_driver_6 = 0x7f11013d;
    public static final int txt_add_driver_7 = 0x7f11013e;
    public static final int txt_add_driver_8 = 0x7f11013f;
    public static final int txt_add_driver_9 = 0x7f110140;
    /**
     * The two _title_ entries follow txt_add_driver_9 because digits (0x30 to 0x39) sort below t.
     */
    public static final int txt_add_driver_title_1 = 0x7f110141;
    public static final int txt_add_driver_title_2 = 0x7f110142;
    /**
     * txt_add_vehicle_1 to _21 follow the same pattern across 0x143 to 0x157. _2 lands at 0x14e
     * after _10 to _19, and _3 lands at 0x151 after _20 and _21.
     */
    public static final int txt_add_vehicle_1 = 0x7f110143;
    public static final int txt_add_vehicle_10 = 0x7f110144;
    public static final int txt_add_vehicle_11 = 0x7f110145;
    public static final int txt_add_vehicle_12 = 0x7f110146;
    public static final int txt_add_vehicle_13 = 0x7f110147;
    public static final int txt_add_vehicle_14 = 0x7f110148;
    public static final int txt_add_vehicle_15 = 0x7f110149;
    public static final int txt_add_vehicle_16 = 0x7f11014a;
    public static final int txt_add_vehicle_17 = 0x7f11014b;
    public static final int txt_add_vehicle_18 = 0x7f11014c;
    public static final int txt_add_vehicle_19 = 0x7f11014d;
    public static final int txt_add_vehicle_2 = 0x7f11014e;
    public static final int txt_add_vehicle_20 = 0x7f11014f;
    public static final int txt_add_vehicle_21 = 0x7f110150;
    public static final int txt_add_vehicle_3 = 0x7f110151;
    public static final int txt_add_vehicle_4 = 0x7f110152;
    public static final int txt_add_vehicle_5 = 0x7f110153;
    public static final int txt_add_vehicle_6 = 0x7f110154;
    public static final int txt_add_vehicle_7 = 0x7f110155;
    public static final int txt_add_vehicle_8 = 0x7f110156;
    public static final int txt_add_vehicle_9 = 0x7f110157;
    /**
     * select_attr and the two title entries follow txt_add_vehicle_9 because letters sort above
     * digits, and select precedes title.
     */
    public static final int txt_add_vehicle_select_attr = 0x7f110158;
    public static final int txt_add_vehicle_title = 0x7f110159;
    public static final int txt_add_vehicle_title_2 = 0x7f11015a;
    public static final int txt_all_task = 0x7f11015b;
    public static final int txt_alter = 0x7f11015c;
    public static final int txt_arrival_station = 0x7f11015d;
    public static final int txt_confirm_seal_number_info = 0x7f11015e;
    public static final int txt_confirm_vehicle_info = 0x7f11015f;
    public static final int txt_contact_person = 0x7f110160;
    public static final int txt_delay_date = 0x7f110161;
    public static final int txt_delay_reason = 0x7f110162;
    public static final int txt_delay_time = 0x7f110163;
    public static final int txt_deliver_goods = 0x7f110164;
    public static final int txt_destination_station = 0x7f110165;
    public static final int txt_dispatch_delay_reason = 0x7f110166;
    public static final int txt_dispatch_planned_arrival = 0x7f110167;
    public static final int txt_dispatch_planned_departure = 0x7f110168;
    public static final int txt_dispatch_vehicle_code = 0x7f110169;
    public static final int txt_dispatch_vehicle_type = 0x7f11016a;
    public static final int txt_dispatch_vehicle_type_settlement = 0x7f11016b;
    public static final int txt_driver = 0x7f11016c;
    public static final int txt_empty = 0x7f11016d;
    public static final int txt_end_date = 0x7f11016e;
    public static final int txt_expect_arrival_time = 0x7f11016f;
    public static final int txt_finished_station = 0x7f110170;
    public static final int txt_half_year = 0x7f110171;
    public static final int txt_km = 0x7f110172;
    public static final int txt_km2 = 0x7f110173;
    /**
     * txt_mine_1 to _4 (0x174 to 0x177) come before the txt_my_ block because i precedes y.
     */
    public static final int txt_mine_1 = 0x7f110174;
    public static final int txt_mine_2 = 0x7f110175;
    public static final int txt_mine_3 = 0x7f110176;
    public static final int txt_mine_4 = 0x7f110177;
    /**
     * Eight txt_my_ ids run from 0x178 to 0x17f. txt_my_task precedes txt_my_task_time, and
     * txt_my_vehicle_no precedes txt_my_vehicle_no_code.
     */
    public static final int txt_my_complete_time = 0x7f110178;
    public static final int txt_my_driver_code = 0x7f110179;
    public static final int txt_my_driver_name = 0x7f11017a;
    public static final int txt_my_exception_time = 0x7f11017b;
    public static final int txt_my_task = 0x7f11017c;
    public static final int txt_my_task_time = 0x7f11017d;
    public static final int txt_my_vehicle_no = 0x7f11017e;
    public static final int txt_my_vehicle_no_code = 0x7f11017f;
    public static final int txt_next_station = 0x7f110180;
    public static final int txt_pick_up_goods = 0x7f110181;
    public static final int txt_picture_upload = 0x7f110182;
    public static final int txt_plan_start_time = 0x7f110183;
    public static final int txt_plate_number = 0x7f110184;
    public static final int txt_previous_month = 0x7f110185;
    public static final int txt_remarks = 0x7f110186;
    public static final int txt_remember_pwd = 0x7f110187;
    public static final int txt_settlement_car = 0x7f110188;
    public static final int txt_start_date = 0x7f110189;
    public static final int txt_start_station = 0x7f11018a;
    public static final int txt_stopping_station = 0x7f11018b;
    public static final int txt_surplus_box_quantity = 0x7f11018c;
    public static final int txt_surplus_volume = 0x7f11018d;
    public static final int txt_surplus_weight = 0x7f11018e;
    public static final int txt_task_time = 0x7f11018f;
    public static final int txt_three_month = 0x7f110190;
    public static final int txt_time = 0x7f110191;
    public static final int txt_today_task = 0x7f110192;
    /**
     * txt_vehicle_code to txt_vehicle_type_value hold 0x193 to 0x197, with each bare name before
     * its extended form. These ids are distinct from the txt_my_vehicle_ ids with the same
     * endings.
     */
    public static final int txt_vehicle_code = 0x7f110193;
    public static final int txt_vehicle_no = 0x7f110194;
    public static final int txt_vehicle_no_code = 0x7f110195;
    public static final int txt_vehicle_type = 0x7f110196;
    public static final int txt_vehicle_type_value = 0x7f110197;
    public static final int txt_wait_task = 0x7f110198;
    /**
     * unit_m (0x199) separates the txt_ block from the vehicle_ names because u precedes v.
     */
    public static final int unit_m = 0x7f110199;
    /**
     * vehicle_manage_txt_1 to _3 precede vehicle_manage_txt_title because digits sort below
     * letters.
     */
    public static final int vehicle_manage_txt_1 = 0x7f11019a;
    public static final int vehicle_manage_txt_2 = 0x7f11019b;
    public static final int vehicle_manage_txt_3 = 0x7f11019c;
    public static final int vehicle_manage_txt_title = 0x7f11019d;
    /**
     * version_cancel (0x19e) precedes version_ok (0x19f) because c precedes o, and both follow
     * vehicle_ because h precedes r.
     */
    public static final int version_cancel = 0x7f11019e;
    public static final int version_ok = 0x7f11019f;
    /**
     * year closes the table at offset 0x1a0, which is 416. Counting from offset 0 at
     * Warehouse_addr, that gives 417 constants, with every step in between exactly one.
     */
    public static final int year = 0x7f1101a0;
}
