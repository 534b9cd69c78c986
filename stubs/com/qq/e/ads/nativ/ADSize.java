/*
 * Stand-in for the Tencent ads SDK (GDT) ad size, com.qq.e.ads.nativ.ADSize (-2 = auto height).
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
