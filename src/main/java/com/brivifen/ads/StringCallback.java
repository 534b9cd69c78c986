package com.brivifen.ads;

public interface StringCallback {

    void onResult(String response);
}
