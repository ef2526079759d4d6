/*
 * Base view for overlays that draw a bitmap through one matrix, adding in edit mode an outline, a
 * red top-left handle and a blue bottom-right one. A touch-down picks a mode. On the red handle it
 * calls the delete hook, and on the blue one it turns and scales about the centre. Inside the
 * bitmap it drags and calls the pick hook; anywhere else it declines the gesture. A short touch on
 * an overlay already in edit mode also calls the tap hook.
 */
package com.GarveLor.dussehra.photoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A bitmap drawn with a matrix that can be dragged, scaled and turned by its bottom-right handle
 * and deleted by its top-left handle. Handles show only in edit mode.
 */
abstract class OverlayView extends View {

    private static final int NONE = 0, DRAG = 1, TURN = 2;

    final Matrix matrix = new Matrix();
    Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius, 20 dp in pixels, which also serves as the hit radius for both handles.
     */
    private final float radius;
    private final int slop;
    /**
     * wasInEdit keeps the edit state from touch-down, so a change made by the pick hook during the
     * touch does not count. moved becomes true once the finger passes the slop and stays so until
     * the next down.
     */
    private boolean inEdit, centred, wasInEdit, moved;
    private int mode = NONE;
    private float downX, downY, lastX, lastY;

    OverlayView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        radius = 20 * density;
        paint.setStrokeWidth(2 * density);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    abstract void deleteClicked();

    abstract void picked();

    void tapped() {
    }

    boolean touchable() {
        return true;
    }

    void drawOnBitmap(Canvas canvas) {
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing the flag lets the new bitmap be centred, which replaces the matrix and drops
        // any earlier drag, scale or turn. If the view has no size yet, centring waits for
        // onSizeChanged or the next draw.
        centred = false;
        centre();
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    private void centre() {
        if (centred || bitmap == null || getWidth() == 0) {
            return;
        }
        // A 200 by 100 bitmap in a 1000 by 800 view is placed at (400, 350).
        matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        centred = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centre();
    }

    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Corners of the bitmap as x,y pairs, in the order top-left, top-right, bottom-right,
        // bottom-left. After mapping, indexes 0-1 hold the delete handle and 4-5 the turn handle.
        float[] p = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        centre();
        canvas.save();
        // Drawing under the matrix lets drawOnBitmap work in bitmap coordinates, while the outline
        // and handles drawn after restore stay unscaled and unturned.
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawOnBitmap(canvas);
        canvas.restore();
        if (!inEdit) {
            return;
        }
        float[] p = corners();
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 8; i += 2) {
            // The modulo closes the outline: i = 6 joins the bottom-left corner back to the
            // top-left.
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        }
        paint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], radius, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(p[4], p[5], radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable() || bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                wasInEdit = inEdit;
                moved = false;
                mode = NONE;
                downX = lastX = x;
                downY = lastY = y;
                // The delete handle is tested before the turn handle and the body, so where they
                // overlap, a down on it deletes. Handles only count in edit mode.
                if (inEdit && near(x, y, p[0], p[1])) {
                    deleteClicked();
                } else if (inEdit && near(x, y, p[4], p[5])) {
                    mode = TURN;
                } else if (inside(x, y)) {
                    mode = DRAG;
                    picked();
                } else {
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(x - downX, y - downY) > slop;
                if (mode == DRAG) {
                    // The finger's step since the last event is added in screen space after the
                    // existing scale and turn, so the bitmap follows the finger exactly.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    turn(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                moved |= Math.hypot(x - downX, y - downY) > slop;
                // A tap needs a drag that never passed the slop, on an overlay that was in edit
                // mode at touch-down.
                if (mode == DRAG && wasInEdit && !moved) {
                    tapped();
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return true;
    }

    /**
     * Scales by the ratio of the finger's new and old distances from the mapped bitmap centre and
     * turns by the change in its angle around that centre: going from 100 to 150 pixels away
     * scales by 1.5.
     */
    private void turn(float x, float y) {
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        float oldDist = (float) Math.hypot(lastX - c[0], lastY - c[1]);
        float newDist = (float) Math.hypot(x - c[0], y - c[1]);
        // A finger exactly on the centre would give a zero or infinite ratio, so that step is
        // skipped.
        if (oldDist == 0 || newDist == 0) {
            return;
        }
        float scale = newDist / oldDist;
        double angle = Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]);
        matrix.postScale(scale, scale, c[0], c[1]);
        matrix.postRotate((float) Math.toDegrees(angle), c[0], c[1]);
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= radius;
    }

    private boolean inside(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap space lets the test hold for any scale and turn. A
        // matrix that cannot be inverted matches no point.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }
}
