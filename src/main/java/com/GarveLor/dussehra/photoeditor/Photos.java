/*
 * First screen. It takes an image URI from a SEND or VIEW intent, or else asks the system picker
 * for one. It then resolves the URI to a file path, decodes that file into the shared photo bitmap
 * and shows it. The path is also inserted into the shared list of chosen items at the shared image
 * position, and tapping the image opens the editor screen.
 */
package com.GarveLor.dussehra.photoeditor;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen: takes the photo handed in by SEND or VIEW, or picked from the gallery, shows it,
 * and opens the editor on a tap.
 */
public class Photos extends AppCompatActivity {

    private static final int PICK_IMAGE = 1;
    public static ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        img = findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Photos.this, Designs.class));
            }
        });

        Intent intent = getIntent();
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            showPhoto(intent.getParcelableExtra(Intent.EXTRA_STREAM));
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            showPhoto(intent.getData());
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            // The picked image comes back through onActivityResult under this request code.
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            showPhoto(data.getData());
        } else {
            // A cancel, another request or a missing result closes the screen, as there is no
            // photo to show.
            finish();
        }
    }

    private void showPhoto(Uri uri) {
        String path = uri.getPath();
        // Content URIs are looked up in the media store for their file path. Other URIs keep their
        // own path, as does a content URI whose query finds no row.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        Log.d("Photos", "photo: " + path);
        // Adding at an index shifts later entries along, so imgposition must lie between 0 and the
        // list size.
        Const.selectedItems.add(Const.imgposition, path);
        Const.bmp_view = BitmapFactory.decodeFile(path);
        img.setImageBitmap(Const.bmp_view);
    }
}
