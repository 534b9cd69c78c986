package com.brivifen.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

/** A Pangle full-screen video load listener; codeId is the code id the ad it is handed was loaded for. */
public abstract class FullScreenVideoListener2 implements TTAdNative.FullScreenVideoAdListener {
    public String codeId = "";
}
