/*
 * Handles the result of a TTNativeExpressAd load for AdManager4. On error, an event is reported
 * and the callback gets 3. On success only the first ad is used, and its JSON yields a package
 * name and request id. If the manager is loading and a rule matches, the new ad is destroyed.
 * Otherwise the manager's current native express ad is torn down, and the new one gets an
 * ExpressAdListener and is rendered. codeId is inherited from AdListenerBase.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class NativeExpressAdLoadListener extends AdListenerBase
{
	
	/**
	 * Captured when the listener is created and handed to ExpressAdListener; elapsedRealtime is
	 * monotonic and unaffected by wall-clock changes.
	 */
	public final long startTime = SystemClock.elapsedRealtime();
	
	public final AdManager4 manager;
	
	public final Activity activity;
	
	public final AdCallback callback;
	
	public final ViewGroup container;
	
	public final int gravity;
	
	public NativeExpressAdLoadListener(final AdManager4 manager,final Activity activity,final AdCallback callback,final int gravity,final ViewGroup container)
	{
		
		super();
		
		this.manager = manager;
		
		this.activity = activity;
		
		this.callback = callback;
		
		this.gravity = gravity;
		
		this.container = container;
		
	}
	
	@Override
	public final void onError(final int code,final String message)
	{
		
		// A nonzero code is reported through ShapeFactory.concatIntString(code, ""), while code 0
		// reports the message instead.
		manager.reportAdEvent(activity,codeId,"",StringDecoder.decode(new byte[]{},new byte[]{}),3,0 != code ? ShapeFactory.concatIntString(code,"") : message);
		
		callback.result(3);
		
	}
	
	@Override
	public final void onNativeExpressAdLoad(final List ads)
	{
		
		// An empty list is routed through onError with code 0, so it is logged and the callback
		// gets 3.
		if(ads.size() == 0)
		{
			
			onError(0,StringDecoder.decode(new byte[]{},new byte[]{}));
			
			return;
			
		}
		
		TTNativeExpressAd ad = (TTNativeExpressAd)ads.get(0);
		
		AdManager4 manager = this.manager;
		
		Activity activity = this.activity;
		
		String slotId = this.codeId;
		
		int gravity = this.gravity;
		
		ViewGroup container = this.container;
		
		AdCallback callback = this.callback;
		
		long startTime = this.startTime;
		
		// A null first element gives result 3 without logging an event.
		if(null == ad)
		{
			
			callback.result(3);
			
			return;
			
		}
		
		String json = DensityUtil.getNativeAdJson(ad);
		String packageName = DensityUtil.parsePackageName(json);
		String requestId = DensityUtil.parseRequestId(json);
		
		boolean hasPackageName = DensityUtil.isPackageName(packageName);
		
		// While loading, the new ad is discarded when rule 0 matches lastAdKey and either no valid
		// package name was parsed or that package is installed. The callback gets 3 only if no
		// native view is currently attached; otherwise the existing ad stays in place.
		if(manager.loading) {
			
			final String tag = AdController.TAG;
			
			if(AdState.manager.matchesRule(0, manager.lastAdKey, true) && (!hasPackageName || DeviceUtils.isPackageInstalled(activity, packageName))) {
				
				if(manager.nativeView == null || manager.nativeView.getParent() == null) { 
					
					manager.notifyCallback(callback, 3);
					
				}
				
				ad.destroy();
				
				return;
				
			}
			
		}
		
		// Runs only when the ad was not discarded above; the previous ad is destroyed before the
		// new listener is attached and rendering starts.
		manager.destroyNativeExpress();
		
		ad.setExpressInteractionListener(new ExpressAdListener(manager, activity, slotId, requestId, ad, callback, packageName, startTime, container, gravity));
		
		ad.render();
		
	}
	
}
