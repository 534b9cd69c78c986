/*
 * AdCallback wrapper that copies its mExternalErrorCode to the delegate, forwards the result, and
 * then adjusts the shared AdSettings.splashLimit based on that result.
 */
package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

public final class ResultForwardingCallback extends AdCallback 
{
	
    public final AdCallback delegate;

	public ResultForwardingCallback(final AdCallback delegate)
	{
		
		super();
		
		this.delegate = delegate;
		
	}
	
	@Override
	public final void result(final int code)
	{
		
		// Copied before forwarding, so the delegate already sees the error code while it handles
		// the result.
		delegate.mExternalErrorCode = mExternalErrorCode;
		
		delegate.result(code);
		
		// Grows the delay while loads keep failing with the matching error code, otherwise clears it.
		if(3 == code && StringDecoder.decode(new byte[]{},new byte[]{}).equals(mExternalErrorCode))
		{
			
			// The first matching failure sets 30000, and each one after it adds 5000, giving
			// 30000, 35000 and 40000 for three in a row; any other result resets the value to 0.
			if(AdSettings.splashLimit > 0)
			{
				
				AdSettings.splashLimit += 5000;
				
			}
			else
			{
				
				AdSettings.splashLimit = 30000;
				
			}
			
		}
		else
		{
			
			AdSettings.splashLimit = 0;
			
		}
		
	}
	
}
