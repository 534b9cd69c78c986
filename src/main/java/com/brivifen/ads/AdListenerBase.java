package com.brivifen.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

/** A Pangle express-ad load listener; codeId is the code id the ad it is handed was loaded for. */
public abstract class AdListenerBase implements TTAdNative.NativeExpressAdListener {
    public String codeId = "";
}
