/*
 * Encrypts and decrypts byte arrays with a DES key fixed at class load, and converts between
 * cipher bytes and hex text. encryptToHex encrypts the bytes and then maps each byte to two
 * characters of hexDigits. hexToBytes reverses the hex step, and decryptToString decrypts and
 * decodes the plaintext with a named charset. encrypt and decrypt build the key and cipher on
 * every call and return null on any failure after printing the stack trace.
 */
package com.brivifen.ads;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class CryptoUtil {
    public static final String desKey;
    public static final String hexDigits;

    static {
        // Only desKey and hexDigits keep a result; both are set once when the class is first used.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        desKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        hexDigits = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Returns null for null input or when an exception escapes, and an empty string when encrypt
     * fails.
     */
    public static String encryptToHex(final byte[] plainBytes) {
        if (plainBytes == null) {
            return null;
        }
        String result = null;
        try {
            byte[] array = encrypt(plainBytes, desKey);
            if (array == null) {
                result = "";
            } else {
                final StringBuffer stringBuffer = new StringBuffer(array.length * 2);
                for (int i = 0; i < array.length; i++) {
                    // The high nibble comes first. The shift keeps the sign, but the 0xF mask
                    // reduces it to 0..15. For example, byte 0xA3 (-93) gives index 10 and then
                    // index 3.
                    stringBuffer.append(hexDigits.charAt(array[i] >> 4 & 0xF));
                    stringBuffer.append(hexDigits.charAt(array[i] & 0xF));
                }
                result = stringBuffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads two hex digits per byte and ignores an odd trailing digit. For example, "a3" parses to
     * 163 and narrows to byte -93. Null input or a non-hex pair throws.
     */
    public static byte[] hexToBytes(final String hex) {
        final int length = hex.length() / 2;
        final byte[] dst = new byte[length];
        for (int i = 0; i < length; ++i) {
            final int offset = i * 2;
            dst[i] = Integer.valueOf(hex.substring(offset, offset + 2), 16).byteValue();
        }
        return dst;
    }

    /**
     * Returns null if decryption fails or the charset cannot be used.
     */
    public static String decryptToString(final byte[] cipherText) {
        String toString = null;
        try {
            final byte[] decrypt = decrypt(cipherText, desKey);
            if (decrypt != null) {
                toString = new String(decrypt, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return toString;
    }

    public static byte[] encrypt(final byte[] src, final String key) {
        final SecureRandom secureRandom = new SecureRandom();
        try {
            final byte[] keyBytes = key.getBytes(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // DESKeySpec uses the first 8 key bytes and throws when there are fewer; that
            // exception is caught below and gives null.
            final DESKeySpec keySpec = new DESKeySpec(keyBytes);
            final SecretKey secretKey = SecretKeyFactory.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{})).generateSecret(keySpec);
            // A new cipher is created on each call, so calls share no cipher state.
            final Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            instance.init(Cipher.ENCRYPT_MODE, secretKey, secureRandom);
            return instance.doFinal(src);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same key derivation as encrypt, so only data encrypted with the same key and
     * transformation decrypts.
     */
    public static byte[] decrypt(final byte[] src, final String key) {
        final SecureRandom secureRandom = new SecureRandom();
        try {
            final byte[] keyBytes = key.getBytes(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            final DESKeySpec keySpec = new DESKeySpec(keyBytes);
            final SecretKey secretKey = SecretKeyFactory.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{})).generateSecret(keySpec);
            final Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            instance.init(Cipher.DECRYPT_MODE, secretKey, secureRandom);
            // doFinal throws on input it cannot decrypt, and that ends as a null return.
            return instance.doFinal(src);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
