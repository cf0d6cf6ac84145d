/*
 * Supplies the cells of a shadow-style picker. Each entry of the constructor's int array is a
 * shadow offset, shown as "Aa" drawn with that offset, and an entry of 0 shows the cancel image in
 * place of the text. getView inflates or reuses a cell, fills it through setView and setData, and
 * sizes it to a fraction of the screen.
 */
package com.valmetia.invitationcardmaker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MS_Shadow_StyleAdapter extends BaseAdapter {
    private Typeface robotoRegular1;
    private Typeface robotoRegular;
    private int shadow_no[];
    private Context context;

    public MS_Shadow_StyleAdapter(int[] shadow_no, Context context) {
        this.shadow_no = shadow_no;
        this.context = context;
    }

    @Override
    public int getCount() {
        return shadow_no.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed offset itself, so a caller can read the chosen shadow value straight
        // from the adapter.
        return shadow_no[position];
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        View sampleView = convertView;

        if (sampleView == null) {
            // Inflating with a null parent gives the view no layout params from a parent, which is
            // why explicit params are set below.
            sampleView = LayoutInflater.from(context).inflate(R.layout.ms_font_option_dropdown_layout, null);

            setView(viewHolder, sampleView);
            sampleView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) sampleView.getTag();
        }

        setData(viewHolder, position);

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The cell is a seventh of the width by an eleventh of the height, for example 154 × 174
        // pixels on a 1080 × 1920 screen.
        int width = metrics.widthPixels / 7;
        int height = metrics.heightPixels / 11;
        sampleView.setLayoutParams(new ViewGroup.LayoutParams(width,height));

        return sampleView;
    }

    private void setView(ViewHolder viewHolder, View sampleView) {
        viewHolder.txt_font_name = (TextView) sampleView.findViewById(R.id.txt_font_name);
        viewHolder.img_cancel = (ImageView) sampleView.findViewById(R.id.cancel_image);


    }

    private void setData(ViewHolder viewHolder, int position) {

        // The text and size are applied again on every bind. The one-argument setTextSize takes
        // scaled pixels.
        viewHolder.txt_font_name.setText("Aa");
        viewHolder.txt_font_name.setTextSize(20);


        // Both branches set both visibilities, so a recycled cell never keeps the previous item's
        // hidden or shown view.
        if(shadow_no[position] == 0)
        {
            viewHolder.img_cancel.setVisibility(View.VISIBLE);
            viewHolder.txt_font_name.setVisibility(View.GONE);

        }
        else {
            viewHolder.img_cancel.setVisibility(View.GONE);
            viewHolder.txt_font_name.setVisibility(View.VISIBLE);

            // Both offsets get the same value, so an entry of 3 draws the shadow 3 pixels right
            // and 3 pixels down, with a 1.5 blur radius in a fixed opaque color.
            float x1 = 0,y1 = 0;
            x1 = x1 + shadow_no[position];
            y1 = y1 + shadow_no[position];
            
            viewHolder.txt_font_name.setShadowLayer(1.5f, x1, y1, Color.parseColor("#FF3D803D"));
        }

    }

    class ViewHolder {
        public TextView txt_font_name;
        public ImageView img_cancel;
    }
}
