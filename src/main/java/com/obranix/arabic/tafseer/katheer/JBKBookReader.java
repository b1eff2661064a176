/*
 * Parses a UTF-8 book asset line by line into parallel lists: headings, the section titles of each
 * heading, and the buffered text of each section. The lists are indexed first by heading position
 * and then by section position. All reading happens in the constructor, and the getters hand out
 * the live lists. getSectionText joins a section's lines and trims the ends.
 */
package com.obranix.arabic.tafseer.katheer;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads a book asset: its first line is the book's name, a line "# title" starts a heading,
 * a line "## title" starts a section of that heading, and the lines after it are the section's text.
 */
public class JBKBookReader {
    private String bookName;
    private final ArrayList<String> headings = new ArrayList<String>();
    private final ArrayList<ArrayList<String>> sectionTitles = new ArrayList<ArrayList<String>>();
    private final ArrayList<ArrayList<StringBuilder>> sectionTexts = new ArrayList<ArrayList<StringBuilder>>();

    public JBKBookReader(Context context, String book) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open(book), "UTF-8"))) {
            // Null if the asset is empty.
            bookName = in.readLine();
            String line;
            // The file must open a heading before any section, and a section before any text line;
            // otherwise last() runs on an empty list and get(-1) throws. A "## x" line never
            // matches "# " because its second character is '#'.
            while ((line = in.readLine()) != null) {
                if (line.startsWith("# ")) {
                    headings.add(line.substring(2));
                    sectionTitles.add(new ArrayList<String>());
                    sectionTexts.add(new ArrayList<StringBuilder>());
                } else if (line.startsWith("## ")) {
                    last(sectionTitles).add(line.substring(3));
                    last(sectionTexts).add(new StringBuilder());
                } else {
                    // Each line keeps a newline, so the lines "a" and "b" build "a\nb\n"; blank
                    // lines are kept too.
                    last(last(sectionTexts)).append(line).append('\n');
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the book " + book, e);
        }
    }

    private static <T> T last(ArrayList<T> list) {
        return list.get(list.size() - 1);
    }

    public String getBookName() {
        return bookName;
    }

    public ArrayList<String> getHeadings() {
        return headings;
    }

    public ArrayList<String> getSectionTitles(int headingPosition) {
        return sectionTitles.get(headingPosition);
    }

    public String getSectionText(int headingPosition, int sectionPosition) {
        return sectionTexts.get(headingPosition).get(sectionPosition).toString().trim();
    }
}
