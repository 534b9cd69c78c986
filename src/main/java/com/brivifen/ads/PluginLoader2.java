package com.brivifen.ads;

/** The ad plugin that AdLoaderBridge calls: ready once its loader has finished (FlagSetterTask). */
public final class PluginLoader2 {
    public static final PluginLoader2 instance = new PluginLoader2();
    public volatile boolean ready = false;

    public static PluginLoader2 getInstance() {
        return instance;
    }
}
