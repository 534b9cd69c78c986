/*
 * Callback contract for an ad operation: success() takes no data, and fail() gets a numeric code
 * and a message.
 */
package com.brivifen.ads;

public interface AdResultListener {
    void success();

    void fail(int code, String message);
}
