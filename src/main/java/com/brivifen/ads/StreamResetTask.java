package com.brivifen.ads;

import java.util.Objects;

import okhttp3.internal.http2.ErrorCode;

public class StreamResetTask extends NamedRunnable {
    public final Http2Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;

    public StreamResetTask(Http2Connection connection, String format, Object[] args, int streamId, ErrorCode errorCode) {
        super(format, args);
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public void execute() {
        Objects.requireNonNull((PushObserver.Default)this.connection.pushObserver);
        Http2Connection http2Connection = this.connection;
        synchronized(http2Connection) {
            this.connection.currentPushRequests.remove(this.streamId);
            return;
        }
    }
}
