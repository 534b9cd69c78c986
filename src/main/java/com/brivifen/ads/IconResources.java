/*
 * Holds integer identifiers as public static final int fields for other code to read. Some get
 * their value in the declaration, the rest in the static initializer.
 */
package com.brivifen.ads;

public final class IconResources {
    /**
     * Fields initialized at their declaration are compile-time constants, so each caller copies
     * the number in when it is compiled. Changing one needs those callers recompiled, while the
     * blank finals set in the static block are read at run time.
     */
    public static final int back_icon = 2131165528;
    public static final int btn_normal = 2131165535;
    public static final int dialog_privacy_bg = 2131165546;
    public static final int email_icon;
    public static final int ic_nearme_gamecenter;
    public static final int ic_white_back = 2131165564;
    public static final int icon_recommend;
    public static final int privacyicon;
    public static final int qq_icon = 2131165792;
    public static final int settings;
    public static final int shape_loading_dialog = 2131165823;
    public static final int s1;
    public static final int s10;
    public static final int s11;
    public static final int s12;
    public static final int s13;
    public static final int s14;
    public static final int s15;
    public static final int s16;
    public static final int s17;
    public static final int s18;
    public static final int s19;
    public static final int s2;
    public static final int s20;
    public static final int s21;
    /**
     * s22 to s27 carry on the name-ordered sequence from 2131165807 to 2131165812, so s3 in the
     * static block resumes at 2131165813.
     */
    public static final int s22 = 2131165807;
    public static final int s23 = 2131165808;
    public static final int s24 = 2131165809;
    public static final int s25 = 2131165810;
    public static final int s26 = 2131165811;
    public static final int s27 = 2131165812;
    public static final int s3;
    public static final int s4;
    public static final int s5;
    public static final int s6;
    public static final int s7;
    public static final int s8;
    public static final int s9;
    public static final int switch_thumb = 2131165824;
    public static final int switch_thumb_off = 2131165825;
    public static final int switch_thumb_on = 2131165826;
    public static final int switch_track = 2131165827;
    public static final int switch_track_off = 2131165828;
    public static final int switch_track_on = 2131165829;
    public static final int yw_game_float_menu_bg;
    public static final int yw_game_menu_black_bg = 2131165993;

    // Assigned here so these values are not inlined as compile-time constants.
    static {
        email_icon = 2131165547;
        ic_nearme_gamecenter = 2131165563;
        icon_recommend = 2131165565;
        privacyicon = 2131165791;
        // The numbers follow the sorted order of the names, not their numeric suffix: s1 is
        // 2131165793, s10 through s19 take 2131165794 to 2131165803, and s2 gets 2131165804.
        s1 = 2131165793;
        s10 = 2131165794;
        s11 = 2131165795;
        s12 = 2131165796;
        s13 = 2131165797;
        s14 = 2131165798;
        s15 = 2131165799;
        s16 = 2131165800;
        s17 = 2131165801;
        s18 = 2131165802;
        s19 = 2131165803;
        s2 = 2131165804;
        s20 = 2131165805;
        s21 = 2131165806;
        s3 = 2131165813;
        s4 = 2131165814;
        s5 = 2131165815;
        s6 = 2131165816;
        s7 = 2131165817;
        s8 = 2131165818;
        s9 = 2131165819;
        settings = 2131165820;
        yw_game_float_menu_bg = 2131165992;
    }

    /**
     * The class has only static members, so an instance created here carries no state.
     */
    public IconResources() {}
}
