/*
 * RC4 keyed by the characters of a string; because the keystream is XORed in, running the output
 * through again with the same key gives back the input. The static block runs one decode call when
 * the class is first loaded.
 */
package com.brivifen.ads;

public abstract class Rc4Cipher {
    static {
        StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    // RC4: key scheduling, then XOR of the data with the keystream
    public static byte[] rc4Crypt(final byte[] data, final String content) {
        final int[] sbox = new int[256];
        // Key characters repeat to fill 256 slots; with a 3-character key, slot 4 holds character
        // 1. An empty key makes the modulo throw ArithmeticException.
        final char[] key = new char[256];
        final byte[] output = new byte[data.length];

        final int keyLength = content.length();
        final int length = data.length;

        for (int i = 0; i < 256; i++) {
            key[i] = content.charAt(i % keyLength);
            sbox[i] = i;
        }

        int j = 0;

        for (int i = 0; 256 > i; i++) {
            final int x = sbox[i];
            // Each char adds its full UTF-16 value before the modulo, not just its low byte.
            j = (j + x + key[i]) % 256;
            sbox[i] = sbox[j];
            sbox[j] = x;
        }

        int m = 0, n = 0;

        for (int i = 0; i < length; i++) {
            m = (m + 1) % 256;
            n = (n + sbox[m]) % 256;
            final int x = sbox[m];
            sbox[m] = sbox[n];
            sbox[n] = x;
            output[i] = (byte) (data[i] ^ sbox[(sbox[m] + sbox[n]) % 256]);
        }

        return output;
    }
}
