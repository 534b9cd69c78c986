package com.brivifen.ads;

public interface ResultCallback {
    void callback(boolean success, String channel, String adKey, int errorCode, int adType);
}
