package com.brivifen.ads;

public final class ResetStateTask implements Runnable {
    public final SettingsTask target;

    public ResetStateTask(SettingsTask settingsTask) {
        this.target = settingsTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NativeLibLoader.getInstance().loadNativeLibrary(this.target.context);
        this.target.state.timestamp = -1L;
    }
}
