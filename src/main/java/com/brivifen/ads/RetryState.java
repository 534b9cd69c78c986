package com.brivifen.ads;

/**
 * 轮询状态：序号、尝试次数与上限。
 */
public final class RetryState {

    /** 当前序号 */
    public int limit;
    /** 当前尝试的广告位序号 */
    public int index = 0;
    /** 当前已尝试次数 */
    public int attempts = 0;
}
