/*
 * Hosts a wide splash ad loaded through MMAdSplash and puts an upper limit on how long the screen
 * stays up. onCreate takes an ad load timeout from the intent, defaulting to 3000 ms. It then
 * builds an MMAdConfig sized to the screen in dp and calls loadAndShow with a SplashAdListener4
 * wrapped in a SplashListenerRelay. It also arms a 15-second FinishRunnable on the main-thread
 * handler. finishSplash is the common exit, finishing without animation and cancelling that
 * runnable; onCreate takes it straight away when its ad unit id check finds an empty value.
 */
package com.mi.mobilead.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mi.mobilead.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.brivifen.ads.DensityUtil;
import com.brivifen.ads.FinishRunnable;
import com.brivifen.ads.SplashAdListener4;
import com.brivifen.ads.SplashListenerRelay;
import com.brivifen.ads.StringDecoder;

public class SplashHorActivity extends Activity {
    public static final int NO_TRANSITION;
    public static int adState;
    public MMAdSplash splashAd;
    public ViewGroup splashContainer;
    /**
     * Set at the end of each onResume and cleared by onPause. onResume closes the splash only if
     * it finds the flag still set, which means two resumes happened with no pause between them.
     */
    public boolean wasResumed;
    /**
     * Milliseconds handed to MMAdConfig.splashAdTimeOut. This is separate from the fixed 15000 ms
     * finish timer.
     */
    public int timeoutMillis;
    public final Handler handler;
    public final FinishRunnable timeoutTask;

    public SplashHorActivity() {
        super();
        wasResumed = false;
        timeoutMillis = 3000;
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = new FinishRunnable(this);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No ad unit id is set, so the splash closes right away.
        if (TextUtils.isEmpty("")) {
            this.finishSplash();
            return;
        }

        this.setContentView(R.layout.activity_splash_h);
        this.splashContainer = this.findViewById(R.id.splash_container);

        final Intent intent = this.getIntent();
        // Falls back to 3000 when the extra is absent; for example, an intent without it gives the
        // ad a 3-second load limit.
        this.timeoutMillis = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 3000);

        this.splashAd = new MMAdSplash(this, "");

        this.splashAd.onCreate();
        this.findViewById(R.id.slogan_view_group).setVisibility(View.GONE);
        final MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = 1080;
        // The image is requested at 1920 wide by 1080 high, a 16:9 landscape shape, while the view
        // size is the real screen size in dp.
        config.imageWidth = 1920;
        config.viewWidth = DensityUtil.getScreenWidthDp(this);
        config.viewHeight = DensityUtil.getScreenHeightDp(this);
        config.splashAdTimeOut = this.timeoutMillis;
        // Both this activity and splash_container are put on the config before it reaches
        // loadAndShow.
        config.setSplashActivity(this);
        config.setSplashContainer(this.splashContainer);

        final SplashAdListener4 splashAdListener = new SplashAdListener4(this);
        final SplashListenerRelay splashListenerRelay = new SplashListenerRelay(splashAdListener);

        this.splashAd.loadAndShow(config, splashListenerRelay);
        // Posted after loadAndShow as a hard cap: FinishRunnable runs after 15000 ms unless
        // finishSplash removes it first.
        this.handler.postDelayed(this.timeoutTask, 15000L);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.wasResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.wasResumed) {
            this.finishSplash();
        }
        this.wasResumed = true;
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    public final void finishSplash() {
        super.finish();
        overridePendingTransition(0, 0);
        // Removing the runnable keeps it from firing after this screen has already finished.
        this.handler.removeCallbacks(this.timeoutTask);
    }

    static {
        NO_TRANSITION = 0;
    }

}
