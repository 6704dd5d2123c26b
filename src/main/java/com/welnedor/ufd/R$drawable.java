package com.welnedor.ufd;

public final class R$drawable {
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
