/*
 * Touch listener that moves, scales and turns the view it is attached to. The three detectors are
 * created on the first touch and reused afterwards. Each event is copied, transformed by the
 * view's matrix and fed to the scale, rotate and move detectors, whose callbacks add to the view's
 * scale, rotation and translation.
 */
package com.GarveLor.dussehra.photoeditor;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Touch handler of the photo: one finger drags it, two fingers pinch it larger or smaller and
 * turn it.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private View view;
    private MoveGestureDetector mMoveDetector;
    private RotateGestureDetector mRotateDetector;
    private ScaleGestureDetector mScaleDetector;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stored so the callbacks, built only once, act on the view of the latest touch.
        view = v;
        if (mMoveDetector == null) {
            mMoveDetector = new MoveGestureDetector(v.getContext(), new MoveGestureDetector.SimpleOnMoveGestureListener() {
                @Override
                public boolean onMove(MoveGestureDetector detector) {
                    PointF d = detector.getFocusDelta();
                    view.setTranslationX(view.getTranslationX() + d.x);
                    view.setTranslationY(view.getTranslationY() + d.y);
                    return true;
                }
            });
            mRotateDetector = new RotateGestureDetector(v.getContext(), new RotateGestureDetector.SimpleOnRotateGestureListener() {
                @Override
                public boolean onRotate(RotateGestureDetector detector) {
                    // The rotate detector gives the previous angle less the current one, so
                    // subtracting it turns the view the same way as the fingers: a 10 degree
                    // clockwise twist gives -10, and the rotation grows by 10.
                    view.setRotation(view.getRotation() - detector.getRotationDegreesDelta());
                    return true;
                }
            });
            mScaleDetector = new ScaleGestureDetector(v.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Both axes get the same clamped value, so the view keeps its proportions
                    // within 0.1 to 10 times: scale 8 with factor 1.5 gives 12, which is held at
                    // 10.
                    float scale = Math.max(0.1f, Math.min(view.getScaleX() * detector.getScaleFactor(), 10.0f));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    return true;
                }
            });
        }
        // The detectors see the touch in the parent's frame, which stays still while the photo moves.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(v.getMatrix());
        mScaleDetector.onTouchEvent(parentEvent);
        mRotateDetector.onTouchEvent(parentEvent);
        mMoveDetector.onTouchEvent(parentEvent);
        // Only the copy is recycled; the original event still belongs to the caller.
        parentEvent.recycle();
        return true;
    }
}
