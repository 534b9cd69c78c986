package com.brivifen.ads;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ResourceCache {
    File get(String str);

    boolean store(String str, InputStream inputStream, Marker2 marker) throws IOException;
}
