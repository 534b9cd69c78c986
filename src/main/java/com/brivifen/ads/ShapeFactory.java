/*
 * Static helpers that create Android views, layout params and drawables, and join strings, numbers
 * and chars. Each one makes one to four calls and returns the result at once. Helpers given a
 * StringBuilder change it in place, and those that return a String return the builder's whole
 * contents, not only the appended text. Helpers that start with new StringBuilder(str) throw
 * NullPointerException on a null str, while those using + write "null".
 */
package com.brivifen.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

public class ShapeFactory {
    public ShapeFactory() {
    }

    /**
     * A builder already holding "a", given 5 and "b", returns "a5b".
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Shifts f by f2, scales by f3, then adds f4: (10, 2, 3, 1) gives (10 - 2) * 3 + 1 = 25.
     */
    public static float scaleValue(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static StringBuilder concatToBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * A null str gives "null" followed by the number.
     */
    public static String concatStringInt(String str, int i) {
        return str + i;
    }

    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Stores the int under key i2 and the string under key i3; if the keys are equal the string
     * replaces the int.
     */
    public static void putSparseValues(int i, SparseArray sparseArray, int i2, int i3, String str) {
        sparseArray.put(i2, i);
        sparseArray.put(i3, str);
    }

    public static StringBuilder buildStringBuilder(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static RelativeLayout createRelativeLayout(Context context, int i) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(i);
        return relativeLayout;
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    public static ImageView createImageView(Context context, int i) {
        ImageView imageView = new ImageView(context);
        imageView.setId(i);
        return imageView;
    }

    /**
     * Same pattern as putSparseValues: if i2 equals i3, the class replaces the int.
     */
    public static void putSparseClass(int i, SparseArray sparseArray, int i2, int i3, Class cls) {
        sparseArray.put(i2, i);
        sparseArray.put(i3, cls);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse; i2 is the unit
     * f is read in.
     */
    public static void styleTextView(TextView textView, TextUtils.TruncateAt truncateAt, int i, String str, int i2, float f) {
        textView.setEllipsize(truncateAt);
        textView.setMaxLines(i);
        textView.setTextColor(Color.parseColor(str));
        textView.setTextSize(i2, f);
    }

    public static String concatIntString(int i, String str) {
        return i + str;
    }

    /**
     * Sets the id on the text view, but the returned params with width i2 and height i3 are not
     * attached to it.
     */
    public static LinearLayout.LayoutParams createLinearParams(TextView textView, int i, int i2, int i3) {
        textView.setId(i);
        return new LinearLayout.LayoutParams(i2, i3);
    }

    /**
     * Throws NullPointerException on a null str, unlike concatStringInt.
     */
    public static String concatStringIntString(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * Lowercase hex without padding or prefix: 255 appends "ff" and -1 appends "ffffffff".
     */
    public static String appendHex(int i, StringBuilder sb) {
        sb.append(Integer.toHexString(i));
        return sb.toString();
    }

    public static StringBuilder concatLongString(String str, long j, String str2) {
        return new StringBuilder(str).append(j).append(str2);
    }

    public static StringBuilder newBuilderOf(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Changes the builder only and returns nothing.
     */
    public static void appendWithChar(StringBuilder sb, String str, char c, String str2) {
        sb.append(str);
        sb.append(c);
        sb.append(str2);
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static LinearLayout createLinearLayout(Context context, int i) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(i);
        return linearLayout;
    }

    public static String appendChars(StringBuilder sb, String str, char c, char c2) {
        sb.append(str);
        sb.append(c);
        sb.append(c2);
        return sb.toString();
    }

    public static GradientDrawable createColorDrawable(int i) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i);
        return gradientDrawable;
    }

    public static String concatStrings3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concatTwo(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * Ties rule verb i3 to the view whose id is i4.
     */
    public static RelativeLayout.LayoutParams createRelativeParams(int i, int i2, int i3, int i4) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, i2);
        layoutParams.addRule(i3, i4);
        return layoutParams;
    }

    /**
     * Appends the runtime class name, such as java.lang.Integer for a boxed int.
     */
    public static String appendClassName(Number number, StringBuilder sb, String str) {
        sb.append(number.getClass().getName());
        sb.append(str);
        return sb.toString();
    }

    /**
     * Reflects the file system only at the moment of the call.
     */
    public static boolean fileExists(String str) {
        return new File(str).exists();
    }

    public static String concatPair(String str, String str2) {
        return str + str2;
    }

    /**
     * The one-argument addRule sets the rule with no anchor view.
     */
    public static RelativeLayout.LayoutParams createRelativeParamsRule(int i, int i2, int i3) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, i2);
        layoutParams.addRule(i3);
        return layoutParams;
    }

    public static TextView createTextView(Context context, int i) {
        TextView textView = new TextView(context);
        textView.setId(i);
        return textView;
    }

    /**
     * (2, 3, 4, 5) gives (6 + 4) * 5 = 50; int overflow wraps silently.
     */
    public static int computeProduct(int i, int i2, int i3, int i4) {
        return ((i * i2) + i3) * i4;
    }

    /**
     * Converts f from unit i to pixels with the display metrics; in dip units at density 2, f = 10
     * gives 20.
     */
    public static float dpToPx(Context context, int i, float f) {
        return TypedValue.applyDimension(i, f, context.getResources().getDisplayMetrics());
    }

    public static String concatIntSuffix(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }
}
