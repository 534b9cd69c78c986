/*
 * Stand-in for the generated string-hiding class com.gamejt.fkfcd.mi.StringFog.
 * It decodes nothing: every hidden string is handed back as it is given.
 */
package com.gamejt.fkfcd.mi;

public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String data) {
        return data;
    }
}
