/*
 * Erases parts of the shared photo with a finger. Each move draws a round-capped line in CLEAR
 * mode on a mutable copy, from the previous touch point to the current one, turning those pixels
 * transparent. Touches are mapped into bitmap pixels by inverting the image view's matrix, a
 * helper the crop screen also uses. Done stores the copy as the photo and shows it in the editor's
 * photo view.
 */
package com.GarveLor.dussehra.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Clears the pixels of the photo that a finger strokes over.
 */
public class EraseActivity extends AppCompatActivity {

    private ImageView image;
    private Bitmap bitmap;
    private float lastX, lastY;

    // Maps a touch on the image view to the pixel of the bitmap it shows.
    static float[] toBitmap(ImageView imageView, MotionEvent event) {
        float[] p = new float[]{event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        // The image matrix takes bitmap pixels to view space, so its inverse takes the touch back.
        // If the matrix cannot be inverted, the identity matrix is left in place and the point
        // passes unchanged.
        imageView.getImageMatrix().invert(inverse);
        inverse.mapPoints(p);
        return p;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        image = findViewById(R.id.image);
        // Working on a copy leaves the shared photo untouched until done is pressed.
        bitmap = Const.bmp_view.copy(Bitmap.Config.ARGB_8888, true);
        image.setImageBitmap(bitmap);

        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float[] p = toBitmap(image, event);
                // The down event only records the start point, so a new stroke never joins the end
                // of the last one.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    // Dividing by the display scale keeps the stroke 30 view pixels wide: at scale
                    // 0.5 the line is 60 bitmap pixels wide.
                    paint.setStrokeWidth(30 / image.getImageMatrix().mapRadius(1));
                    canvas.drawLine(lastX, lastY, p[0], p[1], paint);
                    image.invalidate();
                }
                lastX = p[0];
                lastY = p[1];
                return true;
            }
        });

        Button done = findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.bmp_view = bitmap;
                Designs.mPhotoImage.setImageBitmap(bitmap);
                finish();
            }
        });
    }
}
