/*
 * Dialog for typing a text bubble's text and choosing its colour, font and size. On done, the
 * choices go into static fields that outlive the dialog and are read through the static getters.
 * The callback then gets the target bubble view and the text. Colour and font come from the
 * checked radio button's position in its group, which indexes the matching array.
 */
package com.GarveLor.dussehra.photoeditor.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.GarveLor.dussehra.photoeditor.R;

public class BubbleInputDialog extends Dialog {

    /**
     * Both arrays are indexed by a radio button's position in its group, so the buttons must
     * follow this order and must not outnumber the entries.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.BLUE, Color.GREEN};
    private static final Typeface[] FONTS = {Typeface.DEFAULT, Typeface.SERIF, Typeface.SANS_SERIF,
            Typeface.MONOSPACE, Typeface.DEFAULT_BOLD};

    private static String text = "";
    private static int textColor = Color.BLACK;
    private static Typeface textFont = Typeface.DEFAULT;
    private static float textSize = 40;

    private final EditText editText;
    private final RadioGroup colors, fonts;
    private final SeekBar size;
    private BubbleTextView bubbleTextView;
    private CompleteCallBack callBack;

    public BubbleInputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bubble_input);
        editText = findViewById(R.id.edit_text);
        colors = findViewById(R.id.colors);
        fonts = findViewById(R.id.fonts);
        size = findViewById(R.id.size);
        // Checking the first button of each group up front means a button is already checked when
        // done is first pressed.
        colors.check(colors.getChildAt(0).getId());
        fonts.check(fonts.getChildAt(0).getId());
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text = editText.getText().toString();
                textColor = COLORS[checkedIndex(colors)];
                textFont = FONTS[checkedIndex(fonts)];
                // The progress is floored at 10, so a bar at 0 still yields a size of 10.
                textSize = Math.max(10, size.getProgress());
                Log.d("BubbleInputDialog", "text: " + text + " size: " + textSize);
                if (callBack != null) {
                    callBack.onComplete(bubbleTextView, text);
                }
                dismiss();
            }
        });
    }

    private static int checkedIndex(RadioGroup group) {
        // Turns the checked button's ID into its position among the group's children: the third
        // button gives 2.
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    public void setBubbleTextView(BubbleTextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        // The bubble's current text fills the field, and the same bubble is what the callback
        // receives.
        editText.setText(bubbleTextView.getText());
    }

    public void setCompleteCallBack(CompleteCallBack callBack) {
        this.callBack = callBack;
    }

    public static String getText() {
        return text;
    }

    public static int getTextColor() {
        return textColor;
    }

    public static Typeface getTextfont() {
        return textFont;
    }

    public static float getTextSize() {
        return textSize;
    }

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String str);
    }
}
