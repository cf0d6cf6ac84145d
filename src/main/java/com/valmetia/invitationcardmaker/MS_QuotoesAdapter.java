package com.valmetia.invitationcardmaker;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One row per quote, in the order of the array.
 */
public class MS_QuotoesAdapter extends ArrayAdapter<String> {

    public MS_QuotoesAdapter(Context context, String[] quotes) {
        super(context, android.R.layout.simple_list_item_1, quotes);
    }
}
