/*
 * Runs the click action for an ad card and then tells the card's click listener. Only the first
 * matching branch runs: a video link plus tracking URL opens media, a media URL is opened as a
 * link, a video URL queues a download unless that package is already pending, and otherwise a deep
 * link is launched. Any exception from these actions is printed and swallowed, so the listener
 * call at the end still runs.
 */
package com.brivifen.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renbezo.widget.BaseAdView;
import com.renbezo.widget.AdCardView;

import java.util.ArrayList;

public final class AdClickHandler implements Runnable {
    public final AdCardView adInfo;

    public AdClickHandler(AdCardView adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        AdCardView cardView = adInfo;
        int routerVersion = AdCardView.DEFAULT_VALUE;
        try {
            // Both fields must be non-empty; with only one of them set, the code falls through to
            // the media URL and the later checks.
            if (!TextUtils.isEmpty(cardView.videoLink) && !TextUtils.isEmpty(cardView.trackingUrl)) {
                StringDecoder.openMedia(cardView.getContext(), cardView.videoLink, cardView.trackingUrl, cardView.buttonText);
            } else {

                if (!TextUtils.isEmpty(cardView.mediaUrl)) {
                    if (cardView.autoClose) {
                        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(cardView.mediaUrl));
                        // NEW_TASK lets the start succeed even when the view's context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        cardView.getContext().startActivity(intent);
                    } else {
                        BaseAdView.openUrl(cardView.getContext(), cardView.mediaUrl);
                    }
                } else if (!TextUtils.isEmpty(cardView.videoUrl)) {
                    Context tempContext = cardView.getContext();
                    String downloadUrl = cardView.videoUrl;
                    String fileName = cardView.packageName;
                    long timestamp = cardView.appSize;
                    ArrayList downloadingList = DownloadUtil.pendingDownloads;
                    // 同一个包正在下载时不再重复提交
                    synchronized (downloadingList) {
                        if (downloadingList.contains(fileName)) {
                            DownloadUtil.mainHandler.post(new DuplicateTask());
                        } else {
                            // The package name is added before the task is submitted and inside
                            // the same lock, so a second click racing this one sees it and takes
                            // the duplicate path.
                            downloadingList.add(fileName);
                            DownloadUtil.executor.execute(new DownloadRunnable(tempContext, downloadUrl, fileName, timestamp));
                        }
                    }


                } else {
                    String deepLink = cardView.deepLink;
                    String deprecatedPkg = cardView.packageName;
                    String pkg = cardView.adDescription;
                    // With no deep link, a URI is built from a fixed prefix plus packageName;
                    // adDescription, when set, limits the intent to that package.
                    if (TextUtils.isEmpty(deepLink) && !TextUtils.isEmpty(deprecatedPkg)) {
                        deepLink = StringDecoder.decode(new byte[]{}, new byte[]{}) + deprecatedPkg;
                    }
                    if (!TextUtils.isEmpty(deepLink)) {
                        Uri uri = Uri.parse(deepLink);
                        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                        if (!TextUtils.isEmpty(pkg)) {
                            intent.setPackage(pkg);
                        }
                        cardView.getContext().startActivity(intent);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Reached after every branch, including a swallowed failure, so onAdClick fires once per
        // run even when nothing opened.
        AdClickHandler2 listener = cardView.adData;
        if (listener != null) listener.onAdClick();
    }
}
