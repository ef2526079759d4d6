/*
 * Overlay that draws one line of text centred on its bitmap, using a text paint whose colour,
 * typeface and size callers can change. The base class moves, scales and turns the overlay. Its
 * delete, pick and tap hooks are passed to an optional operation listener, and a pick is reported
 * as an edit followed by a bring-to-top.
 */
package com.GarveLor.dussehra.photoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class BubbleTextView extends OverlayView {

    String text = "";
    final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener operationListener;

    public BubbleTextView(Context context, int color, long id) {
        super(context);
        textPaint.setColor(color);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextcolor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextFont(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void Fontsize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    void drawOnBitmap(Canvas canvas) {
        // The baseline sits half of ascent plus descent below the middle so the glyphs are
        // centred: with ascent -30 and descent 8, y is half the height plus 11.
        float y = bitmap.getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        // With centre alignment, x is the middle of the text. The canvas already carries the
        // overlay's matrix, so these are bitmap coordinates.
        canvas.drawText(text, bitmap.getWidth() / 2f, y, textPaint);
    }

    @Override
    void deleteClicked() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    @Override
    void picked() {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }

    @Override
    void tapped() {
        if (operationListener != null) {
            operationListener.onClick(this);
        }
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }
}
