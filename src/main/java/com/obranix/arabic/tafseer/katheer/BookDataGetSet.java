/*
 * Holds, in static fields shared by the whole process, which section the reader screen should
 * show. Setters write each value and NewDataShow reads them back, so the setters must run before
 * that screen is created. Nothing is reset between uses: a getter returns whatever the last setter
 * stored, or null or zero if no setter ran.
 */
package com.obranix.arabic.tafseer.katheer;

import java.util.ArrayList;

/** The section that the section list hands to NewDataShow. */
public class BookDataGetSet {
    private static String chpHeading;
    private static String book_Name;
    /**
     * Used twice by NewDataShow: as the index into headingList for the title, and as the section
     * index under the heading for the text.
     */
    private static int currSecPos;
    private static int headingListPos;
    private static int sectionListSize;
    /**
     * Only the reference is stored, so later changes made by the list's owner show through here.
     */
    private static ArrayList<String> headingList;

    public static String getChpHeading() {
        return chpHeading;
    }

    public static void setChpHeading(String chpHeading) {
        BookDataGetSet.chpHeading = chpHeading;
    }

    public static String getBook_Name() {
        return book_Name;
    }

    public static void setBook_Name(String book_Name) {
        BookDataGetSet.book_Name = book_Name;
    }

    public static int getCurrSecPos() {
        return currSecPos;
    }

    public static void setCurrSecPos(int currSecPos) {
        BookDataGetSet.currSecPos = currSecPos;
    }

    public static int getHeadingListPos() {
        return headingListPos;
    }

    public static void setHeadingListPos(int headingListPos) {
        BookDataGetSet.headingListPos = headingListPos;
    }

    public static void setSectionListSize(int sectionListSize) {
        BookDataGetSet.sectionListSize = sectionListSize;
    }

    public static ArrayList<String> getHeadingList() {
        return headingList;
    }

    public static void setHeadingList(ArrayList<String> headingList) {
        BookDataGetSet.headingList = headingList;
    }
}
