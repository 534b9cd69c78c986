/*
 * Okio sink wrapper that stops forwarding after the first IOException from its delegate. That
 * failure sets failed and goes to handleError instead of propagating to the caller. Afterwards,
 * writes are drained and dropped, and flush and close return without doing anything.
 */
package com.brivifen.ads;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public class FaultTolerantSink extends ForwardingSink 
{
	
	public boolean failed;
	
	public FaultTolerantSink(Sink delegate){
		
		super(delegate);
		
	}
	
	@Override
	public void close()throws IOException {
		
		if(failed)return;
		
		try {
			
			super.close();
			
		}catch(final IOException e) {
			
			failed = true;
			handleError(e);
			
		}
		
	}
	
	@Override
	public void flush()throws IOException {
		
		if(failed) return;
		
		try {
			
			super.flush();
			
		}catch(IOException e) {
			
			failed = true;
			handleError(e);
			
		}
		
	}
	
	@Override
	public void write(final Buffer source,final long byteCount) throws IOException{
		
		// Skipping byteCount still consumes the source buffer, so callers see the write as
		// completed even though nothing reaches the delegate.
		if(failed){
			
			source.skip(byteCount);
			return;
			
		}
		
		try {
			
			super.write(source,byteCount);
			
		}catch(final IOException e) {
			
			failed = true;
			handleError(e);
			
		}
		
	}
	
	/** Called once when the delegate fails; later writes are discarded. */
	public void handleError(IOException e) {
		
		
	}

}
