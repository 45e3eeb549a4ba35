/* Stand-in for the C++ game engine (not here, not rebuilt): Robolectric shadows of the native methods record each call and answer as the engine would. */
package engine;

import jp.selvevik.globalClass.AdController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdController.class)
public class ShadowAdController {
    @Implementation
    protected void pauseAllBanner() {
        Engine.call("pauseAllBanner");
    }

    @Implementation
    protected void resumeAllBanner() {
        Engine.call("resumeAllBanner");
    }

    @Implementation
    protected void restartAllBanner() {
        Engine.call("restartAllBanner");
    }

    @Implementation
    protected String getAdName(String name, boolean isMain) {
        Engine.call("getAdName", name, isMain);
        return name;
    }

    @Implementation
    protected boolean isAdUse() {
        Engine.call("isAdUse");
        return Engine.adUse;
    }

    @Implementation
    protected boolean isNoUserInters() {
        Engine.call("isNoUserInters");
        return Engine.noUserInters;
    }

    @Implementation
    protected void showCutinAdinWall() {
        Engine.call("showCutinAdinWall");
    }

    @Implementation
    protected int getDataMap(String key) {
        Engine.call("getDataMap", key);
        return 0;
    }

    @Implementation
    protected int getGDPRState() {
        Engine.call("getGDPRState");
        return Engine.gdprState;
    }
}
