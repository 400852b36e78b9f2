/*
 * Holds named int identifiers for string resources, one public static final constant per name, so
 * other code can refer to a string by name instead of by raw number. The class has only static
 * fields and no methods, so there is no shared mutable state and no call order to keep. It is
 * final and cannot be subclassed; it declares no constructor, so the default public one exists,
 * but an instance would hold nothing. Values rise strictly in declaration order, and that order is
 * alphabetical by name.
 */
package app.res;

/**
 * String资源类
 */
public final class StringRes {

  /**
   * The first 27 constants, from this one to abc_toolbar_collapse_description, take the
   * consecutive values 2131951620 through 2131951646; for example abc_action_mode_done, the fourth
   * name, is 2131951620 + 3 = 2131951623.
   */
  public static final int abc_action_bar_home_description = 2131951620;

  public static final int abc_action_bar_up_description = 2131951621;

  public static final int abc_action_menu_overflow_description = 2131951622;

  public static final int abc_action_mode_done = 2131951623;

  public static final int abc_activity_chooser_view_see_all = 2131951624;

  public static final int abc_activitychooserview_choose_application = 2131951625;

  public static final int abc_capital_off = 2131951626;

  public static final int abc_capital_on = 2131951627;

  /**
   * Ascending order holds across the whole class, so no two constants share a value. Each can
   * therefore be its own case label in a switch over an int; a duplicate value would make the
   * compiler reject the second label.
   */
  public static final int abc_menu_alt_shortcut_label = 2131951628;

  public static final int abc_menu_ctrl_shortcut_label = 2131951629;

  public static final int abc_menu_delete_shortcut_label = 2131951630;

  public static final int abc_menu_enter_shortcut_label = 2131951631;

  public static final int abc_menu_function_shortcut_label = 2131951632;

  public static final int abc_menu_meta_shortcut_label = 2131951633;

  public static final int abc_menu_shift_shortcut_label = 2131951634;

  public static final int abc_menu_space_shortcut_label = 2131951635;

  public static final int abc_menu_sym_shortcut_label = 2131951636;

  public static final int abc_prepend_shortcut_label = 2131951637;

  /**
   * These are static final primitives with constant initialisers, so the compiler copies the
   * number into every class that reads one. Changing a value here does not reach classes compiled
   * earlier; each of them must be recompiled to see the new number.
   */
  public static final int abc_search_hint = 2131951638;

  public static final int abc_searchview_description_clear = 2131951639;

  public static final int abc_searchview_description_query = 2131951640;

  public static final int abc_searchview_description_search = 2131951641;

  public static final int abc_searchview_description_submit = 2131951642;

  public static final int abc_searchview_description_voice = 2131951643;

  public static final int abc_shareactionprovider_share_with = 2131951644;

  public static final int abc_shareactionprovider_share_with_application = 2131951645;

  public static final int abc_toolbar_collapse_description = 2131951646;

  /**
   * The run breaks here: after 2131951646 the next value is 2131951654, so none of the seven
   * numbers 2131951647 to 2131951653 is used by a constant in this class.
   */
  public static final int appbar_scrolling_view_behavior = 2131951654;

  public static final int bottom_sheet_behavior = 2131951687;

  public static final int character_counter_content_description = 2131951701;

  /**
   * This value skips one: character_counter_content_description is 2131951701 and this is
   * 2131951703, leaving 2131951702 unused here.
   */
  public static final int character_counter_pattern = 2131951703;

  /**
   * The two fab_transformation constants are adjacent, 2131951820 and 2131951821, while the gaps
   * before and after them are 117 and 36.
   */
  public static final int fab_transformation_scrim_behavior = 2131951820;

  public static final int fab_transformation_sheet_behavior = 2131951821;

  public static final int hide_bottom_view_on_scroll_behavior = 2131951857;

  /**
   * From here through kf5_voice_duration_short, 134 constants run without a gap from 2131951893 to
   * 2131952026, in alphabetical order of name. Because the run is dense, a new name placed
   * alphabetically between two of them has no free number between its neighbours. Keeping the
   * ascending order would then shift every later value.
   */
  public static final int kf5_action_done = 2131951893;

  public static final int kf5_action_select_photo = 2131951894;

  public static final int kf5_action_take_photo = 2131951895;

  public static final int kf5_ai_to_agent = 2131951896;

  public static final int kf5_album_button_back = 2131951897;

  public static final int kf5_album_button_ok = 2131951898;

  public static final int kf5_album_button_original = 2131951899;

  public static final int kf5_album_button_preview = 2131951900;

  public static final int kf5_album_button_sure = 2131951901;

  public static final int kf5_album_button_sure_default = 2131951902;

  public static final int kf5_album_empty_text = 2131951903;

  public static final int kf5_album_error_file_type = 2131951904;

  public static final int kf5_album_error_over_count = 2131951905;

  public static final int kf5_album_error_over_original_count = 2131951906;

  public static final int kf5_album_error_over_original_size = 2131951907;

  public static final int kf5_album_error_type_conflict = 2131951908;

  public static final int kf5_album_name_all = 2131951909;

  public static final int kf5_album_photo_grid_capture = 2131951910;

  public static final int kf5_allocating = 2131951911;

  public static final int kf5_article_category = 2131951912;

  public static final int kf5_article_content = 2131951913;

  public static final int kf5_article_list = 2131951914;

  public static final int kf5_article_search = 2131951915;

  public static final int kf5_article_section = 2131951916;

  public static final int kf5_call = 2131951917;

  public static final int kf5_camera_feature_both_hint = 2131951918;

  public static final int kf5_camera_feature_picture_hint = 2131951919;

  public static final int kf5_camera_feature_video_hint = 2131951920;

  public static final int kf5_camera_record_short = 2131951921;

  /**
   * Position within the dense run gives the value directly: kf5_cancel is the 30th name counted
   * from kf5_action_done, so its value is 2131951893 + 29 = 2131951922.
   */
  public static final int kf5_cancel = 2131951922;

  public static final int kf5_cancel_queue_failed = 2131951923;

  public static final int kf5_cancel_queue_leave_message_hint = 2131951924;

  public static final int kf5_category_list = 2131951925;

  public static final int kf5_chat = 2131951926;

  public static final int kf5_confirm = 2131951927;

  public static final int kf5_contact_us = 2131951928;

  public static final int kf5_content_not_null = 2131951929;

  public static final int kf5_copied = 2131951930;

  public static final int kf5_copy = 2131951931;

  public static final int kf5_copy_number = 2131951932;

  public static final int kf5_create_ticket_successfully = 2131951933;

  public static final int kf5_delete = 2131951934;

  public static final int kf5_delete_file_hint = 2131951935;

  public static final int kf5_display_error_hint = 2131951936;

  public static final int kf5_download = 2131951937;

  public static final int kf5_download_file = 2131951938;

  public static final int kf5_download_file_hint = 2131951939;

  public static final int kf5_editcontent_hint = 2131951940;

  public static final int kf5_edittext_hint = 2131951941;

  public static final int kf5_error_gif = 2131951942;

  public static final int kf5_feedback = 2131951943;

  public static final int kf5_feedback_list = 2131951944;

  public static final int kf5_file_downloaded = 2131951945;

  public static final int kf5_file_limit_hint = 2131951946;

  public static final int kf5_from_camera = 2131951947;

  public static final int kf5_from_gallery = 2131951948;

  public static final int kf5_get_auth_hint = 2131951949;

  public static final int kf5_hold_to_speak = 2131951950;

  public static final int kf5_hot_categories = 2131951951;

  public static final int kf5_image_error = 2131951952;

  public static final int kf5_imageviewer_failed_to_download = 2131951953;

  public static final int kf5_imageviewer_failed_to_load_img = 2131951954;

  public static final int kf5_imageviewer_file_location_hint = 2131951955;

  public static final int kf5_imageviewer_permission_denied_hint = 2131951956;

  public static final int kf5_imageviewer_start_to_download = 2131951957;

  public static final int kf5_imageviewer_success_to_download = 2131951958;

  public static final int kf5_imageviewer_view_original_img = 2131951959;

  public static final int kf5_input_some_text = 2131951960;

  public static final int kf5_invite_video_chat = 2131951961;

  public static final int kf5_leave_message = 2131951962;

  public static final int kf5_leave_to_cancel = 2131951963;

  public static final int kf5_loading = 2131951964;

  public static final int kf5_make_call_title_hint = 2131951965;

  public static final int kf5_message_detail = 2131951966;

  public static final int kf5_message_recalled = 2131951967;

  public static final int kf5_no_agent_online = 2131951968;

  public static final int kf5_no_agent_online_leaving_message = 2131951969;

  public static final int kf5_no_camera_hint = 2131951970;

  public static final int kf5_no_data = 2131951971;

  public static final int kf5_no_feedback = 2131951972;

  public static final int kf5_no_file_found_hint = 2131951973;

  public static final int kf5_no_internet = 2131951974;

  public static final int kf5_not_connected = 2131951975;

  public static final int kf5_not_in_service_time = 2131951976;

  public static final int kf5_open = 2131951977;

  public static final int kf5_open_file_hint = 2131951978;

  public static final int kf5_photo_all = 2131951979;

  public static final int kf5_photo_amount_limit_hint = 2131951980;

  public static final int kf5_photo_unit = 2131951981;

  public static final int kf5_queue_error = 2131951982;

  public static final int kf5_queue_error_leave_msg = 2131951983;

  public static final int kf5_queue_too_long = 2131951984;

  public static final int kf5_queue_waiting = 2131951985;

  public static final int kf5_rate = 2131951986;

  /**
   * The kf5_rating_ names are ordered by spelling, not by meaning, so their numbers (2131951987 to
   * 2131951996) carry no ranking of the ratings they name.
   */
  public static final int kf5_rating_basic_satisfied = 2131951987;

  public static final int kf5_rating_content = 2131951988;

  public static final int kf5_rating_dissatisfied = 2131951989;

  public static final int kf5_rating_failed = 2131951990;

  public static final int kf5_rating_not_satisfied = 2131951991;

  public static final int kf5_rating_placeholder = 2131951992;

  public static final int kf5_rating_satisfied = 2131951993;

  public static final int kf5_rating_so_so = 2131951994;

  public static final int kf5_rating_successfully = 2131951995;

  public static final int kf5_rating_text = 2131951996;

  public static final int kf5_recommended_categories = 2131951997;

  public static final int kf5_release_to_cancel = 2131951998;

  public static final int kf5_reminder = 2131951999;

  public static final int kf5_remove = 2131952000;

  public static final int kf5_resend = 2131952001;

  public static final int kf5_resend_message_hint = 2131952002;

  public static final int kf5_search = 2131952003;

  public static final int kf5_search_hint = 2131952004;

  public static final int kf5_select_question = 2131952005;

  public static final int kf5_send = 2131952006;

  public static final int kf5_send_email = 2131952007;

  public static final int kf5_send_email_title_hint = 2131952008;

  public static final int kf5_slide_to_cancel = 2131952009;

  public static final int kf5_start_to_download = 2131952010;

  public static final int kf5_submit = 2131952011;

  public static final int kf5_ticket = 2131952012;

  public static final int kf5_ticket_closed = 2131952013;

  public static final int kf5_unknown_error = 2131952014;

  public static final int kf5_update_queue = 2131952015;

  public static final int kf5_update_queue_num = 2131952016;

  public static final int kf5_video_error = 2131952017;

  public static final int kf5_videoplay_click_to_restart = 2131952018;

  public static final int kf5_videoplay_no_url = 2131952019;

  public static final int kf5_videoplay_replay = 2131952020;

  public static final int kf5_videoplay_tips_not_wifi = 2131952021;

  public static final int kf5_videoplay_tips_not_wifi_cancel = 2131952022;

  public static final int kf5_videoplay_tips_not_wifi_confirm = 2131952023;

  public static final int kf5_videoplay_video_loading_failed = 2131952024;

  public static final int kf5_viewpager_indicator = 2131952025;

  /**
   * This is the last of the dense kf5_ run; the next constant jumps by 36 to 2131952062.
   */
  public static final int kf5_voice_duration_short = 2131952026;

  public static final int mtrl_chip_close_icon_content_description = 2131952062;

  public static final int password_toggle_content_description = 2131952111;

  /**
   * The four path_password_ constants are consecutive, 2131952112 to 2131952115. They follow
   * password_toggle_content_description at 2131952111 without a gap, so these five form one
   * unbroken block.
   */
  public static final int path_password_eye = 2131952112;

  public static final int path_password_eye_mask_strike_through = 2131952113;

  public static final int path_password_eye_mask_visible = 2131952114;

  public static final int path_password_strike_through = 2131952115;

  public static final int search_menu_title = 2131952150;

  /**
   * The 17 srl_ constants form another unbroken block, 2131952166 to 2131952182. Footer names come
   * before header names only because of alphabetical order.
   */
  public static final int srl_component_falsify = 2131952166;

  public static final int srl_content_empty = 2131952167;

  public static final int srl_footer_failed = 2131952168;

  public static final int srl_footer_finish = 2131952169;

  public static final int srl_footer_loading = 2131952170;

  public static final int srl_footer_nothing = 2131952171;

  public static final int srl_footer_pulling = 2131952172;

  public static final int srl_footer_refreshing = 2131952173;

  public static final int srl_footer_release = 2131952174;

  public static final int srl_header_failed = 2131952175;

  public static final int srl_header_finish = 2131952176;

  public static final int srl_header_loading = 2131952177;

  public static final int srl_header_pulling = 2131952178;

  public static final int srl_header_refreshing = 2131952179;

  public static final int srl_header_release = 2131952180;

  public static final int srl_header_secondary = 2131952181;

  public static final int srl_header_update = 2131952182;

  /**
   * This is the largest value in the class, 2131952197, which is 15,531,450 below
   * Integer.MAX_VALUE of 2147483647. Adding more than that to any of these ints overflows to a
   * negative number.
   */
  public static final int status_bar_notification_info_overflow = 2131952197;
}
