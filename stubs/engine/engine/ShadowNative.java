/* Stand-in for the C++ game engine (not here, not rebuilt): Robolectric shadows of the native methods record each call and answer as the engine would. */
package engine;

import jp.selvevik.globalClass.Native;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Native.class)
public class ShadowNative {
    @Implementation
    protected void onVideoAdRewardOK() {
        Engine.call("onVideoAdRewardOK");
    }

    @Implementation
    protected void onVideoAdStart() {
        Engine.call("onVideoAdStart");
    }

    @Implementation
    protected void onVideoAdClosed() {
        Engine.call("onVideoAdClosed");
    }

    @Implementation
    protected void callBackAsyncOpe(long pointer, boolean isOK) {
        Engine.call("callBackAsyncOpe", pointer, isOK);
    }

    @Implementation
    protected void onPushRecieved(String[] keys, String[] values) {
        Engine.call("onPushRecieved", keys, values);
    }
}
