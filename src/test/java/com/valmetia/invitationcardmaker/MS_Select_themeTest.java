/*
 * Drives the theme picker and the card screen under Robolectric. The first test checks that the
 * picker's grid has one item per asset under Theme_icon, that a tap starts MS_Redymade_card with
 * the tapped position, and that the back view leads to MS_New_Card. The second test fills the
 * static MS_Utils fields before it builds the card screen, then checks the text, the typefaces,
 * and the shader and shadow picks on the views the card shows.
 */
package com.valmetia.invitationcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.Typeface;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MS_Select_themeTest {

    @Test
    public void gridShowsEachThemeIconAndTapOpensThatCard() throws Exception {
        MS_Select_theme select = Robolectric.buildActivity(MS_Select_theme.class).setup().get();
        GridView grid = select.findViewById(R.id.grid_view);
        // The expected count is read from the asset folder itself, so adding or removing an icon
        // file changes both sides alike.
        assertEquals(select.getAssets().list("Theme_icon").length, grid.getAdapter().getCount());

        // The view is null and both the position and the id are 1, so the check on theme_pos 1
        // holds whichever of the two the listener uses.
        grid.performItemClick(null, 1, 1);
        // getNextStartedActivity removes the intent it returns, so the later call after the back
        // click sees only the intent that click started.
        Intent card = shadowOf(select).getNextStartedActivity();
        assertEquals(MS_Redymade_card.class.getName(), card.getComponent().getClassName());
        // The default of -1 makes a missing extra fail, instead of matching by chance.
        assertEquals(1, card.getIntExtra("theme_pos", -1));

        select.findViewById(R.id.back).performClick();
        assertEquals(MS_New_Card.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardShowsDetailsInThemeFontsAndTakesShaderAndShadow() {
        // These static fields are set before the activity is built, so the texts checked below
        // come from them.
        MS_Utils.Boyname = "Anna";
        MS_Utils.Date = "5/3/2027";
        MS_Utils.Time = "06:45 PM";
        MS_Utils.Wedding_title = "Join us";
        MS_Utils.Location = "Rome";
        MS_Redymade_card card = Robolectric.buildActivity(MS_Redymade_card.class,
                new Intent().putExtra("theme_pos", 1)).setup().get();
        assertNotNull(((ImageView) card.findViewById(R.id.card_bg)).getDrawable());
        TextView name = card.findViewById(R.id.txt_name);
        TextView location = card.findViewById(R.id.txt_location);
        assertEquals("Anna", name.getText().toString());
        assertEquals("5/3/2027", ((TextView) card.findViewById(R.id.txt_date)).getText().toString());
        assertEquals("06:45 PM", ((TextView) card.findViewById(R.id.txt_time)).getText().toString());
        assertEquals("Join us", ((TextView) card.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Rome", location.getText().toString());
        // The name is expected in the cursive family and the location in sans-serif, both in
        // normal style.
        assertEquals(Typeface.create("cursive", Typeface.NORMAL), name.getTypeface());
        assertEquals(Typeface.create("sans-serif", Typeface.NORMAL), location.getTypeface());

        ((GridView) card.findViewById(R.id.grid_shader)).performItemClick(null, 2, 2);
        // Picking shader item 2 leaves a BitmapShader on the name's paint.
        assertTrue(name.getPaint().getShader() instanceof BitmapShader);

        GridView shadows = card.findViewById(R.id.grid_shadow);
        shadows.performItemClick(null, 2, 2);
        // Shadow item 2 gives the location an x offset of exactly 4 and a nonzero blur; item 0
        // then sets the radius back to 0.
        assertEquals(4f, location.getShadowDx(), 0);
        assertTrue(location.getShadowRadius() > 0);
        shadows.performItemClick(null, 0, 0);
        assertEquals(0f, location.getShadowRadius(), 0);
    }
}
