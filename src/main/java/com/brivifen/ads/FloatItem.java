/*
 * Holds the display data for one floating-menu entry (text, colors, icon, badge text and click
 * callback); two items count as equal when their titles match.
 */
package com.brivifen.ads;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

public class FloatItem {

    /** 文本内容 */
    public String title;

    /** 文本色号 */
    public int titleColor = 0xff000000;

    /** 背景色号 */
    public int bgColor = Color.WHITE;

    /** 图标 */
    public Bitmap icon;

    /** 红点消息数 */
    public String dotNum = null;

    /** 点击回调 */
    public View.OnClickListener clickListener;

    public FloatItem(String title, int titleColor, int bgColor, Bitmap icon, String dotNum, View.OnClickListener clickListener) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.icon = icon;
        this.dotNum = dotNum;
        this.clickListener = clickListener;
    }

    /**
     * Equality rests only on the title, so items with the same title but different colors or icons
     * are treated as the same; the other item's title must be non-null or a NullPointerException
     * is thrown.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (o instanceof FloatItem) {
            return ((FloatItem) o).title.equals(this.title);
        }
        return false;
    }

    /**
     * Matches equals by hashing the title alone, so a null title throws here.
     */
    @Override
    public int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public String toString() {
        return "FloatItem{" +
                "title='" + title + '\'' +
                ", titleColor=" + titleColor +
                ", bgColor=" + bgColor +
                ", icon=" + icon +
                ", dotNum='" + dotNum + '\'' +
                '}';
    }
}
