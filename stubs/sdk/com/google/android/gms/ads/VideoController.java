/* Stand-in for the Google Mobile Ads SDK (no ad server can be reached here): only what the app calls. */
package com.google.android.gms.ads;

/** The player: play, pause, mute and stop (the video reaching its end) run the callbacks as a player would. */
public class VideoController {
    private VideoLifecycleCallbacks callbacks = new VideoLifecycleCallbacks() { };
    private boolean started;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void play() {
        if (!started) callbacks.onVideoStart();
        started = true;
        callbacks.onVideoPlay();
    }

    public void pause() {
        callbacks.onVideoPause();
    }

    public void mute(boolean muted) {
        callbacks.onVideoMute(muted);
    }

    public void stop() {
        callbacks.onVideoEnd();
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() { }
        public void onVideoPlay() { }
        public void onVideoPause() { }
        public void onVideoEnd() { }
        public void onVideoMute(boolean muted) { }
    }
}
