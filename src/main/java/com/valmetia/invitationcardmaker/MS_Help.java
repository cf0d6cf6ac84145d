package com.valmetia.invitationcardmaker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Screen helpers. Sizes are given for a 1080 x 1920 design and scaled to width and height, which
 * hold the real screen size.
 */
public class MS_Help {
    public static int width, height;

    public static void FS(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Scales the view's width from the design width. The height follows the width when
     * keepRatio is true, else it is scaled from the design height.
     */
    public static void setSize(View view, int designWidth, int designHeight, boolean keepRatio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width * designWidth / 1080;
        params.height = keepRatio ? params.width * designHeight / designWidth : height * designHeight / 1920;
        view.setLayoutParams(params);
    }
}
