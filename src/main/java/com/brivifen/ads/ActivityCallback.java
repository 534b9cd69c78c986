/*
 * Single-method callback that hands the current Activity to its implementer.
 */
package com.brivifen.ads;

import android.app.Activity;

/**
 * 接收 Activity 的回调接口。
 */
public interface ActivityCallback {
    void callback(Activity currentActivity);
}
