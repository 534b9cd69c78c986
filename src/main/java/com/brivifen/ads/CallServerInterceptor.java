/*
 * Last interceptor of an OkHttp chain. It writes the request headers and any body through the
 * chain's HttpCodec, then reads the response headers and attaches a body stream. Event-listener
 * callbacks bracket each phase. It also decides whether the connection may carry new streams
 * afterwards.
 */
package com.brivifen.ads;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class CallServerInterceptor implements Interceptor {
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean z) {
        this.forWebSocket = z;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        HttpCodec codec = realInterceptorChain.httpStream();
        StreamAllocation streamAllocation = realInterceptorChain.streamAllocation();
        RealConnection realConnection = (RealConnection) realInterceptorChain.connection();
        Request request = realInterceptorChain.request();
        // Captured before headers are written and stored as sentRequestAtMillis on the built
        // response.
        long currentTimeMillis = System.currentTimeMillis();
        realInterceptorChain.eventListener().requestHeadersStart(realInterceptorChain.call());
        codec.writeRequestHeaders(request);
        realInterceptorChain.eventListener().requestHeadersEnd(realInterceptorChain.call(), request);
        Response.Builder builder = null;
        if (HttpMethod.permitsRequestBody(request.method()) && request.body() != null) {
            // With Expect: 100-continue the headers are flushed and the interim answer awaited. A
            // non-100 status returns a builder, so the body is never sent.
            if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
                codec.flushRequest();
                realInterceptorChain.eventListener().responseHeadersStart(realInterceptorChain.call());
                builder = codec.readResponseHeaders(true);
            }
            if (builder == null) {
                realInterceptorChain.eventListener().requestBodyStart(realInterceptorChain.call());
                long contentLength = request.body().contentLength();
                ByteCountingSink byteCountingSink = new ByteCountingSink(codec.createRequestBody(request, contentLength));
                BufferedSink buffer = Okio.buffer(byteCountingSink);
                request.body().writeTo(buffer);
                buffer.close();
                realInterceptorChain.eventListener().requestBodyEnd(realInterceptorChain.call(), byteCountingSink.bytesWritten);
            } else if (!realConnection.isMultiplexed()) {
                streamAllocation.noNewStreams();
            }
        }
        codec.finishRequest();
        if (builder == null) {
            realInterceptorChain.eventListener().responseHeadersStart(realInterceptorChain.call());
            builder = codec.readResponseHeaders(false);
        }
        Response build = builder.request(request).handshake(streamAllocation.connection().handshake()).sentRequestAtMillis(currentTimeMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
        int code = build.code();
        // A stray 100 Continue is discarded by reading the next response headers.
        if (code == 100) {
            build = codec.readResponseHeaders(false).request(request).handshake(streamAllocation.connection().handshake()).sentRequestAtMillis(currentTimeMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
            code = build.code();
        }
        realInterceptorChain.eventListener().responseHeadersEnd(realInterceptorChain.call(), build);
        // A 101 upgrade on a websocket call gets an empty body, so the raw stream is left to the
        // websocket.
        if (this.forWebSocket && code == 101) {
            build = build.newBuilder().body(Util.EMPTY_RESPONSE).build();
        } else {
            build = build.newBuilder().body(codec.openResponseBody(build)).build();
        }
        // Connection: close on either the request or the response stops further streams on this
        // connection.
        if ("close".equalsIgnoreCase(build.request().header("Connection")) || "close".equalsIgnoreCase(build.header("Connection"))) {
            streamAllocation.noNewStreams();
        }
        // A 204 or 205 with a positive length throws, e.g. 204 with length 12 gives "HTTP 204 had
        // non-zero Content-Length: 12". An unknown length of -1 passes.
        if ((code != 204 && code != 205) || build.body().contentLength() <= 0) {
            return build;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("HTTP ");
        stringBuilder.append(code);
        stringBuilder.append(" had non-zero Content-Length: ");
        stringBuilder.append(build.body().contentLength());
        throw new ProtocolException(stringBuilder.toString());
    }

    /**
     * Counts bytes as they pass so requestBodyEnd can report the body size.
     */
    public static final class ByteCountingSink extends ForwardingSink {
        public long bytesWritten = 0;

        public ByteCountingSink(Sink sink) {
            super(sink);
        }

        @Override
        public void write(Buffer buffer, long j) throws IOException {
            super.write(buffer, j);
            this.bytesWritten += j;
        }
    }
}
