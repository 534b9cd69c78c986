package com.brivifen.ads;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class HideProgressTask implements Runnable {
    public final ContentLoadingProgressBar progressBar;

    public HideProgressTask(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        this.progressBar.mPostedHide = false;
        this.progressBar.mStartTime = -1L;
        this.progressBar.setVisibility(View.GONE);
    }
}
