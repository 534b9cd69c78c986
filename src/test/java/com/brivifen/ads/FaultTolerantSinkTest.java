/*
 * Checks that FaultTolerantSink absorbs a delegate's IOException, records it in failed, and
 * afterwards consumes further writes without passing them on.
 */
package com.brivifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Okio;

public class FaultTolerantSinkTest {
    @Test
    public void aFailingDelegateIsHiddenAndLaterWritesAreDropped() throws IOException {
        // The delegate's write always throws, so the very first write is the failure.
        FaultTolerantSink sink = new FaultTolerantSink(new ForwardingSink(Okio.blackhole()) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                throw new IOException("disk full");
            }
        });
        // This returns normally despite the delegate throwing.
        sink.write(new Buffer().writeUtf8("abc"), 3);
        assertTrue(sink.failed);
        Buffer more = new Buffer().writeUtf8("def");
        sink.write(more, 3);
        // The source is still drained after the failure, so callers see no bytes left over.
        assertEquals(0, more.size());
        sink.close();
    }
}
