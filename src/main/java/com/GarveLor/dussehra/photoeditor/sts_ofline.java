/*
 * RecyclerView adapter that shows each item as a padded, full-width image and sends taps to one
 * listener. Each entry is cast to newstickr when bound, and its image resource is shown. A tap
 * passes the listener the item's category value and its current adapter position. The listener is
 * called without a check, so it has to be set before the first tap.
 */
package com.GarveLor.dussehra.photoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;

import java.util.List;

public class sts_ofline extends RecyclerView.Adapter<sts_ofline.ViewHolder> {

    private Context context;
    private List<Object> items;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int catgory, int position);
    }

    public sts_ofline(Context context, List<Object> items, NativeAdsManager nativeAdsManager) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With a wrap-content height, adjusting bounds lets each image's height follow its aspect
        // ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setPadding(16, 16, 16, 16);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final newstickr item = (newstickr) items.get(position);
        ((ImageView) holder.itemView).setImageResource(item.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows moves made after binding; during
                // a layout change it can be NO_POSITION.
                listener.onItemClick(v, item.catgory, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
