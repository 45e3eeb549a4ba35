/*
 * Builds a full AppActivity under Robolectric and works its AdController the way the engine does.
 * Tests set unit IDs and the static switches on Engine, call mainloop once per engine frame, then
 * drain the main looper so that work posted to the UI thread and the network's answers land.
 * Results are read from the views in the activity's layout, from the ad SDK classes' settings, and
 * from Engine.calls. Engine.calls holds each call as its name followed by its arguments, while
 * Engine.calls(name) gives only the argument arrays of that name's calls.
 */
package jp.selvevik.globalClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.metadata.MetaData;

import engine.Engine;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import melriria.app.nazotoki.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

/** The ads and consent the engine asks for, through the AdController AppActivity builds. */
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    private Global global;
    private AdController ad;

    /**
     * Runs before each test. setup() takes the activity through create, start and resume, so the
     * AdController already exists. gdprState is put back to 1, the state under which the other
     * tests' loads go ahead, because a test may leave it at 0 or 2.
     */
    @Before
    public void start() {
        global = Robolectric.buildActivity(AppActivity.class).setup().get().global;
        ad = global.ad;
        Engine.gdprState = 1;
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // as a device's decoder does
    }

    /** The engine's frames, then whatever the network answered meanwhile. */
    private void frames(int count) {
        // Ad loads are counted in these mainloop frames. Idling the main looper afterwards runs
        // whatever was posted meanwhile, so frames(0) only flushes pending UI-thread work.
        for (int i = 0; i < count; i++) ad.mainloop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the names of recorded calls that match any wanted name, in the order the calls were
     * made, so assertions can check the sequence as well as the presence of each call.
     */
    private static List<String> names(String... wanted) {
        List<String> found = new ArrayList<String>();
        for (Object[] call : Engine.calls) {
            for (String name : wanted) if (call[0].equals(name)) found.add(name);
        }
        return found;
    }

    /**
     * A blank image of the given size, encoded as real PNG bytes that the decoder accepts even
     * while invalid image data is refused.
     */
    private static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void rewardedVideo() {
        ad.ADMOB_REWARD_ID = "1111";
        ad.native_initAd();
        // With reward unit 1111 the slot is still empty after 29 frames and ready after the 30th.
        frames(29);
        assertFalse(ad.isCanShowRewardAd(0));
        frames(1);
        assertTrue(ad.isCanShowRewardAd(0));

        // frames(0) only drains the looper, so start, reward and close come from the show itself,
        // in that order, and the slot reports ready again without further frames.
        ad.showRewardAd(0);
        frames(0);
        assertEquals(List.of("onVideoAdStart", "onVideoAdRewardOK", "onVideoAdClosed"),
                names("onVideoAdStart", "onVideoAdRewardOK", "onVideoAdClosed"));
        assertTrue("the slot reloads", ad.isCanShowRewardAd(0));
    }

    /**
     * Loads wait on both gates: 200 frames with gdprState 0 and then 200 more with adUse off leave
     * slot 0 empty. Once both allow it, the load that fails after 30 frames is retried on the very
     * next frame.
     */
    @Test
    public void loadsWaitForConsentAndAdsAndRetryAfterFailure() {
        ad.ADMOB_REWARD_ID = "1111_0";
        ad.native_initAd();
        Engine.gdprState = 0;
        frames(200);
        Engine.gdprState = 1;
        Engine.adUse = false;
        frames(200);
        assertFalse(ad.isCanShowRewardAd(0));

        Engine.adUse = true;
        MobileAds.failNextLoad("no fill");
        frames(30);
        assertFalse(ad.isCanShowRewardAd(0));
        frames(1);
        assertTrue("retried on the next frame", ad.isCanShowRewardAd(0));
        // Slot 0 of this ID loads, but slot 1, whose unit is the "0", stays empty even after 120
        // more frames.
        frames(120);
        assertFalse("a \"0\" unit is never loaded", ad.isCanShowRewardAd(1));
    }

    /**
     * Interstitials need 600 frames before the first slot is ready, twenty times the 30 of the
     * rewarded slot.
     */
    @Test
    public void interstitial() {
        ad.ADMOB_INTERS_ID = "2222";
        ad.native_initAd();
        frames(599);
        assertFalse(ad.isCanShowIntersAd(0));
        frames(1);
        assertTrue(ad.isCanShowIntersAd(0));

        // Both longs come back through callBackAsyncOpe, 5 first and then 6 with true, and the
        // shown slot is empty again straight after.
        ad.showIntersAd(0, 5L, 6L);
        frames(0);
        List<Object[]> callbacks = Engine.calls("callBackAsyncOpe");
        assertEquals(5L, callbacks.get(0)[0]);
        assertEquals(6L, callbacks.get(1)[0]);
        assertEquals(true, callbacks.get(1)[1]);
        assertFalse(ad.isCanShowIntersAd(0));

        // After 900 more frames the second show is made to fail; both pointers, 7 then 8, still
        // reach callBackAsyncOpe.
        frames(900);
        MobileAds.failNextShow("app in the background");
        ad.showIntersAd(0, 7L, 8L);
        frames(0);
        callbacks = Engine.calls("callBackAsyncOpe");
        assertEquals("the engine is not left waiting", List.of(7L, 8L), List.of(callbacks.get(2)[0], callbacks.get(3)[0]));
    }

    /**
     * Same unit and the same 600 frames that suffice in the interstitial test, but with
     * Engine.noUserInters set the slot never becomes ready.
     */
    @Test
    public void noInterstitialForUsersWithoutIt() {
        Engine.noUserInters = true;
        ad.ADMOB_INTERS_ID = "2222";
        ad.native_initAd();
        frames(600);
        assertFalse(ad.isCanShowIntersAd(0));
    }

    /**
     * The frame image is set before init, with the ad's own view to sit at (10, 20) inside it.
     * After 300 frames, showing at (400, 300) with scale 1 centres a frame 320 by 180 dip there;
     * at density 1 its corner lands at (240, 210).
     */
    @Test
    public void nativeVideoInItsFrame() {
        ad.ADMOB_RECT_VIDEO_ID = "3333";
        ad.setRectVideoAdFixImg(png(640, 360), 10, 20, 300, 150);
        ad.native_initAd();
        frames(300);
        ad.showRectVideoAd(0, 400, 300, 1.0f);

        View frame = ad.rectVideoAdFixImg;
        assertSame(global.fLayout, frame.getParent());
        assertEquals(400 - 320 * global.android_dip / 2, frame.getX(), 0.01);
        assertEquals(300 - 180 * global.android_dip / 2, frame.getY(), 0.01);
        NativeAdView adView = (NativeAdView) ad.rectVideoAdFixImg.getChildAt(0);
        assertEquals(10, adView.getX(), 0);
        assertEquals(20, adView.getY(), 0);
        // The headline carries the full unit, the developer ID and the slot's unit joined by a
        // slash, as Banner builds it too.
        assertEquals("[AD] Ad of ca-app-pub-0000000000000000/3333", ((TextView) adView.getHeadlineView()).getText().toString());

        adView.getImageView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals("VISIT SITE", ((TextView) adView.getCallToActionView()).getText().toString());

        // The video controller drives the engine's sound: these six player events must yield
        // exactly the five sound calls below, in that order.
        VideoController player = adView.getMediaView().getMediaContent().getVideoController();
        player.play();
        player.mute(false);
        player.pause();
        player.play();
        player.stop();
        player.mute(true);
        assertEquals(List.of("sound.onStop", "sound.onStart", "sound.onStop", "sound.onStart", "sound.onStart"),
                names("sound.onStop", "sound.onStart"));

        // Deleting only hides the frame, which stays in the layout; after 150 frames a new show
        // puts a freshly loaded ad view into it.
        ad.deleteRectVideoAd();
        assertEquals(View.INVISIBLE, frame.getVisibility());
        frames(150);
        ad.showRectVideoAd(0, 400, 300, 1.0f);
        assertNotSame("reloaded after the hide", adView, ad.rectVideoAdFixImg.getChildAt(0));
    }

    /**
     * Three bytes are no image, so with invalid data refused the decode fails, and an alert shows
     * once the looper runs the posted work.
     */
    @Test
    public void frameImageThatIsNoImageGivesAnAlert() {
        ad.setRectVideoAdFixImg(new byte[] {1, 2, 3}, 0, 0, 320, 180);
        frames(0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * setAge sets the AdMob content rating and the AppLovin and Unity privacy flags together: 0
     * gives PG, an age-restricted user and no consent, while 2 gives MA and consent. Each call
     * also restarts the banners, two calls in all. setGDPR copies gdprState into the networks'
     * consent, 1 as given and 2 as refused. The npa extra is taken from gdprState when the request
     * is built, so setting it to 0 alone yields npa 1.
     */
    @Test
    public void ageAndConsent() {
        ad.setAge(0);
        assertEquals("PG", MobileAds.getRequestConfiguration().getMaxAdContentRating());
        assertTrue(AppLovinPrivacySettings.isAgeRestrictedUser(null));
        assertEquals(false, new MetaData(null).get("privacy.consent"));
        ad.setAge(2);
        assertEquals("MA", MobileAds.getRequestConfiguration().getMaxAdContentRating());
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(null));
        assertEquals(true, new MetaData(null).get("privacy.consent"));
        assertEquals(2, Engine.calls("restartAllBanner").size());

        ad.setGDPR();
        assertEquals("1", Tapjoy.getUserConsent());
        assertTrue(AppLovinPrivacySettings.hasUserConsent(null));
        assertNull(ad.getGADRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        Engine.gdprState = 2;
        ad.setGDPR();
        assertEquals("0", Tapjoy.getUserConsent());
        assertEquals(false, new MetaData(null).get("gdpr.consent"));
        Engine.gdprState = 0;
        assertEquals("1", ad.getGADRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    /**
     * With the default banner unit the Banner constructor returns before posting anything, so the
     * empty layout needs no looper run. With 4444 the view is added on the UI thread at (10, 20)
     * under the joined unit ID, and a non-null response info shows that its load finished.
     */
    @Test
    public void banner() {
        ad.native_banner_add(0, 10, 20);
        assertEquals("no banner without its unit", 0, global.fLayout.getChildCount());
        ad.ADMOB_BANNER_ID = "4444";
        ad.native_banner_add(0, 10, 20);
        frames(0);
        AdView banner = (AdView) global.fLayout.getChildAt(0);
        assertEquals("ca-app-pub-0000000000000000/4444", banner.getAdUnitId());
        assertEquals(10, banner.getX(), 0);
        assertEquals(20, banner.getY(), 0);
        assertNotNull("loaded", banner.getResponseInfo());
    }

    /**
     * PNG bytes decode into ownAdPngDic under their name and return true. A name ending in gif is
     * kept out of that map. Bytes that decode to nothing return false and store nothing.
     */
    @Test
    public void ownAdImages() {
        assertTrue(ad.native_makeOwnAdImage("icon", png(8, 8)));
        assertNotNull(ad.ownAdPngDic.get("icon"));
        // A "gif" name goes to Movie, which Robolectric cannot decode, never to a Drawable.
        byte[] gif = Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", 0);
        ad.native_makeOwnAdImage("anim.gif", gif);
        assertNull(ad.ownAdPngDic.get("anim.gif"));
        assertFalse(ad.native_makeOwnAdImage("broken", new byte[] {1, 2, 3}));
        assertNull(ad.ownAdPngDic.get("broken"));
    }
}
