package com.brivifen.ads;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ResourceCache {
    File get(String str);

    boolean store(String str, InputStream inputStream, IoUtils.CopyListener marker) throws IOException;
}
