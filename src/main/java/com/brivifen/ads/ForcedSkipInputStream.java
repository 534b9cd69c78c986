package com.brivifen.ads;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ForcedSkipInputStream extends FilterInputStream {
   public ForcedSkipInputStream(InputStream stream) {
      super(stream);
   }

   @Override
   public long skip(long byteCount) throws IOException {
      long skipped = 0L;

      while(skipped < byteCount) {
         long count = this.in.skip(byteCount - skipped);
         if (count != 0L) {
            skipped += count;
         } else {
            // Nothing was skipped: read a single byte to make progress or detect the end of the stream
            int value = this.read();
            if (value < 0) {
               break;
            }

            ++skipped;
         }
      }

      return skipped;
   }
}
