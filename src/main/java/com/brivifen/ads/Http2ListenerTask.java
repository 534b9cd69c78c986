package com.brivifen.ads;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public class Http2ListenerTask extends NamedRunnable {

    public final ReaderTask owner;
    public final Stream stream;

    public Http2ListenerTask(ReaderTask owner,
                      String taskName,
                      Object[] formatArgs,
                      Stream stream) {

        super(taskName, formatArgs);
        this.owner   = owner;
        this.stream  = stream;
    }

    @Override
    public void execute() {
        try {
            owner.connection.listener.onStream(stream);

        } catch (IOException e) {
            Platform logger = Platform.logger;
            String tag = ShapeFactory.newBuilderOf("Http2Connection.Listener failure for ")
                    .append(owner.connection.hostname)
                    .toString();

            logger.log(4, tag, e);
            try {
                stream.close(ErrorCode.PROTOCOL_ERROR);
            } catch (IOException ignored) {
            }
        }
    }
}
