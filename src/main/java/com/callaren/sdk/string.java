package com.callaren.sdk;

/**
 * String resource ids, resolved with Context.getString or Resources.getString. Type byte 0x15
 * separates them from layouts (0x0f) and raw (0x14). Passing one where another type is expected
 * still compiles, because every id is an int. At runtime it fails to resolve, usually with
 * Resources.NotFoundException, or returns an unrelated value. As in the layout class, entries
 * count up by one in alphabetical name order from 0x0001.
 */
public final class string {
  /**
   * The first entry is 0x7f150001. Index zero is never used in any of these classes, so an id
   * whose low 16 bits are zero never names a resource here.
   */
  public static int app_name = 0x7f150001;
  public static int mr_game_broadcast = 0x7f150002;
  public static int mr_game_gift = 0x7f150003;
  public static int mr_game_gifts_warehouse = 0x7f150004;
  public static int mr_gift = 0x7f150005;
  /**
   * The field name must match the name in the resource XML exactly, including case. Resource names
   * are case-sensitive, and a lookup by name through Resources.getIdentifier returns 0 when
   * nothing matches.
   */
  public static int mr_input_identity_card_error = 0x7f150006;
  public static int mr_input_identity_card_num = 0x7f150007;
  public static int mr_input_real_name = 0x7f150008;
  public static int mr_logout = 0x7f150009;
  public static int mr_pay_center = 0x7f15000a;
  public static int mr_real_name_authentication = 0x7f15000b;
  public static int mr_real_name_authentication_mark = 0x7f15000c;
  public static int mr_real_name_success = 0x7f15000d;
  public static int mr_user_center_account = 0x7f15000e;
  public static int mr_user_center_authentication = 0x7f15000f;
  public static int mr_user_center_bind = 0x7f150010;
  public static int mr_user_center_bind_phone = 0x7f150011;
  public static int mr_user_center_bind_phone_warm = 0x7f150012;
  public static int mr_user_center_binded_phone = 0x7f150013;
  /**
   * Underscore and camelCase segments are mixed in these names. Keep each spelling as it stands,
   * because renaming a field without renaming the resource breaks the link between the two.
   */
  public static int mr_user_center_binded_phoneNum = 0x7f150014;
  public static int mr_user_center_confirm = 0x7f150015;
  /**
   * The 01 and 02 title and value ids come as pairs matched only by suffix. Because of
   * alphabetical ordering, both titles come before both values rather than each title sitting next
   * to its own value.
   */
  public static int mr_user_center_contactUs_qq_title01 = 0x7f150016;
  public static int mr_user_center_contactUs_qq_title02 = 0x7f150017;
  public static int mr_user_center_contactUs_qq_value01 = 0x7f150018;
  public static int mr_user_center_contactUs_qq_value02 = 0x7f150019;
  public static int mr_user_center_contact_us = 0x7f15001a;
  public static int mr_user_center_gift = 0x7f15001b;
  /**
   * The suffixes 01 and 02 sort as text, so adding a 10 would place it between 01 and 02 and
   * renumber everything after it.
   */
  public static int mr_user_center_goto_bind_mark01 = 0x7f15001c;
  public static int mr_user_center_goto_bind_mark02 = 0x7f15001d;
  public static int mr_user_center_id = 0x7f15001e;
  public static int mr_user_center_logout = 0x7f15001f;
  public static int mr_user_center_logout_item_msg = 0x7f150020;
  public static int mr_user_center_logout_item_title = 0x7f150021;
  public static int mr_user_center_mine = 0x7f150022;
  public static int mr_user_center_modify_password = 0x7f150023;
  public static int mr_user_center_modify_phoneNum = 0x7f150024;
  public static int mr_user_center_modify_phoneNum_mark = 0x7f150025;
  public static int mr_user_center_new_password = 0x7f150026;
  public static int mr_user_center_no_account = 0x7f150027;
  public static int mr_user_center_obtain_validate_code = 0x7f150028;
  public static int mr_user_center_password_title = 0x7f150029;
  public static int mr_user_center_phone = 0x7f15002a;
  public static int mr_user_center_phoneNum_hint = 0x7f15002b;
  public static int mr_user_center_phone_validate_code = 0x7f15002c;
  public static int mr_user_center_set_finish = 0x7f15002d;
  public static int mr_user_center_set_phoneNum = 0x7f15002e;
  public static int mr_user_center_set_phoneNum_mark = 0x7f15002f;
  public static int mr_user_center_unbind_binded_account = 0x7f150030;
  public static int mr_user_center_unbind_mark = 0x7f150031;
  public static int mr_user_center_unbind_modify = 0x7f150032;
  public static int mr_user_center_unbind_warm_promote = 0x7f150033;
  public static int mr_user_center_unbind_your_phoneNum = 0x7f150034;
  public static int mr_user_center_validateCode_hint = 0x7f150035;
  public static int mr_user_center_version = 0x7f150036;
  /**
   * This prefix group starts immediately after the previous one at entry 0x0037. There is no
   * reserved gap between groups, so adding a string to any group shifts the ids of every group
   * that sorts after it.
   */
  public static int r2_account_confirm_pwd_hint = 0x7f150037;
  public static int r2_account_pwd_hint = 0x7f150038;
  public static int r2_account_username_hint = 0x7f150039;
  public static int r2_ali_icon_desc = 0x7f15003a;
  public static int r2_bind = 0x7f15003b;
  public static int r2_bind_code_hint = 0x7f15003c;
  public static int r2_bind_phone_hint = 0x7f15003d;
  public static int r2_bind_pwd_hint = 0x7f15003e;
  public static int r2_bind_success = 0x7f15003f;
  public static int r2_bind_username = 0x7f150040;
  /**
   * The error strings sit together only because their names share a prefix. Code that maps error
   * codes to these ids has to use the fields themselves, never arithmetic on their values, because
   * the spacing depends on which names exist.
   */
  public static int r2_err_account_abnormal = 0x7f150041;
  public static int r2_err_account_empty = 0x7f150042;
  public static int r2_err_account_exist = 0x7f150043;
  public static int r2_err_account_format = 0x7f150044;
  public static int r2_err_account_no_exist = 0x7f150045;
  public static int r2_err_account_or_password_null = 0x7f150046;
  public static int r2_err_api_no_exist = 0x7f150047;
  public static int r2_err_code = 0x7f150048;
  public static int r2_err_code_empty = 0x7f150049;
  public static int r2_err_code_send_multi = 0x7f15004a;
  public static int r2_err_current_account_already_bound = 0x7f15004b;
  public static int r2_err_current_phone_already_bound = 0x7f15004c;
  public static int r2_err_login_error_multi = 0x7f15004d;
  public static int r2_err_network = 0x7f15004e;
  public static int r2_err_password_confirm = 0x7f15004f;
  public static int r2_err_password_empty = 0x7f150050;
  public static int r2_err_password_error = 0x7f150051;
  public static int r2_err_password_format = 0x7f150052;
  public static int r2_err_pay = 0x7f150053;
  public static int r2_err_phone_empty = 0x7f150054;
  public static int r2_err_phone_exist = 0x7f150055;
  public static int r2_err_phone_format = 0x7f150056;
  public static int r2_err_phone_no_exist = 0x7f150057;
  public static int r2_err_place_order = 0x7f150058;
  public static int r2_err_query_item = 0x7f150059;
  public static int r2_err_system_busy = 0x7f15005a;
  public static int r2_err_system_internal_error = 0x7f15005b;
  public static int r2_err_token_error = 0x7f15005c;
  /**
   * Names here sort after the err entries. Inserting a new err string moves every id from this
   * point to the end of the class up by one.
   */
  public static int r2_item_charge = 0x7f15005d;
  public static int r2_item_desc = 0x7f15005e;
  public static int r2_item_name = 0x7f15005f;
  public static int r2_login = 0x7f150060;
  public static int r2_login_find_pwd = 0x7f150061;
  public static int r2_login_guest_login = 0x7f150062;
  public static int r2_login_pwd_hint = 0x7f150063;
  public static int r2_login_username_hint = 0x7f150064;
  public static int r2_pay_ali_channel = 0x7f150065;
  public static int r2_pay_choose_way = 0x7f150066;
  public static int r2_pay_confirm_pay = 0x7f150067;
  public static int r2_pay_fail = 0x7f150068;
  public static int r2_pay_fail_back_pay = 0x7f150069;
  public static int r2_pay_fail_completed = 0x7f15006a;
  public static int r2_pay_input_charge = 0x7f15006b;
  /**
   * This id and the one above differ only by a suffix in the name. Choosing the wrong field still
   * compiles and shows the other text.
   */
  public static int r2_pay_input_charge_toast = 0x7f15006c;
  public static int r2_pay_success = 0x7f15006d;
  public static int r2_pay_success_back_game = 0x7f15006e;
  public static int r2_pay_success_completed = 0x7f15006f;
  public static int r2_pay_title = 0x7f150070;
  public static int r2_pay_wechat_channel = 0x7f150071;
  public static int r2_pwd_code_hint = 0x7f150072;
  public static int r2_pwd_phone_hint = 0x7f150073;
  public static int r2_pwd_resetpwd = 0x7f150074;
  public static int r2_pwd_resetpwd_hint = 0x7f150075;
  public static int r2_register = 0x7f150076;
  public static int r2_register_code_hint = 0x7f150077;
  public static int r2_register_getcode = 0x7f150078;
  public static int r2_register_other_ways = 0x7f150079;
  public static int r2_register_phone_hint = 0x7f15007a;
  public static int r2_register_pwd_hint = 0x7f15007b;
  public static int r2_switchbyphone = 0x7f15007c;
  public static int r2_switchbyphone_phone_hint = 0x7f15007d;
  public static int r2_switchbyphone_pwd_hint = 0x7f15007e;
  public static int r2_term_confirm = 0x7f15007f;
  public static int r2_term_text = 0x7f150080;
  public static int r2_term_title = 0x7f150081;
  public static int r2_unionpay_icon_desc = 0x7f150082;
  public static int r2_wechat_icon_desc = 0x7f150083;
  /**
   * Most of the entries in this class belong to this prefix group, from 0x0084 to 0x011b, which is
   * 152 strings. They are numbered in the same shared sequence as the groups before them, not in a
   * separate range.
   */
  public static int ysf_activity_file_download = 0x7f150084;
  public static int ysf_activity_leave_message_detail = 0x7f150085;
  public static int ysf_app_name = 0x7f150086;
  public static int ysf_audio_current_mode_is_earphone = 0x7f150087;
  public static int ysf_audio_current_mode_is_speaker = 0x7f150088;
  public static int ysf_audio_is_playing_by_earphone = 0x7f150089;
  public static int ysf_audio_play_by_earphone = 0x7f15008a;
  public static int ysf_audio_play_by_speaker = 0x7f15008b;
  public static int ysf_audio_record_alert = 0x7f15008c;
  public static int ysf_audio_record_cancel_tip = 0x7f15008d;
  public static int ysf_audio_record_move_up_to_cancel = 0x7f15008e;
  public static int ysf_audio_record_sdcard_not_exist_error = 0x7f15008f;
  public static int ysf_audio_record_time_is_up_tips = 0x7f150090;
  public static int ysf_audio_record_touch_to_record = 0x7f150091;
  public static int ysf_audio_record_up_to_complete = 0x7f150092;
  public static int ysf_audio_switch_to_speaker = 0x7f150093;
  public static int ysf_audio_translate = 0x7f150094;
  public static int ysf_audio_translate_failed = 0x7f150095;
  public static int ysf_audio_translate_to_text_failed = 0x7f150096;
  public static int ysf_audio_under_translating = 0x7f150097;
  public static int ysf_bot_form_can_not_empty = 0x7f150098;
  public static int ysf_bot_form_disabled = 0x7f150099;
  public static int ysf_bot_form_input = 0x7f15009a;
  public static int ysf_bot_form_upload_image = 0x7f15009b;
  public static int ysf_bot_form_upload_image_failed = 0x7f15009c;
  public static int ysf_bot_form_uploading_image = 0x7f15009d;
  public static int ysf_bot_load_more_disabled = 0x7f15009e;
  public static int ysf_bot_order_list_title = 0x7f15009f;
  /**
   * Short generic labels in this group share the sequence with longer names, so the position of
   * cancel, close, no, ok and yes follows their spelling, not their role.
   */
  public static int ysf_cancel = 0x7f1500a0;
  public static int ysf_close = 0x7f1500a1;
  public static int ysf_copy_has_blank = 0x7f1500a2;
  public static int ysf_delete_has_blank = 0x7f1500a3;
  public static int ysf_dialog_close_session = 0x7f1500a4;
  public static int ysf_dialog_message_queue = 0x7f1500a5;
  public static int ysf_dialog_quit_queue = 0x7f1500a6;
  public static int ysf_download_network_not_available = 0x7f1500a7;
  public static int ysf_download_tips_message = 0x7f1500a8;
  public static int ysf_download_tips_sure = 0x7f1500a9;
  public static int ysf_download_tips_title = 0x7f1500aa;
  public static int ysf_evaluation = 0x7f1500ab;
  public static int ysf_evaluation_btn_submit = 0x7f1500ac;
  public static int ysf_evaluation_btn_submitting = 0x7f1500ad;
  public static int ysf_evaluation_common = 0x7f1500ae;
  public static int ysf_evaluation_complete = 0x7f1500af;
  public static int ysf_evaluation_dialog_et_hint_remark = 0x7f1500b0;
  public static int ysf_evaluation_dialog_message = 0x7f1500b1;
  public static int ysf_evaluation_dissatisfied = 0x7f1500b2;
  public static int ysf_evaluation_message_item_btn = 0x7f1500b3;
  public static int ysf_evaluation_message_item_text = 0x7f1500b4;
  public static int ysf_evaluation_much_dissatisfied = 0x7f1500b5;
  public static int ysf_evaluation_much_satisfied = 0x7f1500b6;
  public static int ysf_evaluation_result_default_prefix = 0x7f1500b7;
  public static int ysf_evaluation_result_suffix = 0x7f1500b8;
  public static int ysf_evaluation_satisfied = 0x7f1500b9;
  public static int ysf_evaluation_tips = 0x7f1500ba;
  public static int ysf_file_download = 0x7f1500bb;
  public static int ysf_file_download_fail = 0x7f1500bc;
  public static int ysf_file_download_file_size = 0x7f1500bd;
  /**
   * Whether a string takes format arguments is set in the resource text, not in this class. An id
   * alone does not show how many arguments getString(int, Object...) expects.
   */
  public static int ysf_file_download_progress = 0x7f1500be;
  public static int ysf_file_invalid = 0x7f1500bf;
  public static int ysf_file_open = 0x7f1500c0;
  public static int ysf_file_open_fail = 0x7f1500c1;
  public static int ysf_file_open_tips = 0x7f1500c2;
  public static int ysf_file_out_of_date = 0x7f1500c3;
  public static int ysf_image_download_failed = 0x7f1500c4;
  public static int ysf_image_out_of_memory = 0x7f1500c5;
  public static int ysf_image_retake = 0x7f1500c6;
  public static int ysf_image_show_error = 0x7f1500c7;
  public static int ysf_input_panel_photo = 0x7f1500c8;
  public static int ysf_input_panel_take = 0x7f1500c9;
  public static int ysf_loading = 0x7f1500ca;
  public static int ysf_menu_close_session = 0x7f1500cb;
  public static int ysf_menu_request_staff = 0x7f1500cc;
  public static int ysf_menu_shop_name = 0x7f1500cd;
  public static int ysf_message_robot_evaluation_guide = 0x7f1500ce;
  public static int ysf_message_robot_evaluation_hint = 0x7f1500cf;
  public static int ysf_message_text_yidun_tips = 0x7f1500d0;
  public static int ysf_msg_file_downloaded = 0x7f1500d1;
  public static int ysf_msg_file_expired = 0x7f1500d2;
  public static int ysf_msg_file_not_downloaded = 0x7f1500d3;
  public static int ysf_msg_notify_audio = 0x7f1500d4;
  public static int ysf_msg_notify_custom_default = 0x7f1500d5;
  public static int ysf_msg_notify_default_title = 0x7f1500d6;
  public static int ysf_msg_notify_file = 0x7f1500d7;
  public static int ysf_msg_notify_hide = 0x7f1500d8;
  public static int ysf_msg_notify_image = 0x7f1500d9;
  public static int ysf_msg_notify_location = 0x7f1500da;
  public static int ysf_msg_notify_multi_person = 0x7f1500db;
  public static int ysf_msg_notify_ticker_text = 0x7f1500dc;
  public static int ysf_msg_quit_queue_failed = 0x7f1500dd;
  public static int ysf_msg_quit_session_failed = 0x7f1500de;
  public static int ysf_msg_quit_session_tips = 0x7f1500df;
  public static int ysf_network_broken = 0x7f1500e0;
  public static int ysf_network_error = 0x7f1500e1;
  public static int ysf_no = 0x7f1500e2;
  public static int ysf_no_permission_audio_error = 0x7f1500e3;
  public static int ysf_no_permission_camera = 0x7f1500e4;
  public static int ysf_no_permission_photo = 0x7f1500e5;
  public static int ysf_no_permission_save_image = 0x7f1500e6;
  public static int ysf_no_permission_send_audio = 0x7f1500e7;
  public static int ysf_no_staff = 0x7f1500e8;
  public static int ysf_no_staff_disabled = 0x7f1500e9;
  public static int ysf_ok = 0x7f1500ea;
  public static int ysf_picker_image_album_empty = 0x7f1500eb;
  public static int ysf_picker_image_album_loading = 0x7f1500ec;
  public static int ysf_picker_image_choose_from_photo_album = 0x7f1500ed;
  public static int ysf_picker_image_error = 0x7f1500ee;
  public static int ysf_picker_image_exceed_max_image_select = 0x7f1500ef;
  public static int ysf_picker_image_folder = 0x7f1500f0;
  public static int ysf_picker_image_folder_info = 0x7f1500f1;
  public static int ysf_picker_image_preview = 0x7f1500f2;
  public static int ysf_picker_image_preview_original = 0x7f1500f3;
  public static int ysf_picker_image_preview_original_select = 0x7f1500f4;
  public static int ysf_picker_image_sdcard_not_enough_error = 0x7f1500f5;
  public static int ysf_picker_image_send_select = 0x7f1500f6;
  public static int ysf_picture_save_fail = 0x7f1500f7;
  public static int ysf_picture_save_to = 0x7f1500f8;
  /**
   * This run of entries rises in name order: completed, failed, succeed, loading, then pull and
   * refresh. That order is not the order of the states in the UI.
   */
  public static int ysf_ptr_load_completed = 0x7f1500f9;
  public static int ysf_ptr_load_failed = 0x7f1500fa;
  public static int ysf_ptr_load_succeed = 0x7f1500fb;
  public static int ysf_ptr_loading = 0x7f1500fc;
  public static int ysf_ptr_pull_to_load = 0x7f1500fd;
  public static int ysf_ptr_pull_to_refresh = 0x7f1500fe;
  public static int ysf_ptr_refresh_failed = 0x7f1500ff;
  /**
   * The entry index crosses from 0x00ff to 0x0100 here. It uses the full low 16 bits, so up to
   * 0xffff strings fit before the type byte would be affected. The type byte stays 0x15
   * throughout.
   */
  public static int ysf_ptr_refresh_succeed = 0x7f150100;
  public static int ysf_ptr_refreshing = 0x7f150101;
  public static int ysf_ptr_release_to_load = 0x7f150102;
  public static int ysf_ptr_release_to_refresh = 0x7f150103;
  public static int ysf_re_download_message = 0x7f150104;
  public static int ysf_re_send_has_blank = 0x7f150105;
  public static int ysf_re_send_message = 0x7f150106;
  public static int ysf_requesting_staff = 0x7f150107;
  public static int ysf_retry_connect = 0x7f150108;
  public static int ysf_robot_answer_useful = 0x7f150109;
  public static int ysf_robot_answer_useless = 0x7f15010a;
  public static int ysf_robot_evaluate_disable = 0x7f15010b;
  public static int ysf_save_to_device = 0x7f15010c;
  public static int ysf_send = 0x7f15010d;
  public static int ysf_send_message_disallow_as_requesting = 0x7f15010e;
  /**
   * A plain name and its suffixed variant, such as in_queue and in_queue_hide_length, are separate
   * resources with separate ids. Changing one leaves the other as it was.
   */
  public static int ysf_service_in_queue = 0x7f15010f;
  public static int ysf_service_in_queue_hide_length = 0x7f150110;
  public static int ysf_service_product_invalid = 0x7f150111;
  public static int ysf_service_quit_queue = 0x7f150112;
  public static int ysf_service_source_title_notification = 0x7f150113;
  public static int ysf_service_title_default = 0x7f150114;
  public static int ysf_some_error_happened = 0x7f150115;
  public static int ysf_staff_assigned = 0x7f150116;
  public static int ysf_staff_assigned_with_group = 0x7f150117;
  public static int ysf_staff_name_group = 0x7f150118;
  public static int ysf_unknown_desc = 0x7f150119;
  public static int ysf_unknown_title = 0x7f15011a;
  /**
   * The last entry is 0x011b, which is 283 and matches the 283 fields in this class. A mismatch
   * between this count and the compiled string table means the ids and resources come from
   * different builds.
   */
  public static int ysf_yes = 0x7f15011b;
}
