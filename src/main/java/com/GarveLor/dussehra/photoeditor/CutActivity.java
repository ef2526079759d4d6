/*
 * Crops the shared background by a rectangle the user drags. Every touch event repaints a mutable
 * copy as the original background plus a red outline, so the outline never reaches the stored
 * image. On done, a non-empty rectangle is cut from the original and becomes both the crop and the
 * new background, shown in the editor's background view. With no background set, the screen closes
 * at once with a toast.
 */
package com.GarveLor.dussehra.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Crops the background to the rectangle a finger drags out over it.
 */
public class CutActivity extends AppCompatActivity {

    private ImageView image;
    private Rect rect = new Rect();
    private int startX, startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return stops onCreate after finish(), since everything below reads the background
        // bitmap.
        if (Const.background_view == null) {
            Toast.makeText(this, "Add background", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_edit);
        image = findViewById(R.id.image);
        final Bitmap shown = Const.background_view.copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvas = new Canvas(shown);
        image.setImageBitmap(shown);

        final Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float[] p = EraseActivity.toBitmap(image, event);
                // Clamping keeps the rectangle inside the bitmap, which createBitmap requires of
                // its region: a touch mapped to x = -12 becomes 0, and one past the right edge
                // becomes the width.
                int x = Math.max(0, Math.min((int) p[0], Const.background_view.getWidth()));
                int y = Math.max(0, Math.min((int) p[1], Const.background_view.getHeight()));
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = x;
                    startY = y;
                }
                // Min and max order the corners whatever the drag direction: a drag from (200,
                // 150) back to (50, 40) gives left 50, top 40, right 200, bottom 150.
                rect.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                // Clearing and redrawing the original removes the previous event's outline before
                // the new one is drawn.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawBitmap(Const.background_view, 0, 0, null);
                canvas.drawRect(rect, paint);
                image.invalidate();
                return true;
            }
        });

        Button done = findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap without a drag leaves an empty rectangle, and the background then stays as
                // it was.
                if (!rect.isEmpty()) {
                    Const.cropimg = Bitmap.createBitmap(Const.background_view, rect.left, rect.top, rect.width(), rect.height());
                    Const.background_view = Const.cropimg;
                    Designs.mBackgroundImage.setImageDrawable(new BitmapDrawable(getResources(), Const.cropimg));
                }
                finish();
            }
        });
    }
}
