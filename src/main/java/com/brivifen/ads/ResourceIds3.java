/*
 * Collects named static int constants, most of them initialized inline.
 */
package com.brivifen.ads;

public final class ResourceIds3 {
    public static final int app_name = 2131689557;

    public static final int ppp_confirmed = 2131689657;
    public static final int ppp_opt_privacy = 2131689658;
    public static final int ppp_opt_terms = 2131689659;
    public static final int ppp_privacy_agree = 2131689660;
    public static final int ppp_privacy_exit = 2131689661;
    /**
     * These three are final but assigned in the static block, so they are not compile-time
     * constants. Callers read them at class initialization, whereas the inline ones are copied
     * into calling code at compile time.
     */
    public static final int ppp_privacy_tips;
    public static final int ppp_privacy_tips_key1;
    public static final int ppp_privacy_tips_key2;
    public static final int ppp_privacy_tips_text = 2131689665;
    public static final int ppp_recommend_tips = 2131689666;
    public static final int ppp_recommend_tips_bottom = 2131689667;
    public static final int ppp_recommend_tips_bottom2 = 2131689668;
    public static final int ppp_recommend_tips_title = 2131689669;
    public static final int ppp_users_note = 2131689670;

    static {
        ppp_privacy_tips = 2131689662;
        ppp_privacy_tips_key1 = 2131689663;
        ppp_privacy_tips_key2 = 2131689664;
    }
}
