/*
 * RC4 stream cipher plus a helper that encrypts a string with the class key and Base64-encodes the
 * result without line breaks. rc4Crypt is symmetric: applying it twice with the same key returns
 * the original input.
 */
package com.brivifen.ads;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

public abstract class Rc4Codec {

    /** 密钥 */
    public static final String key = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * RC4 加密（byte -> base64）
     *
     * @param cleartext 明文
     * @return 密文
     */
    public static String rc4Base64Encode(String cleartext) {
        String password = key;
        try {
            // Rc4 加密
            byte[] b_data = cleartext.getBytes();
            byte[] ciphertextBytes = rc4Crypt(b_data, password);
            // Base64 编码
            return new String(Base64.encode(ciphertextBytes, Base64.NO_WRAP));
        } catch (Exception ex) {
            int code = AdConstants.DEFAULT_CODE;
            if (!TextUtils.isEmpty(ex.getMessage())) {
                try {
                    Log.getStackTraceString(ex);
                } catch (Exception ignore) {
                }
            }
            // Any failure, such as an empty key or null text, yields an empty string instead of an
            // exception.
            return "";
        }
    }

    /**
     * 加密、解密
     * @param data 数据
     * @param key 密钥
     * @return 加解密结果
     */
    public static byte[] rc4Crypt(byte[] data, String key) {
        int xlen = 256;
        int[] iStatus = new int[xlen];
        char[] iKey = new char[xlen];
        int keyLen = key.length();
        int datalen = data.length;

        // Key chars repeat to fill 256 slots, so a 3-char key fills slots 0,1,2,0,1,2 and so on;
        // an empty key divides by zero here.
        for (int i = 0;i < xlen;i++) {
            iKey[i] = key.charAt(i % keyLen);
            iStatus[i] = i;
        }

        int j = 0;
        // Key scheduling: one pass swaps each state entry with the one picked by the running,
        // key-mixed index j.
        for (int i = 0;i < xlen;i++) {
            int iS = iStatus[i];
            j = (j + iS + iKey[i]) % xlen;

            // 交换
            iStatus[i] = iStatus[j];
            iStatus[j] = iS;
        }

        byte[] output = new byte[data.length];

        int i = 0;
        int a = 0;
        j = 0;
        // Keystream: each step advances a, mixes j, swaps two entries and XORs the selected state
        // byte into the data byte, so the output length equals the input length.
        while (i < datalen) {
            a = (a + 1) % xlen;
            int iS = iStatus[a];
            j = (j + iS) % xlen;

            // 交换
            iStatus[a] = iStatus[j];
            iStatus[j] = iS;
            output[i] = (byte) (iStatus[(iStatus[a] + iStatus[j]) % xlen] ^ data[i]);

            i++;
        }

        return output;
    }
}
