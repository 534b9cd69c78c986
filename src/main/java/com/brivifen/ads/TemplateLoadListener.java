/*
 * Handles the outcome of one template ad request within a batch tracked by AdLoadState. A failure
 * records the error, counts the request and may post the batch callback before telling the
 * AdErrorHandler which slot failed. A success wraps the ads and container in a TemplateAdHolder
 * and appends it to the owner's templateLists under the slot key. That list is sorted by weight
 * once any holder in the batch has positive weight. AdState.manager.sortByWeight and batch.shown
 * decide whether a success posts the callback at once or waits for every expected request.
 */
package com.brivifen.ads;

import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Callback for load template ad error or success.
 */
public final class TemplateLoadListener implements MMAdTemplate.TemplateAdListener {
    
    public final AdErrorHandler callback;
    public final FrameLayout container;
    public final AdLoadState batch;
    public final AdItem adSlot;
    public final String slotId;
    
    public TemplateLoadListener(AdErrorHandler callback, FrameLayout container, AdLoadState batch, AdItem adSlot, String slotId) {
        this.callback = callback;
        this.container = container;
        this.batch = batch;
        this.adSlot = adSlot;
        this.slotId = slotId;
    }

    @Override
    public final void onTemplateAdLoadError(MMAdError error) {
        AdLoadState batch = this.batch;
        if (error != null) {
            batch.lastError = error;
        }

        int completedCount = batch.completedCount + 1;
        batch.completedCount = completedCount;
        int expectedCount = batch.expectedCount;
        // Posts when this is the last expected request, when expectedCount is 0 or when an earlier
        // request already loaded. For example, with expectedCount 3 and two prior completions,
        // this third one posts.
        if (completedCount == expectedCount || expectedCount == 0 || batch.loaded) {
            batch.postCallback();
        }
        callback.onAdError(error, slotId);
    }

    @Override
    public final void onTemplateAdLoaded(List adList) {
        // A null or empty list goes through the error path, which counts the completion, so it is
        // not counted twice.
        if (adList == null || adList.size() <= 0) {
            onTemplateAdLoadError(new MMAdError(-1, "",
                                                StringDecoder.decode(new byte[]{},
                                                                     new byte[]{})
            ));
            return;
        }
        TemplateAdHolder adHolder = new TemplateAdHolder();
        adHolder.container = container;
        adHolder.ads = adList;

        AdLoadState batch = this.batch;
        String key = adSlot.key;

        // Counted before the try block, so a failure while storing or sorting still counts this
        // request.
        batch.completedCount++;
        try {
            AdErrorHandler instance = batch.owner;
            List adHolders = (List) instance.templateLists.get(key);
            if (adHolders == null) {
                adHolders = new ArrayList();
            }
            adHolders.add(adHolder);
            if (adHolders.size() > 0) {
                instance.templateLists.put(key, adHolders);
            }
            long weight = StringDecoder.parseWeight(adHolder.getFirstWeight());
            if (weight > 0) {
                // Once set, shown is never reset here, so every later list in the batch is sorted
                // too.
                batch.shown = true;
            }
            if (batch.shown) {
                Collections.sort(adHolders, new TemplateWeightComparator());
            }
        }
        catch (Throwable t) {
            // empty
        }
        String tag = AdController.TAG;
        // With weight sorting on and weighted ads present, posting waits until all expected
        // requests finish so the sorted list is complete; otherwise it posts at once.
        if (AdState.manager.sortByWeight) {
            if (batch.shown) {
                int completedCount = batch.completedCount;
                int expectedSize = batch.expectedCount;
                if (completedCount == expectedSize || expectedSize == 0) {
                    batch.postCallback();
                }
            }
            else {
                batch.postCallback();
            }
        } else {
            batch.postCallback();
        }
    }
}
