/* Stand-in for the Google Mobile Ads SDK (no ad server can be reached here): only what the app calls. */
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/** A 16:9 video of 30 seconds, with no still image. */
public class MediaContent {
    private final VideoController videoController = new VideoController();

    public float getAspectRatio() {
        return 16.0f / 9.0f;
    }

    public Drawable getMainImage() {
        return null;
    }

    public float getDuration() {
        return 30.0f;
    }

    public boolean hasVideoContent() {
        return true;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
