/*
 * Screen that lists three frame drawables in a two-column staggered grid. A tap decodes the chosen
 * frame into the shared background bitmap, shows it in the editor's background view and closes the
 * screen; the back control also closes it. Each item carries the drawable ID as both its image and
 * its category, since the adapter shows the image but reports only the category.
 */
package com.GarveLor.dussehra.photoeditor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class innerFrames extends AppCompatActivity {

    int[] frames = new int[]{R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle);

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("Backgrounds");
        LinearLayout imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<Object> items = new ArrayList<>();
        for (int k = 0; k < frames.length; k++) {
            // The arguments are position, name, image and category. The click callback decodes its
            // category argument as a drawable, so that value must be a drawable ID.
            items.add(new newstickr(k, "Backgrounds", frames[k], frames[k]));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter casts every entry to newstickr, so only such items may go into this list.
        sts_ofline adapter = new sts_ofline(this, items, null);
        adapter.setOnItemClickListener(new sts_ofline.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int catgory, int position) {
                Const.background_view = BitmapFactory.decodeResource(getResources(), catgory);
                Designs.mBackgroundImage.setImageBitmap(Const.background_view);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
