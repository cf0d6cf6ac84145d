/*
 * Shows the card for theme index "theme_pos". The background is the entry at that index in the
 * "Theme_bg" listing. The five shared MS_Utils values go into five TextViews in that theme's
 * fonts. A tap on the shader grid decodes that asset and sets a repeating BitmapShader on every
 * text's paint. A tap on the shadow grid applies the matching shadow_no offset to every text.
 */
package com.valmetia.invitationcardmaker;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The card of theme "theme_pos": that theme's background from the "Theme_bg" assets folder (in
 * the order of "Theme_icon") with the MS_Utils values written in the theme's fonts. A shader tap
 * paints the texts with that image, a shadow tap gives them that shadow offset (0 none).
 */
public class MS_Redymade_card extends Activity {
    ImageView card_bg;
    TextView[] texts;
    GridView shader_grid, shadow_grid;
    /**
     * Filled from the shader folder listing in onCreate; the tap listener indexes it by grid
     * position, so grid and array share one order.
     */
    String[] shaders;
    /**
     * Shadow offsets in pixels, one per grid cell; cell 0 is the one without shadow.
     */
    int[] shadow_no = {0, 2, 4, 6};
    /**
     * One model per theme, so only theme_pos 0 to 2 work; any other value makes formats.get throw.
     */
    List<MS_SubFormat_model> formats = new ArrayList<MS_SubFormat_model>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_redymade_card);
        MS_Help.FS(this);
        int theme_pos = getIntent().getIntExtra("theme_pos", 0);
        card_bg = (ImageView) findViewById(R.id.card_bg);
        shader_grid = (GridView) findViewById(R.id.grid_shader);
        shadow_grid = (GridView) findViewById(R.id.grid_shadow);
        // This order (name, date, time, message, location) must match the fonts and values arrays
        // built below.
        texts = new TextView[]{(TextView) findViewById(R.id.txt_name), (TextView) findViewById(R.id.txt_date),
                (TextView) findViewById(R.id.txt_time), (TextView) findViewById(R.id.txt_title),
                (TextView) findViewById(R.id.txt_location)};

        // One model per theme: fonts of the name, date, time, message and location (font8 spare).
        formats.add(new MS_SubFormat_model("serif", "sans-serif", "sans-serif", "cursive", "serif", "serif"));
        formats.add(new MS_SubFormat_model("cursive", "serif", "serif", "sans-serif-condensed", "sans-serif", "sans-serif"));
        formats.add(new MS_SubFormat_model("casual", "monospace", "monospace", "serif", "casual", "casual"));
        MS_SubFormat_model format = formats.get(theme_pos);
        String[] fonts = {format.font1, format.font4, format.font5, format.font6, format.font7};
        String[] values = {MS_Utils.Boyname, MS_Utils.Date, MS_Utils.Time, MS_Utils.Wedding_title, MS_Utils.Location};
        // Index i pairs a view, its value and its font, so all three arrays need length five in
        // the same order.
        for (int i = 0; i < texts.length; i++) {
            texts[i].setText(values[i]);
            texts[i].setTypeface(Typeface.create(fonts[i], Typeface.NORMAL));
        }

        final AssetManager assets = getAssets();
        // If the folder holds fewer files than theme_pos + 1, indexing the listing throws.
        // try-with-resources closes the stream either way.
        try (InputStream bg = assets.open("Theme_bg/" + assets.list("Theme_bg")[theme_pos])) {
            card_bg.setImageBitmap(BitmapFactory.decodeStream(bg));
            // Set only after the background loads; if an IOException comes first, shaders stays
            // null and the shader grid gets no adapter.
            shaders = assets.list(MS_Utils.asst_color_shader);
            shader_grid.setAdapter(new MS_Shader_ImageAdapter(this, shaders));
        } catch (IOException e) {
        }
        shader_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap opens and decodes the image again, using the name from the same listing
                // that fed the grid.
                try (InputStream in = assets.open(MS_Utils.asst_color_shader + "/" + shaders[position])) {
                    // REPEAT tiles the bitmap, so text wider or taller than the image is still
                    // fully painted.
                    BitmapShader shader = new BitmapShader(BitmapFactory.decodeStream(in),
                            Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    for (TextView text : texts) {
                        text.getPaint().setShader(shader);
                        // Changing the paint's shader does not redraw the view by itself, so each
                        // text is invalidated.
                        text.invalidate();
                    }
                } catch (IOException e) {
                }
            }
        });

        shadow_grid.setAdapter(new MS_Shadow_StyleAdapter(shadow_no, this));
        shadow_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same offset and color as the adapter's sample; 0 takes the shadow away.
                int offset = shadow_no[position];
                for (TextView text : texts) {
                    // Example: cell 2 gives offset 4, so the shadow sits 4px right and 4px down
                    // with blur radius 1.5.
                    text.setShadowLayer(offset == 0 ? 0 : 1.5f, offset, offset, Color.parseColor("#FF3D803D"));
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
