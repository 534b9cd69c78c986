/*
 * Wraps a response body source so that each chunk read is also written to a cache sink. The sink
 * is closed at end of stream, and the cache write is aborted on a read error or an early close.
 * The closed flag makes sure the sink is finished or aborted only once.
 */
package com.brivifen.ads;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

// Copies everything read from the upstream source into the downstream sink.
public class TeeSource implements Source {
    public final AbortableSink connection;
    public final BufferedSink downstream;
    public boolean closed;
    public final BufferedSource upstream;

    public TeeSource(CacheInterceptor owner, BufferedSource source, AbortableSink connection, BufferedSink sink) {
        this.upstream = source;
        this.connection = connection;
        this.downstream = sink;
    }

    @Override
    public void close() throws IOException {
        // Closing first spends up to 100 ms draining the remaining input. If draining fails, the
        // cached copy would be incomplete, so the write is aborted. The upstream is closed in
        // every case.
        if (!this.closed && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
            this.closed = true;
            this.connection.abort();
        }
        this.upstream.close();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read;
        try {
            read = this.upstream.read(sink, byteCount);
        } catch (IOException e) {
            // A failed read aborts the partial cache write before the exception is rethrown.
            if (!this.closed) {
                this.closed = true;
                this.connection.abort();
            }
            throw e;
        }
        if (read == -1) {
            if (!this.closed) {
                this.closed = true;
                this.downstream.close();
            }
            return -1;
        }
        // The bytes just read sit at the end of sink, so the copy starts at size minus read. For
        // example, a sink of 8192 bytes after a 2048-byte read copies from offset 6144.
        sink.copyTo(this.downstream.buffer(), sink.size() - read, read);
        // This pushes out only full segments, leaving partial data buffered until more arrives or
        // the sink closes.
        this.downstream.emitCompleteSegments();
        return read;
    }

    @Override
    public Timeout timeout() {
        return this.upstream.timeout();
    }
}
