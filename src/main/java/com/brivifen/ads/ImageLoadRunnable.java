package com.brivifen.ads;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.util.Objects;

public class ImageLoadRunnable implements Runnable
{
	
	public final LoadAndDisplayImageTask task;
	
	public ImageLoadRunnable(LoadAndDisplayImageTask task){
		
		this.task = task;
		
	}
	
	@Override
	public void run()
	{
		
		final var listener = task.ooOOooo;
		final var uri = task.o000OooO;
		((ImageTarget) task.Ⴌ).getView();
		Objects.requireNonNull(listener);
		
	}
	
}
