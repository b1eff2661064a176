/*
 * Robolectric tests that walk the app from the launcher through the heading list, section list,
 * reader, settings and side menu. Each test compares what a screen shows with a JBKBookReader
 * reading the same asset. Theme, font and bookmark preferences are written before a screen opens,
 * to check that the screen reads them. The section list adapter has one row more than there are
 * sections, as one test asserts, so the row helper shifts by one.
 */
package com.obranix.arabic.tafseer.katheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SectionListActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A separate reader supplies the expected headings, titles and texts, so no book content is
     * hard-coded.
     */
    private final JBKBookReader book = new JBKBookReader(app, HeadingListActivity.Book1);

    private static TextView row(SectionListActivity activity, int section) {
        ListView list = activity.findViewById(R.id.mListview);
        // Section n is adapter row n + 1: section 2 is row 3, which matches the reader test's tap
        // on row 3 that opens section 2.
        return (TextView) list.getAdapter().getView(section + 1, null, list);
    }

    private SharedPreferences.Editor prefs(String file) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
    }

    @Test
    public void startListsHeadingsAndOpensTheTappedHeadingsSections() {
        HeadingListActivity start = AppFlow.start();
        ListView headings = start.findViewById(R.id.headingList);
        // Each heading gets exactly one row, and row 1 shows heading 1's title.
        assertEquals(book.getHeadings().size(), headings.getAdapter().getCount());
        assertEquals(book.getHeadings().get(1),
                ((TextView) headings.getAdapter().getView(1, null, headings)).getText().toString());
        assertEquals(book.getBookName(), DataGetSet.getBookName());

        // performItemClick calls the click listener directly with position 1, so the list needs no
        // layout pass.
        headings.performItemClick(null, 1, 1);
        Intent intent = AppFlow.nextStarted(start, SectionListActivity.class);
        assertEquals(book.getSectionTitles(1), intent.getStringArrayListExtra("List"));
        assertEquals(1, intent.getIntExtra("DataPosition", -1));
        assertEquals(book.getHeadings().get(1), intent.getStringExtra("headings"));
        assertEquals(book.getBookName(), intent.getStringExtra("Book_Name"));
    }

    @Test
    public void sectionListShowsBookHeadingAndSectionsInDayWithTheBookmarkMarked() {
        // The bookmark is stored with the book's name as key and a section title as value, so the
        // second section of heading 1 should be the marked row.
        prefs("Setting_BookMarkSection_pref").putString(book.getBookName(), book.getSectionTitles(1).get(1)).commit();
        SectionListActivity activity = AppFlow.openHeading(1).get();

        assertEquals(book.getBookName(), ((TextView) activity.findViewById(R.id.bookName)).getText().toString());
        assertEquals(book.getHeadings().get(1), activity.headingTextview.getText().toString());
        ListView list = activity.findViewById(R.id.mListview);
        assertEquals(book.getSectionTitles(1).size() + 1, list.getAdapter().getCount());
        TextView plain = row(activity, 0);
        TextView marked = row(activity, 1);
        assertEquals(book.getSectionTitles(1).get(0), plain.getText().toString());
        assertEquals(Color.BLACK, plain.getCurrentTextColor());
        // Unmarked rows get a drawable resource rather than a ColorDrawable, which is how they
        // differ from the marked row.
        assertFalse(plain.getBackground() instanceof ColorDrawable);
        assertEquals(MyPerformanceArrayAdapter.MARK_DAY, ((ColorDrawable) marked.getBackground()).getColor());
        // 30 is the default when no font preference is saved; getTextSize returns pixels, so this
        // holds only where 30 sp equals 30 px at the test's density.
        assertEquals(30f, plain.getTextSize(), 0.01f);
    }

    @Test
    public void sectionListFollowsNightThemeAndFontPrefs() {
        // Night and 40 must reach the book name, the heading and every row, and the marked row
        // must switch to the night mark colour.
        prefs("Setting_Theme_pref").putString("theme", "Night").commit();
        prefs("Setting_Font_pref").putInt("Font", 40).commit();
        prefs("Setting_BookMarkSection_pref").putString(book.getBookName(), book.getSectionTitles(0).get(0)).commit();
        SectionListActivity activity = AppFlow.openHeading(0).get();

        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.bookName)).getCurrentTextColor());
        assertEquals(40f, activity.headingTextview.getTextSize(), 0.01f);
        assertEquals(MyPerformanceArrayAdapter.MARK_NIGHT, ((ColorDrawable) row(activity, 0).getBackground()).getColor());
        assertEquals(Color.WHITE, row(activity, 1).getCurrentTextColor());
        assertEquals(40f, row(activity, 1).getTextSize(), 0.01f);
    }

    @Test
    public void sectionListWithoutListShowsItsToast() {
        // An Intent with no "List" extra must produce the toast instead of a crash.
        Robolectric.buildActivity(SectionListActivity.class,
                new Intent(app, SectionListActivity.class)).setup();
        assertEquals("Your list is null", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingASectionOpensItInTheReaderAndBookmarksIt() throws Exception {
        SectionListActivity activity = AppFlow.openHeading(1).get();
        ListView list = activity.findViewById(R.id.mListview);
        // Row 0 is not a section, so tapping it shows no dialog and starts nothing.
        list.performItemClick(null, 0, 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 3 is section 2 of heading 1; the tap shows a progress dialog, and the reader's
        // Intent only arrives later.
        list.performItemClick(null, 3, 3);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent reader = null;
        // Polls in real time for up to 5 seconds, idling the main looper each round, because the
        // start arrives asynchronously. If nothing arrives, reader stays null and the next line
        // throws a NullPointerException.
        for (long end = System.currentTimeMillis() + 5000; reader == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            reader = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(NewDataShow.class.getName(), reader.getComponent().getClassName());
        // One more idle gives the dialog its dismissal.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The reader screen is built from the captured Intent, but what it shows comes from
        // BookDataGetSet, which the tap already filled.
        NewDataShow shown = Robolectric.buildActivity(NewDataShow.class, reader).setup().get();
        assertEquals(book.getSectionTitles(1).get(2),
                ((TextView) shown.findViewById(R.id.sectionTitle)).getText().toString());
        assertEquals(book.getSectionText(1, 2),
                ((TextView) shown.findViewById(R.id.sectionText)).getText().toString());
        // The tap also rewrites the bookmark to the opened section's title.
        assertEquals(book.getSectionTitles(1).get(2),
                app.getSharedPreferences("Setting_BookMarkSection_pref", Context.MODE_PRIVATE)
                        .getString(book.getBookName(), ""));
    }

    @Test
    public void menuButtonShowsAndHidesTheMenuAndLeavingHidesIt() {
        ActivityController<SectionListActivity> controller = AppFlow.openHeading(0);
        SectionListActivity activity = controller.get();
        View menu = activity.findViewById(R.id.leftMenuOptions);
        View button = activity.findViewById(R.id.title_menu);
        // The menu starts hidden, and each tap on the title button toggles it.
        assertEquals(View.GONE, menu.getVisibility());
        button.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        button.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        // After a third tap opens the menu, pause alone must hide it again.
        button.performClick();
        controller.pause();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void settingsChangeThemeAndFontOfTheListOnReturn() {
        ActivityController<SectionListActivity> controller = AppFlow.openHeading(0);
        SectionListActivity activity = controller.get();
        activity.findViewById(R.id.title_menu).performClick();
        activity.findViewById(R.id.layoutSettings).performClick();
        Intent settingsIntent = AppFlow.nextStarted(activity, SettingsMenu.class);
        // Settings is built from the Intent the menu started, and each radio click saves to the
        // shared preferences at once.
        SettingsMenu settings = Robolectric.buildActivity(SettingsMenu.class, settingsIntent).setup().get();
        settings.findViewById(R.id.night).performClick();
        settings.findViewById(R.id.fontLarge).performClick();
        // Going through stop and restart makes the list pick up the new preferences on return, as
        // it does when a user comes back from settings.
        controller.pause().stop().restart().start().resume();
        assertEquals(Color.WHITE, row(activity, 0).getCurrentTextColor());
        assertEquals(40f, row(activity, 0).getTextSize(), 0.01f);
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.bookName)).getCurrentTextColor());

        // A fresh settings screen restores night and 40; choosing Day changes only the colour, so
        // the font stays 40.
        settings = Robolectric.buildActivity(SettingsMenu.class, settingsIntent).setup().get();
        settings.findViewById(R.id.day).performClick();
        controller.pause().stop().restart().start().resume();
        assertEquals(Color.BLACK, row(activity, 0).getCurrentTextColor());
        assertEquals(40f, row(activity, 0).getTextSize(), 0.01f);
    }

    @Test
    public void rateUsAndMoreAppsOpenTheStore() {
        SectionListActivity activity = AppFlow.openHeading(0).get();
        activity.findViewById(R.id.layoutRateUs).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // Both store buttons are checked only for a VIEW Intent and its exact page address.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.obranix.arabic.tafseer.katheer",
                rate.getDataString());
        activity.findViewById(R.id.layoutMoreApps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensAChooserWithTheTextAndSubject() {
        SectionListActivity activity = AppFlow.openHeading(0).get();
        activity.findViewById(R.id.layoutShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND Intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.obranix.arabic.tafseer.katheer"));
        assertEquals("Try New Islamic App", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void otherAppsStartTheInstalledAppOrElseItsStorePage() {
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "com.obranix.arabic.tafseer.jalalain";
        installed.activityInfo.name = "com.obranix.arabic.tafseer.jalalain.Main";
        // Registers a launcher activity for one package so the package manager reports that app as
        // installed; the other button's package has none, so it falls back to its store page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(installed.activityInfo.packageName), installed);
        SectionListActivity activity = AppFlow.openHeading(0).get();

        activity.findViewById(R.id.layoutTafseer).performClick();
        assertEquals("com.obranix.arabic.tafseer.jalalain.Main",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.layoutQuran).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.obranix.arabic.sahih.bukhari",
                store.getDataString());
    }
}
