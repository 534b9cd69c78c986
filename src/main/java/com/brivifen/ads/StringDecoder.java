package com.brivifen.ads;

import java.nio.charset.StandardCharsets;

public final class StringDecoder {
    private StringDecoder() {
    }

    /** Stand-in for the string-hiding decoder: applies no key and hands back the given bytes as text. */
    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
