package com.welnedor.ufd;

public final class R$style {
    public static final int umeng_fb_image_dialog_anim = 2131427779;
    public static final int umeng_fb_speech_dialog_style = 2131427780;
}
