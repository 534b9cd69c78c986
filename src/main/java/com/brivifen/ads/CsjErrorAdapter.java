/*
 * Exposes a SplashAdManager's error code and message through the CSJAdError type. The fields are
 * read on each call, so later changes show through. An empty message is replaced by a fixed
 * decoded default.
 */
package com.brivifen.ads;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJAdError;

public final class CsjErrorAdapter extends CSJAdError {
    public final SplashAdManager errorInfo;

    public CsjErrorAdapter(SplashAdManager errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override // com.bytedance.sdk.openadsdk.CSJAdError
    public final int getCode() {
        return this.errorInfo.errorCode;
    }

    @Override // com.bytedance.sdk.openadsdk.CSJAdError
    public final String getMsg() {
        return TextUtils.isEmpty(this.errorInfo.errorMessage) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : this.errorInfo.errorMessage;
    }
}
