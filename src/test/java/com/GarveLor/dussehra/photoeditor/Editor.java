/*
 * Test helper that reaches the editor the way a user does and produces touch input for the
 * screens. open clears static state that can outlast a test, writes a 120x90 green JPEG to
 * external storage, opens Photos on it with ACTION_VIEW, taps the photo and starts the Designs
 * activity that Photos asked for. Robolectric records started intents instead of launching them,
 * so each move to another screen is finished by hand through start. drag and twoFingers build
 * MotionEvent sequences with evenly spaced moves 10 ms apart.
 */
package com.GarveLor.dussehra.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.GarveLor.dussehra.photoeditor.view.StickerView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opens the editor as a user does: Photos gets a photo, a tap on it starts Designs. */
public class Editor {

    /**
     * The file open writes; tests compare its path with what the screens loaded and decode it to
     * check a save.
     */
    public static File photo;

    public static Designs open() throws Exception {
        // These fields are static and can still hold a previous test's background, crop, sticker
        // or lock.
        Const.background_view = null;
        Const.cropimg = null;
        Const.stickerbmp = null;
        StickerView.islock = false;
        photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        // A solid colour at quality 100 keeps pixels close to pure green after JPEG compression,
        // which colour checks rely on.
        bitmap.eraseColor(Color.GREEN);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        Photos photos = Robolectric.buildActivity(Photos.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(photo))).setup().get();
        // The tap only records the intent for Designs; start below builds that activity.
        Photos.img.performClick();
        Designs designs = start(photos, Designs.class);
        // Drains work the new screen posted to the main looper while it was being set up.
        idle();
        return designs;
    }

    /** Starts the activity that the given one asked for last, which must be of that type. */
    public static <T extends Activity> T start(Activity from, Class<T> type) {
        // Takes the next recorded intent; if none was started it is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built with the recorded intent, so it receives the extras its caller put
        // there.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Picks the first frame on the Backgrounds screen. */
    public static innerFrames background(Designs designs) {
        designs.findViewById(R.id.backgroundsOwn).performClick();
        innerFrames frames = start(designs, innerFrames.class);
        // The recycler view has to lay out before findViewHolderForAdapterPosition returns a
        // holder for position 0.
        idle();
        RecyclerView recyclerView = frames.findViewById(R.id.recycler_view);
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        return frames;
    }

    public static void idle() {
        // Runs the tasks on the main looper that are due now; delayed tasks stay queued until the
        // clock reaches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A one-finger drag from (x0, y0) to (x1, y1) in the view's own coordinates. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        // All events share t as their down time, so the view treats them as one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Four moves at quarter steps: a drag from (100, 100) to (140, 130) passes (110, 107.5),
        // (120, 115), (130, 122.5) and (140, 130).
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Two fingers moving from (x0, y0), (x1, y1) to the points in to, in the view's coordinates. */
    public static void twoFingers(View view, float[] from, float[] to) {
        long t = SystemClock.uptimeMillis();
        // The first finger goes down alone; the second joins as pointer index 1, which is encoded
        // in the action's pointer-index bits.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        view.dispatchTouchEvent(fingers(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
        // p keeps the last interpolated positions so both up events happen where the fingers
        // stopped.
        float[] p = from;
        for (int i = 1; i <= 8; i++) {
            p = new float[4];
            for (int k = 0; k < 4; k++) {
                // Linear interpolation in eight steps: with from x = 60 and to x = 10, step 4
                // gives 60 + (10 - 60) * 4 / 8 = 35.
                p[k] = from[k] + (to[k] - from[k]) * i / 8;
            }
            view.dispatchTouchEvent(fingers(t, t + i * 10, MotionEvent.ACTION_MOVE, p));
        }
        // The second finger lifts first, then the first finger lifts at t + 110 at its final
        // point.
        view.dispatchTouchEvent(fingers(t, t + 100, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), p));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, p[0], p[1], 0));
    }

    /**
     * Builds a two-pointer event with ids 0 and 1; p holds x and y for pointer 0 followed by x and
     * y for pointer 1.
     */
    private static MotionEvent fingers(long down, long time, int action, float[] p) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = p[2 * i];
            coords[i].y = p[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Meta state, button state, device id, edge flags, source and flags are all 0, and both
        // precisions are 1.
        return MotionEvent.obtain(down, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
