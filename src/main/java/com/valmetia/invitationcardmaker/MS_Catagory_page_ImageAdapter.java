/*
 * Gives a grid one ImageView per bitmap in the list. Each cell is a square a third of the screen
 * width, with the image fitted inside and 8px padding. A recycled view keeps its size and only
 * gets the new bitmap.
 */
package com.valmetia.invitationcardmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * One square cell per bitmap, a third of the screen wide.
 */
public class MS_Catagory_page_ImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<Bitmap> bitmaps;

    public MS_Catagory_page_ImageAdapter(Context context, List<Bitmap> bitmaps) {
        mContext = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is the only key the list has, so it doubles as the ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast expects every recycled view to be one this adapter created.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // Integer division: a 1080px-wide screen gives 360px cells, a 1000px one gives 333.
            int size = mContext.getResources().getDisplayMetrics().widthPixels / 3;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(8, 8, 8, 8);
        }
        imageView.setImageBitmap(bitmaps.get(position));
        return imageView;
    }
}
