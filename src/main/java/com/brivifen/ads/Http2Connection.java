package com.brivifen.ads;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.http2.ErrorCode;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

public final class Http2Connection implements Closeable {

    public static final ExecutorService CALLBACK_EXECUTOR =
            new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new NamedThreadFactory("OkHttp Http2Connection", true));

    public final ConnectionProtocol protocol = ConnectionProtocol.DEFAULT;
    public final StreamListener listener;
    public final Map<Integer, Stream> streams = new LinkedHashMap<>();
    public final String hostname;
    public int lastGoodStreamId;
    public int nextStreamId;
    public boolean shutdown;
    public boolean awaitingPong;
    public final ScheduledExecutorService writerExecutor;
    public final ExecutorService pushExecutor;
    public final FrameWriter writer;
    public long unacknowledgedBytesRead = 0;
    public final readReader readerRunnable;
    public final Set<Integer> currentPushRequests = new LinkedHashSet<>();
    public final boolean client;
    public final Socket socket;
    public Settings2 peerSettings = new Settings2();
    public final Settings2 okHttpSettings = new Settings2();
    public boolean receivedInitialPeerSettings = false;
    public long bytesLeftInWriteWindow;

    public Http2Connection(Builder builder) {
        client = true;
        listener = builder.listener;
        nextStreamId = 1;
        nextStreamId += 2;

        peerSettings.set(7, 16777216);

        hostname = builder.connectionName;

        writerExecutor = new ScheduledThreadPoolExecutor(1,
                new NamedThreadFactory(Util.format("OkHttp %s Writer", hostname), false));
        if (builder.pingIntervalMillis != 0) {
            writerExecutor.scheduleAtFixedRate(new PingTask(false, 0, 0),
                    builder.pingIntervalMillis, builder.pingIntervalMillis, TimeUnit.MILLISECONDS);
        }

        pushExecutor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(Util.format("OkHttp %s Push Observer", hostname), true));

        okHttpSettings.set(7, 65535);
        okHttpSettings.set(5, 16384);
        bytesLeftInWriteWindow = okHttpSettings.getWindowSize();
        socket = builder.socket;
        writer = new FrameWriter(builder.sink, client);
        readerRunnable = new readReader(new FrameReader(builder.source, client));
    }

    public static void failConnection(Http2Connection http2Connection) {
        try {
            http2Connection.closeInternal(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR);
        } catch (IOException ignored) {
        }
    }

    @Override
    public void close() throws IOException {
        closeInternal(ErrorCode.NO_ERROR, ErrorCode.CANCEL);
    }

    public synchronized void addUnacknowledgedBytesRead(long byteCount) {
        unacknowledgedBytesRead += byteCount;
        if (unacknowledgedBytesRead >= peerSettings.getWindowSize() / 2) {
            writeWindowUpdateLater(0, unacknowledgedBytesRead);
            unacknowledgedBytesRead = 0;
        }
    }

    public void writeWindowUpdateLater(final int streamId, final long unacknowledgedBytesRead) {
        try {
            writerExecutor.execute(new NamedRunnable("OkHttp Window Update %s stream %d", hostname, streamId) {
                @Override
                public void execute() {
                    try {
                        writer.windowUpdate(streamId, unacknowledgedBytesRead);
                    } catch (IOException e) {
                        failConnection(Http2Connection.this);
                    }
                }
            });
        } catch (RejectedExecutionException ignored) {
        }
    }

    public synchronized Stream getStream(int id) {
        return streams.get(id);
    }

    public synchronized Stream removeStream(int streamId) {
        Stream stream;
        stream = streams.remove(streamId);
        notifyAll();
        return stream;
    }

    public void sendGoAway(ErrorCode statusCode) throws IOException {
        synchronized (writer) {
            int lastGoodStreamId;
            synchronized (this) {
                if (shutdown) {
                    return;
                }
                shutdown = true;
                lastGoodStreamId = Http2Connection.this.lastGoodStreamId;
            }
            writer.goAway(lastGoodStreamId, statusCode, Util.EMPTY_BYTE_ARRAY);
        }
    }

    public void writeData(int streamId, boolean outFinished, Buffer buffer, long byteCount)
            throws IOException {
        if (byteCount == 0) {
            writer.data(outFinished, streamId, buffer, 0);
            return;
        }

        while (byteCount > 0) {
            int toWrite;
            synchronized (Http2Connection.this) {
                try {
                    while (bytesLeftInWriteWindow <= 0) {

                        if (!streams.containsKey(streamId)) {
                            throw new IOException("stream closed");
                        }
                        Http2Connection.this.wait();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                }

                toWrite = (int) Math.min(byteCount, bytesLeftInWriteWindow);
                toWrite = Math.min(toWrite, writer.maxDataLength);
                bytesLeftInWriteWindow -= toWrite;
            }

            byteCount -= toWrite;
            writer.data(outFinished && byteCount == 0, streamId, buffer, toWrite);
        }
    }

    public final void executePushTask(final NamedRunnable pushTask) {
        synchronized (this) {
            if (shutdown) return;
            pushExecutor.execute(pushTask);
        }
    }

    public synchronized int getInitialWindowSize() {
        // Value of setting 4 when it is present, otherwise no limit.
        return (okHttpSettings.presentMask & 0x10) != 0 ? okHttpSettings.values[4] : Integer.MAX_VALUE;
    }

    public void closeInternal(ErrorCode connectionCode, ErrorCode streamCode) throws IOException {
        IOException thrown = null;
        try {
            sendGoAway(connectionCode);
        } catch (IOException e) {
            thrown = e;
        }

        Stream[] streamsToClose = null;
        synchronized (this) {
            if (!streams.isEmpty()) {
                streamsToClose = streams.values().toArray(new Stream[streams.size()]);
                streams.clear();
            }
        }

        if (streamsToClose != null) {
            for (Stream stream : streamsToClose) {
                try {
                    stream.close(streamCode);
                } catch (IOException e) {
                    if (thrown != null) thrown = e;
                }
            }
        }

        try {
            writer.close();
        } catch (IOException e) {
            if (thrown == null) thrown = e;
        }

        try {
            socket.close();
        } catch (IOException e) {
            thrown = e;
        }

        writerExecutor.shutdown();
        pushExecutor.shutdown();

        if (thrown != null) throw thrown;
    }

    public void writeRstStreamLater(final int streamId, final ErrorCode errorCode) {
        try {
            writerExecutor.execute(new NamedRunnable("OkHttp %s stream %d", hostname, streamId) {
                @Override
                public void execute() {
                    try {
                        writer.rstStream(streamId, errorCode);
                    } catch (IOException e) {
                        failConnection(Http2Connection.this);
                    }
                }
            });
        } catch (RejectedExecutionException ignored) {
        }
    }

    public boolean isPushStreamId(int streamId) {
        return streamId != 0 && (streamId & 1) == 0;
    }

    public static abstract class StreamListener {
        public abstract void onStream(Stream stream) throws IOException;

        public void onSettings(Http2Connection connection) {
        }

        public static final StreamListener REFUSE_INCOMING_STREAMS = new StreamListener() {
            @Override
            public void onStream(Stream stream) throws IOException {
                stream.close(ErrorCode.REFUSED_STREAM);
            }
        };
    }

    public class readReader extends NamedRunnable implements FrameReader.Handler {

        public final FrameReader reader;

        public readReader(FrameReader reader) {
            super("OkHttp %s", hostname);
            this.reader = reader;
        }

        @Override
        public void execute() {
            ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
            ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
            try {
                reader.readPreface(this);
                while (reader.nextFrame(false, this)) {
                }
                connectionErrorCode = ErrorCode.NO_ERROR;
                streamErrorCode = ErrorCode.CANCEL;
            } catch (IOException e) {
                connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
                streamErrorCode = ErrorCode.PROTOCOL_ERROR;
            } finally {
                try {
                    closeInternal(connectionErrorCode, streamErrorCode);
                } catch (IOException ignored) {
                }
                Util.closeQuietly(reader);
            }
        }

    }

    public static class Builder {

        public Socket socket;

        public BufferedSource source;

        public BufferedSink sink;

        public StreamListener listener = StreamListener.REFUSE_INCOMING_STREAMS;

        public String connectionName;

        public int pingIntervalMillis;

        public Builder(boolean client) {
        }

    }

    public final class PingTask extends NamedRunnable {
        public final boolean reply;
        public final int payload1;
        public final int payload2;

        public PingTask(boolean reply, int payload1, int payload2) {
            super("OkHttp %s ping %08x%08x", hostname, payload1, payload2);
            this.reply = reply;
            this.payload1 = payload1;
            this.payload2 = payload2;
        }

        @Override
        public void execute() {
            boolean failedDueToMissingPong = false;

            if (!reply) {
                synchronized (Http2Connection.this) {
                    if (awaitingPong) {
                        failedDueToMissingPong = true;
                    } else {
                        awaitingPong = true;
                    }
                }
            }

            if (failedDueToMissingPong) {
                try {
                    closeInternal(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR);
                } catch (IOException ignored) {
                }
                return;
            }

            try {
                writer.ping(reply, payload1, payload2);
            } catch (IOException e) {
                try {
                    closeInternal(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR);
                } catch (IOException ignored) {
                }
            }
        }
    }
}
