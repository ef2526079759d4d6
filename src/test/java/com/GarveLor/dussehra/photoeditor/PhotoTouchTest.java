/*
 * Tests one- and two-finger gestures on the Designs photo by sending synthetic touches to the
 * photo's parent layout and reading the photo view's translation, scale and rotation.
 */
package com.GarveLor.dussehra.photoeditor;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhotoTouchTest {

    static View layout() throws Exception {
        Editor.open();
        // Gestures are sent to the parent, which moves the photo view itself.
        return (View) Designs.mPhotoImage.getParent();
    }

    @Test
    public void oneFingerDragsThePhotoByItsDistance() throws Exception {
        Editor.drag(layout(), 100, 100, 140, 130);
        // A drag from (100, 100) to (140, 130) moves the photo by exactly (40, 30).
        assertEquals(40, Designs.mPhotoImage.getTranslationX(), 0.01f);
        assertEquals(30, Designs.mPhotoImage.getTranslationY(), 0.01f);
    }

    @Test
    public void twoFingersSpreadingScaleThePhotoUp() throws Exception {
        // Fingers 200 apart spread to 300 apart, a ratio of 1.5; the midpoint stays at x = 160, so
        // there is no translation.
        Editor.twoFingers(layout(), new float[]{60, 150, 260, 150}, new float[]{10, 150, 310, 150});
        assertTrue(Designs.mPhotoImage.getScaleX() > 1.2f);
        assertEquals(Designs.mPhotoImage.getScaleX(), Designs.mPhotoImage.getScaleY(), 0);
        assertEquals(0, Designs.mPhotoImage.getTranslationX(), 0.01f);
    }

    @Test
    public void twoFingersTwistingTurnThePhoto() throws Exception {
        // Both fingers keep the centre (160, 150) while their line turns from horizontal to
        // vertical, which is 90 degrees.
        Editor.twoFingers(layout(), new float[]{110, 150, 210, 150}, new float[]{160, 100, 160, 200});
        assertEquals(90, Designs.mPhotoImage.getRotation(), 0.5f);
    }
}
