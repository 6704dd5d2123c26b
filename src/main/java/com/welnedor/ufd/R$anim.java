package com.welnedor.ufd;

public final class R$anim {
    public static final int umeng_fb_audio_play_anim = 2131034143;
    public static final int umeng_fb_dialog_enter_anim = 2131034144;
    public static final int umeng_fb_dialog_exit_anim = 2131034145;
}
