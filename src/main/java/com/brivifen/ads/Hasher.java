/*
 * Contract for mapping a string key to another string; DigestHasher implements it with MD5.
 */
package com.brivifen.ads;

public interface Hasher
{
	
	public abstract String transform(final String key);
	
}
