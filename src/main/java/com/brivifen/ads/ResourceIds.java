package com.brivifen.ads;

public final class ResourceIds {
    public static final int btn_enter = 2131231502;
    public static final int btn_exit = 2131231503;
    public static final int btn_submit = 2131231507;
    public static final int add_content = 2131230787;
    public static final int btn_back = 2131231498;
    public static final int dialogScrollView = 2131231535;
    public static final int layout_to_do = 2131231614;
    public static final int layout_terms_title = 2131231613;
    public static final int layout_privacy_title = 2131231611;
    public static final int layout_recommend_title = 2131231612;
    public static final int tv_bottom_tips2 = 2131232090;
    public static final int tv_privacy_tips = 2131232100;
    public static final int tv_tips_title = 2131232104;
    public static final int tv_note = 2131232096;
    public static final int tv_bottom_tips = 2131232089;
    public static final int line = 2131231616;
    public static final int loading_dialog = 2131231629;
    public static final int bgLayout = 2131231492;
    public static final int text_privacy_title = 2131232054;
    public static final int tv_QQ_tips = 2131232083;
    public static final int tv_privacy_tips_text = 2131232101;
    public static final int s_v = 2131231994;
    public static final int tv_tips = 2131232103;
    public static final int web_view = 2131232121;
    public static final int web_view_container = 2131232122;
}
