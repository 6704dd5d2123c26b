package com.welnedor.ufd;

public final class R$array {
    public static final int umeng_fb_contact_key_array = 2131492865;
    public static final int umeng_fb_contact_type_array = 2131492866;
    public static final int umeng_fb_tabs_title = 2131492867;
}
