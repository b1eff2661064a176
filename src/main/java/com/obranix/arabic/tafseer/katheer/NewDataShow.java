/*
 * Builds the reader screen from the static values in BookDataGetSet and reads the book asset again
 * for the section body. It never reads its Intent, so those values must be set before it starts.
 * The same section index picks the title from the stored list and the text from the reader.
 */
package com.obranix.arabic.tafseer.katheer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Shows the section that the section list stored in BookDataGetSet. */
public class NewDataShow extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newdatashow);
        JBKBookReader reader = new JBKBookReader(NewDataShow.this, HeadingListActivity.Book1);
        int sectionPos = BookDataGetSet.getCurrSecPos();
        ((TextView) findViewById(R.id.bookName)).setText(BookDataGetSet.getBook_Name());
        ((TextView) findViewById(R.id.HeadingTextview)).setText(BookDataGetSet.getChpHeading());
        ((TextView) findViewById(R.id.sectionTitle)).setText(
                BookDataGetSet.getHeadingList().get(sectionPos));
        ((TextView) findViewById(R.id.sectionText)).setText(
                reader.getSectionText(BookDataGetSet.getHeadingListPos(), sectionPos));
    }
}
