/*
 * Tracks the vertical positions of the first two pointers and calls the listener on a move in
 * which both went the same way. The positions are stored after every event with two or more
 * pointers. The move after a pointer-up is skipped, as the first two pointers may then be other
 * fingers.
 */
package com.GarveLor.dussehra.photoeditor;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports a shove when the first two fingers move up or down together: the mean of their
 * vertical moves, in pixels.
 */
public class ShoveGestureDetector {

    public static class SimpleOnShoveGestureListener {
        public boolean onShove(ShoveGestureDetector detector) {
            return false;
        }
    }

    private SimpleOnShoveGestureListener listener;
    private float y0, y1, shoveDelta;
    private boolean pointerUp;

    public ShoveGestureDetector(Context context, SimpleOnShoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return false;
        }
        float dy0 = event.getY(0) - y0, dy1 = event.getY(1) - y1;
        boolean handled = false;
        // The product is positive only when both moves share a sign: +4 and +6 give a shove of 5,
        // while +4 with -6, or any zero move, give none.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pointerUp && dy0 * dy1 > 0) {
            shoveDelta = (dy0 + dy1) / 2;
            handled = listener.onShove(this);
        }
        pointerUp = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
        y0 = event.getY(0);
        y1 = event.getY(1);
        return handled;
    }

    public float getShovePixelsDelta() {
        return shoveDelta;
    }
}
