/*
 * Marks the dispatcher paused, advances its position by one and calls dispatchNext. Because paused
 * is already true when the condition is tested, every run dispatches.
 */
package com.brivifen.ads;

public final class CounterRunnable implements Runnable {
	
	public final AdLoadDispatcher state;
	
	public CounterRunnable(final AdLoadDispatcher state){
		
		super();
		
		this.state = state;
		
	}
	
	@Override
	public final void run(){
		
		final var loadState = state;
		
		loadState.paused = true;
		
		StringDecoder.decode(new byte[]{},new byte[]{});
		
		loadState.position += 1;
		
		if(loadState.position == loadState.attempts || 0 == loadState.attempts || loadState.paused) {
			
			loadState.dispatchNext();
			
		}
		
	}
	
}
