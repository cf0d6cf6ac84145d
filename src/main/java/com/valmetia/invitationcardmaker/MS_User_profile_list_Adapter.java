package com.valmetia.invitationcardmaker;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The saved profiles as MS_New_Card offers them: a tap on a row hands its position to
 * MS_New_Card.itemClickOnGrid, which fills the form.
 */
public class MS_User_profile_list_Adapter extends MS_MyQuoteslist_Adapter {

    public MS_User_profile_list_Adapter(Context context, ArrayList<Integer> ID, ArrayList<String> NAME,
                                        ArrayList<String> DATE, ArrayList<String> TIME,
                                        ArrayList<String> TITLE, ArrayList<String> LOCATION) {
        super(context, ID, NAME, DATE, TIME, TITLE, LOCATION);
    }

    @Override
    void setActions(View row, final int position) {
        row.findViewById(R.id.btn_delete).setVisibility(View.GONE);
        row.findViewById(R.id.btn_edit).setVisibility(View.GONE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MS_New_Card) context).itemClickOnGrid(position);
            }
        });
    }
}
