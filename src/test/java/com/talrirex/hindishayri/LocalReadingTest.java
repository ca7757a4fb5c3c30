/*
 * Checks the screens that work from the bundled database alone. Each test launches the app with
 * both server settings on HomeTest.CLOSED, so nothing online can load. A home tile opens a list
 * and a row tap starts a reader activity. Robolectric only records that start, so the test builds
 * the reader from the recorded intent and then checks its pager. The reader's text-size menu is
 * checked against Prefs, and SqlLiteDbHelper is checked to copy the asset database only once.
 */
package com.talrirex.hindishayri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrirex.hindishayri.Utility.Prefs;
import com.talrirex.hindishayri.fregment.QuotesFrag;
import com.talrirex.hindishayri.fregment.ShayariFrag;
import com.talrirex.hindishayri.fregment.StatusFrag;
import com.talrirex.hindishayri.handler.SqlLiteDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LocalReadingTest {
    MainActivity home;

    @Before
    public void launch() {
        // The base and check URLs both take the closed value; per Device.prepare a closed check
        // URL plays the device offline.
        Device.prepare(HomeTest.CLOSED, HomeTest.CLOSED);
        home = Device.launch();
    }

    /** Taps the list row at position and opens the reader that the tap started. */
    <T extends android.app.Activity> T tapRow(RecyclerView list, int position, Class<T> reader) {
        Device.tap(list, position);
        // Robolectric does not start the next activity by itself, so the test takes the recorded
        // intent, checks its target class and builds that activity by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(reader.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(reader, intent).setup().get();
    }

    @Test
    public void shayariTileListsAllShayariAndOpensTheTappedOne() {
        assertTrue(Device.clickTile(home, R.id.ivGk) instanceof ShayariFrag);
        assertEquals("Shayari", home.getTitle().toString());
        RecyclerView list = home.findViewById(R.id.recycle_list);
        // The bundled Shayari table gives this list four rows.
        assertEquals(4, list.getAdapter().getItemCount());
        Device.tap(list, 2);
        // The row is read after the tap; it is still laid out, because the list stays in home
        // while the reader is only recorded.
        String name = ((TextView) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_listitem)).getText().toString();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewPager pager = reader.findViewById(R.id.pager);
        // The reader's current page title must equal the tapped row's name, so the reader opens on
        // the tapped row, not on page 0.
        assertEquals(name, pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        assertTrue(Device.page(reader).getText().length() > 0);
    }

    @Test
    public void quotesTileOpensTheTappedQuote() {
        assertTrue(Device.clickTile(home, R.id.ivMotivation) instanceof QuotesFrag);
        RecyclerView list = home.findViewById(R.id.recycle_list);
        // The bundled quotes table has three rows; the database test below relies on that count.
        assertEquals(3, list.getAdapter().getItemCount());
        ReadActivity reader = tapRow(list, 0, ReadActivity.class);
        ViewPager pager = reader.findViewById(R.id.pager);
        String name = ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_listitem)).getText().toString();
        assertEquals(name, pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }

    @Test
    public void statusTileOpensThatListFromItsFirstRowAndSwipesOn() {
        assertTrue(Device.clickTile(home, R.id.ivInvEng) instanceof StatusFrag);
        RecyclerView list = home.findViewById(R.id.recycle_list);
        // The status list has one row per entry of MyApplication.statusLanguage.
        assertEquals(MyApplication.statusLanguage.length, list.getAdapter().getItemCount());
        ReadActivityShayari reader = tapRow(list, 1, ReadActivityShayari.class);
        ViewPager pager = reader.findViewById(R.id.pager);
        // Unlike the Shayari and Quotes readers, the status reader opens the chosen list at its
        // first row whichever row was tapped, and the user swipes on from there.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("सच्चा दोस्त", pager.getAdapter().getPageTitle(0).toString());
        // Device.page idles the looper, so page 1's fragment exists before its text is read.
        pager.setCurrentItem(1);
        assertEquals("यारी में हिसाब नहीं, बस भरोसा चलता है।", Device.page(reader).getText().toString());
    }

    @Test
    public void textSizeStepsWithinBoundsIsSavedAndTheNextPageFollows() {
        Device.clickTile(home, R.id.ivGk);
        ReadActivity reader = tapRow(home.findViewById(R.id.recycle_list), 0, ReadActivity.class);
        ViewPager pager = reader.findViewById(R.id.pager);
        pager.setCurrentItem(0);
        Prefs prefs = new Prefs(reader);
        // With fresh preferences the reader starts at 16.
        assertEquals(16, (int) prefs.getTxtSize());
        // From 16, nine clicks reach 25 and the last three change nothing, which shows 25 is the
        // upper bound.
        for (int i = 0; i < 12; i++) shadowOf(reader).clickMenuItem(R.id.txtPlus);
        assertEquals(25, (int) prefs.getTxtSize());
        // getTextSize reports pixels, so the expected value goes through sp().
        assertEquals(sp(25), Device.page(reader).getTextSize(), 0.01f);
        // From 25, eleven clicks reach 14 and the last three change nothing, so 14 is the lower
        // bound.
        for (int i = 0; i < 14; i++) shadowOf(reader).clickMenuItem(R.id.txtMinus);
        assertEquals(14, (int) prefs.getTxtSize());
        // One step up from the floor still works: 14 + 1 = 15.
        shadowOf(reader).clickMenuItem(R.id.txtPlus);
        assertEquals(15, (int) prefs.getTxtSize());
        pager.setCurrentItem(1);
        // Page 1 must also show 15 sp, so the saved size reaches pages other than the one that was
        // on screen.
        assertEquals(sp(15), Device.page(reader).getTextSize(), 0.01f);
    }

    @Test
    public void databaseIsCopiedOnFirstUseOnlyAndKeptAfter() {
        File copy = RuntimeEnvironment.getApplication().getDatabasePath("hindishayari.db");
        // Each test gets a fresh app sandbox, so no copy exists before the first open.
        assertTrue(!copy.exists());
        new SqlLiteDbHelper(RuntimeEnvironment.getApplication()).openDataBase();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues row = new ContentValues();
        row.put("name", "नई");
        row.put("text", "नई पंक्ति");
        // A row written straight into the copy; a second copy from assets on the next open would
        // wipe it.
        db.insert("quotes", null, row);
        db.close();
        SqlLiteDbHelper again = new SqlLiteDbHelper(RuntimeEnvironment.getApplication());
        again.openDataBase();
        // Three bundled quotes plus the inserted row give 4, so the second open kept the copy.
        assertEquals(4, again.GetMainList("quotes").size());
        // Rows come back in stored order, so the new row is at index 3.
        assertEquals("नई पंक्ति", again.GetDetailList("quotes").get(3).getCatDetail());
    }

    /**
     * Converts a size in sp to pixels with the app's display metrics, the unit
     * TextView.getTextSize returns.
     */
    static float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }
}
