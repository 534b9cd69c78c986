/*
 * Stand-in for Pangle's splash error (com.bytedance.sdk.openadsdk.CSJAdError).
 */
package com.bytedance.sdk.openadsdk;

public abstract class CSJAdError {
    public abstract int getCode();

    public abstract String getMsg();
}
