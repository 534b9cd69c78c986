/*
 * Handles a fetched configuration response for AdController. A non-empty response is kept in
 * StringDecoder.lastResponse and sets responseReceived. If it contains a decoded marker, a cached
 * entry is removed; otherwise the response is stored in PrefsCache under a decoded key. Unless
 * notifyAfter is set, the response is then passed to parseConfig with the listener, even when it
 * is empty.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import java.util.concurrent.Executor;

public final class WebResponseHandler implements StringCallback 
{
	
	public final ResultCallback listener;
	
	public final boolean notifyAfter;
	
	public final Activity activity;
	
	public final AdController adManager;
	
	public WebResponseHandler(final AdController adManager,final Activity activity,final boolean notifyAfter,final ResultCallback listener){
		
		super();
		
		this.adManager = adManager;
		
		this.activity = activity;
		
		this.notifyAfter = notifyAfter;
		
		this.listener = listener;
		
	}
	
	@Override
	public final void onResult(final String response){
		
		if(!TextUtils.isEmpty(response)){
			
			StringDecoder.lastResponse = response;
			
			adManager.responseReceived = true;
			
			if(response.contains(StringDecoder.decode(new byte[]{},new byte[]{}))){
				
				final Activity activity = this.activity;
				
				final String cacheKey = StringDecoder.decode(new byte[]{},new byte[]{});
				
				final Executor executor = PrefsCache.executor;
				
				// Removal is skipped without an activity or when the decoded key is empty, and
				// then nothing is committed.
				if(activity != null && !TextUtils.isEmpty(cacheKey)){
					
					final PrefsCache store = PrefsCache.getInstance(activity,false);
					
					// The store's writer is created on first use and reused by later edits on the
					// same store.
					if(store.writer == null){
						
						store.writer = new CacheWriter(store);
						
					}
					
					final CacheWriter editor = store.writer;
					
					// The edit is always committed, even when removing the entry fails.
					try{
						
						editor.remove(PrefsCache.hashKey(cacheKey));
						
					}catch(final Exception ignored){
						
					}finally{
						
						// The commit runs as a CacheSaveTask2 on PrefsCache.executor rather than
						// inline.
						executor.execute(new CacheSaveTask2(editor));
						
					}
					
				}
				
			}else{
				
				PrefsCache.put(activity,StringDecoder.decode(new byte[]{},new byte[]{}),response);
				
			}
			
		}
		
		// With notifyAfter true, the response is stored but not parsed here.
		if(!notifyAfter) {
			
			adManager.parseConfig(response,listener);
			
		}
		
	}
	
}
