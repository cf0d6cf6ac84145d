/*
 * Shows a full-screen grid of theme icons read from the "Theme_icon" asset folder, with an
 * adaptive banner ad loaded into its own container. onCreate decodes each file in that folder into
 * icons and hands the list to MS_Catagory_page_ImageAdapter. A tap opens MS_Redymade_card with the
 * tapped position. The banner's unit id is read from the static MS_Splash.banner_selectTheme,
 * which MS_Splash fills from its saved preferences or its remote config.
 */
package com.valmetia.invitationcardmaker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MS_Select_theme extends Activity {
    GridView gv;
    AdView adView;
    ImageView Back;
    RelativeLayout rel_title;
    List<Bitmap> icons = new ArrayList<Bitmap>();
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_select_theme);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadBanner();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        gv = (GridView) findViewById(R.id.grid_view);
        Back = (ImageView) findViewById(R.id.back);
        rel_title = (RelativeLayout) findViewById(R.id.rel_title);


        // The title bar color changes only when a theme color string has been set; otherwise the
        // layout's own background stays.
        if (MS_Utils.theme_color != null) {
            rel_title.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
        }

        try {
            icons.clear();
            // This shared static is set to the icon folder before listing, so the open calls below
            // build their paths from "Theme_icon".
            MS_Utils.assets_frame_category = "Theme_icon";

            AssetManager mngr = getAssets();
            String[] fileNames = mngr.list(MS_Utils.assets_frame_category);
            for (int i = 0; i < fileNames.length; i++) {
                // A file that cannot be opened or read is left out of icons, and the loop goes on
                // with the next name.
                try {

                    InputStream in = mngr.open(MS_Utils.assets_frame_category + "/" + fileNames[i]);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();

                    icons.add(bitmap);

                } catch (Exception e) {
                }
            }
            // The adapter is set only when the folder listing succeeds; if list throws, the outer
            // catch skips this and the grid has no adapter.
            gv.setAdapter(new MS_Catagory_page_ImageAdapter(MS_Select_theme.this, icons));
        } catch (Exception e) {


        }

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long arg3) {
                Intent intent = new Intent(getApplicationContext(), MS_Redymade_card.class);
                // The position is an index into icons, which follows the order AssetManager.list
                // returned.
                intent.putExtra("theme_pos", position);
                startActivity(intent);
            }
        });

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back, from the button or the system key, opens MS_New_Card and finishes this screen
        // instead of returning to whatever was below it.
        Intent intent = new Intent(MS_Select_theme.this, MS_New_Card.class);
        startActivity(intent);
        finish();

    }


    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);

        // The unit id and ad size are both set before loadAd, since an AdView needs both before it
        // can load.
        adView.setAdUnitId(MS_Splash.banner_selectTheme);

        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // The ad size is in dp, so it is converted to pixels and given to the layADs container,
        // reserving exactly the banner's height.
        int size = (int) ResizeHelper.convertDpToPixel(adSize.getHeight(), this);
        findViewById(R.id.layADs).getLayoutParams().height = size;
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // For example, a 1080-pixel-wide screen at density 2.75 gives 392 dp, and the anchored
        // adaptive banner is sized for that width in the current orientation.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Screen width in dp, used as the ad width.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
