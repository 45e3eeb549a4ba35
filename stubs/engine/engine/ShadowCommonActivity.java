/* Stand-in for the C++ game engine (not here, not rebuilt): Robolectric shadows of the native methods record each call and answer as the engine would. */
package engine;

import android.graphics.Bitmap;

import melriria.app.common.CommonActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(CommonActivity.class)
public class ShadowCommonActivity extends ShadowActivity {
    @Implementation
    protected void initActivity() {
        Engine.call("initActivity");
    }

    @Implementation
    protected void callBackPickOK(boolean isOK) {
        Engine.call("callBackPickOK", isOK);
    }

    @Implementation
    protected void callBackPick(Bitmap bitmap, int w, int h, boolean isPNG, byte[] bytes) {
        Engine.call("callBackPick", bitmap, w, h, isPNG, bytes);
    }

    @Implementation
    protected void nendAdSetTimer(int pps) {
        Engine.call("nendAdSetTimer", pps);
    }

    @Implementation
    protected void nendAdInit() {
        Engine.call("nendAdInit");
    }
}
