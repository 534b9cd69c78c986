package com.brivifen.ads;

public interface AdMarker2 {
}
