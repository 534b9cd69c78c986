/*
 * Contract for a writable body whose writing can be abandoned.
 */
package com.brivifen.ads;

import java.io.IOException;

import okio.Sink;

public interface AbortableSink {

    Sink body() throws IOException;

    void abort();
}
