package jp.selvevik.globalClass;

/**
 * The game's sound lives in the engine. onStop pauses it and onStart resumes it.
 */
public class Sound {
    native void onStop();
    native void onStart();
}
