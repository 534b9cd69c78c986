package com.brivifen.ads;

public abstract class AdConstants {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
