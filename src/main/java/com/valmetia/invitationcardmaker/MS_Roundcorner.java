/*
 * Clips its own drawing to a rounded rectangle the size of the view, then lets ImageView draw the
 * image inside the clip.
 */
package com.valmetia.invitationcardmaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image with rounded corners.
 */
public class MS_Roundcorner extends ImageView {
    private final Path clip = new Path();

    public MS_Roundcorner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed every draw so size changes are followed; a 200x100 view gets radius 20.
        float radius = Math.min(getWidth(), getHeight()) / 5f;
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
