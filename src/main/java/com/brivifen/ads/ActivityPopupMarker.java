package com.brivifen.ads;

public final class ActivityPopupMarker implements AdMarker2 {
    public final ActivityPopup config;

    public ActivityPopupMarker(ActivityPopup activityPopup) {
        this.config = activityPopup;
    }
}
