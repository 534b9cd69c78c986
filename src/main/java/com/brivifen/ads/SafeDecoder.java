package com.brivifen.ads;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

public abstract class SafeDecoder {
   public static final int defaultValue;

   static {
      defaultValue = 0;
      StringDecoder.decode(new byte[0], new byte[0]);
   }

   // Base64-decodes and deciphers the input; returns an empty string on any failure.
   public static String decodeString(String input) {
      try {
         if (TextUtils.isEmpty(input)) {
            return "";
         }

         String key = Rc4Codec.key;
         try {
            return new String(Rc4Codec.rc4Crypt(Base64.decode(input.getBytes(), 2), Rc4Codec.key));
         } catch (Exception e) {
            int flag = SafeDecoder.defaultValue;
            if (!TextUtils.isEmpty(e.getMessage())) {
               try {
                  Log.getStackTraceString(e);
               } catch (Exception ignored) {
               }
            }

            return "";
         }
      } catch (Exception e) {
         int flag = SafeDecoder.defaultValue;
         if (!TextUtils.isEmpty(e.getMessage())) {
            try {
               Log.getStackTraceString(e);
            } catch (Exception ignored) {
            }
         }

         return "";
      }
   }
}
