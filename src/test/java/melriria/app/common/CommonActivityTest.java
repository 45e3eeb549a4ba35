/*
 * Drives the engine-facing helpers of a full AppActivity: the image picker, the JPEG and PNG
 * encoders, clipping and label views. The picker needs a fixed order: pickerOpen starts the
 * picking activity, the result is fed back through the shadow, and getBitmapFromPicker then reads
 * the file and answers the engine with callBackPick. Results are checked against the arguments
 * recorded in Engine.calls and against images decoded back from the output bytes.
 */
package melriria.app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import engine.Engine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import melriria.app.nazotoki.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;

/** The picker, the image encoders and the labels the engine asks AppActivity for. */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {
    private CommonActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // as a device's decoder does
    }

    private static Bitmap decode(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Picks a file holding these bytes, as the user would, and reads it back as the engine does. */
    private Object[] pick(byte[] file) throws Exception {
        File picked = File.createTempFile("picked", ".img");
        Files.write(picked.toPath(), file);
        activity.pickerOpen();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        activity.getBitmapFromPicker();
        for (int wait = 0; wait < 500 && Engine.calls("callBackPick").isEmpty(); wait++) Thread.sleep(10);
        return Engine.calls("callBackPick").get(0);
    }

    /**
     * A 2048 by 1000 PNG comes back as a 1024 by 500 bitmap, half size with the ratio kept. The
     * arguments after it repeat that size, flag success and pass on the file's own bytes
     * unchanged.
     */
    @Test
    public void pickAnImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2048, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Object[] picked = pick(png.toByteArray());

        // The permission was not granted, so opening the picker asked for it. After an empty
        // answer, as Android gives for an interrupted request, the first callBackPickOK still
        // holds true.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);   // as Android answers an interrupted request
        assertEquals(List.of(true), List.of(Engine.calls("callBackPickOK").get(0)));
        assertEquals(1024, ((Bitmap) picked[0]).getWidth());
        assertEquals(500, ((Bitmap) picked[0]).getHeight());
        assertEquals(1024, picked[1]);
        assertEquals(500, picked[2]);
        assertEquals(true, picked[3]);
        assertArrayEquals(png.toByteArray(), (byte[]) picked[4]);
    }

    /**
     * With the permission granted beforehand, no request is made and the picker starts at once,
     * asking for any image type. A cancelled result reports false through callBackPickOK.
     */
    @Test
    public void pickerCancelledOrTooShort() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.pickerOpen();
        assertNull("already granted", shadowOf(activity).getLastRequestedPermission());
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(false, Engine.calls("callBackPickOK").get(0)[0]);

        // Eight bytes that decode to no image still get an answer: a null bitmap, width 0 and the
        // failure flag.
        Object[] picked = pick(new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
        assertNull(picked[0]);
        assertEquals(0, picked[1]);
        assertEquals(false, picked[3]);
    }

    /**
     * The first output byte tells the format: 0xFF starts a JPEG and 0x89 a PNG. getPNG's 50
     * halves the size, so 40 by 30 becomes 20 by 15.
     */
    @Test
    public void encodeImages() {
        Bitmap bitmap = activity.makeBitmap(40, 30);
        byte[][] out = new byte[1][];
        activity.getJPG(bitmap, 80, out);
        assertEquals(0xff, out[0][0] & 0xff);
        assertEquals(40, decode(out[0]).getWidth());
        activity.getPNG(bitmap, 50, out);
        assertEquals(0x89, out[0][0] & 0xff);
        assertEquals(20, decode(out[0]).getWidth());
        assertEquals(15, decode(out[0]).getHeight());

        // From a raw 40 by 30 buffer of four bytes per pixel, a 20 by 15 output with both flags
        // true comes out as a PNG 15 wide and 20 high, its sides swapped; with both flags false it
        // is a JPEG 20 wide.
        activity.getJPG(40, 30, 20, 15, new byte[40 * 30 * 4], out, true, true);
        assertEquals(0x89, out[0][0] & 0xff);
        assertEquals(15, decode(out[0]).getWidth());
        assertEquals(20, decode(out[0]).getHeight());
        activity.getJPG(40, 30, 20, 15, new byte[40 * 30 * 4], out, false, false);
        assertEquals(0xff, out[0][0] & 0xff);
        assertEquals(20, decode(out[0]).getWidth());

        // Clipping a red 10 by 10 image gives a bitmap 40 wide with white at (1, 1), and
        // Robolectric's record of the drawing places the red image at (25, 15) at its own size.
        Bitmap red = activity.makeBitmap(10, 10);
        red.eraseColor(Color.RED);
        Bitmap clip = activity.clipImage(red, 5, 0, 20, 20, 1.0f);
        assertEquals(40, clip.getWidth());
        assertEquals(Color.WHITE, clip.getPixel(1, 1));
        assertTrue(shadowOf(clip).getDescription().contains("at (25,15) with height=10 and width=10"));
    }

    /**
     * initLabel gives white text at (5, 6) with a layout height of 50 for the 40 asked, a typeface
     * other than the default, and end ellipsis when the last flag is false. With alignment 2 and
     * the flag true the text is right-aligned and never ellipsized.
     */
    @Test
    public void labels() {
        TextView left = activity.initLabel("Stage 1", 5, 6, 100, 40, 12, 1, false);
        assertEquals("Stage 1", left.getText().toString());
        assertEquals(Color.WHITE, left.getCurrentTextColor());
        assertEquals(5, left.getX(), 0);
        assertEquals(6, left.getY(), 0);
        assertEquals(50, left.getLayoutParams().height);
        assertEquals(TextUtils.TruncateAt.END, left.getEllipsize());
        assertNotSame(Typeface.DEFAULT, left.getTypeface());

        TextView right = activity.initLabel("99", 0, 0, 100, 40, 12, 2, true);
        assertNull(right.getEllipsize());
        assertEquals(Gravity.RIGHT, right.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
