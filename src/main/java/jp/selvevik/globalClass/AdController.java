/*
 * Manages AdMob rewarded, interstitial and native video ads on Android for a game whose logic runs
 * in native code, alongside privacy and age settings for several mediation networks. Each ad kind
 * has a row of slots, one per underscore-separated unit ID. Each slot has a paired integer counter
 * that mainloop counts up toward zero to trigger a load, and the load callbacks set it again.
 * native_initAd must run before any slot exists; until then the show, load and query methods
 * return early. View work is posted to the activity's UI thread, and the counters and slot arrays
 * are shared between that thread and the mainloop caller. Native video ads are placed inside one
 * frame view on global.fLayout. mainloop keeps that frame on top and hides it after a delay.
 */
package jp.selvevik.globalClass;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.metadata.MetaData;

import java.io.ByteArrayInputStream;
import java.util.concurrent.ConcurrentHashMap;

public class AdController{

    /**
     * When true, every slot array is built with length 1, every requested index is forced to 0,
     * loads use fixed test unit IDs, start countdowns are all -10, and native_initAd logs the
     * device advertising ID.
     */
    static boolean AD_TEST = false;



    /**
     * Prefix for every unit ID: a load builds "<this>/<segment>", where the segment is one
     * underscore-separated entry of a slot list.
     */
    String ADMOB_DEV_ID =       "ca-app-pub-0000000000000000";
    String ADMOB_APP_ID =       "";
    String ADMOB_BANNER_ID =    "";
    String ADMOB_INTERS_ID =    "";

    /**
     * Slot lists are split on "_", so "a_b" gives two slots and slot 1 loads ADMOB_DEV_ID + "/b";
     * a segment ending the ID in "/" or "/0" makes that slot refuse to load.
     */
    String ADMOB_REWARD_ID =        "";
    String ADMOB_RECT_VIDEO_ID =    "";


    int    NEND_BANNER_SID =    0;
    String NEND_BANNER_KEY =    "";

    int    NEND_RECT_SID    =    0;
    String NEND_RECT_KEY    =    "";

    String IMOBILE_PID          = "";
    String IMOBILE_MID          = "";
    String IMOBILE_BANNER_ID    = "";
    String IMOBILE_WALL_ID      = "";
    String IMOBILE_CUT_ID       = "";
    String IMOBILE_ICON_ID      = "";

    String AST_ICON_ID      = "";

    String ADFURI_BANNER_ID     = "";
    String ADFURI_RECT_ID       = "";
    String ADFURI_INTERS_ID     = "";
    String ADFURI_INTERS_VIDEO_ID="";

    String ADFURI_WALL_ID       = "";
    String ADFURI_ICON_ID       = "";
    String ADFURI_REWARD_ID     = "";
    String ADFURI_PANEL_ID      = "";

    String ADGENE_BANNER_ID     = "";

    String TAPJOY_ID            = "";
    String RAKUTEN_ID           = "";

    String FACEBOOK_BANNER_ID   = "";
    String FACEBOOK_INTERS_ID   = "";

    String FACEBOOK_REWARD_ID   = "";
    String FACEBOOK_PANEL_ID    = "";


    public static int glViewSizeX, glViewSizeY;
    /**
     * Scale used for the native headline and button text sizes and the button corner radius.
     */
    public static float glViewScale;
    public static float gapRetina4X, gapRetina4Y;
    public static float originalScreenSizeX, originalScreenSizeY;


    //メンバ*****************************************************************************************
    private Global global;


    /**
     * Parallel to nativeAds: index i holds the NativeAd bound to view i, destroyed when the slot
     * is refilled or disposed.
     */
    private NativeAd[]     nativeAdIns;//動画だけ別にもっておく

    /**
     * Parent of every native ad view; showRectVideoAd adds it to global.fLayout and mainloop keeps
     * it as the top child.
     */
    FrameLayout rectVideoAdFixImg;                                                      //ネイティブ動画の枠画像
    /**
     * Where the ad sits inside the frame image, in unscaled units; showRectVideoAd multiplies each
     * value by the show scale.
     */
    Global.CGRect rectVideoAdFixInAdFrame = Global.CGRectMake(0.0f, 0.0f, 320.0f, 180.0f);  //枠画像内の広告位置
    
    
    /**
     * Joins every argument with a trailing comma and writes one warning line, e.g. ("a",1) gives
     * "a,1,".
     */
    public static void LogWarn( Object ... str ){
        String sl = "";
        for( int i = 0; i < str.length; i++ ){
            sl += str[i] + ",";
        }
        Log.w("adTrace",sl);
    }

    /**
     * Hands the arguments to Global.log under the same tag that LogWarn and Release_Log use.
     */
    public static void Log( Object ... str ){
        Global.log("adTrace", str);
    }

    /**
     * Same joining as LogWarn, written at debug level.
     */
    public static void Release_Log( Object ... str ){
        String sl = "";
        for( int i = 0; i < str.length; i++ ){
            sl += str[i] + ",";
        }
        Log.d("adTrace",sl);
    }




    private RewardedAd[] rewardAds = null;
    private RewardedAd   nowShowReward = null;      //表示中の広告
    /**
     * Counter rule shared by all three counter arrays: a negative value is raised by one on each
     * mainloop call, and reaching 0 starts a load; 1 marks a request in flight. For example, -30
     * triggers a load on the 30th mainloop call.
     */
    private int[]        rewardAdLoad  = null;      // <0 読み込み待ち 0 読み込み前 1 読み込み中

    private NativeAdView[]  nativeAds  = null;
    private int[]        nativeAdLoad  = null;      // <0 読み込み待ち 0 読み込み前 1 読み込み中
    
    /**
     * Only mainloop decrements this, and showRectVideoAd and _deleteRectVideoAd reset it to 0,
     * which cancels a pending removal.
     */
    private int deleteRectVideoAdDelay = 0;         //>0 の間カウントダウンして 1 で消す
    /**
     * Set when a slot is refilled while its old view is still visible; the old view stays on
     * screen until _deleteRectVideoAd removes it.
     */
    private NativeAdView nativeAdAlreadyOut = null; //数フレ前のビデオ 表示済み
    /**
     * The old NativeAd paired with nativeAdAlreadyOut; _deleteRectVideoAd destroys it with its
     * view.
     */
    private NativeAd     nativeAdInAlreadyOut = null;

    private InterstitialAd[] intersAds  = null;
    /**
     * Same encoding as rewardAdLoad, except _loadIntersAd never sets 1 or 0, so after a successful
     * load the counter stays at 0 and mainloop does not reload until a callback sets -900.
     */
    private int[]            intersAdLoad  = null;      // <0 読み込み待ち 0 読み込み前 1 読み込み中
    

    private InterstitialAd admobInterstitial=null;
    private boolean isLoadingAdmobInterstitialAd = false;

    /**
     * Ages 0 and below map to rating PG, 1 to T, and any other value to MA; only 2 turns on the
     * Unity privacy consent.
     */
    int userAge = 0;//admob の広告年齢規制用

    /**
     * Set once and never cleared, so a second native_initAd call does nothing.
     */
    boolean is_native_initAd = false;

    private boolean isSendTapJoyUserID = false;



    
    //*****************************************************************************************
    public void init( Global global ){
        // Stores global for every later call and starts the AdMob SDK on the activity; the
        // completion callback does nothing, so nothing here waits for initialization.
        Release_Log("init MobileAds.initialize");
        this.global = global;
        MobileAds.initialize(global.activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }


    /**
     * Applies the age to the AdMob content rating, to the AppLovin age restriction and to the
     * Unity consent metadata, then restarts all banners. For example, age 1 gives rating T and
     * age-restricted true, and with GDPR state 1 the privacy consent is false because age is not
     * 2.
     */
    public void setAge( int age ){
        Release_Log("setAge",age,"GDPR",getGDPRState());

        userAge = age;
        RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
        // The builder starts from the current configuration, so other request settings already
        // made are kept.
        builder.setMaxAdContentRating( (userAge<=0) ? "PG" : ((userAge==1) ? "T" : "MA"));
        MobileAds.setRequestConfiguration(builder.build());

        // Ages up to 1 count as age-restricted.
        AppLovinPrivacySettings.setIsAgeRestrictedUser( userAge <= 1, global.activity );
        MetaData metaData = new MetaData(global.activity);
        metaData.set("gdpr.consent", getGDPRState()==1);
        metaData.set("privacy.consent", (getGDPRState()==1 && userAge==2));
        metaData.commit();

        // Restarts banners so they request again under the new rating.
        restartAllBanner();
    }


    /**
     * Advances every slot countdown by one step per call, runs the delayed removal of the native
     * frame, and keeps the frame above the other views. It does nothing while the GDPR state is 0
     * or ads are off, so countdowns freeze rather than reset.
     */
    public void mainloop(){
        if( getGDPRState() == 0 ){
            return;
        }
        if( isAdUse() == false )
            return; //広告オフの時は一切読み込まない

        if( nativeAdLoad != null ){
            for( int i = 0; i < nativeAdLoad.length; i++ ){
                if( nativeAdLoad[i] < 0 ){
                    nativeAdLoad[i]++;
                    // Only the step that lands exactly on 0 loads; a counter already at 0 or at 1
                    // is left alone.
                    if( nativeAdLoad[i] == 0 ){
                        _loadNativeAd( i );
                    }
                }
            }
        }
        if( rewardAdLoad != null ){
            for( int i = 0; i < rewardAdLoad.length; i++ ){
                if( rewardAdLoad[i] < 0 ){
                    rewardAdLoad[i]++;
                    if( rewardAdLoad[i] == 0 ){
                        _loadRewardAd( i );
                    }
                }
            }
        }
        if( intersAdLoad != null ){
            for( int i = 0; i < intersAdLoad.length; i++ ){
                if( intersAdLoad[i] < 0 ){
                    intersAdLoad[i]++;
                    if( intersAdLoad[i] == 0 ){
                        _loadIntersAd( i );
                    }
                }
            }
        }

        //動画消す
        if( deleteRectVideoAdDelay > 0 ){
            deleteRectVideoAdDelay--;
            // The removal is posted when the counter reaches 1, and it does not decrement past 1,
            // so one post is made per countdown.
            if( deleteRectVideoAdDelay == 1 ){
                global.activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run(){
                        // Checked again on the UI thread because showRectVideoAd may have reset
                        // the counter to 0 between posting and running, which cancels the removal.
                        if( deleteRectVideoAdDelay == 1 )
                            _deleteRectVideoAd();
                    }
                });
            }
        }

        //動画を一番上に持ってくる
        for( int i = 0; i < global.fLayout.getChildCount(); i++ ){
            // If any child was added to fLayout after the frame, the frame is raised; this may
            // post again on every call until the UI thread runs the post.
            if( rectVideoAdFixImg == global.fLayout.getChildAt(i) ){//動画
                if( i != global.fLayout.getChildCount() -1 ){
                    global.activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run(){
                            rectVideoAdFixImg.bringToFront();
                            Log("bringToFront");
                        }
                    });
                }
            }
        }

    }




    /**
     * Builds the slot and counter arrays from the underscore-separated unit lists with staggered
     * start countdowns, applies consent, runs the start and resume hooks once, and in test mode
     * logs the advertising ID. A list left as an empty string creates no array, and that ad kind
     * then stays off.
     */
    void native_initAd(){
        Release_Log("adStartInit");
        if( is_native_initAd ) return;//リセットなし　2回動作しない
        is_native_initAd = true;
        Log( "admobID リワード:",ADMOB_REWARD_ID, " ネイティブ:",ADMOB_RECT_VIDEO_ID, "  インステ:",ADMOB_INTERS_ID );

        if( ADMOB_REWARD_ID.equals("") == false ){
            rewardAds = new RewardedAd[AD_TEST ? 1 : ADMOB_REWARD_ID.split("_").length];
            rewardAdLoad = new int[rewardAds.length];
            for( int i = 0; i < rewardAdLoad.length; i++ ){
                // Rewarded start delays, in mainloop calls: slot 0 gets -30, slot 1 gets -120 and
                // slot 2 gets -210.
                rewardAdLoad[i] = AD_TEST ? -10 : ((i*3+1)*(-30));//タイムを散らす
            }
        }
        if( ADMOB_RECT_VIDEO_ID.equals("") == false ){
            nativeAds = new NativeAdView[AD_TEST ? 1 : ADMOB_RECT_VIDEO_ID.split("_").length];
            nativeAdIns = new NativeAd[nativeAds.length];
            nativeAdLoad  = new int[nativeAds.length];
            for( int i = 0; i < nativeAdLoad.length; i++ ){
                // Native start delays come after the rewarded ones: slot 0 gets -300 and slot 1
                // gets -390.
                nativeAdLoad[i] = AD_TEST ? -10 : ((i*3+10)*(-30));//タイムを散らす
            }
        }
        if( ADMOB_INTERS_ID.equals("") == false ){
            intersAds = new InterstitialAd[AD_TEST ? 1 : ADMOB_INTERS_ID.split("_").length];
            intersAdLoad = new int[intersAds.length];
            for( int i = 0; i < intersAdLoad.length; i++ ){
                // Interstitial start delays come last and one step apart: slot 0 gets -600 and
                // slot 1 gets -630.
                intersAdLoad[i] = AD_TEST ? -10 : ((i+20)*(-30));//タイムを散らす
            }
        }
        // Consent is applied before any countdown can reach a load.
        setGDPR();


        // onStart and onResume return early while isInit is 0, so isInit is raised first; it ends
        // at 2 once both hooks have run.
        isInit = 1;
        onStart();
        onResume();
        isInit = 2;

        // Reads the advertising ID off the main thread and logs it on completion; if the lookup
        // throws, idInfo stays null and the caught NullPointerException leaves the logged ID null.
        if( AD_TEST ){
            new AsyncTask<Void,Void,String>(){
                @Override
                public String doInBackground( Void... params ){
                    AdvertisingIdClient.Info idInfo = null;
                    try {
                        idInfo = AdvertisingIdClient.getAdvertisingIdInfo( global.activity.getApplicationContext() );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String advertId = null;
                    try {
                        advertId = idInfo.getId();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    return advertId;
                }

                @Override
                public void onPostExecute(String advertId){
                    Log("AdvertisingIdClient",advertId);

                }

            }.execute();

        }
    }



    //**********************************************************
    //ネイティブ動画
    //**********************************************

    public void setRectVideoAdFixImg( byte[] data, float poX, float poY, float sizeX, float sizeY ){
        // The ad rectangle is stored before decoding, so it changes even when the image fails to
        // decode.
        rectVideoAdFixInAdFrame = Global.CGRectMake( poX, poY, sizeX, sizeY );
        Bitmap bitmap = BitmapFactory.decodeByteArray( data, 0, data.length );
        // An image that cannot be decoded raises an alert through the native bridge and keeps the
        // previous frame view.
        if( bitmap == null ){
            global.mNative.new CreateAlertBridge( "setRectVideoAdFixImg", "ファイルがない " + data.length );
            return;
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable( global.activity.getResources(), bitmap );
        bitmapDrawable.setTargetDensity(0);
        rectVideoAdFixImg = new FrameLayout(global.activity);
        if( Build.VERSION.SDK_INT >= 16 ){
            rectVideoAdFixImg.setBackground(bitmapDrawable);
        } else {
            rectVideoAdFixImg.setBackgroundDrawable(bitmapDrawable);
        }
        Log("bitmapbitmapbitmap", bitmap.getWidth(), bitmapDrawable.getIntrinsicWidth());
    }

    /**
     * Places a view by translation and sets its size through new layout params, truncating sizes
     * to whole pixels; a null view is ignored.
     */
    private void _setFrame( View view, Global.CGRect rect ){
        if( view == null ) return;
        view.setX( rect.origin.x );
        view.setY( rect.origin.y );
        view.setLayoutParams( new FrameLayout.LayoutParams( (int)rect.size.width, (int)rect.size.height ) );
    }

    /**
     * Centres the frame on (poX, poY) at the given scale and lays out the slot's ad view inside
     * it. If the slot has no ad yet, it asks for a load and shows nothing. For example, with no
     * frame image, scale 2 and centre (400,300), the frame is 640x360 at (80,120).
     */
    public void showRectVideoAd( int adIDNo, float poX, float poY, float scale ){
        if( nativeAds == null ) return;
        if( nativeAds.length == 0 ) return;
        if( AD_TEST ) adIDNo=0;
        else if( nativeAds.length <= adIDNo ) adIDNo=0;

        NativeAdView adView = nativeAds[adIDNo];
        // Runs the removal path when this slot's view was hidden earlier; that path acts only
        // while the frame is still visible, hiding every child and disposing any pending old ad.
        if( adView != null && adView.getVisibility() == View.INVISIBLE ){
            _deleteRectVideoAd();
        }
        if( adView == null ){//まだ読み込まれていない
            // Starts a load only if the slot counter is 0; otherwise the call returns without
            // effect.
            _loadNativeAd( adIDNo );
            return;
        }
        // Cancels any delayed removal that mainloop is counting down.
        deleteRectVideoAdDelay = 0;

        Global.CGSize size = Global.CGSizeMake( 320.0f, 180.0f );
        if( rectVideoAdFixImg == null ){
            rectVideoAdFixImg = new FrameLayout(global.activity);
        }
        if( rectVideoAdFixImg.getParent() == null ){
            rectVideoAdFixImg.setEnabled(true);
            global.fLayout.addView(rectVideoAdFixImg);
        }
        // A frame image sets the size: intrinsic size times android_dip over 2, e.g. 640 wide with
        // android_dip 1.5 gives 480.
        if( rectVideoAdFixImg.getBackground() != null ){//枠画像のサイズに合わせる
            size.width  = rectVideoAdFixImg.getBackground().getIntrinsicWidth()  * global.android_dip / 2.0f;
            size.height = rectVideoAdFixImg.getBackground().getIntrinsicHeight() * global.android_dip / 2.0f;
        }
        _setFrame( rectVideoAdFixImg, Global.CGRectMake( poX - size.width/2.0f*scale, poY - size.height/2.0f*scale, size.width*scale, size.height*scale ) );
        rectVideoAdFixImg.setVisibility(View.VISIBLE);
        // Stops a pending reload countdown while the slot is on screen; _deleteRectVideoAd later
        // sets -150 so the slot reloads after it is hidden.
        if( nativeAdLoad[adIDNo] < 0 ){
            nativeAdLoad[adIDNo] = 0;
        }

        adView.setBackgroundColor(Color.argb(0,0,0,0));
        Global.CGRect rect = Global.CGRectMake( rectVideoAdFixInAdFrame.origin.x*scale, rectVideoAdFixInAdFrame.origin.y*scale,
                rectVideoAdFixInAdFrame.size.width*scale, rectVideoAdFixInAdFrame.size.height*scale );
        _setFrame( adView, rect );
        // A square video is centred with black bars, e.g. a 640x360 ad area puts a 360x360 media
        // view at x 140.
        if( nativeAdIns[adIDNo].getMediaContent().getAspectRatio() == 1.0f ){//正方形の動画は中央に黒帯
            adView.setBackgroundColor(Color.argb(255,0,0,0));
            _setFrame( adView.getMediaView(), Global.CGRectMake( (rect.size.width - rect.size.height)/2.0f, 0.0f, rect.size.height, rect.size.height ) );
        } else {
            _setFrame( adView.getMediaView(), Global.CGRectMake( 0.0f, 0.0f, rect.size.width, rect.size.height ) );
        }
        // The headline is a strip 14 units tall across the top, raised 2 units, with text sized in
        // pixels by the scale.
        _setFrame( adView.getHeadlineView(), Global.CGRectMake( 0.0f, -2.0f*scale, rect.size.width, 14.0f*scale ) );
        ((TextView)adView.getHeadlineView()).setTextSize( 0, 12.0f*scale );
        _setFrame( adView.getImageView(), Global.CGRectMake( 0.0f, 0.0f, rect.size.width, rect.size.height - 35.0f*scale ) );
        // The call-to-action view is dropped on each show so the touch handler can build it again
        // for the current size.
        adView.removeView( adView.getCallToActionView() );
        adView.setCallToActionView(null);

        // A view already inside the frame only needs to become visible again; adding it a second
        // time would fail because it already has a parent.
        if( adView.getParent() != null ){//表示済み
            adView.setVisibility(View.VISIBLE);
            return;
        }
        if( Global.isDebugTrace ){
            TextView noLabel = new TextView(global.activity);
            noLabel.setLayoutParams( new FrameLayout.LayoutParams( (int)(45.0f*scale), (int)(scale*15.0f) ) );
            noLabel.setBackgroundColor(Color.BLACK);
            noLabel.setTextColor(Color.WHITE);
            noLabel.setText("No:" + adIDNo);
            adView.addView(noLabel);
        }
        rectVideoAdFixImg.addView(adView);
        Log( "ネイティブビデオレクト MainImage:" + (nativeAdIns[adIDNo].getMediaContent().getMainImage() != null),
                " MediaView:" + (adView.getMediaView() != null),
                " ImageView:" + (adView.getImageView() != null),
                " Parent:", adView.getParent() != null, "   isUIThread:", global.mNative.isUIThread() );
    }

    public void deleteRectVideoAd(){
        _deleteRectVideoAd();
    }

    /**
     * Hides every child of the frame and the frame itself, sets -150 on the counter of each hidden
     * slot whose counter is 0, and destroys an old ad that was kept while its replacement loaded.
     * It does nothing before native slots exist, without a frame, or while the frame is already
     * hidden.
     */
    public void _deleteRectVideoAd(){
        if( nativeAdLoad == null ) return;
        if( rectVideoAdFixImg == null ) return;
        if( rectVideoAdFixImg.getVisibility() == View.INVISIBLE ) return;
        Log("ネイティブビデオレクト deleteRectVideoAd");
        for( int i = 0; i < rectVideoAdFixImg.getChildCount(); i++ ){
            View child = rectVideoAdFixImg.getChildAt(i);
            child.setVisibility(View.INVISIBLE);
            for( int ii = 0; ii < nativeAds.length; ii++ ){
                if( nativeAds[ii] == child ){
                    // Slots that are loading or already counting down keep their counters, so no
                    // second request is queued.
                    if( nativeAdLoad[ii] == 0 ){
                        nativeAdLoad[ii] = -150;//しばらく待って再読み込み
                    }
                }
            }
        }
        if( nativeAdInAlreadyOut != null ){//差し替え待ちの古い広告を破棄
            rectVideoAdFixImg.removeView(nativeAdAlreadyOut);
            nativeAdAlreadyOut.removeAllViews();
            nativeAdAlreadyOut = null;
            nativeAdInAlreadyOut.destroy();
            nativeAdInAlreadyOut = null;
        }
        rectVideoAdFixImg.setVisibility(View.INVISIBLE);
        deleteRectVideoAdDelay = 0;
    }

    /**
     * Requests a native ad for one slot, after clamping the index to 0 when it is out of range.
     * The counter is set to 1 before the request, so a second call made during the request returns
     * at the counter check. A rejected unit ID returns with the counter left at 1, so neither
     * mainloop nor later calls request that slot again.
     */
    public void _loadNativeAd( int adIDNo ){
        if( nativeAds == null ) return;
        if( nativeAds.length == 0 ) return;
        if( AD_TEST ) adIDNo=0;
        else if( nativeAds.length <= adIDNo ) adIDNo=0;
        if( nativeAdLoad[adIDNo] != 0 ) return;
        nativeAdLoad[adIDNo] = 1;//セマフォ

        String adID;
        if( AD_TEST ){
            adID = "ca-app-pub-3940256099942544/2247696110";//TEST
        } else {
            adID = ADMOB_DEV_ID + "/" + ADMOB_RECT_VIDEO_ID.split("_")[adIDNo];
        }
        if( adID.endsWith("/") || adID.endsWith("/0") )
            return;//ロード拒否

        Release_Log("admob ネイティブビデオレクト 読み込み開始", adIDNo);
        final int _adIDNo = adIDNo;
        final String _adID = adID;
        new AdLoader.Builder( global.activity, adID ).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded( NativeAd nativeAd ){
                // An ad without media content cannot fill the video view, so it is destroyed and
                // the slot retries after 300 mainloop calls.
                if( nativeAd.getMediaContent() == null ){
                    nativeAd.destroy();
                    nativeAdLoad[_adIDNo] = -300;
                    return;
                }
                // A visible old view stays on screen and is recorded for later disposal; a hidden
                // one is removed and its ad destroyed at once.
                if( nativeAds[_adIDNo] != null ){
                    if( nativeAds[_adIDNo].getParent() != null && nativeAds[_adIDNo].getVisibility() == View.VISIBLE ){
                        //表示中なので消すのは後
                        nativeAdAlreadyOut = nativeAds[_adIDNo];
                        nativeAdInAlreadyOut = nativeAdIns[_adIDNo];
                    } else {
                        rectVideoAdFixImg.removeView(nativeAds[_adIDNo]);
                        nativeAds[_adIDNo].removeAllViews();
                        nativeAdIns[_adIDNo].destroy();
                    }
                }
                // The mediation adapter name chooses the touch layer: feed ads get a plain image
                // view, and Facebook ads get no touch layer.
                String adapterName = nativeAd.getResponseInfo().getMediationAdapterClassName();
                boolean isFacebook = adapterName != null && adapterName.indexOf("facebook") >= 0;
                boolean isFeedAd   = adapterName != null && adapterName.indexOf("AdmobNativeFeedAdAdapter") >= 0;

                nativeAdIns[_adIDNo] = nativeAd;
                NativeAdView adView = new NativeAdView(global.activity);
                nativeAds[_adIDNo] = adView;
                adView.setMediaView(new MediaView(global.activity));
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                Release_Log("admob ネイティブビデオレクト MediaContent:", adView.getImageView(), nativeAd.getImages(),
                        nativeAd.getMediaContent().getMainImage(), nativeAd.getMediaContent().getAspectRatio(),
                        nativeAd.getMediaContent().getDuration());
                adView.addView( adView.getMediaView(), new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT ) );

                adView.setHeadlineView(new TextView(global.activity));
                adView.addView(adView.getHeadlineView());
                TextView headline = (TextView)adView.getHeadlineView();
                headline.setTextColor(Color.WHITE);
                headline.setTypeface(global.mNative.getTypeFace(null));
                headline.setTextSize( 0, glViewScale*12.0f );
                headline.setText("[AD] " + nativeAd.getHeadline());
                headline.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                headline.setBackgroundColor(Color.argb(178,0,0,0));

                // For feed ads with images, the image view is registered but not added to the ad
                // view.
                if( isFeedAd && nativeAd.getImages() != null && !nativeAd.getImages().isEmpty() ){
                    adView.setImageView(new FrameLayout(global.activity));
                    if( Global.isDebugTrace ){
                        adView.getImageView().setBackgroundColor(Color.argb(76,0,255,0));
                    }
                    Release_Log("admob ネイティブビデオレクト getImages:", nativeAd.getImages().get(0).getUri(), nativeAd.getImages().get(0).getDrawable());
                } else if( nativeAd.getMediaContent().hasVideoContent() && isFacebook == false ){
                    //タッチで動画を縮めてボタンを出す
                    adView.setImageView(new FrameLayout(global.activity){
                        @Override
                        public boolean onTouchEvent( MotionEvent event ){
                            NativeAdView touchView = nativeAds[_adIDNo];
                            Release_Log("admob ネイティブビデオレクト タッチ", _adIDNo, touchView.getCallToActionView() != null);
                            if( touchView.getCallToActionView() != null )
                                return false;
                            Global.CGRect rect = Global.CGRectMake( 0.0f, 0.0f, touchView.getWidth(), touchView.getHeight() );
                            _setFrame( touchView.getMediaView(), Global.CGRectMake( (rect.size.width - rect.size.width*0.8f)/2.0f, 0.0f, rect.size.width*0.8f, rect.size.height*0.8f ) );
                            touchView.setCallToActionView(new TextView(global.activity));
                            _setFrame( touchView.getCallToActionView(), Global.CGRectMake( 0.0f, (rect.size.height+5.0f)*0.8f, rect.size.width, rect.size.height - (rect.size.height+5.0f)*0.8f ) );
                            touchView.addView(touchView.getCallToActionView());
                            TextView action = (TextView)touchView.getCallToActionView();
                            action.setTextColor(Color.WHITE);
                            action.setTypeface(global.mNative.getTypeFace(null));
                            action.setTextSize( 0, glViewScale*12.0f );
                            action.setText( Global.isLocation_Japan ? "アプリを見てみる" : "VISIT SITE" );
                            action.setGravity(Gravity.CENTER);
                            GradientDrawable buttonBack = new GradientDrawable();
                            buttonBack.setColor(Color.argb(255,70,150,255));
                            buttonBack.setCornerRadius(glViewScale*10.0f);
                            action.setBackground(buttonBack);
                            return false;
                        }
                    });
                    if( Global.isDebugTrace ){
                        adView.getImageView().setBackgroundColor(Color.argb(76,255,0,0));
                    }
                    adView.addView(adView.getImageView());
                }

                // Pauses game sound while an unmuted video plays and resumes it on pause, end or
                // mute; isMute starts true, so play and pause change nothing until the video is
                // unmuted.
                nativeAdIns[_adIDNo].getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    boolean isMute = true;

                    @Override
                    public void onVideoStart(){
                        Release_Log("admob ネイティブビデオレクト onVideoStart");
                    }

                    @Override
                    public void onVideoPlay(){
                        Release_Log("admob ネイティブビデオレクト onVideoPlay");
                        if( isMute == false )
                            global.sound.onStop();
                    }

                    @Override
                    public void onVideoPause(){
                        Release_Log("admob ネイティブビデオレクト onVideoPause");
                        if( isMute == false )
                            global.sound.onStart();
                    }

                    @Override
                    public void onVideoEnd(){
                        if( isMute == false )
                            global.sound.onStart();
                        NativeAdView endView = nativeAds[_adIDNo];
                        Global.CGRect rect = Global.CGRectMake( 0.0f, 0.0f, endView.getWidth(), endView.getHeight() );
                        // When the video ends, the image view is stretched over the whole ad view.
                        _setFrame( endView.getImageView(), Global.CGRectMake( 0.0f, 0.0f, rect.size.width, rect.size.height ) );
                        Release_Log("ネイティブビデオレクト onVideoEnd", _adIDNo, endView.getImageView() != null);
                    }

                    @Override
                    public void onVideoMute( boolean muted ){
                        Release_Log("admob ネイティブビデオレクト onVideoMute", muted);
                        isMute = muted;
                        if( muted ){
                            global.sound.onStart();
                        } else {
                            global.sound.onStop();
                        }
                    }
                });
                Release_Log("ネイティブビデオレクト ロードOK name:", nativeAd.getResponseInfo().getMediationAdapterClassName());
                Release_Log("ネイティブビデオレクト ロードOK adIDNo:" + _adIDNo, " 動画?:" + nativeAd.getMediaContent().hasVideoContent(), "  ",
                        nativeAd.getHeadline(), "  MainImage:", nativeAd.getMediaContent().getMainImage() != null);
                // Binds the ad only after the media, headline and image views are set; the counter
                // then returns to 0, which marks the slot loaded and idle.
                adView.setNativeAd(nativeAd);
                nativeAdLoad[_adIDNo] = 0;
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdImpression(){
                Release_Log("admob ネイティブデオレクト onAdImpression", _adIDNo);
            }

            @Override
            public void onAdClicked(){
                Release_Log("admob ネイティブビデオレクト onAdClicked", _adIDNo);
            }

            @Override
            public void onAdFailedToLoad( LoadAdError adError ){
                LogWarn("admob ネイティブビデオレクト LoadAdError", _adIDNo, adError.toString());
                LogWarn("admob ネイティブビデオレクト onAdFailedToLoad No:" + _adIDNo + " code:" + adError.toString() + "  adID:" + _adID);
                // A failed load waits 300 mainloop calls before retrying.
                nativeAdLoad[_adIDNo] = -300;
            }
        }).build().loadAd(getGADRequest());
    }



    //**********************************************


    public boolean onEndKeyDown() {
        if( isInit == 0 )
            return false;
        return false;
    }



    public void useTapJoyPoint( int point ){
    }



    /**
     * Decodes a named image into ownAdGifDic when the name contains "gif", or otherwise into
     * ownAdPngDic as a mutated drawable. It returns true only when decoding produced an object; a
     * decode failure or an exception returns false and stores nothing, and a repeated name
     * replaces the earlier entry.
     */
    boolean native_makeOwnAdImage( String name, byte[] data ){

        try {
            if( name.indexOf( "gif" ) >= 0 ){
                Movie movie = Movie.decodeByteArray(data, 0, data.length);
                if( movie != null ){
                    ownAdGifDic.put( name, movie );
                    return true;
                }
            } else {
                Drawable pictureDrawable;
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                pictureDrawable = Drawable.createFromStream(bais, "");
                bais.close();
                if( pictureDrawable != null ){
                    ownAdPngDic.put( name, pictureDrawable.mutate() );
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * These methods have no Java body; they are bound to native code at run time.
     */
    native void pauseAllBanner();
    native void resumeAllBanner();
    native void restartAllBanner();

    native String getAdName(String name, boolean isMain );
    native boolean isAdUse();
    native boolean isNoUserInters();




    //************************************************************************************************
    void native_banner_add( int inc_no, int int_poX, int int_poY ){
        new Banner( global, inc_no, int_poX, int_poY );
    }


    //メンバ*****************************************************************************************
    private int isInit = 0;
    ConcurrentHashMap<String, Drawable> ownAdPngDic = new ConcurrentHashMap<String, Drawable>();
    ConcurrentHashMap<String, Movie> ownAdGifDic = new ConcurrentHashMap<String, Movie>();//gif
    public int[] adBannerIncNo = {-1,-1};

    private static final int ICON_OWN = 0;
    private static final int ICON_AST = 1;
    private static final int ICON_IMOBILE = 2;
    private static final int ICON_ADFURI = 3;

    private void loadAdmobInterstitialAd(){
    }

    private void onResumeAdPanel(){
    }

    private void onPauseAdPanel(){
    }

    public void setAdPanelTouchEnable( int no, boolean isEnable ){
        Log("setAdPanelTouchEnable",no,isEnable);
    }


    private  void deleteAdPanel( int no, boolean isCloseCloseIcon ){
    }

    public void deleteAdPanel( int no ){
        deleteAdPanel( no, true );
    }
    private  void deleteAdPanel(){
    }


    public boolean showCutinAd(){
        if( isInit == 0 ) return false;
        return false;
    }

    native void showCutinAdinWall();



    /**
     * True only when the clamped slot holds a loaded rewarded ad; false before init or with no
     * slots.
     */
    public boolean isCanShowRewardAd(int adIDNo){
        if( rewardAds == null ) return false;
        if( rewardAds.length == 0 ) return false;
        if( AD_TEST ) adIDNo=0;
        else if( rewardAds.length <= adIDNo ) adIDNo=0;
        return rewardAds[adIDNo] != null;
    }

    int _loadRewardAdFailCount = 0;

    /**
     * Shows the clamped slot's rewarded ad and attaches the reward, full-screen and paid
     * listeners. It then empties the slot and starts a new load at once; the shown ad is kept in
     * nowShowReward. The reward callback calls onVideoAdRewardOK on the native bridge, separately
     * from the start and close callbacks.
     */
    public void showRewardAd(int adIDNo){
        if( rewardAds == null ) return;
        if( rewardAds.length == 0 ) return;
        Release_Log("admob showRewardAd  adIDNo:"+adIDNo + " 枠数:"+rewardAds.length + "  isCan:"+isCanShowRewardAd(adIDNo));
        if( AD_TEST ) adIDNo=0;
        else if( rewardAds.length <= adIDNo ) adIDNo=0;
        if( isCanShowRewardAd(adIDNo) == false ) return;

        Release_Log("admob リワード スタート " + adIDNo + "  "+rewardAds[adIDNo].getResponseInfo().getMediationAdapterClassName() );
        rewardAds[adIDNo].show( global.activity, new OnUserEarnedRewardListener() {
            @Override public void onUserEarnedReward( RewardItem result) {
                Release_Log("admob リワード 報酬OK " + result.getType() );
                global.mNative.onVideoAdRewardOK();
            }
        });

        final int _adIDNo = adIDNo;
        rewardAds[adIDNo].setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override public void onAdFailedToShowFullScreenContent( AdError error) {
                LogWarn("admob リワード onAdFailedToShowFullScreenContent "+error);
                rewardAds[_adIDNo] = null;
                // A failed show waits 900 mainloop calls before reloading.
                rewardAdLoad[_adIDNo] = -900;
            }
            @Override public void onAdShowedFullScreenContent() {
                Release_Log("admob リワード 表示");
                rewardAds[_adIDNo] = null;
                // Once the ad is on screen, the slot is emptied and a reload is queued 30 calls
                // later, and the game is told the video started.
                rewardAdLoad[_adIDNo] = -30;
                global.mNative.onVideoAdStart();
            }
            @Override public void onAdDismissedFullScreenContent() {
                Release_Log("admob リワード 閉じた ");
                // At -1 the next mainloop tick would load anyway; the load is started directly
                // here instead, so the slot refills on close.
                if( rewardAdLoad[_adIDNo] == -1 ){
                    rewardAdLoad[_adIDNo]=0;//loadしなおす
                    _loadRewardAd(_adIDNo);
                }
                global.mNative.onVideoAdClosed();
            }
            @Override public void onAdImpression() {
                Release_Log("admob リワード onAdImpression");
            }
            @Override public void onAdClicked() {
                Release_Log("admob リワード onAdClicked");
            }
        });

        rewardAds[adIDNo].setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                Release_Log("admob リワード OnPaidEventListener " + adValue);
            }
        });
        // The counter is zeroed before the slot is emptied, so the _loadRewardAd call below passes
        // both of its checks.
        rewardAdLoad[adIDNo] = 0;
        nowShowReward = rewardAds[adIDNo];
        rewardAds[adIDNo] = null;
        _loadRewardAd(adIDNo);
    }

    /**
     * Loads one rewarded slot on the UI thread, and all checks run there. A filled slot only
     * resets its counter to -300, and any counter other than 0 skips the load.
     */
    private void _loadRewardAd( final int adIDNo ){
        if( rewardAds == null ) return;
        if( rewardAds.length <= adIDNo ) return;
        global.activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run(){
                String adID;
                if( AD_TEST ){
                    adID =  "ca-app-pub-3940256099942544/5224354917";//ビデオTEST
                } else {
                    adID = ADMOB_DEV_ID + "/" + ADMOB_REWARD_ID.split("_")[adIDNo];
                }
                if( adID.endsWith("/") || adID.endsWith("/0") )
                    return;//ロード拒否
                if( rewardAds[adIDNo] != null ){
                    rewardAdLoad[adIDNo] = -300;
                    return;
                }
                if( rewardAdLoad[adIDNo] != 0 ) return;
                rewardAdLoad[adIDNo] = 1;//セマフォ



                RewardedAd.load( global.activity, adID, getGADRequest(),
                        new RewardedAdLoadCallback(){
                            @Override
                            public void onAdFailedToLoad( LoadAdError adError ){
                                // The first four failures in a row retry on the next mainloop
                                // call; from the fifth, a slot waits 300 calls. The fail count is
                                // shared by all slots and reset by any success.
                                LogWarn("admob リワード AdError FailCount:"  + _loadRewardAdFailCount + " adIDNo:"+ adIDNo + " errorCode:"+ adError.getMessage());
                                rewardAds[adIDNo] = null;
                                rewardAdLoad[adIDNo] = -300;
                                if( ++_loadRewardAdFailCount < 5 ){
                                    rewardAdLoad[adIDNo] = -1;//すぐにリトライ
                                }
                            }

                            @Override
                            public void onAdLoaded( RewardedAd rewardedAd ){
                                Release_Log("admob リワード ロード OK " + adIDNo + " " + rewardedAd.getResponseInfo().getMediationAdapterClassName() );
                                // After a success, the counter still counts down from -300;
                                // reaching 0 calls _loadRewardAd, which finds the slot filled and
                                // sets -300 again without loading.
                                rewardAdLoad[adIDNo] = -300;
                                rewardAds[adIDNo] = rewardedAd;
                                _loadRewardAdFailCount=0;
                            }
                        });
            }
        });
    }




    //**********************************************************
    //インステ
    //**********************************************

    boolean isCanShowIntersAd(int adIDNo){
        if( intersAds == null ) return false;
        if( intersAds.length == 0 ) return false;
        if( AD_TEST ) adIDNo=0;
        else if( intersAds.length <= adIDNo ) adIDNo=0;
        return intersAds[adIDNo] != null;
    }
    /**
     * Shows an interstitial and reports to native code through two callback handles; a handle is
     * used only when greater than 0. The start handle fires when the ad shows or fails to show,
     * and the end handle fires when it closes or fails. If the slot emptied before the UI thread
     * ran, both fire at once, so native code never waits forever.
     */
    void showIntersAd( int adIDNo, final long mNativePointerS, final long mNativePointerE ){
        if( intersAds == null ) return;
        if( intersAds.length == 0 ) return;
        Release_Log("showIntersAd  adIDNo:"+adIDNo + " 枠数:"+intersAds.length + " isCan:" + isCanShowIntersAd(adIDNo) );
        if( AD_TEST ) adIDNo=0;
        else if( intersAds.length <= adIDNo ) adIDNo=0;
        if( isCanShowIntersAd(adIDNo) == false ) return;
        final int _adIDNo = adIDNo;


        global.activity.runOnUiThread(new Runnable() {
            public void run() {
                if( intersAds[_adIDNo] == null ){
                    if( mNativePointerS > 0L )
                        global.mNative.callBackAsyncOpe(mNativePointerS, true);
                    if( mNativePointerE > 0L )
                        global.mNative.callBackAsyncOpe(mNativePointerE, true);
                    return;
                }

                intersAds[_adIDNo].setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Release_Log("admob インステ 表示");
                        if( intersAds[_adIDNo] != null && intersAds[_adIDNo].getResponseInfo() != null )
                            Release_Log("admob インステ 出すやつ:",intersAds[_adIDNo].getResponseInfo().getMediationAdapterClassName());
                        intersAds[_adIDNo] = null;
                        if( mNativePointerS > 0L )
                            global.mNative.callBackAsyncOpe(mNativePointerS, true);
                    }
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Release_Log("admob インステ 表示終わり");
                        if( mNativePointerE > 0L )
                            global.mNative.callBackAsyncOpe(mNativePointerE, true);
                        // The slot was emptied when shown; the reload comes 900 mainloop calls
                        // after close.
                        intersAdLoad[_adIDNo] = -900;//再取得必要
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        LogWarn("admob インステ 表示失敗",adError.getMessage());
                        intersAds[_adIDNo] = null;
                        intersAdLoad[_adIDNo] = -900;//再取得必要
                        if( mNativePointerS > 0L )
                            global.mNative.callBackAsyncOpe(mNativePointerS, true);
                        if( mNativePointerE > 0L )
                            global.mNative.callBackAsyncOpe(mNativePointerE, true);
                    }
                });
                intersAds[_adIDNo].show(global.activity);
            }
        });
    }



    /**
     * Loads one interstitial slot on the UI thread unless native code reports interstitials are
     * off for this user. The counter is not changed on start or success, only set to -900 on
     * failure.
     */
    private void _loadIntersAd( final int adIDNo ){
        if( intersAds == null ) return;
        if( intersAds.length <= adIDNo ) return;
        if( isNoUserInters() ) return;
        global.activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run(){

                String adID;
                if( AD_TEST ){
                    adID = "ca-app-pub-3940256099942544/1033173712";//TEST
                } else {
                    adID = ADMOB_DEV_ID + "/" + ADMOB_INTERS_ID.split("_")[adIDNo];
                }

                if( adID.endsWith("/") || adID.endsWith("/0") )
                    return;//ロード拒否
                InterstitialAd.load( global.activity, adID, getGADRequest(),
                        new InterstitialAdLoadCallback() {
                            @Override public void onAdLoaded(InterstitialAd interstitialAd) {
                                Release_Log("admob インステ load OK");
                                intersAds[adIDNo] = interstitialAd;
                            }
                            @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                                LogWarn("admob インステ LoadAdError",loadAdError.getMessage());
                                intersAds[adIDNo] = null;
                                intersAdLoad[adIDNo] = -900;
                            }
                        });
            }
        });
    }




    public boolean isTapJoyAvailable() {
        return false;
    }
    public void sendTapJoyUserID(){
    }
    public void getTapJoyPoint() {
    }
    public void presentTapJoyPoint( int index ){
    }
    public void showTapJoyWall(){
    }


    /**
     * With state 0 nothing is sent; state 1 gives consent to Tapjoy, AppLovin and Unity, and any
     * other nonzero state withholds it. The Unity privacy flag also needs userAge 2.
     */
    public void setGDPR(){
        if( getGDPRState() == 0 ) return;
        boolean isConsent = (getGDPRState() == 1);
        Release_Log("setGDPR",isConsent,"userAge:",userAge);
        Tapjoy.setUserConsent((isConsent)?"1":"0");
        AppLovinPrivacySettings.setHasUserConsent(isConsent, global.activity);
        MetaData metaData = new MetaData(global.activity);
        metaData.set("gdpr.consent", isConsent);
        metaData.set("privacy.consent", (isConsent && userAge==2));
        metaData.commit();
    }

    public int rakutenRewardGetUnclaimedAchievementCount(){
        return 0;
    }
    public void rakutenRewardOpenPortal() {
    }
    public void rakutenRewardMissionComplete(){
    }


    public boolean isCanRakutenRewardUse(){
        return false;
    }


    public void showWallAd( String cloverTitle ){
    }




    public void showAdIcon( int index ){
        if( isInit == 0 )
            return;
        return;
    }
    public void hideAdIcon( int index ){
        if( isInit == 0 )
            return;
        return;
    }
    void native_deleteAdIcon( int index ){
        if( isInit == 0 )
            return;
        return;
    }


    boolean native_setAdIcon( float poX, float poY, float sizeX, float sizeY, int mode, String idName ){
        return false;
    }



    private void onPauseAdIcon(){
    }
    private void onResumeAdIcon(){
    }



    /**
     * The lifecycle hooks only log and return early while isInit is 0.
     */
    void onStart(){
        if( isInit == 0 ) return;
        Log("****************  onStart() *******************");
    }
    void onResume(){
        if( isInit == 0 ) return;
        Log("****************  onResume()  *******************");
    }

    void onPause(){
        if( isInit == 0 ) return;
        Log("****************  onPause()  *******************");
    }
    void onStop(){
        if( isInit == 0 ) return;
        Log("****************  onStop()  *******************");
    }
    void onDestroy(){
        if( isInit == 0 ) return;
        Log("onDestroy()");

    }



    /**
     * States 0 and below add npa "1" for non-personalized ads; positive states send an empty
     * extras bundle.
     */
    AdRequest getGADRequest(){//npaで出力
        Bundle extras = new Bundle();
        if( getGDPRState() <= 0 ){
            extras.putString("npa", "1");
        }
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }


    public void setAdPanel( int noAD,float out_poX, float out_poY, float sizeX, float sizeY ){
        return;
    }

    private void showAdmobCutin(){
    }

    native int getDataMap( String key );
    native int getGDPRState();

}
