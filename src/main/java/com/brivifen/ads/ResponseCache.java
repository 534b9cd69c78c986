/*
 * Cache contract over OkHttp requests and responses. It covers lookup, storing through an
 * AbortableSink, removal, refreshing from a network response, and hooks for hit and strategy
 * tracking.
 */
package com.brivifen.ads;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheStrategy;

public interface ResponseCache {

    Response get(Request request) throws IOException;

    AbortableSink put(Response response) throws IOException;

    void remove(Request request) throws IOException;

    void update(Response cached, Response network);

    void trackConditionalCacheHit();

    void trackResponse(CacheStrategy metrics);
}
