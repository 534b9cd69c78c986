/*
 * Runs a click on the house popup, choosing one action by which fields are set: first a click URL
 * with a deep link, then an HTML URL, then a download URL, and otherwise a view intent. The ad
 * info's click callback runs afterwards whatever the branch did or threw.
 */
package com.brivifen.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renbezo.widget.BaseAdView;
import com.renbezo.widget.NativeAdView;

import java.util.ArrayList;

/** A click on the house popup (NativeAdView): the same actions as AdClickTask, from the popup's fields. */
public final class ClickActionTask implements Runnable {
    public final NativeAdView adView;

    public ClickActionTask(NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        NativeAdView view = adView;
        try {
            // Both URLs are needed here; with only one of them set, the later branches decide.
            if (!TextUtils.isEmpty(view.clickUrl) && !TextUtils.isEmpty(view.deepLinkUrl)) {
                StringDecoder.openMedia(view.getContext(), view.clickUrl, view.deepLinkUrl, "");
            } else if (!TextUtils.isEmpty(view.htmlUrl)) {
                // skipEnabled chooses an external intent in a new single-top task over the in-app
                // opener.
                if (view.skipEnabled) {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(view.htmlUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    view.getContext().startActivity(intent);
                } else {
                    BaseAdView.openUrl(view.getContext(), view.htmlUrl);
                }
            } else if (!TextUtils.isEmpty(view.iframeUrl)) {
                Context context = view.getContext();
                ArrayList pending = DownloadUtil.pendingDownloads;
                // The check and the add sit in one synchronized block, so two quick clicks cannot
                // both start a download for the same app name; a repeat only posts DuplicateTask.
                synchronized (pending) {
                    if (pending.contains(view.appName)) {
                        DownloadUtil.mainHandler.post(new DuplicateTask());
                    } else {
                        pending.add(view.appName);
                        DownloadUtil.executor.execute(new DownloadRunnable(context, view.iframeUrl, view.appName, view.expiryTime));
                    }
                }
            } else {
                String target = view.videoUrl;
                // With no video URL, the target becomes a decoded prefix followed by the app name.
                if (TextUtils.isEmpty(target) && !TextUtils.isEmpty(view.appName)) {
                    target = StringDecoder.decode(new byte[]{}, new byte[]{}) + view.appName;
                }
                if (!TextUtils.isEmpty(target)) {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(target));
                    // When extraInfo is set, the intent is pinned to that package.
                    if (!TextUtils.isEmpty(view.extraInfo)) {
                        intent.setPackage(view.extraInfo);
                    }
                    view.getContext().startActivity(intent);
                }
            }
        } catch (Throwable th) {
            // Failures are printed and swallowed so that the click is still reported below.
            th.printStackTrace();
        }
        if (view.adInfo != null) {
            view.adInfo.onAdClick();
        }
    }
}
