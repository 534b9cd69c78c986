package com.brivifen.ads;

/**
 * Marks the given PluginLoader2 as ready on whichever thread runs this task.
 */
public final class FlagSetterTask implements Runnable {
    public final PluginLoader2 target;

    public FlagSetterTask(PluginLoader2 loader) {
        this.target = loader;
    }

    @Override
    public final void run() {
        this.target.ready = true;
    }
}
