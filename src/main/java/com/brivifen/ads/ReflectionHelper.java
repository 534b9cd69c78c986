package com.brivifen.ads;

import android.content.Context;

import java.lang.reflect.Method;

public abstract class ReflectionHelper {
    public static Method primaryIdMethod;
    public static Method secondaryIdMethod;
    public static Object helper;

    static {
        com.brivifen.ads.StringDecoder.decode(new byte[]{}, new byte[]{});
        primaryIdMethod = null;
        secondaryIdMethod = null;

        try {
            Class<?> helperClass = Class.forName(com.brivifen.ads.StringDecoder.decode(new byte[]{}, new byte[]{}));
            helper = helperClass.newInstance();
            helperClass.getMethod(com.brivifen.ads.StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class);
            primaryIdMethod = helperClass.getMethod(com.brivifen.ads.StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class);
            secondaryIdMethod = helperClass.getMethod(com.brivifen.ads.StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class);
            helperClass.getMethod(com.brivifen.ads.StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class);
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String invokeForString(Context context, Method method) {
        Object helperObj = helper;
        if (helperObj == null || method == null) {
            return null;
        }

        try {
            Object library = method.invoke(helperObj, context);
            return library != null ? (String) library : null;
        } catch (Throwable e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            e.getMessage();
            return null;
        }
    }
}
