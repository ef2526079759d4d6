/*
 * Robolectric tests that drive the Photos and Designs screens through Editor.open and then check
 * the state they share through static fields on Const, Photos and Designs: the photo bitmap, the
 * background bitmap and the image views that show them. Every test starts from a fresh 120x90
 * green JPEG, so a width of 120 means the photo was loaded at full size. The helpers shown,
 * assertSaved and close are reused by the other test classes, and shown is how every test reads
 * which bitmap a view currently displays.
 */
package com.GarveLor.dussehra.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DesignsTest {

    /**
     * Returns the bitmap behind the view's drawable; a view with no drawable makes this throw
     * NullPointerException, and a drawable that is not a BitmapDrawable throws ClassCastException.
     */
    static Bitmap shown(ImageView imageView) {
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    @Test
    public void photoFromPhotosOpensInTheEditorOverAnEmptyBackground() throws Exception {
        Editor.open();
        assertEquals(Editor.photo.getPath(), Const.selectedItems.get(Const.imgposition));
        // assertSame, not equals: both screens must display the very bitmap held in
        // Const.bmp_view.
        assertSame(Const.bmp_view, shown(Photos.img));
        assertSame(Const.bmp_view, shown(Designs.mPhotoImage));
        assertEquals(120, Const.bmp_view.getWidth());
        // Editor.open clears Const.background_view, so the editor starts with no background.
        assertNull(Designs.mBackgroundImage.getDrawable());
    }

    @Test
    public void photosAlsoTakesASharedPhotoOrAsksThePickerForOne() throws Exception {
        Editor.open();
        Uri uri = Uri.fromFile(Editor.photo);
        // Cleared first so the width check below can only pass on a bitmap loaded from the shared
        // intent.
        Const.bmp_view = null;
        Robolectric.buildActivity(Photos.class, new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri)).setup();
        assertEquals(120, shown(Photos.img).getWidth());

        Const.bmp_view = null;
        // ACTION_MAIN carries no photo, so Photos has to start an image picker; the intent is
        // recorded rather than launched.
        Photos photos = Robolectric.buildActivity(Photos.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent pick = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Hands the picker's result back with the photo's URI, as if the user had chosen it.
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertSame(Const.bmp_view, shown(Photos.img));
        assertEquals(Editor.photo.getPath(), Const.selectedItems.get(Const.imgposition));
    }

    @Test
    public void blurNeedsABackgroundAndShowsABlurredCopyOfIt() throws Exception {
        Designs designs = Editor.open();
        designs.findViewById(R.id.adjust).performClick();
        SeekBar blur = designs.findViewById(R.id.blur);
        // With no background the bar falls back to 0 and a toast asks for one.
        blur.setProgress(10);
        assertEquals(0, blur.getProgress());
        assertEquals("Add background", ShadowToast.getTextOfLatestToast());

        Editor.background(designs);
        blur.setProgress(10);
        Bitmap blurred = shown(Designs.mBackgroundImage);
        // The blurred result is a new bitmap of the same size, and Const.background_view keeps the
        // unblurred source.
        assertNotSame(Const.background_view, blurred);
        assertEquals(Const.background_view.getWidth(), blurred.getWidth());
        assertEquals(Const.background_view.getHeight(), blurred.getHeight());
    }

    /**
     * Native graphics so setPixel and getPixel act on real pixel data.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void flipMirrorsTheBackground() throws Exception {
        Designs designs = Editor.open();
        Bitmap background = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.RED);
        // A single blue pixel at (0, 0) on a 4-wide red bitmap; a horizontal mirror moves it to x
        // = 4 - 1 - 0 = 3.
        background.setPixel(0, 0, Color.BLUE);
        Const.background_view = background;
        Designs.mBackgroundImage.setImageBitmap(background);

        designs.findViewById(R.id.flip).performClick();
        assertEquals(Color.BLUE, Const.background_view.getPixel(3, 0));
        assertEquals(Color.RED, Const.background_view.getPixel(0, 0));
        // Flip stores the mirrored bitmap back in Const.background_view and shows that same
        // object.
        assertSame(Const.background_view, shown(Designs.mBackgroundImage));
    }

    /**
     * The file at the photo's path must now decode to the size of the R.id.first view rather than
     * the original 120x90, and the activity must be finishing after the save toast.
     */
    static void assertSaved(Designs designs) {
        Bitmap saved = BitmapFactory.decodeFile(Editor.photo.getPath());
        assertEquals(designs.findViewById(R.id.first).getWidth(), saved.getWidth());
        assertEquals(designs.findViewById(R.id.first).getHeight(), saved.getHeight());
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(designs.isFinishing());
    }

    @Test
    public void saveWritesTheCompositionOverThePhotoAndShowsItInPhotos() throws Exception {
        Designs designs = Editor.open();
        designs.findViewById(R.id.save).performClick();
        assertSaved(designs);
        // After saving, Photos shows the saved composition, so bmp_view takes the composed view's
        // width.
        assertSame(Const.bmp_view, shown(Photos.img));
        assertEquals(designs.findViewById(R.id.first).getWidth(), Const.bmp_view.getWidth());
    }

    /**
     * Taps close, then the given button on the dialog that appears; any of the three buttons must
     * dismiss it.
     */
    static void close(Designs designs, int button) {
        designs.findViewById(R.id.close).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeAsksWhetherToSave() throws Exception {
        Designs designs = Editor.open();
        // button2 dismisses the dialog and leaves the editor open.
        close(designs, R.id.button2);
        assertFalse(designs.isFinishing());

        Editor.background(designs);
        close(designs, R.id.button1);
        // button1 leaves without saving: the chosen background is dropped and Designs finishes.
        assertNull(Const.background_view);
        assertTrue(designs.isFinishing());

        // A fresh editor is needed because the previous one is finishing; button then saves just
        // as the save button does.
        designs = Editor.open();
        close(designs, R.id.button);
        assertSaved(designs);
    }

    @Test
    public void editorAsksForStorageAndCameraUnlessGranted() throws Exception {
        ShadowActivity editor = shadowOf(Editor.open());
        // Nothing is granted yet, so the editor asks for both permissions in one request, storage
        // first.
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, CAMERA}, editor.getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, CAMERA);
        // Once both are granted, a fresh editor makes no request at all.
        assertNull(shadowOf(Editor.open()).getLastRequestedPermission());
    }

    @Test
    public void photoOpacityBarFadesThePhotoButNeverHidesIt() throws Exception {
        Designs designs = Editor.open();
        designs.findViewById(R.id.picopa).performClick();
        SeekBar bar = designs.findViewById(R.id.imgopacity);
        // A quarter of the maximum gives alpha 1 - 1/4 = 0.75, so the bar fades the photo as it
        // rises.
        bar.setProgress(bar.getMax() / 4);
        assertEquals(0.75f, Designs.mPhotoImage.getAlpha(), 0.001f);
        // At the maximum the alpha stays at 0.75 instead of reaching 0, so the photo stays
        // visible.
        bar.setProgress(bar.getMax());
        assertEquals(0.75f, Designs.mPhotoImage.getAlpha(), 0.001f);
    }
}
