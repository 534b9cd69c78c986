/*
 * Declares the operations a single HTTP exchange needs: writing request headers and a body sink,
 * flushing and finishing the request, reading response headers, opening the response body, and
 * cancelling.
 */
package com.brivifen.ads;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Sink;

public interface HttpExchangeCodec {
    void cancel();

    Sink createRequestBody(Request request, long contentLength);

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    ResponseBody openResponseBody(Response response) throws IOException;

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(Request request) throws IOException;
}
