/*
 * Turns parallel lists, one index per profile, into ms_profile_row rows. The name goes on top,
 * then date and time, message and location on separate lines. The lists are held by reference, so
 * the screen can refill them and the same adapter shows the change. setActions is the hook that a
 * subclass replaces; here it passes the row position to the screen's delete and edit handlers.
 */
package com.valmetia.invitationcardmaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per saved profile, over the screen's parallel lists. A row's delete and edit buttons
 * hand its position to MS_MyQuotesActivity.
 */
public class MS_MyQuoteslist_Adapter extends BaseAdapter {
    /**
     * Cast to MS_MyQuotesActivity by the buttons, so it must be that screen unless setActions is
     * overridden.
     */
    Context context;
    /**
     * All six lists must have the same length; getCount reads only ID, so a shorter list throws in
     * getView.
     */
    ArrayList<Integer> ID;
    ArrayList<String> NAME, DATE, TIME, TITLE, LOCATION;

    public MS_MyQuoteslist_Adapter(Context context, ArrayList<Integer> ID, ArrayList<String> NAME,
                                   ArrayList<String> DATE, ArrayList<String> TIME,
                                   ArrayList<String> TITLE, ArrayList<String> LOCATION) {
        this.context = context;
        this.ID = ID;
        this.NAME = NAME;
        this.DATE = DATE;
        this.TIME = TIME;
        this.TITLE = TITLE;
        this.LOCATION = LOCATION;
    }

    @Override
    public int getCount() {
        return ID.size();
    }

    @Override
    public Object getItem(int position) {
        return ID.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached; the ListView
            // adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.ms_profile_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(NAME.get(position));
        ((TextView) convertView.findViewById(R.id.txt_details)).setText(DATE.get(position) + "  "
                + TIME.get(position) + "\n" + TITLE.get(position) + "\n" + LOCATION.get(position));
        // Runs on recycled rows too, so each button's old listener is replaced by one for the
        // current position.
        setActions(convertView, position);
        return convertView;
    }

    void setActions(View row, final int position) {
        // The position is captured when the row is bound, so it stays right only until the lists
        // change and rows are rebound.
        row.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MS_MyQuotesActivity) context).itemClickOnGrid(position);
                // The screen reloads its lists from the table, as on every resume.
                ((MS_MyQuotesActivity) context).onResume();
            }
        });
        row.findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MS_MyQuotesActivity) context).edititemClickOnGrid(position);
            }
        });
    }
}
