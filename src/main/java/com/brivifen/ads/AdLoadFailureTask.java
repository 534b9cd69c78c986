package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;

public final class AdLoadFailureTask implements Runnable {
    public final LoadState owner;

    public AdLoadFailureTask(LoadState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.finished = true;
        MMAdError mMAdError = new MMAdError(-200);
        mMAdError.errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.total + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.failed;
        LoadState loadState = this.owner;
        loadState.lastError = mMAdError;
        loadState.failed = loadState.failed + 1;
        LoadState loadState2 = this.owner;
        if (!(loadState2.failed == loadState2.total || this.owner.total == 0 || this.owner.finished)) return;
        LoadState loadState3 = this.owner;
        loadState3.finish();
    }
}
