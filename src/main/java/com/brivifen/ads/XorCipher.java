/*
 * XORs each byte in place with the key's characters and repeats the key as needed, so applying it
 * twice with the same key restores the input.
 */
package com.brivifen.ads;

public final class XorCipher {
    public static byte[] xorWithKey(byte[] bytes, final String key) {
        int keyIdx = 0;
        int keyLen = key.length();
        for (int i = 0, size = bytes.length; i < size; i++) {
            if (keyIdx >= keyLen) {
                keyIdx = 0;
            }

            // Only the low 8 bits of each char survive the cast, and an empty key throws for
            // non-empty input.
            bytes[i] = (byte) (bytes[i] ^ key.charAt(keyIdx));
            ++keyIdx;
        }
        return bytes;
    }
}
