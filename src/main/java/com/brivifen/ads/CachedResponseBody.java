/*
 * Wraps an already opened source as an OkHttp response body, with the byte length and media type
 * supplied by the caller.
 */
package com.brivifen.ads;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class CachedResponseBody extends ResponseBody {
    public final BufferedSource bodySource;
    /**
     * contentLength returns this value unchanged; OkHttp reads -1 as an unknown length.
     */
    public final long byteLength;
    @Nullable
    public final String mediaTypeText;

    public CachedResponseBody(@Nullable String mediaTypeText, long byteLength, BufferedSource bodySource) {
        this.mediaTypeText = mediaTypeText;
        this.byteLength = byteLength;
        this.bodySource = bodySource;
    }

    @Override
    public long contentLength() {
        return byteLength;
    }

    @Override
    public MediaType contentType() {
        // The type is parsed on every call, and a null string yields null.
        return mediaTypeText != null ? MediaType.parse(mediaTypeText) : null;
    }

    @Override
    public BufferedSource source() {
        // Each call returns the same source, so the body can be consumed only once.
        return bodySource;
    }
}
