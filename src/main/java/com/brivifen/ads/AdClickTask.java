/*
 * Runnable that carries out a click on a native ad card. It picks one action from the card's
 * fields in fixed priority: media url plus code, then deep link, then a click url queued as a
 * download, then a target url read or built and opened through an Intent. Any throwable from that
 * action is printed and swallowed, so the card's interaction listener is still notified
 * afterwards.
 */
package com.brivifen.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renbezo.widget.BaseAdView;
import com.renbezo.widget.NativeAdCardView;

import java.util.ArrayList;

/**
 * 广告点击处理任务
 */
public final class AdClickTask implements Runnable {

    public final NativeAdCardView adInfo;

    public AdClickTask(NativeAdCardView adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        NativeAdCardView adWrapper = adInfo;
        int flag = NativeAdCardView.FLAG_NONE;
        try {
            // Media opening needs both url and code; with only one of them set, control falls
            // through to the deep-link check.
            if (!TextUtils.isEmpty(adWrapper.mediaUrl)
                    && !TextUtils.isEmpty(adWrapper.mediaCode)) {
                StringDecoder.openMedia(adWrapper.getContext(), adWrapper.mediaUrl, adWrapper.mediaCode, adWrapper.extra);
            } else if (!TextUtils.isEmpty(adWrapper.deepLink)) {
                // With videoEnabled the deep link goes out as an Intent flagged NEW_TASK and
                // SINGLE_TOP, which lets a non-Activity context start it; otherwise
                // BaseAdView.openUrl handles it.
                if (adWrapper.videoEnabled) {

                    Intent deepLinkIntent = new Intent(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            Uri.parse(adWrapper.deepLink)
                    );
                    deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    adWrapper.getContext().startActivity(deepLinkIntent);
                } else {
                    BaseAdView.openUrl(adWrapper.getContext(), adWrapper.deepLink);
                }
            } else if (!TextUtils.isEmpty(adWrapper.clickUrl)) {

                Context ctx = adWrapper.getContext();
                String clickUrl = adWrapper.clickUrl;
                // actionText doubles as the download task id, so two cards with the same
                // actionText count as one download.
                String taskId = adWrapper.actionText;
                long expireTime = adWrapper.expireTime;
                ArrayList arrayList = DownloadUtil.pendingDownloads;
                // The contains check and the add happen under the shared list's lock, so two
                // concurrent clicks cannot queue the same id twice; a duplicate only posts a
                // DuplicateTask to the main handler.
                synchronized (arrayList) {
                    if (arrayList.contains(taskId)) {

                        DownloadUtil.mainHandler.post(new DuplicateTask());
                    } else {

                        arrayList.add(taskId);
                        DownloadUtil.executor.execute(new DownloadRunnable(ctx, clickUrl, taskId, expireTime));
                    }
                }
            } else {
                String targetUrl = adWrapper.targetUrl;
                // With no target url set, one is built by prefixing a decoded string to
                // actionText; when both are empty nothing is launched.
                if (TextUtils.isEmpty(targetUrl) && !TextUtils.isEmpty(adWrapper.actionText)) {
                    targetUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + adWrapper.actionText;
                }
                if (!TextUtils.isEmpty(targetUrl)) {

                    Uri uri = Uri.parse(targetUrl);
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                            new byte[]{}), uri);
                    // A non-empty landingPage restricts the Intent to that package.
                    if (!TextUtils.isEmpty(adWrapper.landingPage)) {
                        intent.setPackage(adWrapper.landingPage);
                    }
                    adWrapper.getContext().startActivity(intent);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Reached after every branch, including a swallowed failure, so onAdClick fires on each
        // run whenever adData is set.
        AdInteractionListener adData = adWrapper.adData;
        if (adData != null) {
            adData.onAdClick();
        }
    }
}
