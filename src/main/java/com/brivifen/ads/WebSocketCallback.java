package com.brivifen.ads;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class WebSocketCallback implements Callback {
    public final WebSocketSession webSocket;
    public final Request request;

    public WebSocketCallback(WebSocketSession session, Request request) {
        this.webSocket = session;
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.webSocket.fail(e, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            this.webSocket.checkResponse(response);
        } catch (ProtocolException e) {
            this.webSocket.fail(e, response);
            Util.closeQuietly(response);
            return;
        }
        StreamAllocator streamAllocation = InternalAccess.instance.streamAllocation(call);
        streamAllocation.noNewStreams();
        SocketConnection connection = streamAllocation.connection();
        ConnectionStreams streams = new ConnectionStreams(connection, true, connection.source, connection.sink, streamAllocation);
        try {
            this.webSocket.listener.onOpen(this.webSocket, response);
            this.webSocket.initStreams(new StringBuilder().append("OkHttp WebSocket ").append(this.request.url().redact()).toString(), streams);
            streamAllocation.connection().socket.setSoTimeout(0);
            this.webSocket.loopReader();
        } catch (Exception e) {
            this.webSocket.fail(e, null);
        }
    }
}
