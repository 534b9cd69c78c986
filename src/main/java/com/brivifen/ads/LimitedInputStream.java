/*
 * Wraps another InputStream and passes every read, skip, mark, reset and close straight to it
 * unchanged. Only available() differs: it returns the number given at construction. That number
 * does not shrink as bytes are consumed, so every call returns the same value.
 */
package com.brivifen.ads;

import java.io.IOException;
import java.io.InputStream;

/** Delegates to the wrapped stream but always reports a fixed {@link #available()} count. */
public class LimitedInputStream extends InputStream
{
	
	public final InputStream stream;
	
	/**
	 * Used only by available(); reads and skips are not capped by it, and a negative value would
	 * be returned as is.
	 */
	public final int limit;
	
	public LimitedInputStream(final InputStream stream,final int limit)
	{
		
		super();
		
		this.stream = stream;
		
		this.limit = limit;
		
	}
	
	@Override
	public int available()
	{
		
		return limit;
		
	}
	
	@Override
	public void close() throws IOException
	{
		
		stream.close();
		
	}
	
	@Override
	public void mark(int readlimit)
	{
		
		stream .mark(readlimit);
		
	}
	
	@Override
	public boolean markSupported()
	{
		
		return stream.markSupported();
		
	}
	
	@Override
	public int read() throws IOException
	{
		
		return stream.read();
		
	}
	
	@Override
	public void reset() throws IOException
	{
		
		stream.reset();
		
	}
	
	@Override
	public long skip(long byteCount) throws IOException{
		
		return stream.skip(byteCount);
		
	}
	
	@Override
	public int read(final byte[] buffer) throws IOException{
		
		return stream.read(buffer);
		
	}
	
	@Override
	public int read(byte[] buffer,int byteOffset,int byteCount) throws IOException
	{
		
		return stream.read(buffer,byteOffset,byteCount);
		
	}
	
}
