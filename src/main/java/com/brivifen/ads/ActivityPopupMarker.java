package com.brivifen.ads;

public final class ActivityPopupMarker implements Marker {
    public final ActivityPopup config;

    public ActivityPopupMarker(ActivityPopup activityPopup) {
        this.config = activityPopup;
    }
}
