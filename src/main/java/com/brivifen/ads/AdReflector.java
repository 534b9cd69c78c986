package com.brivifen.ads;

import java.lang.reflect.Method;

/** The helper class loaded at run time whose methods AdReflectionHelper calls by name; its class name is a hidden string. */
public final class AdReflector {
    public static final AdReflector instance = new AdReflector();
    public String loader = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static AdReflector getInstance() {
        return instance;
    }

    /** True when the helper class can be found. */
    public final boolean load() {
        try {
            Class.forName(this.loader);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Calls a static method of the named class; null when it can't be called. */
    public static Object invokeMethod(Object loader, String className, String methodName, Class[] types, Object[] args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Throwable e) {
            return null;
        }
    }
}
