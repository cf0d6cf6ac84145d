/*
 * Entry menu, shown full screen. One button starts MS_New_Card and the other starts
 * MS_MyQuotesActivity, the saved profile list. The menu is not finished, so it stays underneath on
 * the back stack and Back returns to it.
 */
package com.valmetia.invitationcardmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The main screen: a new card, or the saved profiles.
 */
public class MS_MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_main);
        MS_Help.FS(this);
        findViewById(R.id.btn_new_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MS_MainActivity.this, MS_New_Card.class));
            }
        });
        findViewById(R.id.btn_profiles).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MS_MainActivity.this, MS_MyQuotesActivity.class));
            }
        });
    }
}
