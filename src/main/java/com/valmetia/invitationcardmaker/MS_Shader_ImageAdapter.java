/*
 * Backs a grid of color-shader swatches. Each cell shows one image from the asset folder named by
 * MS_Utils.asst_color_shader, chosen by the file name at that position in the array passed to the
 * constructor. getView recycles cells through ViewHolder, decodes the bitmap from assets again on
 * every call, and sets each cell to a fixed fraction of the screen size.
 */
package com.valmetia.invitationcardmaker;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class MS_Shader_ImageAdapter extends BaseAdapter {

    Bitmap bm;
    int width;
    LayoutInflater inflater;
    private Context mContext;
    private String[] listItem;

    public MS_Shader_ImageAdapter(Context context, String[] frames) {
        mContext = context;
        listItem = frames;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        width = mContext.getResources().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    public int getCount() {
        return listItem.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.ms_shader_adapter, parent, false);

            holder = new ViewHolder();
            // The holder keeps the looked-up image view, so a recycled cell skips findViewById.
            holder.imageView = (MS_Roundcorner) convertView.findViewById(R.id.img_gif);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AssetManager mngr = mContext.getAssets();
        InputStream in = null;
        // If the asset cannot be opened or read, the catch leaves the image unset, and the cell is
        // still sized and returned.
        try {
            in = mngr.open(MS_Utils.asst_color_shader + "/" + listItem[position]);
            bm = BitmapFactory.decodeStream(in);
            holder.imageView.setImageBitmap(bm);
            in.close();

        } catch (IOException e) {

        }
        Resources resources = mContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Cells are one seventh of the screen width by one eleventh of its height. On a 1080 ×
        // 1920 screen that is 154 × 174 pixels, with integer division dropping the remainder.
        int width = metrics.widthPixels /7;
        int height = metrics.heightPixels /11;
        convertView.setLayoutParams(new ViewGroup.LayoutParams(width, height));






        return convertView;

    }

    static class ViewHolder {
        public TextView title;
        private MS_Roundcorner imageView;

    }
}
