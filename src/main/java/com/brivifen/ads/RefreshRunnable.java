/*
 * Runnable that calls dismissWindow on its AdPopupWindow, so the dismissal can be scheduled as a
 * task.
 */
package com.brivifen.ads;

public final class RefreshRunnable implements Runnable 
{
	
	public final AdPopupWindow task;

	public RefreshRunnable(final AdPopupWindow task){
		
		super();
		
		this.task = task;
		
	}
	
	@Override
	public final void run(){
		
		task.dismissWindow();
		
	}
	
}
