/*
 * Styles each row that ArrayAdapter's default view builds. It sets the font size and a black or
 * white text colour by theme. The row equal to the bookmark gets a solid mark colour, and every
 * other row gets a drawable chosen by theme.
 */
package com.obranix.arabic.tafseer.katheer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** One row a value, in the theme's colours and the font size; the bookmarked row is marked. */
public class MyPerformanceArrayAdapter extends ArrayAdapter<String> {
    static final int MARK_DAY = 0xFFFFD54F;
    static final int MARK_NIGHT = 0xFF5D4037;
    private final String theme;
    private final int fontSize;
    private final String bookMark;

    public MyPerformanceArrayAdapter(Context context, ArrayList<String> values,
                                     String theme, int fontSize, String bookMark, String type) {
        super(context, R.layout.rowlayout, values);
        this.theme = theme;
        this.fontSize = fontSize;
        this.bookMark = bookMark;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires rowlayout's root to be a TextView, because super inflates the row with
        // no field id and uses the root as the text view.
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Any theme other than "Day", compared ignoring case, is drawn as night.
        boolean day = theme.equalsIgnoreCase("Day");
        row.setTextSize(fontSize);
        row.setTextColor(day ? Color.BLACK : Color.WHITE);
        if (getItem(position).equals(bookMark)) {
            row.setBackgroundColor(day ? MARK_DAY : MARK_NIGHT);
        } else {
            row.setBackgroundResource(day ? R.drawable.item_bg : R.drawable.night_bg);
        }
        return row;
    }
}
