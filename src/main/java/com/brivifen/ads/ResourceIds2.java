/*
 * Fixed integer IDs named after one loading view, three activities and four dialogs.
 */
package com.brivifen.ads;

public final class ResourceIds2 {
    public static final int view_loadingdialog = 0x7f0b017c;

    public static final int activity_terms = 0x7f0b0020;
    public static final int activity_recommend = 0x7f0b001d;
    public static final int activity_privacy_policy = 0x7f0b001c;

    public static final int dialog_privacy = 0x7f0b00ea;
    public static final int dialog_prevention = 0x7f0b00e9;
    public static final int dialog_qq = 0x7f0b00eb;
    public static final int dialog_login = 0x7f0b00e8;
}
