package com.brivifen.ads;

public final class RenderFailTask implements Runnable {
    public final BannerAdListener3 owner;
    public final int code;
    public final String message;

    public RenderFailTask(BannerAdListener3 owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.owner.owner != null) {
            this.owner.owner.onAdRenderFail(this.code, this.message);
        }
    }
}
