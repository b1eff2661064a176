package com.obranix.arabic.tafseer.katheer;

/** The open book's name, the key of its bookmark. */
public class DataGetSet {
    private static String bookName;

    public static String getBookName() {
        return bookName;
    }

    public static void setBookName(String bookName) {
        DataGetSet.bookName = bookName;
    }
}
