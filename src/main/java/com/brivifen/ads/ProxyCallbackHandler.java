package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Stands behind the plugin's callback interface: a call that carries a result code goes to the game's AdCallback.result. */
public final class ProxyCallbackHandler implements InvocationHandler {
    public final AdCallback callback;

    public ProxyCallbackHandler(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "ProxyCallbackHandler(" + this.callback + ")";
            }
        }
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Integer) {
                    this.callback.result((Integer) arg);
                    break;
                }
            }
        }
        return null;
    }
}
