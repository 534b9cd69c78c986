package com.brivifen.ads;

public interface AdResponseListener {

    void onResult(String theftList);
}
