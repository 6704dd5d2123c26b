package com.welnedor.ufd;

public final class R$dimen {
    public static final int umeng_fb_item_content_size = 2131362064;
    public static final int umeng_fb_item_height = 2131362065;
    public static final int umeng_fb_item_line_height = 2131362066;
    public static final int umeng_fb_item_time_size = 2131362067;
    public static final int umeng_fb_normal_size = 2131362068;
    public static final int umeng_fb_record_btn_text_size = 2131362069;
    public static final int umeng_fb_spinner_padding_left = 2131362070;
}
