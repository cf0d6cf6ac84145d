package com.valmetia.invitationcardmaker;

import android.content.Context;

public class ResizeHelper {
    /** Pixels for dp on this screen, e.g. 50dp at density 3 gives 150px. */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
