/* Stand-in for the C++ game engine (not here, not rebuilt): Robolectric shadows of the native methods record each call and answer as the engine would. */
package engine;

import jp.selvevik.globalClass.Sound;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Sound.class)
public class ShadowSound {
    @Implementation
    protected void onStop() {
        Engine.call("sound.onStop");
    }

    @Implementation
    protected void onStart() {
        Engine.call("sound.onStart");
    }
}
