/*
 * On each move with two or more pointers, works out how far the line between the first two
 * pointers has turned and hands that to the listener. The angle is stored after every such event.
 * The move that follows a pointer-up is skipped, because the first two pointers may then be
 * different fingers.
 */
package com.GarveLor.dussehra.photoeditor;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the angle of the line between the first two fingers. The delta is the previous angle
 * less the current one, in degrees.
 */
public class RotateGestureDetector {

    public static class SimpleOnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }

    private SimpleOnRotateGestureListener listener;
    private float angle, rotationDelta;
    private boolean pointerUp;

    public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return false;
        }
        float current = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        boolean handled = false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pointerUp) {
            rotationDelta = angle - current;
            // Wrapping into -180 to 180 keeps a crossing of the atan2 seam from reading as a
            // near-full turn: from 170 to -170 degrees the raw delta is 340, which wraps to -20.
            if (rotationDelta > 180) {
                rotationDelta -= 360;
            } else if (rotationDelta < -180) {
                rotationDelta += 360;
            }
            handled = listener.onRotate(this);
        }
        pointerUp = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
        angle = current;
        return handled;
    }

    public float getRotationDegreesDelta() {
        return rotationDelta;
    }
}
