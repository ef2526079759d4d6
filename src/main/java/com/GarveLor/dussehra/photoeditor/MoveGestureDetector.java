/*
 * Finds the mean point of the fingers on each event and, on a move, hands the listener that
 * point's shift since the previous event. The focus is stored after every event, including downs
 * and pointer changes, so a finger landing or lifting does not appear as a jump in the next delta.
 */
package com.GarveLor.dussehra.photoeditor;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the mean point of all fingers and reports how far it moved since the last event.
 */
public class MoveGestureDetector {

    public static class SimpleOnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }

    private SimpleOnMoveGestureListener listener;
    private PointF focus = new PointF();
    private PointF focusDelta = new PointF();

    public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // A pointer-up event still lists the lifting finger, so its index is left out: fingers at
        // x 0, 30 and 60, with the last one lifting, give a focus x of 15.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        x /= count;
        y /= count;
        boolean handled = false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            focusDelta.set(x - focus.x, y - focus.y);
            handled = listener.onMove(this);
        }
        focus.set(x, y);
        return handled;
    }

    public PointF getFocusDelta() {
        return focusDelta;
    }
}
