/*
 * Parses a JSON ad-configuration response and starts one ad load through the AdController. It
 * reads a status code, a request interval, extra info and two source lists. It then picks the
 * controller's primary or fallback queue, loads the chosen sources into it and takes the next
 * source item. That item's slotType decides which controller load method runs, and most slot types
 * also require isAdEnabled. An empty response, a zero code, no next source, an unknown slot type
 * and any thrown exception all end in notifyAdResult(callback, 3).
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseHandler3 implements StringCallback 
{
	
	public final String adType;
	
	public final Activity activity;
	
	public final long timeoutMs;
	
	public final AdController loader;
	
	public final String fallbackPlacement;
	
	public final AdCallback callback;
	
	public final ViewGroup container;
	
	public AdResponseHandler3(final AdController loader,final AdCallback callback,final String fallbackPlacement,final String adType,final Activity activity,final ViewGroup container,final long timeoutMs)
	{
		
		super();
		
		this.loader = loader;
		
		this.callback = callback;
		
		this.fallbackPlacement = fallbackPlacement;
		
		this.adType = adType;
		
		this.activity = activity;
		
		this.container = container;
		
		this.timeoutMs = timeoutMs;
		
	}
	
	@Override
	public final void onResult(final String responseText)
	{
		
		try {
			
			// A null or empty response reports result 3 before any queue or interval is touched.
			if(TextUtils.isEmpty(responseText)){
				
				loader.notifyAdResult(callback,3);
				
				return;
				
			}
			
			final var jsonObject = new JSONObject(responseText);
			
			final var code = jsonObject.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
			
			final var interval = jsonObject.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
			
			final var extraInfo = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
			
			// The interval is applied before the code and sources are checked, so even a response
			// with code 0 updates it.
			AdController.setRequestInterval(loader,interval);
			
			var sources = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
			
			final var sources2 = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
			
			// tempSources is what gets reloaded if filtering later empties the queue:
			// fallbackPlacement when the second source field is empty, otherwise the first field
			// as read, which may itself be empty.
			final var tempSources = TextUtils.isEmpty(sources2) ? fallbackPlacement : sources;
			
			// Precedence is second field, then first field, then fallbackPlacement. For example,
			// first "a" and second "" gives "a"; both empty gives fallbackPlacement.
			if(!TextUtils.isEmpty(sources2)){
				
				sources = sources2;
				
			}
			
			if(TextUtils.isEmpty(sources)){
				
				sources = fallbackPlacement;
				
			}
			
			var activeQueue = loader.primaryQueue;
			
			// Only for this one decoded ad type does the queue vary: the primary queue is kept
			// only when sources equals its lastSourceList, and a different or empty list goes to
			// fallbackQueue.
			if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(adType)) {
				
				if(!(TextUtils.isEmpty(sources) || !sources.equals(loader.primaryQueue.lastSourceList))) {
					
					activeQueue = loader.primaryQueue;
					
				}else{
					
					activeQueue = loader.fallbackQueue;
					
				}
				
			}
			
			// When sources is empty and adType is that decoded type, the primary queue is used
			// with nothing new loaded.
			if(!TextUtils.isEmpty(sources)){
				
				activeQueue.loadSources(sources,adType);
				
			}else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(adType)){
				
				activeQueue = loader.primaryQueue;
				
			}
			
			// With ads disabled, slot types 2, 3, 8, 5, 4, 6 and 12 are asked to be removed, since
			// the dispatch below only serves types 0, 1 and 7 in that state; an emptied queue is
			// refilled from tempSources.
			if(!loader.isAdEnabled()) {
				
				activeQueue.removeSourcesOfType(2,3,8,5,4,6,12);
				
				if(activeQueue.copySources().size() <= 0) {
					
					activeQueue.loadSources(tempSources,adType);
					
				}
				
			}
			
			final var adItem = activeQueue.nextSource();
			
			// Code 0 or no next item reports 3. A nonzero code also logs an event (for example,
			// code 5 with an empty queue), while code 0 instead calls updateState(-1) and logs
			// nothing.
			if(0 == code || adItem == null) {
				
				loader.notifyAdResult(callback,3);
				
				if(0 != code){
					
					loader.reportAdEvent(activity,"","","",adType,extraInfo,3,StringDecoder.decode(new byte[]{},new byte[]{}));
					
				}
				
				if(0 == code) {
					
					loader.updateState(-1);
					
				}
				
				return;
				
			}
			
			// Each loader receives the lastSourceList of the queue that was actually used, which
			// is primary or fallback.
			final var sourceList = activeQueue.lastSourceList;
			
			final var slotType = adItem.slotType;
			
			// Types 1, 0 and 7 are dispatched whether or not ads are enabled; all other types
			// require isAdEnabled.
			if(slotType == 1){
				
				loader.loadBannerAd(activity,adItem.key,sourceList,container,callback,extraInfo,adItem.failCount,adItem.attempts,timeoutMs,adType);
				
			}else if(slotType == 0){
				
				loader.loadNativeBannerAd(activity,adItem.key,sourceList,container,callback,extraInfo,adItem.failCount,adItem.attempts);
				
			}else if(adItem.slotType == 7){
				
				loader.loadExpressAd(adItem.attempts,timeoutMs,activity,container,callback,adItem.key,sourceList,extraInfo,adType);
				
			}else if(loader.isAdEnabled()){
				
				if(adItem.slotType == 3){
					
					// A failCount of -1 selects the cached interstitial loader; any other value
					// does a fresh interstitial load.
					if(loader.isAdEnabled() && adItem.failCount == -1){
						
						loader.loadCachedInterstitialAd(activity,adItem.key,sourceList,callback,extraInfo,adItem.attempts,timeoutMs,adType);
						
					}else{
						
						loader.loadInterstitialAd(activity,adItem.key,sourceList,callback,extraInfo,adItem.attempts,timeoutMs,adType);
						
					}
					
				}else if(adItem.slotType == 2){
					
					loader.loadRewardVideoAd(adItem.attempts,timeoutMs,activity,callback,adItem.key,sourceList,extraInfo,adType,false,false);
					
				}else if(adItem.slotType == 8){
					
					loader.showSplashAd(adItem.attempts,timeoutMs,activity,null,callback,adItem.key,sourceList,extraInfo,adType);
					
				}else if(adItem.slotType == 5){
					
					loader.loadFullScreenVideoAd(adItem.attempts,timeoutMs,activity,callback,adItem.key,sourceList,extraInfo,adType,false,false);
					
				}else if(adItem.slotType == 12){
					
					// Type 12 sends two results to the callback: 15 first, then 3.
					loader.notifyAdResult(callback,15);
					
					loader.notifyAdResult(callback,3);
					
				}else if(adItem.slotType == 4){
					
					loader.loadSplashAd(adItem.attempts,timeoutMs,activity,callback,adItem.key,sourceList,extraInfo,adType,false,false);
					
				}else if(adItem.slotType == 6){
					
					loader.loadVideoAd(adItem.attempts,timeoutMs,activity,callback,adItem.key,sourceList,extraInfo,adType,false,false);
					
				}else{
					
					loader.notifyAdResult(callback,3);
					
				}
				
			}else{
				
				loader.notifyAdResult(callback,3);
				
			}
			
		}catch(final Throwable e){
			
			loader.notifyAdResult(callback,3);
			
			String error = "";
			
			// Error detail is collected only in debug mode: a JSON parse failure reports the raw
			// response, other throwables report their stack trace, and otherwise the detail is an
			// empty string.
			if(loader.debugEnabled){
				
				final var trace = DeviceUtils.stackTraceToString(e);
				
				error = e instanceof JSONException ? responseText : trace;
				
			}
			
			loader.reportAdEvent(activity,"","","",adType,"",3,error);
			
		}
		
	}
	
}
