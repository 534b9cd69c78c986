package com.brivifen.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;

import java.lang.reflect.Proxy;

public abstract class AdLoaderBridge {


    // The int getters return -1 when the plugin is not ready or the call fails.
    public static int getAdStatus() {
        try {
            if (PluginLoader2.getInstance().ready) {
                return (Integer) StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
            }
            return -1;
        } catch (Throwable th) {
            return -1;
        }
    }

    public static int getDownloadState() {
        try {
            if (PluginLoader2.getInstance().ready) {
                return (Integer) StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
            }
            return -1;
        } catch (Throwable th) {
            return -1;
        }
    }

    public static int getSdkState() {
        try {
            if (PluginLoader2.getInstance().ready) {
                return (Integer) StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
            }
            return -1;
        } catch (Throwable th) {
            return -1;
        }
    }

    public static int getSdkVersion() {
        try {
            if (PluginLoader2.getInstance().ready) {
                return (Integer) StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
            }
            return -1;
        } catch (Throwable th) {
            return -1;
        }
    }

    public static boolean isSupported(Context context, int i) {
        try {
            if (PluginLoader2.getInstance().ready) {
                return ((Boolean) StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Context.class, Integer.TYPE}, new Object[]{context, Integer.valueOf(i)})).booleanValue();
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    public static void resumeAds(Activity activity) {
        try {
            if (PluginLoader2.getInstance().ready) {
                StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Activity.class}, new Object[]{activity});
            }
        } catch (Throwable th) {
        }
    }

    public static void showRewardAd(Activity activity, AdCallback adCallback) {
        try {
            if (PluginLoader2.getInstance().ready) {
                Class<?> cls = Class.forName(proxyClassName);
                StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, cls, String.class}, new Object[]{activity, createCallbackProxy(adCallback), ""});
                return;
            }
            adCallback.result(3);
        } catch (Throwable th) {
            adCallback.result(3);
        }
    }

    public static void showFeedAd(Activity activity, FrameLayout frameLayout, AdCallback adCallback) {
        try {
            if (PluginLoader2.getInstance().ready) {
                Class<?> cls = Class.forName(proxyClassName);
                StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, ViewGroup.class, cls, String.class}, new Object[]{activity, frameLayout, createCallbackProxy(adCallback), ""});
                return;
            }
            adCallback.result(3);
        } catch (Throwable th) {
            adCallback.result(3);
        }
    }

    public static void loadNativeAd(Activity activity, AdCallback adCallback, int... iArr) {
        try {
            if (PluginLoader2.getInstance().ready) {
                Class<?> cls = Class.forName(proxyClassName);
                StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, cls, String.class, int[].class}, new Object[]{activity, createCallbackProxy(adCallback), "", iArr});
                return;
            }
            adCallback.result(3);
        } catch (Throwable th) {
            adCallback.result(3);
        }
    }

    public static void pauseAds() {
        try {
            if (PluginLoader2.getInstance().ready) {
                StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
            }
        } catch (Throwable th) {
        }
    }

    public static void showInterstitial(Activity activity, AdCallback adCallback) {
        try {
            if (PluginLoader2.getInstance().ready) {
                Class<?> cls = Class.forName(proxyClassName);
                StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, cls, String.class}, new Object[]{activity, createCallbackProxy(adCallback), ""});
                return;
            }
            adCallback.result(3);
        } catch (Throwable th) {
            adCallback.result(3);
        }
    }

    public static void showSplashAd(Activity activity, AdCallback adCallback) {
        try {
            if (PluginLoader2.getInstance().ready) {
                Class<?> cls = Class.forName(proxyClassName);
                StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, cls, String.class}, new Object[]{activity, createCallbackProxy(adCallback), ""});
                return;
            }
            adCallback.result(3);
        } catch (Throwable th) {
            adCallback.result(3);
        }
    }

    public static void loadInterstitial(Activity activity, AdCallback adCallback) {
        try {
            if (PluginLoader2.getInstance().ready) {
                Class<?> cls = Class.forName(proxyClassName);
                StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, cls, String.class}, new Object[]{activity, createCallbackProxy(adCallback), ""});
                return;
            }
            adCallback.result(3);
        } catch (Throwable th) {
            adCallback.result(3);
        }
    }

    public static void destroyAll() {
        try {
            if (PluginLoader2.getInstance().ready) {
                StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
            }
        } catch (Throwable th) {
        }
    }

    public static void setMuted(boolean z) {
        try {
            if (PluginLoader2.getInstance().ready) {
                StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(z)});
            }
        } catch (Throwable th) {
        }
    }

    public static void showBanner(Activity activity, FrameLayout frameLayout, AdCallback adCallback) {
        try {
            if (PluginLoader2.getInstance().ready) {
                Class<?> cls = Class.forName(proxyClassName);
                StringDecoder.invokeMethod(invokeMethodName, StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Activity.class, ViewGroup.class, cls, String.class}, new Object[]{activity, frameLayout, createCallbackProxy(adCallback), ""});
                return;
            }
            adCallback.result(3);
        } catch (Throwable th) {
            adCallback.result(3);
        }
    }

    public static int stateDestroyed = 14;
    public static int stateIdle = 1;
    public static int stateLoading = 2;
    public static int stateFailed = 3;
    public static int stateReady = 4;
    public static int stateClosed = 7;
    public static int stateClicked = 8;
    public static int stateSkipped = 9;
    public static int stateExpired = 10;
    public static int stateShown = 6;
    public static final String invokeMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String proxyClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static boolean debugEnabled = false;

    // Wraps the callback in a dynamic proxy of the plugin's callback interface.
    public static Object createCallbackProxy(AdCallback adCallback) {
        try {
            Class<?> cls = Class.forName(proxyClassName);
            return Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new ProxyCallbackHandler(adCallback));
        } catch (Throwable th) {
            return null;
        }
    }
}
