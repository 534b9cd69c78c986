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
		
		if(++loadState.count == loadState.limit || 0 == loadState.limit || loadState.unlimited){
			
			loadState.tryFinish();
			
		}
		
		manager.handleLoadError(error,placement);
		
	}
	
	@Override
	public final void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd ad)
	{
		
		final var loadState = this.loadState;
		
		final var placementKey = adData.key;
		
		loadState.count += 1;
		
		if(ad != null)
		{
			
			try
			{
				
				List adList = (List) loadState.owner.adsByKey.get(placementKey);
				
				if(adList == null)
				{
					
					adList = new ArrayList<>();
					
				}
				adList.add(ad);
				if(adList.size() > 0)
				{
					
					loadState.owner.adsByKey.put(placementKey,adList);
					
				}
				
				if(StringDecoder.parseLong(ad.getWeight()) > 0L)
				{
					
					loadState.hasWeights = true;
					
				}
				
				if(loadState.hasWeights)
				{
					
					Collections.sort(adList,new WeightComparator());
					
				}
				
			}catch(final Throwable ignored){}
			
		}
		
		final String tag = AdController.TAG;
		
		// With weight sorting the result waits until every request has answered.
		if(AdState.manager.sortByWeight && loadState.hasWeights)
		{
			
			if(loadState.count == loadState.limit || 0 == loadState.limit)
			{
				
				loadState.tryFinish();
				
			}
			
		}else{
			
			loadState.tryFinish();
			
		}
		
	}
	
}
