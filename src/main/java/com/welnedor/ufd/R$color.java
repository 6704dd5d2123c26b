package com.welnedor.ufd;

public final class R$color {
    public static final int umeng_fb_audo_dialog_bg = 2131689789;
    public static final int umeng_fb_background = 2131689790;
    public static final int umeng_fb_gray = 2131689791;
    public static final int umeng_fb_lightblue = 2131689792;
    public static final int umeng_fb_line = 2131689793;
    public static final int umeng_fb_secondary_text_light = 2131689794;
    public static final int umeng_fb_tab_bg_pressed = 2131689795;
    public static final int umeng_fb_white = 2131689796;
}
