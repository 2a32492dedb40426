package com.callaren.sdk;

/**
 * Holds one int per view id name in this package. The class has no access modifier, so only code
 * in com.callaren.sdk can name these fields directly. The fields are static but not final, so they are
 * not compile-time constants. They cannot be case labels in a switch, and each read fetches the
 * field's current value rather than a copy taken when the caller was compiled. Any code that can
 * see them can also assign them, and every later reader in the process sees that write.
 */
final class id {
        /**
         * Each value follows the Android resource id layout 0xPPTTEEEE. Here that is package 0x7f,
         * type 0x0c and entry 0x0001. Every field below keeps 0x7f0c as its top half and differs
         * only in the entry half.
         */
        public static int action_bar_right_clickable_text = 0x7f0c0001;
        public static int action_list_trigger_button = 0x7f0c0002;
        /**
         * Names are ordered by character code, so actionsLayout comes after
         * action_list_trigger_button: '_' (0x5F) sorts before 's' (0x73). Upper-case letters (0x41
         * to 0x5A) sort before both, which is why messageActivityBottomLayout precedes
         * message_activity_background.
         */
        public static int actionsLayout = 0x7f0c0003;
        public static int actions_page_indicator = 0x7f0c0004;
        public static int audioRecord = 0x7f0c0005;
        public static int authentication_confirm = 0x7f0c0006;
        public static int authentication_error_tv = 0x7f0c0007;
        public static int bind_confirm_btn = 0x7f0c0008;
        public static int bottom_divider_line = 0x7f0c0009;
        public static int buttonAudioMessage = 0x7f0c000a;
        public static int buttonSend = 0x7f0c000b;
        public static int buttonTextMessage = 0x7f0c000c;
        public static int download_btn = 0x7f0c000d;
        public static int drop_list_down_iv = 0x7f0c000e;
        public static int editTextMessage = 0x7f0c000f;
        public static int emojiLayout = 0x7f0c0010;
        public static int emoji_button = 0x7f0c0011;
        public static int emoticon_picker_view = 0x7f0c0012;
        public static int emotion_icon_pager = 0x7f0c0013;
        public static int floating_big_customer_service = 0x7f0c0014;
        public static int floating_big_game_gifts = 0x7f0c0015;
        public static int floating_big_user_center = 0x7f0c0016;
        public static int floating_big_view = 0x7f0c0017;
        public static int floating_big_vip_back = 0x7f0c0018;
        public static int floating_big_vip_open = 0x7f0c0019;
        public static int floating_new_gift = 0x7f0c001a;
        public static int floating_small_vip = 0x7f0c001b;
        public static int identity_card_num_et = 0x7f0c001c;
        public static int imageView = 0x7f0c001d;
        public static int imageViewPreview = 0x7f0c001e;
        public static int imgEmoji = 0x7f0c001f;
        public static int input_linearlayout = 0x7f0c0020;
        public static int iv_file_icon = 0x7f0c0021;
        public static int iv_stop_download = 0x7f0c0022;
        public static int layout_scr_bottom = 0x7f0c0023;
        public static int linearLayout = 0x7f0c0024;
        public static int ll_content = 0x7f0c0025;
        public static int ll_download_progress = 0x7f0c0026;
        public static int loading_layout = 0x7f0c0027;
        public static int mail_view_content_layout = 0x7f0c0028;
        public static int messageActivityBottomLayout = 0x7f0c0029;
        public static int messageActivityLayout = 0x7f0c002a;
        public static int messageListView = 0x7f0c002b;
        public static int message_activity_background = 0x7f0c002c;
        public static int message_activity_list_view_container = 0x7f0c002d;
        public static int message_fragment_container = 0x7f0c002e;
        public static int message_item_audio_container = 0x7f0c002f;
        public static int message_item_audio_duration = 0x7f0c0030;
        public static int message_item_audio_playing_animation = 0x7f0c0031;
        public static int message_item_audio_unread_indicator = 0x7f0c0032;
        public static int message_item_file_icon_image = 0x7f0c0033;
        public static int message_item_file_name_label = 0x7f0c0034;
        public static int message_item_file_status_label = 0x7f0c0035;
        public static int message_item_thumb_cover = 0x7f0c0036;
        public static int message_item_thumb_progress_text = 0x7f0c0037;
        public static int message_item_thumb_thumbnail = 0x7f0c0038;
        public static int message_item_unsupport_container = 0x7f0c0039;
        public static int message_item_unsupport_desc = 0x7f0c003a;
        public static int message_item_unsupport_image = 0x7f0c003b;
        public static int message_item_unsupport_title = 0x7f0c003c;
        public static int message_tips_label = 0x7f0c003d;
        /**
         * This is a separate id from authentication_error_tv (0x7f0c003e versus 0x7f0c0007). A
         * view looked up with one name is not found through the other.
         */
        public static int mr_authentication_error_tv = 0x7f0c003e;
        public static int mr_broadcast_dialog_close = 0x7f0c003f;
        public static int mr_broadcast_dialog_title = 0x7f0c0040;
        public static int mr_broadcast_dialog_webview = 0x7f0c0041;
        public static int mr_cdk_copy_tv = 0x7f0c0042;
        public static int mr_cdk_detail_cdk = 0x7f0c0043;
        public static int mr_cdk_detail_content01 = 0x7f0c0044;
        public static int mr_cdk_detail_content02 = 0x7f0c0045;
        public static int mr_cdk_detail_copy_tv = 0x7f0c0046;
        public static int mr_cdk_detail_title_tv = 0x7f0c0047;
        public static int mr_cdk_end_time_tv = 0x7f0c0048;
        public static int mr_cdk_item_state = 0x7f0c0049;
        public static int mr_cdk_list_close = 0x7f0c004a;
        public static int mr_cdk_list_lv = 0x7f0c004b;
        public static int mr_cdk_name_tv = 0x7f0c004c;
        public static int mr_cdk_start_time_tv = 0x7f0c004d;
        public static int mr_cdk_tv = 0x7f0c004e;
        public static int mr_close = 0x7f0c004f;
        public static int mr_contact_us_webview = 0x7f0c0050;
        public static int mr_dot = 0x7f0c0051;
        public static int mr_game_cdk_name_tv = 0x7f0c0052;
        /**
         * This is distinct from identity_card_num_et (0x7f0c0053 versus 0x7f0c001c). The two names
         * never resolve to the same view.
         */
        public static int mr_identity_card_num_et = 0x7f0c0053;
        public static int mr_identity_card_num_tv = 0x7f0c0054;
        public static int mr_navigation_mine = 0x7f0c0055;
        public static int mr_real_name_close_iv = 0x7f0c0056;
        /**
         * This is distinct from real_name_et (0x7f0c0057 versus 0x7f0c00b4), just like the other
         * mr_ prefixed pairs.
         */
        public static int mr_real_name_et = 0x7f0c0057;
        public static int mr_real_name_ok_btn = 0x7f0c0058;
        public static int mr_real_name_tv = 0x7f0c0059;
        public static int mr_user_center_cdk_detail_back = 0x7f0c005a;
        public static int mr_webview = 0x7f0c005b;
        public static int mr_webview_back = 0x7f0c005c;
        public static int mr_webview_title = 0x7f0c005d;
        public static int new_message_tip_head_image_view = 0x7f0c005e;
        public static int new_message_tip_layout = 0x7f0c005f;
        public static int new_message_tip_text_view = 0x7f0c0060;
        public static int nim_message_emoticon_container = 0x7f0c0061;
        public static int nim_message_item_text_body = 0x7f0c0062;
        public static int ok_btn = 0x7f0c0063;
        public static int pb_download = 0x7f0c0064;
        public static int picker_album_fragment = 0x7f0c0065;
        public static int picker_bottombar = 0x7f0c0066;
        public static int picker_bottombar_preview = 0x7f0c0067;
        public static int picker_bottombar_select = 0x7f0c0068;
        public static int picker_image_folder_listView = 0x7f0c0069;
        public static int picker_image_folder_loading = 0x7f0c006a;
        public static int picker_image_folder_loading_empty = 0x7f0c006b;
        public static int picker_image_folder_loading_tips = 0x7f0c006c;
        public static int picker_image_preview_operator_bar = 0x7f0c006d;
        public static int picker_image_preview_orignal_image = 0x7f0c006e;
        public static int picker_image_preview_orignal_image_tip = 0x7f0c006f;
        public static int picker_image_preview_photos_select = 0x7f0c0070;
        public static int picker_image_preview_root = 0x7f0c0071;
        public static int picker_image_preview_send = 0x7f0c0072;
        public static int picker_image_preview_viewpager = 0x7f0c0073;
        public static int picker_images_gridview = 0x7f0c0074;
        public static int picker_photo_grid_item_img = 0x7f0c0075;
        public static int picker_photo_grid_item_select = 0x7f0c0076;
        public static int picker_photo_grid_item_select_hotpot = 0x7f0c0077;
        public static int picker_photofolder_cover = 0x7f0c0078;
        public static int picker_photofolder_info = 0x7f0c0079;
        public static int picker_photofolder_num = 0x7f0c007a;
        public static int picker_photos_fragment = 0x7f0c007b;
        public static int play_audio_mode_tips_bar = 0x7f0c007c;
        public static int play_audio_mode_tips_indicator = 0x7f0c007d;
        public static int play_audio_mode_tips_label = 0x7f0c007e;
        public static int r2_account_register_btn = 0x7f0c007f;
        public static int r2_account_register_confirm_pwd_et = 0x7f0c0080;
        public static int r2_account_register_pwd_et = 0x7f0c0081;
        public static int r2_account_register_term = 0x7f0c0082;
        public static int r2_account_register_title_back_img = 0x7f0c0083;
        public static int r2_account_register_username_et = 0x7f0c0084;
        public static int r2_bind_code_et = 0x7f0c0085;
        public static int r2_bind_phone_et = 0x7f0c0086;
        public static int r2_bind_pwd_et = 0x7f0c0087;
        public static int r2_bind_tbtn = 0x7f0c0088;
        public static int r2_bind_title_close_img = 0x7f0c0089;
        public static int r2_et = 0x7f0c008a;
        public static int r2_et_code_btn = 0x7f0c008b;
        public static int r2_et_img = 0x7f0c008c;
        public static int r2_et_ok_img = 0x7f0c008d;
        public static int r2_et_warning_img = 0x7f0c008e;
        public static int r2_et_warning_layout = 0x7f0c008f;
        public static int r2_et_warning_tv = 0x7f0c0090;
        public static int r2_et_wrong_img = 0x7f0c0091;
        public static int r2_find_pwd_tv = 0x7f0c0092;
        public static int r2_guest_login_tv = 0x7f0c0093;
        public static int r2_login_button = 0x7f0c0094;
        public static int r2_login_pwd_et = 0x7f0c0095;
        public static int r2_login_title_close_img = 0x7f0c0096;
        public static int r2_login_user_et = 0x7f0c0097;
        public static int r2_phone_register_btn = 0x7f0c0098;
        public static int r2_phone_register_code_et = 0x7f0c0099;
        public static int r2_phone_register_other_ways_iv = 0x7f0c009a;
        public static int r2_phone_register_other_ways_tv = 0x7f0c009b;
        public static int r2_phone_register_phone_et = 0x7f0c009c;
        public static int r2_phone_register_pwd_et = 0x7f0c009d;
        public static int r2_phone_register_term = 0x7f0c009e;
        public static int r2_phone_register_title_back_img = 0x7f0c009f;
        public static int r2_pwd_code_et = 0x7f0c00a0;
        public static int r2_pwd_phone_et = 0x7f0c00a1;
        public static int r2_pwd_reset_btn = 0x7f0c00a2;
        public static int r2_pwd_resetpwd_et = 0x7f0c00a3;
        public static int r2_pwd_title_back_img = 0x7f0c00a4;
        public static int r2_register_button = 0x7f0c00a5;
        public static int r2_switchbyphone_btn = 0x7f0c00a6;
        public static int r2_switchbyphone_phone_et = 0x7f0c00a7;
        public static int r2_switchbyphone_pwd_et = 0x7f0c00a8;
        public static int r2_switchbyphone_title_close_img = 0x7f0c00a9;
        /**
         * r2_term_check_img and r2_term_checked_img are two different ids, 0x7f0c00aa and
         * 0x7f0c00ac, and r2_term_check_layout sits between them. Passing one where the other is
         * meant finds a different view, or none.
         */
        public static int r2_term_check_img = 0x7f0c00aa;
        public static int r2_term_check_layout = 0x7f0c00ab;
        public static int r2_term_checked_img = 0x7f0c00ac;
        public static int r2_term_confirm_btn = 0x7f0c00ad;
        public static int r2_term_content_wv = 0x7f0c00ae;
        public static int r2_term_title = 0x7f0c00af;
        public static int r2_term_tv = 0x7f0c00b0;
        public static int r2_title_back_img = 0x7f0c00b1;
        public static int r2_title_close_img = 0x7f0c00b2;
        public static int r2_tv = 0x7f0c00b3;
        public static int real_name_et = 0x7f0c00b4;
        public static int recent_login_account = 0x7f0c00b5;
        public static int refresh_loading_indicator = 0x7f0c00b6;
        public static int request_code_promote_info = 0x7f0c00b7;
        public static int screen_lock_layout = 0x7f0c00b8;
        public static int scroll_view = 0x7f0c00b9;
        public static int send_message_button = 0x7f0c00ba;
        public static int switchLayout = 0x7f0c00bb;
        public static int textMessageLayout = 0x7f0c00bc;
        public static int textView = 0x7f0c00bd;
        public static int top_divider_line = 0x7f0c00be;
        public static int tv_file_name = 0x7f0c00bf;
        public static int tv_file_size = 0x7f0c00c0;
        public static int tv_tips = 0x7f0c00c1;
        public static int user_center_account_safe_item = 0x7f0c00c2;
        public static int user_center_authentication_back = 0x7f0c00c3;
        public static int user_center_bind_back = 0x7f0c00c4;
        public static int user_center_close = 0x7f0c00c5;
        public static int user_center_contact_us_back = 0x7f0c00c6;
        public static int user_center_content_container = 0x7f0c00c7;
        public static int user_center_cur_account = 0x7f0c00c8;
        public static int user_center_gift_item = 0x7f0c00c9;
        public static int user_center_logout_back = 0x7f0c00ca;
        public static int user_center_logout_btn = 0x7f0c00cb;
        public static int user_center_logout_item = 0x7f0c00cc;
        public static int user_center_mine_ll = 0x7f0c00cd;
        public static int user_center_modify_password_item = 0x7f0c00ce;
        public static int user_center_modify_password_tv = 0x7f0c00cf;
        public static int user_center_navigation = 0x7f0c00d0;
        public static int user_center_password_back = 0x7f0c00d1;
        public static int user_center_real_name_back = 0x7f0c00d2;
        public static int user_center_real_name_item = 0x7f0c00d3;
        public static int user_center_realname_success_back = 0x7f0c00d4;
        public static int user_center_userId = 0x7f0c00d5;
        public static int user_center_username = 0x7f0c00d6;
        public static int user_center_versionCode = 0x7f0c00d7;
        public static int user_center_view_show = 0x7f0c00d8;
        public static int viewPager = 0x7f0c00d9;
        public static int watch_picture_activity_layout = 0x7f0c00da;
        public static int ysf_action_menu_container = 0x7f0c00db;
        public static int ysf_action_menu_icon = 0x7f0c00dc;
        public static int ysf_action_menu_title = 0x7f0c00dd;
        public static int ysf_amplitude_indicator = 0x7f0c00de;
        public static int ysf_audio_amplitude_panel = 0x7f0c00df;
        public static int ysf_audio_record_end_tip = 0x7f0c00e0;
        public static int ysf_audio_recording_animation_view = 0x7f0c00e1;
        public static int ysf_audio_recording_panel = 0x7f0c00e2;
        public static int ysf_bot_footer_layout = 0x7f0c00e3;
        public static int ysf_bot_footer_text = 0x7f0c00e4;
        public static int ysf_bot_list_close = 0x7f0c00e5;
        public static int ysf_bot_list_placeholder = 0x7f0c00e6;
        public static int ysf_bot_list_title = 0x7f0c00e7;
        public static int ysf_btn_activity_action = 0x7f0c00e8;
        public static int ysf_btn_message_item_evaluation = 0x7f0c00e9;
        public static int ysf_btn_submit = 0x7f0c00ea;
        public static int ysf_cancel_recording_text_view = 0x7f0c00eb;
        public static int ysf_card_detail_container = 0x7f0c00ec;
        public static int ysf_card_detail_divider = 0x7f0c00ed;
        public static int ysf_card_detail_group = 0x7f0c00ee;
        public static int ysf_card_detail_item = 0x7f0c00ef;
        public static int ysf_card_detail_placeholder = 0x7f0c00f0;
        public static int ysf_card_detail_space = 0x7f0c00f1;
        public static int ysf_card_image = 0x7f0c00f2;
        public static int ysf_card_popup_progress = 0x7f0c00f3;
        public static int ysf_clickable_item_text = 0x7f0c00f4;
        public static int ysf_clickable_list_container = 0x7f0c00f5;
        public static int ysf_clickable_list_content = 0x7f0c00f6;
        public static int ysf_clickable_list_footer = 0x7f0c00f7;
        public static int ysf_clickable_list_footer_divider = 0x7f0c00f8;
        public static int ysf_clickable_list_footer_text = 0x7f0c00f9;
        public static int ysf_clickable_list_header = 0x7f0c00fa;
        public static int ysf_clickable_list_header_divider = 0x7f0c00fb;
        public static int ysf_clickable_list_header_text = 0x7f0c00fc;
        public static int ysf_dialog_btn_left = 0x7f0c00fd;
        public static int ysf_dialog_btn_right = 0x7f0c00fe;
        public static int ysf_dialog_category_close = 0x7f0c00ff;
        public static int ysf_dialog_category_item_container = 0x7f0c0100;
        public static int ysf_dialog_category_item_divider = 0x7f0c0101;
        public static int ysf_dialog_category_item_name = 0x7f0c0102;
        public static int ysf_dialog_category_title = 0x7f0c0103;
        public static int ysf_dialog_category_title_layout = 0x7f0c0104;
        public static int ysf_dialog_content = 0x7f0c0105;
        public static int ysf_dialog_input_close = 0x7f0c0106;
        public static int ysf_dialog_input_edit = 0x7f0c0107;
        public static int ysf_dialog_input_submit = 0x7f0c0108;
        public static int ysf_evaluation_dialog_close = 0x7f0c0109;
        public static int ysf_evaluation_dialog_et_remark = 0x7f0c010a;
        public static int ysf_evaluation_dialog_radio_group = 0x7f0c010b;
        public static int ysf_evaluation_tag_layout = 0x7f0c010c;
        public static int ysf_goods_content = 0x7f0c010d;
        public static int ysf_holder_card_container = 0x7f0c010e;
        public static int ysf_holder_card_divider = 0x7f0c010f;
        public static int ysf_holder_card_layout = 0x7f0c0110;
        public static int ysf_image_preview_image = 0x7f0c0111;
        public static int ysf_image_preview_progress = 0x7f0c0112;
        public static int ysf_image_preview_view_pager = 0x7f0c0113;
        public static int ysf_iv_activity_img = 0x7f0c0114;
        public static int ysf_iv_goods_img = 0x7f0c0115;
        public static int ysf_iv_logistic_icon = 0x7f0c0116;
        public static int ysf_iv_refund_state_icon = 0x7f0c0117;
        public static int ysf_leave_message_text = 0x7f0c0118;
        public static int ysf_ll_action_list_action_container = 0x7f0c0119;
        public static int ysf_ll_order_detail_order_container = 0x7f0c011a;
        public static int ysf_ll_order_detail_order_item_container = 0x7f0c011b;
        public static int ysf_ll_refund_item_container = 0x7f0c011c;
        public static int ysf_logistic_line = 0x7f0c011d;
        public static int ysf_logistic_more_layout = 0x7f0c011e;
        public static int ysf_logistic_more_text = 0x7f0c011f;
        public static int ysf_logistic_transport_info = 0x7f0c0120;
        public static int ysf_lv_bot_list = 0x7f0c0121;
        public static int ysf_message_form_expand = 0x7f0c0122;
        public static int ysf_message_form_item_error = 0x7f0c0123;
        public static int ysf_message_form_item_image_delete = 0x7f0c0124;
        public static int ysf_message_form_item_image_layout = 0x7f0c0125;
        public static int ysf_message_form_item_image_name = 0x7f0c0126;
        public static int ysf_message_form_item_image_select = 0x7f0c0127;
        public static int ysf_message_form_item_image_size = 0x7f0c0128;
        public static int ysf_message_form_item_input_edit = 0x7f0c0129;
        public static int ysf_message_form_item_label = 0x7f0c012a;
        public static int ysf_message_form_item_required = 0x7f0c012b;
        public static int ysf_message_form_item_text_value = 0x7f0c012c;
        public static int ysf_message_form_request_container = 0x7f0c012d;
        public static int ysf_message_form_title = 0x7f0c012e;
        public static int ysf_message_form_window_close = 0x7f0c012f;
        public static int ysf_message_form_window_item_container = 0x7f0c0130;
        public static int ysf_message_form_window_placeholder = 0x7f0c0131;
        public static int ysf_message_form_window_submit = 0x7f0c0132;
        public static int ysf_message_form_window_title = 0x7f0c0133;
        public static int ysf_message_item_alert = 0x7f0c0134;
        public static int ysf_message_item_body = 0x7f0c0135;
        public static int ysf_message_item_content = 0x7f0c0136;
        public static int ysf_message_item_evaluation_invitation = 0x7f0c0137;
        public static int ysf_message_item_evaluation_invitation_layout = 0x7f0c0138;
        public static int ysf_message_item_evaluation_thanks = 0x7f0c0139;
        public static int ysf_message_item_nickname = 0x7f0c013a;
        public static int ysf_message_item_notification_label = 0x7f0c013b;
        public static int ysf_message_item_portrait_left = 0x7f0c013c;
        public static int ysf_message_item_portrait_right = 0x7f0c013d;
        public static int ysf_message_item_progress = 0x7f0c013e;
        public static int ysf_message_item_separator_text = 0x7f0c013f;
        public static int ysf_message_item_time = 0x7f0c0140;
        public static int ysf_message_item_trash_icon = 0x7f0c0141;
        public static int ysf_message_item_trash_tips = 0x7f0c0142;
        public static int ysf_message_mix_container = 0x7f0c0143;
        public static int ysf_message_quick_entry_container = 0x7f0c0144;
        public static int ysf_order_list_header_divider = 0x7f0c0145;
        public static int ysf_order_list_order_header_content = 0x7f0c0146;
        public static int ysf_order_status_action_container = 0x7f0c0147;
        public static int ysf_product_content = 0x7f0c0148;
        public static int ysf_product_description = 0x7f0c0149;
        public static int ysf_product_image = 0x7f0c014a;
        public static int ysf_product_note = 0x7f0c014b;
        public static int ysf_product_title = 0x7f0c014c;
        public static int ysf_progress_dialog_message = 0x7f0c014d;
        public static int ysf_progress_dialog_progress = 0x7f0c014e;
        public static int ysf_ptr_footer = 0x7f0c014f;
        public static int ysf_ptr_footer_loading_icon = 0x7f0c0150;
        public static int ysf_ptr_footer_pull_icon = 0x7f0c0151;
        public static int ysf_ptr_footer_state_hint = 0x7f0c0152;
        public static int ysf_ptr_header = 0x7f0c0153;
        public static int ysf_ptr_header_pull_icon = 0x7f0c0154;
        public static int ysf_ptr_header_refreshing_icon = 0x7f0c0155;
        public static int ysf_ptr_header_state_hint = 0x7f0c0156;
        public static int ysf_ptr_layout_bot_list = 0x7f0c0157;
        public static int ysf_quick_entry_icon = 0x7f0c0158;
        public static int ysf_quick_entry_text = 0x7f0c0159;
        public static int ysf_recording_cancel_indicator = 0x7f0c015a;
        public static int ysf_recording_count_down_label = 0x7f0c015b;
        public static int ysf_recording_view_mic = 0x7f0c015c;
        public static int ysf_robot_evaluate_layout = 0x7f0c015d;
        public static int ysf_robot_evaluate_useful = 0x7f0c015e;
        public static int ysf_robot_evaluate_useless = 0x7f0c015f;
        public static int ysf_robot_evaluation_content = 0x7f0c0160;
        public static int ysf_session_list_entrance = 0x7f0c0161;
        public static int ysf_tag_text = 0x7f0c0162;
        public static int ysf_title_bar = 0x7f0c0163;
        public static int ysf_title_bar_actions_layout = 0x7f0c0164;
        public static int ysf_title_bar_back_area = 0x7f0c0165;
        public static int ysf_title_bar_back_view = 0x7f0c0166;
        public static int ysf_title_bar_title = 0x7f0c0167;
        public static int ysf_translate_cancel_button = 0x7f0c0168;
        public static int ysf_translated_text = 0x7f0c0169;
        public static int ysf_tv_action_list_label = 0x7f0c016a;
        public static int ysf_tv_activity_label = 0x7f0c016b;
        public static int ysf_tv_bot_list_title = 0x7f0c016c;
        public static int ysf_tv_dialog_message = 0x7f0c016d;
        public static int ysf_tv_dialog_title = 0x7f0c016e;
        public static int ysf_tv_goods_count = 0x7f0c016f;
        public static int ysf_tv_goods_name = 0x7f0c0170;
        public static int ysf_tv_goods_price = 0x7f0c0171;
        public static int ysf_tv_goods_sku = 0x7f0c0172;
        public static int ysf_tv_goods_state = 0x7f0c0173;
        public static int ysf_tv_logistic_label = 0x7f0c0174;
        public static int ysf_tv_logistic_title = 0x7f0c0175;
        public static int ysf_tv_logistic_transport_message = 0x7f0c0176;
        public static int ysf_tv_logistic_transport_time = 0x7f0c0177;
        public static int ysf_tv_order_detail_address = 0x7f0c0178;
        public static int ysf_tv_order_detail_label = 0x7f0c0179;
        public static int ysf_tv_order_detail_order = 0x7f0c017a;
        public static int ysf_tv_order_detail_person = 0x7f0c017b;
        public static int ysf_tv_order_detail_status = 0x7f0c017c;
        public static int ysf_tv_order_shop_name = 0x7f0c017d;
        public static int ysf_tv_order_state = 0x7f0c017e;
        public static int ysf_tv_order_status_label = 0x7f0c017f;
        public static int ysf_tv_refund_label = 0x7f0c0180;
        public static int ysf_tv_refund_state = 0x7f0c0181;
        public static int ysf_v_order_list_goods_divider = 0x7f0c0182;
        /**
         * Entries climb by exactly one from 0x0001 to 0x0183, with no gaps or repeats. That gives
         * 0x183 = 387 fields, one per name. The values follow the order of the names, so they are
         * positional: a name placed earlier would push every later value up by one. Compare
         * against the field, never against a literal such as 0x7f0c0183.
         */
        public static int ysf_watch_picture_view_pager = 0x7f0c0183;
    }
