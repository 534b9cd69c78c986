package com.brivifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /** A 1x1 24-bit BMP; every byte is below 0x80, so it passes through LocalServer's text answers unchanged. */
    static final String BMP = "BM:\0\0\0\0\0\0\0" + "6\0\0\0" + "(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0\0\0\0\0\4\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0"
            + "\20\40\60\0";

    @Test
    public void anImageLoadsIntoTheViewFromTheServer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        try (LocalServer server = new LocalServer(r -> "200 " + BMP)) {
            ImageLoader.getInstance(activity).load(view, AdConfigLoader.serverUrl + "/img.bmp");
            LocalServer.await(() -> view.getDrawable() != null);
            assertTrue(server.requests.get(0).startsWith("/img.bmp"));
            assertEquals(1, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        }
    }
}
