package com.brivifen.ads;

public abstract class AdHelpers {
    public static final MainThreadTaskCanceller helper = new MainThreadTaskCanceller();
}
