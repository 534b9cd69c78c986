package com.brivifen.ads;

public class BoundTask extends NamedRunnable {
   public final Http2Connection.ReaderTask owner;

   public BoundTask(Http2Connection.ReaderTask owner, String name, Object... format) {
      super(name, format);
      this.owner = owner;
   }

   @Override
   public void execute() {
      Http2Connection connection = this.owner.connection;
      connection.listener.onFailure(connection);
   }
}
