/*
 * Base activity that connects native code to Android views, the gallery image picker and bitmap
 * encoding. onCreate runs start() and then the native initActivity. Picking an image takes three
 * steps. First, pickerOpen launches a pick intent on the UI thread. Next, onActivityResult stores
 * the chosen Uri in pickerUri and reports the outcome through callBackPickOK. Last,
 * getBitmapFromPicker reads that Uri on a worker thread and hands the decoded, size-capped bitmap
 * and raw bytes to callBackPick. The encoding helpers return their output in slot 0 of a
 * caller-supplied byte[][], and the ad-named methods only log or return fixed values.
 */
package melriria.app.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

import jp.selvevik.globalClass.Activity;
import jp.selvevik.globalClass.Global;
import jp.selvevik.globalClass.Native;

public class CommonActivity extends Activity {
    /**
     * Request code that onActivityResult compares against to recognise the picker's result among
     * other activity results.
     */
    static  final int ACTIVITY_SELECT_IMAGE = 77;
    /**
     * Set only when a pick succeeds and read by getBitmapFromPicker, so a cancelled pick leaves
     * the previous Uri in place.
     */
    Uri pickerUri;
    FrameLayout nendRectAd;
    boolean isNendLoading, isNendFail;
    Native.MyScrollView topNendView = null;
    public String nendRectKey;
    public int nendRectID;
    public String nendRewardKey;
    public int nendRewardID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start() runs before the native initActivity, so whatever start prepares is already in
        // place when native code first runs.
        start();
        initActivity();
    }

    native void initActivity();

    /**
     * Builds a white label in the "font5" typeface, placed at absolute x/y, with fontSize in
     * pixels. When right is false, the text is left-aligned and truncated with an ellipsis at the
     * end; a one-line label is also made single-line. When right is true, the text is
     * right-aligned and no ellipsis is set.
     */
    TextView initLabel(String str, float x, float y, int w, int h, int fontSize, int lines, boolean right) {
        TextView label = new TextView(this);
        label.setText(str);
        label.setTextColor(Color.argb(0xff, 0xff, 0xff, 0xff));
        label.setTypeface(global.mNative.getTypeFace("font5"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        label.setMaxLines(lines);
        if (right == false) {
            if (lines == 1) label.setSingleLine(true);
            label.setEllipsize(TextUtils.TruncateAt.END);
        }
        else
            label.setGravity(Gravity.RIGHT);
        label.setX(x);
        label.setY(y);
        // The height gets 10 extra pixels, so h=40 yields a 50px-tall layout box.
        label.setLayoutParams(new FrameLayout.LayoutParams(w , h + 10));
        return(label);
    }

    /**
     * These ad hooks ignore any state: isAdParent always answers true, isNendReward always false,
     * and the rest only log or do nothing.
     */
    boolean isAdParent() {
        return(true);
    }
    public void loadNendAd() {
        Global.log("NEND", "loadNendAd");
    }
    void reloadNendAd() {
    }
    public boolean isNendReward() {
        return (false);
    }
    public void showNendReward() {
    }
  private void initNendReward() {
        Global.log("NEND", "nendReward initNendReward");
  }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    public void setTopView(final Native.MyScrollView view) {
    }
    public void setNendBannerPos(float p, float x, float y) {
    }
    public void setNendBannerInVisible() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // An empty result array is ignored, and only the first entry is looked at; both branches
        // are empty, so granting or denying changes nothing here.
        if (grantResults.length == 0) return;
        Global.trace("onRequestPermissionsResult", grantResults[0]);
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        } else {
        }
    }
    public void pickerOpen() {
        runOnUiThread(new Runnable() {
            public void run() {
                // The permission is checked only on API 16 and above. The pick intent below is
                // launched right after the request, without waiting for the user's answer.
                if ( Build.VERSION.SDK_INT >= 16 ) {
                    Global.trace("permission");
                    int permissionCheck = PermissionChecker.checkSelfPermission(CommonActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        Global.trace("DO");
                        String[] permissions = { android.Manifest.permission.READ_EXTERNAL_STORAGE };
                        ActivityCompat.requestPermissions(CommonActivity.this, permissions, 1);
                    }
                }

                Global.trace("intent");
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, ACTIVITY_SELECT_IMAGE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Global.trace("requestCoderequestCoderequestCode", requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_SELECT_IMAGE) {
            // A cancelled pick or a missing data intent reports false and does not touch
            // pickerUri.
            if (resultCode == RESULT_OK && null != data) {
                pickerUri = data.getData();
                callBackPickOK(true);
            }
            else callBackPickOK(false);
        }
    }
    /**
     * Needs pickerUri set by a successful onActivityResult. Each call starts its own HandlerThread
     * and quits it after the callback, so callBackPick runs on that worker thread, not the UI
     * thread.
     */
    void getBitmapFromPicker() {
        final HandlerThread thread = new HandlerThread("getBitmapFromPicker");
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        // One-slot holder, because the anonymous Runnable can only capture final variables yet
        // must assign the array it reads.
        final byte[] bytes[] = new byte[1][];
        handler.post(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                boolean isPNG = false;
                InputStream ins = null;
                try {
                    ins = new BufferedInputStream(getContentResolver().openInputStream(pickerUri));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The whole stream is copied into memory in 1 MB chunks, so the same bytes can
                    // be sniffed, decoded and also passed on whole to callBackPick.
                    byte[] buf = new byte[1024 * 1024];
                    int read;
                    while ((read = ins.read(buf)) != -1) baos.write(buf, 0, read);
                    bytes[0] = baos.toByteArray();
                    // PNG files start with the signature 89 50 4E 47 0D 0A 1A 0A
                    if (bytes[0].length > 8) {
                        String hex1 = Integer.toHexString(bytes[0][0] & 0xff);
                        String hex2 = Integer.toHexString(bytes[0][1] & 0xff);
                        String hex3 = Integer.toHexString(bytes[0][2] & 0xff);
                        String hex4 = Integer.toHexString(bytes[0][3] & 0xff);
                        String hex5 = Integer.toHexString(bytes[0][4] & 0xff);
                        String hex6 = Integer.toHexString(bytes[0][5] & 0xff);
                        String hex7 = Integer.toHexString(bytes[0][6] & 0xff);
                        String hex8 = Integer.toHexString(bytes[0][7] & 0xff);
                        if (hex1.equals("89") && hex2.equals("50") && hex3.equals("4e") && hex4.equals("47")
                            && hex5.equals("d") && hex6.equals("a") && hex7.equals("1a") && hex8.equals("a"))
                            isPNG = true;
                    }
                    // available() is taken after the stream has been read to its end.
                    Global.trace("localpic getBitmapFromPicker", ins.available(),
                            Integer.toHexString(bytes[0][0] & 0xff),
                            Integer.toHexString(bytes[0][1] & 0xff),
                            Integer.toHexString(bytes[0][2] & 0xff),
                            Integer.toHexString(bytes[0][3] & 0xff),
                            Integer.toHexString(bytes[0][4] & 0xff),
                            Integer.toHexString(bytes[0][5] & 0xff),
                            Integer.toHexString(bytes[0][6] & 0xff),
                            Integer.toHexString(bytes[0][7] & 0xff)
                    );
                    ins.close(); baos.close();
                    // If decoding fails, the getWidth call below throws, the catch logs it, and
                    // bitmap stays null.
                    bitmap = BitmapFactory.decodeByteArray(bytes[0], 0, bytes[0].length);
                    int edge = (bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight());
                    Global.trace("localpic 元の画像サイズ", bitmap.getWidth(), bitmap.getHeight());
                    int sizeW = bitmap.getWidth();
                    int sizeH = bitmap.getHeight();
                    // shrink so that the longer edge is at most 1024px
                    if (edge > 1024) {
                        // Integer scaling keeps the aspect ratio: a 3000x2000 image has edge 3000,
                        // which gives 1024*3000/3000=1024 by 1024*2000/3000=682.
                        sizeW = 1024 * sizeW / edge;
                        sizeH = 1024 * sizeH / edge;
                        bitmap = Bitmap.createScaledBitmap(bitmap, sizeW, sizeH, true);
                    }
                }
                catch (Exception e) { e.printStackTrace(); }
                finally { try { if (ins != null) ins.close(); } catch (Exception e) { } }
                if (bitmap != null) Global.trace("localpic 取得bitmap", bitmap.getWidth(), bitmap.getHeight(), " isPNG:", isPNG);
                // Called on failure too, with a 0x0 size and a null bitmap; bytes[0] is still null
                // if reading failed before the copy finished.
                callBackPick(bitmap, bitmap != null ? bitmap.getWidth() : 0, bitmap != null ? bitmap.getHeight() : 0, isPNG, bytes[0]);
                thread.quit();
            }
        });
    }
    native void callBackPickOK(boolean isOK);
    native void callBackPick (Bitmap bitmap, int w, int h, boolean isPNG, byte bytes[]);
    /**
     * ratio is the JPEG quality from 0 to 100; the pixel size is unchanged and the encoded data
     * replaces bytes[0].
     */
    void getJPG(Bitmap bitmap, int ratio, byte bytes[][]) {
        Global.trace("getJPG オリジナルbitmapサイズ:", bitmap.getByteCount(), bitmap.getWidth(), bitmap.getHeight());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, ratio, baos);
        bytes[0]= baos.toByteArray();
    }
    /**
     * Here ratio is a percentage of the size instead, and the PNG is written at quality 100: ratio
     * 50 on an 800x600 bitmap encodes a 400x300 image.
     */
    void getPNG(Bitmap bitmap, int ratio, byte bytes[][]) {
        Global.trace("getPNG オリジナルbitmapサイズ:", bitmap.getByteCount(), bitmap.getWidth(), bitmap.getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap,
                bitmap.getWidth() * ratio / 100, bitmap.getHeight() * ratio / 100, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        newBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        bytes[0]= baos.toByteArray();
    }

    /**
     * Wraps the raw pixels as a w x h ARGB_8888 bitmap, so pixels must hold at least w*h*4 bytes.
     * The bitmap is resized to the target size, with an optional rotation, then encoded as PNG at
     * quality 100 or as JPEG at quality 50 through the overload above.
     */
    void getJPG(int w, int h, int targetWidth, int targetHeight, byte[] pixels, byte[][] bytes, boolean isPNG, boolean isVert) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));

        Bitmap rotatedImg;
        if (isVert) {
            Matrix mtr = new Matrix();
            // The rotation comes before the scale, and the scale factors use the unrotated w and
            // h. The output is therefore h*targetWidth/w wide by w*targetHeight/h tall: w=200,
            // h=100, targetWidth=100, targetHeight=200 gives a 50x400 result.
            mtr.preRotate(-90f);
            mtr.postScale(targetWidth *1.0f / w, targetHeight *1.0f / h);
            rotatedImg = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtr, true);
        }
        else rotatedImg = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);


        if (isPNG) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            rotatedImg.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bytes[0] = baos.toByteArray();
        }
        else getJPG(rotatedImg, 50, bytes);
    }
    /**
     * Draws the bitmap, scaled by scale, onto a white canvas twice w by twice h, centred and then
     * shifted by twice cX and cY; anything outside the canvas is cut off. For example, w=h=100
     * with a 300x300 bitmap and scale 0.5 gives a 200x200 canvas, with a 150x150 image drawn at
     * X=25+2*cX.
     */
    Bitmap clipImage(Bitmap bitmap, int cX, int cY, int w, int h, float scale) {
        w *= 2;
        h *= 2;
        int cW = (int)(bitmap.getWidth() * scale);
        int cH = (int)(bitmap.getHeight() * scale);
        int X =  ((w - cW) / 2) + (cX * 2);
        int Y =  ((h - cH) / 2) + (cY * 2);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.argb(0xff, 0xff, 0xff, 0xff));
        Canvas canvas = new Canvas(result);
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dst = new Rect(X, Y, cW + X, cH + Y);
        canvas.drawBitmap(bitmap, src, dst, null);
        return(result);
    }
    Bitmap makeBitmap(int w, int h) {
        return(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    }
    native void nendAdSetTimer(int pps);
    native void nendAdInit();
}
