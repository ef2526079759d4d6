/*
 * Tests text bubbles: the text tab adds a BubbleTextView to Designs.mViews and shows a
 * BubbleInputDialog, whose done button applies the text, colour, font and size to the bubble. The
 * class sits in the same package as BubbleTextView so it can read the bubble's text and textPaint.
 */
package com.GarveLor.dussehra.photoeditor.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.GarveLor.dussehra.photoeditor.Designs;
import com.GarveLor.dussehra.photoeditor.Editor;
import com.GarveLor.dussehra.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    /**
     * The tap adds the bubble and opens its dialog right away; the bubble is the last entry in
     * mViews.
     */
    static BubbleTextView addText(Designs designs) {
        designs.findViewById(R.id.text).performClick();
        Editor.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BubbleInputDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return (BubbleTextView) Designs.mViews.get(Designs.mViews.size() - 1);
    }

    @Test
    public void textTabAddsABubbleAndItsDialogSetsTextColourFontAndSize() throws Exception {
        Designs designs = Editor.open();
        BubbleTextView bubble = addText(designs);
        assertSame(Designs.mCurrentEditTextView, bubble);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Hello");
        ((RadioGroup) dialog.findViewById(R.id.colors)).getChildAt(2).performClick();
        ((RadioGroup) dialog.findViewById(R.id.fonts)).getChildAt(1).performClick();
        ((SeekBar) dialog.findViewById(R.id.size)).setProgress(60);
        // With the third colour, second font and size 60 chosen, done sets red, SERIF and a text
        // size of 60.
        dialog.findViewById(R.id.done).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("Hello", bubble.text);
        assertEquals(Color.RED, bubble.textPaint.getColor());
        assertSame(Typeface.SERIF, bubble.textPaint.getTypeface());
        assertEquals(60, bubble.textPaint.getTextSize(), 0);
    }

    @Test
    public void anEmptyTextGivesWelcome() throws Exception {
        BubbleTextView bubble = addText(Editor.open());
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        // Done with no text typed sets the bubble's text to "Welcome".
        assertEquals("Welcome", bubble.text);
    }

    @Test
    public void aTapOnTheCurrentBubbleEditsItAgainAndItsHandleDeletesIt() throws Exception {
        Designs designs = Editor.open();
        BubbleTextView bubble = addText(designs);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Hello");
        dialog.findViewById(R.id.done).performClick();
        Editor.idle();

        ViewGroup layout = (ViewGroup) bubble.getParent();
        // Tapping the bubble's centre while it is current opens the same dialog again, showing the
        // text typed before.
        float x = bubble.getWidth() / 2f, y = bubble.getHeight() / 2f;
        Editor.drag(layout, x, y, x, y);
        assertTrue(dialog.isShowing());
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.edit_text)).getText().toString());
        // Dismissed so the next tap goes to the layout and not the dialog.
        dialog.dismiss();

        // A tap 100 left of and 50 above the centre hits the delete handle, which removes the
        // bubble from its parent and from mViews.
        Editor.drag(layout, x - 100, y - 50, x - 100, y - 50);
        assertNull(bubble.getParent());
        assertEquals(0, Designs.mViews.size());
    }
}
