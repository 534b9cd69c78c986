/* Stand-in for the Xiaomi mediation SDK's MMAdImage (com.xiaomi.ad.mediation): an image of a feed ad. */
package com.xiaomi.ad.mediation;

public class MMAdImage {
    public final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
