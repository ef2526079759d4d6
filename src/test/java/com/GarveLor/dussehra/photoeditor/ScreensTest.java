/*
 * Tests the background frame picker, the cut screen and the erase screen, each started from
 * Designs through Editor.start, with results passed back through the Const fields and the Designs
 * image views. Native graphics make pixel reads reflect what was drawn, and stroke turns bitmap
 * coordinates into view coordinates so a drag lands on known pixels.
 */
package com.GarveLor.dussehra.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /** Drags a finger on the screen's image between two points of the bitmap it shows. */
    static void stroke(ImageView image, float x0, float y0, float x1, float y1) {
        // The image matrix maps bitmap pixels to view coordinates, so the stroke hits the intended
        // pixels whatever scaling the view applies.
        float[] p = {x0, y0, x1, y1};
        image.getImageMatrix().mapPoints(p);
        Editor.drag(image, p[0], p[1], p[2], p[3]);
    }

    @Test
    public void aTappedFrameBecomesTheEditorsBackground() throws Exception {
        innerFrames frames = Editor.background(Editor.open());
        // Picking a frame replaces the empty background with the frame's bitmap, which is 160
        // pixels wide.
        assertEquals(160, Const.background_view.getWidth());
        assertSame(Const.background_view, DesignsTest.shown(Designs.mBackgroundImage));
        // The frames screen closes itself after a pick.
        assertTrue(frames.isFinishing());
    }

    @Test
    public void cutCropsTheBackgroundToTheDraggedRectangle() throws Exception {
        Designs designs = Editor.open();
        Const.background_view = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        Designs.mBackgroundImage.setImageBitmap(Const.background_view);
        designs.findViewById(R.id.cut).performClick();
        CutActivity cut = Editor.start(designs, CutActivity.class);
        Editor.idle();
        // The dragged rectangle runs from (10, 10) to (60, 50), so the crop should be 60 - 10 = 50
        // by 50 - 10 = 40.
        stroke(cut.findViewById(R.id.image), 10, 10, 60, 50);
        cut.findViewById(R.id.done).performClick();

        assertTrue(cut.isFinishing());
        Bitmap shown = DesignsTest.shown(Designs.mBackgroundImage);
        // The crop is kept in Const.cropimg and also becomes Const.background_view, so later tools
        // act on it.
        assertSame(Const.cropimg, shown);
        assertSame(Const.cropimg, Const.background_view);
        assertEquals(50, shown.getWidth());
        assertEquals(40, shown.getHeight());

        ((SeekBar) designs.findViewById(R.id.blur)).setProgress(5);
        assertEquals(40, DesignsTest.shown(Designs.mBackgroundImage).getHeight());
        designs.findViewById(R.id.flip).performClick();
        assertEquals(50, Const.background_view.getWidth());
    }

    @Test
    public void cutWithoutABackgroundAsksForOne() throws Exception {
        Designs designs = Editor.open();
        designs.findViewById(R.id.cut).performClick();
        CutActivity cut = Editor.start(designs, CutActivity.class);
        // With no background the cut screen shows a toast and finishes at once.
        assertEquals("Add background", ShadowToast.getTextOfLatestToast());
        assertTrue(cut.isFinishing());
    }

    @Test
    public void eraseClearsTheStrokedPixelsOfThePhoto() throws Exception {
        Designs designs = Editor.open();
        designs.findViewById(R.id.erase).performClick();
        EraseActivity erase = Editor.start(designs, EraseActivity.class);
        Editor.idle();
        // A horizontal stroke along row 45 of the 120x90 photo.
        stroke(erase.findViewById(R.id.image), 0, 45, 120, 45);
        erase.findViewById(R.id.done).performClick();

        assertTrue(erase.isFinishing());
        Bitmap photo = DesignsTest.shown(Designs.mPhotoImage);
        assertSame(Const.bmp_view, photo);
        // The pixel on the stroke is fully transparent, while one far above it stays opaque; the
        // greater-than-200 check leaves room for JPEG error in the green.
        assertEquals(0, Color.alpha(photo.getPixel(60, 45)));
        assertEquals(255, Color.alpha(photo.getPixel(60, 5)));
        assertTrue(Color.green(photo.getPixel(60, 5)) > 200);
    }
}
