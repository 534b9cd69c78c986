package com.brivifen.ads;

public final class AdSourceHolder {

    public final FeedAdLoader2 source;

    public AdSourceHolder(FeedAdLoader2 source) {
        this.source = source;
    }
}
