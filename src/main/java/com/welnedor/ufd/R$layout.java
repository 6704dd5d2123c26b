package com.welnedor.ufd;

public final class R$layout {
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
