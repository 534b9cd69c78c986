/*
 * Listener for one full-screen interstitial request that belongs to a batch tracked in a shared
 * LoadState. Every callback counts toward the batch. An error records lastError and reports to the
 * AdErrorHandler. A success appends the ad to the host's per-key list in interstitialLists and may
 * sort that list by weight. scheduleLoad is called once the batch has fully answered, or
 * immediately when weight sorting is not in effect.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FullScreenLoadListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener
{
	
	public final LoadState loadState;
	
	public final AdItem adData;
	
	public final AdErrorHandler manager;
	
	public final String placement;
	
	public FullScreenLoadListener(final AdErrorHandler manager,final LoadState loadState,final AdItem adData,final String placement)
	{
		
		super();
		
		this.manager = manager;
		
		this.loadState = loadState;
		
		this.adData = adData;
		
		this.placement = placement;
		
	}
	
	@Override
	public final void onFullScreenInterstitialAdLoadError(final MMAdError error)
	{
		
		loadState.lastError = error;
		
		// An error still counts as an answer: with retryCount 3, the third answer makes
		// loadedCount 3 and schedules. A retryCount of 0, or loaded already set, schedules on any
		// error.
		if(++loadState.loadedCount == loadState.retryCount || 0 == loadState.retryCount || loadState.loaded){
			
			loadState.scheduleLoad();
			
		}
		
		manager.onAdError(error,placement);
		
	}
	
	@Override
	public final void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd ad)
	{
		
		final var loadState = this.loadState;
		
		final var placementKey = adData.key;
		
		loadState.loadedCount += 1;
		
		if(ad != null)
		{
			
			// Any exception while storing or sorting is swallowed, so the scheduling step below
			// still runs.
			try
			{
				
				// The list for this key is created on the first ad and stored back, so later ads
				// for the same key append to it.
				List adList = (List) loadState.host.interstitialLists.get(placementKey);
				
				if(adList == null)
				{
					
					adList = new ArrayList<>();
					
				}
				adList.add(ad);
				if(adList.size() > 0)
				{
					
					loadState.host.interstitialLists.put(placementKey,adList);
					
				}
				
				// A positive weight sets timedOut on the shared state, which turns on sorting for
				// this ad and later ads in the batch.
				if(StringDecoder.parseWeight(ad.getWeight()) > 0L)
				{
					
					loadState.timedOut = true;
					
				}
				
				if(loadState.timedOut)
				{
					
					Collections.sort(adList,new WeightComparator());
					
				}
				
			}catch(final Throwable ignored){}
			
		}
		
		final String tag = AdController.TAG;
		
		// With weight sorting the result waits until every request has answered.
		if(AdState.manager.sortByWeight && loadState.timedOut)
		{
			
			// A retryCount of 0 has no batch size to wait for, so any success schedules.
			if(loadState.loadedCount == loadState.retryCount || 0 == loadState.retryCount)
			{
				
				loadState.scheduleLoad();
				
			}
			
		}else{
			
			// Without weight sorting, each successful load schedules at once.
			loadState.scheduleLoad();
			
		}
		
	}
	
}
