package com.obranix.arabic.tafseer.katheer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as a user does: from the launcher, by taps. */
final class AppFlow {
    private AppFlow() {
    }

    static HeadingListActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obranix.arabic.tafseer.katheer");
        assertEquals(HeadingListActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(HeadingListActivity.class, launch).setup().get();
    }

    /** Taps the heading at that position on the start screen and opens the section list it asks for. */
    static ActivityController<SectionListActivity> openHeading(int position) {
        HeadingListActivity start = start();
        ListView headings = start.findViewById(R.id.headingList);
        headings.performItemClick(null, position, position);
        return Robolectric.buildActivity(SectionListActivity.class, nextStarted(start, SectionListActivity.class))
                .setup();
    }

    static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
