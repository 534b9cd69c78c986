/*
 * Callback pair reporting either a loaded ad's URL and listener, or an error code and message.
 */
package com.brivifen.ads;

public interface AdLoadListener 
{
	
	void onLoaded(final String url,final NativeExpressListener listener);
	
	void onError(final int code,final String message);
	
}
