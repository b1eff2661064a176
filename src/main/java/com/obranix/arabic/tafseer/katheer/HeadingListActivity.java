/*
 * Opens the book asset, lists its headings as rows styled by the saved theme and font size, and on
 * a tap starts the section list for that heading. The book name goes into DataGetSet before the
 * list is built. The Intent carries the tapped heading's section titles, its position, its title
 * and the book name.
 */
package com.obranix.arabic.tafseer.katheer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class HeadingListActivity extends Activity {
    public static final String Book1 = "book1.txt";
    JBKBookReader reader;
    ListView mlistview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.headinglistscreen);
        // The whole asset is read on the main thread each time this screen is created, and a read
        // failure ends in the reader's IllegalStateException.
        reader = new JBKBookReader(HeadingListActivity.this, Book1);
        DataGetSet.setBookName(reader.getBookName());

        String shPref = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE)
                .getString("theme", "Day");
        int fontSize = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE)
                .getInt("Font", 30);
        mlistview = (ListView) findViewById(R.id.headingList);
        // With an empty bookmark, the only row that gets marked is a heading that is itself the
        // empty string, such as one from a bare "# " line.
        mlistview.setAdapter(new MyPerformanceArrayAdapter(HeadingListActivity.this,
                reader.getHeadings(), shPref, fontSize, "", "Heading"));
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HeadingListActivity.this, SectionListActivity.class);
                intent.putStringArrayListExtra("List", reader.getSectionTitles(position));
                intent.putExtra("DataPosition", position);
                intent.putExtra("headings", reader.getHeadings().get(position));
                intent.putExtra("Book_Name", reader.getBookName());
                startActivity(intent);
            }
        });
    }
}
