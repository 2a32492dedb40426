package com.callaren.sdk;

/**
 * Layout resource ids, passed to setContentView or LayoutInflater.inflate. Each id packs package,
 * type and entry as 0xPPTTEEEE. For example, 0x7f0f0001 is package 0x7f, type 0x0f and entry 1.
 * Every field here shares type byte 0x0f. Entries rise by one in name order with no gaps, so an id
 * is only meaningful for the build whose compiled resource table produced it.
 */
public final class layout {
  /**
   * These fields are static but not final, so they are not compile-time constants. javac reads
   * them at runtime instead of inlining them, and they cannot be used as switch case labels, so
   * branch on them with if/else. Any assignment to a field changes the value every reader sees
   * afterwards.
   */
  public static int mr_account_register = 0x7f0f0001;
  public static int mr_bind = 0x7f0f0002;
  public static int mr_broadcast_dialog = 0x7f0f0003;
  public static int mr_custom_edittext = 0x7f0f0004;
  public static int mr_custom_term = 0x7f0f0005;
  public static int mr_custom_text = 0x7f0f0006;
  public static int mr_custom_title = 0x7f0f0007;
  public static int mr_customer_service_view = 0x7f0f0008;
  public static int mr_edit_password = 0x7f0f0009;
  public static int mr_edit_spinner = 0x7f0f000a;
  public static int mr_find_pwd = 0x7f0f000b;
  public static int mr_floating_window_big_view = 0x7f0f000c;
  public static int mr_floating_window_small_view = 0x7f0f000d;
  public static int mr_game_cdk_detail = 0x7f0f000e;
  public static int mr_game_cdk_item = 0x7f0f000f;
  public static int mr_game_cdk_list = 0x7f0f0010;
  public static int mr_game_gift_item = 0x7f0f0011;
  public static int mr_game_gifts_list = 0x7f0f0012;
  /**
   * Both ids and layouts are plain ints, so the compiler will not stop a string or raw id being
   * passed here. The type byte is the only thing that tells them apart at runtime.
   */
  public static int mr_login = 0x7f0f0013;
  public static int mr_phone_register = 0x7f0f0014;
  public static int mr_real_name_authentication = 0x7f0f0015;
  public static int mr_recent_login_item = 0x7f0f0016;
  public static int mr_splash_dialog_layout = 0x7f0f0017;
  public static int mr_switchbyphone = 0x7f0f0018;
  public static int mr_term = 0x7f0f0019;
  public static int mr_user_center_authentication = 0x7f0f001a;
  public static int mr_user_center_bind = 0x7f0f001b;
  public static int mr_user_center_contact_us = 0x7f0f001c;
  public static int mr_user_center_logout = 0x7f0f001d;
  public static int mr_user_center_mine = 0x7f0f001e;
  public static int mr_user_center_modify_password = 0x7f0f001f;
  public static int mr_user_center_real_name_authentication = 0x7f0f0020;
  public static int mr_user_center_real_name_success = 0x7f0f0021;
  public static int mr_user_center_view = 0x7f0f0022;
  public static int mr_webview_page = 0x7f0f0023;
  /**
   * Numbering follows plain alphabetical order across all prefixes, so this group carries on from
   * entry 0x0023 to 0x0024. Adding a layout whose name sorts earlier renumbers every later entry,
   * so never persist these ids or send them outside the running app.
   */
  public static int ysf_action_bar_right_picker_preview = 0x7f0f0024;
  public static int ysf_action_bar_right_text_menu = 0x7f0f0025;
  public static int ysf_actions_item_layout = 0x7f0f0026;
  public static int ysf_activity_card_popup = 0x7f0f0027;
  public static int ysf_activity_file_download = 0x7f0f0028;
  public static int ysf_activity_leave_message_detail = 0x7f0f0029;
  public static int ysf_activity_url_image_preview_activity = 0x7f0f002a;
  public static int ysf_dialog_base = 0x7f0f002b;
  public static int ysf_dialog_category = 0x7f0f002c;
  public static int ysf_dialog_category_item = 0x7f0f002d;
  public static int ysf_dialog_content_double_btn = 0x7f0f002e;
  public static int ysf_dialog_content_item_list_item = 0x7f0f002f;
  public static int ysf_dialog_evaluation = 0x7f0f0030;
  public static int ysf_dialog_input_evaluation = 0x7f0f0031;
  public static int ysf_emoji_item = 0x7f0f0032;
  public static int ysf_emoji_layout = 0x7f0f0033;
  public static int ysf_evaluation_tag_item = 0x7f0f0034;
  public static int ysf_fragment_translate = 0x7f0f0035;
  public static int ysf_include_divider = 0x7f0f0036;
  public static int ysf_listview_refresh = 0x7f0f0037;
  public static int ysf_message_activity = 0x7f0f0038;
  public static int ysf_message_activity_actions_layout = 0x7f0f0039;
  public static int ysf_message_activity_bottom_layout = 0x7f0f003a;
  public static int ysf_message_activity_text_layout = 0x7f0f003b;
  public static int ysf_message_fragment = 0x7f0f003c;
  public static int ysf_message_item = 0x7f0f003d;
  public static int ysf_message_item_action_list = 0x7f0f003e;
  public static int ysf_message_item_activity = 0x7f0f003f;
  public static int ysf_message_item_audio = 0x7f0f0040;
  public static int ysf_message_item_bot_button = 0x7f0f0041;
  public static int ysf_message_item_bot_footer = 0x7f0f0042;
  public static int ysf_message_item_bot_image = 0x7f0f0043;
  public static int ysf_message_item_bot_list = 0x7f0f0044;
  public static int ysf_message_item_bot_text = 0x7f0f0045;
  public static int ysf_message_item_card_detail = 0x7f0f0046;
  public static int ysf_message_item_card_image = 0x7f0f0047;
  public static int ysf_message_item_card_layout = 0x7f0f0048;
  public static int ysf_message_item_card_text = 0x7f0f0049;
  public static int ysf_message_item_clickable_item = 0x7f0f004a;
  public static int ysf_message_item_clickable_list = 0x7f0f004b;
  public static int ysf_message_item_evaluation = 0x7f0f004c;
  public static int ysf_message_item_file = 0x7f0f004d;
  public static int ysf_message_item_form_notify = 0x7f0f004e;
  public static int ysf_message_item_form_notify_item_image = 0x7f0f004f;
  public static int ysf_message_item_form_notify_item_input = 0x7f0f0050;
  public static int ysf_message_item_form_notify_item_title = 0x7f0f0051;
  public static int ysf_message_item_form_request = 0x7f0f0052;
  public static int ysf_message_item_form_request_item_image = 0x7f0f0053;
  public static int ysf_message_item_form_request_item_text = 0x7f0f0054;
  public static int ysf_message_item_goods = 0x7f0f0055;
  public static int ysf_message_item_goods_inner = 0x7f0f0056;
  public static int ysf_message_item_logistic = 0x7f0f0057;
  public static int ysf_message_item_logistic_item = 0x7f0f0058;
  public static int ysf_message_item_mix = 0x7f0f0059;
  public static int ysf_message_item_notification = 0x7f0f005a;
  public static int ysf_message_item_order_detail = 0x7f0f005b;
  public static int ysf_message_item_order_status = 0x7f0f005c;
  public static int ysf_message_item_picture = 0x7f0f005d;
  public static int ysf_message_item_product = 0x7f0f005e;
  public static int ysf_message_item_refund = 0x7f0f005f;
  public static int ysf_message_item_robot_evaluation = 0x7f0f0060;
  public static int ysf_message_item_separator = 0x7f0f0061;
  public static int ysf_message_item_text = 0x7f0f0062;
  public static int ysf_message_item_unknown = 0x7f0f0063;
  public static int ysf_message_quick_entry_item = 0x7f0f0064;
  public static int ysf_message_quick_entry_layout = 0x7f0f0065;
  public static int ysf_new_message_tip_layout = 0x7f0f0066;
  public static int ysf_pick_image_activity = 0x7f0f0067;
  public static int ysf_picker_album_activity = 0x7f0f0068;
  public static int ysf_picker_image_folder_activity = 0x7f0f0069;
  public static int ysf_picker_image_preview_activity = 0x7f0f006a;
  public static int ysf_picker_images_fragment = 0x7f0f006b;
  public static int ysf_picker_photo_grid_item = 0x7f0f006c;
  public static int ysf_picker_photofolder_item = 0x7f0f006d;
  public static int ysf_popup_window_bot_list = 0x7f0f006e;
  public static int ysf_popup_window_bot_list_header = 0x7f0f006f;
  public static int ysf_popup_window_card_detail = 0x7f0f0070;
  public static int ysf_popup_window_card_detail_group = 0x7f0f0071;
  public static int ysf_popup_window_card_detail_item = 0x7f0f0072;
  public static int ysf_popup_window_form = 0x7f0f0073;
  public static int ysf_preview_image_from_camera_activity = 0x7f0f0074;
  public static int ysf_preview_image_layout_multi_touch = 0x7f0f0075;
  public static int ysf_progress_dialog = 0x7f0f0076;
  public static int ysf_ptr_footer = 0x7f0f0077;
  public static int ysf_ptr_header = 0x7f0f0078;
  public static int ysf_screen_lock_layout = 0x7f0f0079;
  public static int ysf_service_action_menu_item = 0x7f0f007a;
  public static int ysf_service_action_menu_item_folded = 0x7f0f007b;
  public static int ysf_title_bar = 0x7f0f007c;
  public static int ysf_title_bar_center = 0x7f0f007d;
  public static int ysf_url_image_preview_item = 0x7f0f007e;
  public static int ysf_view_holder_card = 0x7f0f007f;
  public static int ysf_view_holder_order_list_goods = 0x7f0f0080;
  public static int ysf_view_holder_order_list_order_header = 0x7f0f0081;
  public static int ysf_watch_media_download_progress_layout = 0x7f0f0082;
  /**
   * The last entry is 0x0083, which is 131 and matches the 131 fields in this class. The entry
   * index equals a field's position in the sorted list.
   */
  public static int ysf_watch_picture_activity = 0x7f0f0083;
}
