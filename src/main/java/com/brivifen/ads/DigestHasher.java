/*
 * Turns a string key into a base-36 name: the MD5 digest of the key's bytes is read as a signed
 * BigInteger and its absolute value is printed in radix 36.
 */
package com.brivifen.ads;

import com.nostra13.universalimageloader.utils.L;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestHasher implements Hasher
{
	
	@Override
	public String transform(final String key){
		
		// getBytes() uses the platform default charset, so the same non-ASCII key can give
		// different bytes on differently configured systems.
		final var bytes=key.getBytes();
		
		byte[] data=null;
		
		try
		{
			
			final var digest=MessageDigest.getInstance("MD5");
			digest.update(bytes);
			data=digest.digest();
			
		}catch(final NoSuchAlgorithmException e)
		{
			
			L.e(e);
			
		}
		
		// Leading zero digits are dropped by BigInteger, so the length of the resulting name
		// varies.
		return new BigInteger(data).abs().toString(36);
		
	}
	
}
