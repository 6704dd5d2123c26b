package com.welnedor.ufd;

public final class R {
    public static final class anim {
        public static final int umeng_fb_audio_play_anim = 2131034143;
        public static final int umeng_fb_dialog_enter_anim = 2131034144;
        public static final int umeng_fb_dialog_exit_anim = 2131034145;
    }

    public static final class array {
        public static final int umeng_fb_contact_key_array = 2131492865;
        public static final int umeng_fb_contact_type_array = 2131492866;
        public static final int umeng_fb_tabs_title = 2131492867;
    }

    public static final class color {
        public static final int umeng_fb_audo_dialog_bg = 2131689789;
        public static final int umeng_fb_background = 2131689790;
        public static final int umeng_fb_gray = 2131689791;
        public static final int umeng_fb_lightblue = 2131689792;
        public static final int umeng_fb_line = 2131689793;
        public static final int umeng_fb_secondary_text_light = 2131689794;
        public static final int umeng_fb_tab_bg_pressed = 2131689795;
        public static final int umeng_fb_white = 2131689796;
    }

    public static final class dimen {
        public static final int umeng_fb_item_content_size = 2131362064;
        public static final int umeng_fb_item_height = 2131362065;
        public static final int umeng_fb_item_line_height = 2131362066;
        public static final int umeng_fb_item_time_size = 2131362067;
        public static final int umeng_fb_normal_size = 2131362068;
        public static final int umeng_fb_record_btn_text_size = 2131362069;
        public static final int umeng_fb_spinner_padding_left = 2131362070;
    }

    public static final class drawable {
        public static final int umeng_fb_action_replay = 2130838106;
        public static final int umeng_fb_arrow_right = 2130838107;
        public static final int umeng_fb_audio_dialog_cancel = 2130838108;
        public static final int umeng_fb_audio_dialog_content = 2130838109;
        public static final int umeng_fb_audio_play_01 = 2130838110;
        public static final int umeng_fb_audio_play_02 = 2130838111;
        public static final int umeng_fb_audio_play_03 = 2130838112;
        public static final int umeng_fb_audio_play_bg = 2130838113;
        public static final int umeng_fb_help_tab_bg = 2130838114;
        public static final int umeng_fb_keyboard = 2130838115;
        public static final int umeng_fb_plus = 2130838116;
        public static final int umeng_fb_record = 2130838117;
        public static final int umeng_fb_round_white_bg = 2130838118;
    }

    public static final class id {
        public static final int fb_reply_item_view_line = 2131755575;
        public static final int fb_reply_item_view_tag = 2131755574;
        public static final int umeng_fb_action_collapse = 2131755559;
        public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131755557;
        public static final int umeng_fb_audio_dialog_count_down_tv = 2131755555;
        public static final int umeng_fb_audio_dialog_count_tv = 2131755556;
        public static final int umeng_fb_audio_dialog_layout = 2131755554;
        public static final int umeng_fb_contact_spinner = 2131755569;
        public static final int umeng_fb_contact_title = 2131755558;
        public static final int umeng_fb_container = 2131755551;
        public static final int umeng_fb_help_pager = 2131755553;
        public static final int umeng_fb_help_tabs = 2131755552;
        public static final int umeng_fb_image_detail_imageview = 2131755565;
        public static final int umeng_fb_input_layout = 2131755566;
        public static final int umeng_fb_keyboard_tag_btn = 2131755576;
        public static final int umeng_fb_plus_btn = 2131755573;
        public static final int umeng_fb_question = 2131755564;
        public static final int umeng_fb_record_btn = 2131755577;
        public static final int umeng_fb_record_tag_btn = 2131755572;
        public static final int umeng_fb_reply_audio_duration = 2131755581;
        public static final int umeng_fb_reply_audio_layout = 2131755579;
        public static final int umeng_fb_reply_audio_play_anim = 2131755580;
        public static final int umeng_fb_reply_content = 2131755584;
        public static final int umeng_fb_reply_content_layout = 2131755578;
        public static final int umeng_fb_reply_date = 2131755582;
        public static final int umeng_fb_reply_image = 2131755585;
        public static final int umeng_fb_reply_item_view_line = 2131755568;
        public static final int umeng_fb_reply_item_view_tag = 2131755567;
        public static final int umeng_fb_reply_list = 2131755563;
        public static final int umeng_fb_resend = 2131755583;
        public static final int umeng_fb_send_btn = 2131755570;
        public static final int umeng_fb_send_content = 2131755571;
        public static final int umeng_fb_send_layout = 2131755561;
        public static final int umeng_fb_spinnerTarget = 2131755560;
        public static final int umeng_fb_swipe_container = 2131755562;
        public static final int umeng_fb_welcome_info = 2131755586;
    }

    public static final class layout {
        public static final int umeng_fb_activity_conversation = 2130968765;
        public static final int umeng_fb_activity_help = 2130968766;
        public static final int umeng_fb_audio_dialog = 2130968767;
        public static final int umeng_fb_contact = 2130968768;
        public static final int umeng_fb_contact_spinner = 2130968769;
        public static final int umeng_fb_fragment = 2130968770;
        public static final int umeng_fb_fragment_question = 2130968771;
        public static final int umeng_fb_image_dialog = 2130968772;
        public static final int umeng_fb_input_contact = 2130968773;
        public static final int umeng_fb_input_conversation = 2130968774;
        public static final int umeng_fb_input_conversation_audio = 2130968775;
        public static final int umeng_fb_reply_item_audio = 2130968776;
        public static final int umeng_fb_reply_item_image = 2130968777;
        public static final int umeng_fb_reply_item_text = 2130968778;
        public static final int umeng_fb_welcome_item = 2130968779;
    }

    public static final class string {
        public static final int umeng_fb_back = 2131296599;
        public static final int umeng_fb_change_contact_title = 2131296600;
        public static final int umeng_fb_contact_email = 2131296601;
        public static final int umeng_fb_contact_info = 2131296602;
        public static final int umeng_fb_contact_info_hint = 2131296603;
        public static final int umeng_fb_contact_key_email = 2131296604;
        public static final int umeng_fb_contact_key_other = 2131296605;
        public static final int umeng_fb_contact_key_phone = 2131296606;
        public static final int umeng_fb_contact_key_qq = 2131296607;
        public static final int umeng_fb_contact_other = 2131296608;
        public static final int umeng_fb_contact_phone = 2131296609;
        public static final int umeng_fb_contact_qq = 2131296610;
        public static final int umeng_fb_contact_save = 2131296611;
        public static final int umeng_fb_count_down = 2131296612;
        public static final int umeng_fb_feedback = 2131296613;
        public static final int umeng_fb_no_record_permission = 2131296614;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131296615;
        public static final int umeng_fb_notification_content_formatter_single_msg = 2131296616;
        public static final int umeng_fb_notification_ticker_text = 2131296617;
        public static final int umeng_fb_please_select_picture = 2131296618;
        public static final int umeng_fb_press_speech = 2131296619;
        public static final int umeng_fb_questions_anwser = 2131296714;
        public static final int umeng_fb_questions_question = 2131296715;
        public static final int umeng_fb_record_fail = 2131296620;
        public static final int umeng_fb_record_time_short = 2131296621;
        public static final int umeng_fb_release_cancel = 2131296622;
        public static final int umeng_fb_release_send = 2131296623;
        public static final int umeng_fb_reply_content_default = 2131296624;
        public static final int umeng_fb_send = 2131296625;
        public static final int umeng_fb_send_fail = 2131296626;
        public static final int umeng_fb_sending = 2131296627;
        public static final int umeng_fb_slide_up_cancel = 2131296628;
        public static final int umeng_fb_time_minutes_ago = 2131296629;
        public static final int umeng_fb_time_pre_year_format = 2131296630;
        public static final int umeng_fb_time_right_now = 2131296631;
        public static final int umeng_fb_time_this_year_format = 2131296632;
        public static final int umeng_fb_title = 2131296633;
        public static final int umeng_fb_write_contact_title = 2131296634;
    }

    public static final class style {
        public static final int umeng_fb_image_dialog_anim = 2131427779;
        public static final int umeng_fb_speech_dialog_style = 2131427780;
    }
}
