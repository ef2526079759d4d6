/*
 * Tests the sticker picker dialog and the stickers it adds to Designs. Designs.mViews lists the
 * added views in order and Designs.mCurrentView is the selected one. A sticker whose drawable id
 * is a multiple of 5 is added only after a loading dialog and a delay; the others are added at
 * once. The tests also drag a sticker and tap its handle to delete it, and check that the opacity
 * bar needs a sticker.
 */
package com.GarveLor.dussehra.photoeditor;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.GarveLor.dussehra.photoeditor.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /**
     * tap relies on the picker showing these drawables at adapter positions 0 to 4 in this order.
     */
    static final int[] STICKERS = {R.drawable.stick01, R.drawable.stick02, R.drawable.stick03, R.drawable.stick04, R.drawable.stick05};

    static Dialog picker(Designs designs) {
        designs.findViewById(R.id.stickers).performClick();
        Editor.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the first of the first five stickers whose id is, or is not, a multiple of 5. */
    static void tap(Dialog picker, boolean multipleOf5) {
        RecyclerView recyclerView = picker.findViewById(R.id.recycler_view);
        for (int k = 0; k < STICKERS.length; k++) {
            if ((STICKERS[k] % 5 == 0) == multipleOf5) {
                recyclerView.findViewHolderForAdapterPosition(k).itemView.performClick();
                return;
            }
        }
    }

    static StickerView addSticker(Designs designs) {
        Dialog picker = picker(designs);
        // A sticker whose id is not a multiple of 5 is added at once, so the new view is the last
        // entry in mViews.
        tap(picker, false);
        assertFalse(picker.isShowing());
        Editor.idle();
        return (StickerView) Designs.mViews.get(Designs.mViews.size() - 1);
    }

    @Test
    public void stickersTabOpensAGridOfThirtyAndATapAddsOne() throws Exception {
        Designs designs = Editor.open();
        Dialog picker = picker(designs);
        assertEquals("Stickers", ((TextView) picker.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView recyclerView = picker.findViewById(R.id.recycler_view);
        // The picker offers 30 stickers in two staggered columns.
        assertEquals(30, recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getSpanCount());

        tap(picker, false);
        assertFalse(picker.isShowing());
        assertEquals(1, Designs.mViews.size());
        assertSame(Designs.mCurrentView, Designs.mViews.get(0));
        // The sticker becomes the current view and shares the photo's parent layout.
        assertSame(Designs.mPhotoImage.getParent(), Designs.mCurrentView.getParent());
    }

    @Test
    public void aStickerWithAnIdThatIsAMultipleOfFiveWaitsForTheAdWhileOnline() throws Exception {
        Designs designs = Editor.open();
        Dialog picker = picker(designs);
        // This sticker first shows a separate loading dialog and adds nothing yet.
        tap(picker, true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotSame(picker, loading);
        assertTrue(loading.isShowing());
        assertEquals(0, Designs.mViews.size());

        // Moving the looper clock 3.1 seconds lets the delayed task run: both dialogs close and
        // the sticker is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(loading.isShowing());
        assertFalse(picker.isShowing());
        assertEquals(1, Designs.mViews.size());
    }

    @Test
    public void aDraggedStickerTakesItsDeleteHandleAlongAndDeletingTheLastLocksThePhotoAgain() throws Exception {
        Designs designs = Editor.open();
        StickerView sticker = addSticker(designs);
        ViewGroup layout = (ViewGroup) sticker.getParent();
        // A point worked out from the sticker's size; the first drag starts 32 pixels right of and
        // below it and moves the sticker by (40, 30).
        float cornerX = (sticker.getWidth() - 64) / 2f, cornerY = (sticker.getHeight() - 64) / 2f;

        Editor.drag(layout, cornerX + 32, cornerY + 32, cornerX + 72, cornerY + 62);
        // A tap at the old point does nothing, because the delete handle moved with the sticker;
        // the photo has not moved either.
        Editor.drag(layout, cornerX, cornerY, cornerX, cornerY);
        assertEquals(1, Designs.mViews.size());
        assertEquals(0, Designs.mPhotoImage.getTranslationX(), 0);

        // A tap at the old point plus (40, 30) hits the handle where it now is and removes the
        // sticker.
        Editor.drag(layout, cornerX + 40, cornerY + 30, cornerX + 40, cornerY + 30);
        assertEquals(0, Designs.mViews.size());
        assertEquals(null, sticker.getParent());
        // Deleting the last sticker sets StickerView.islock again.
        assertTrue(StickerView.islock);
    }

    @Test
    public void stickerOpacityBarFadesTheCurrentStickerAndNeedsOne() throws Exception {
        Designs designs = Editor.open();
        designs.findViewById(R.id.stsop).performClick();
        Editor.idle();
        SeekBar bar = designs.findViewById(R.id.opacity);
        // With no sticker, a drag on the bar leaves it at 0 and shows a toast.
        Editor.drag(bar, 20, bar.getHeight() / 2f, bar.getWidth() / 2f, bar.getHeight() / 2f);
        assertEquals(0, bar.getProgress());
        assertEquals("Add Stickers", ShadowToast.getTextOfLatestToast());

        StickerView sticker = addSticker(designs);
        // Half the maximum gives alpha 0.5, so this bar sets opacity directly, unlike the photo
        // bar, which lowers it.
        bar.setProgress(bar.getMax() / 2);
        assertEquals(0.5f, sticker.getAlpha(), 0.001f);
    }
}
