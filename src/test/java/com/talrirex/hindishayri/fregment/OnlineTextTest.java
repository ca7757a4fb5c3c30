/*
 * Runs the online text lists against the server that WithStandInServer starts for the class. A
 * home tile opens a RochakPaheli list, and a row tap must start ReadActivityShayari with type
 * "online", opened on the tapped row. openText does the shared steps and checks the row count. The
 * last test checks that a reply whose status is not true shows the server's message as a toast.
 */
package com.talrirex.hindishayri.fregment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.talrirex.hindishayri.Device;
import com.talrirex.hindishayri.WithStandInServer;
import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.ReadActivityShayari;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineTextTest extends WithStandInServer {

    /** Opens the tile's list, taps the row at position and returns the reader it opens. */
    ReadActivityShayari openText(int tile, int count, int position) {
        RochakPaheli frag = (RochakPaheli) Device.clickTile(home, tile);
        // The adapter is set only after the server replies, so the test waits for it before
        // counting rows.
        Device.waitUntil(() -> frag.recyclerView.getAdapter() != null);
        assertEquals(count, frag.recyclerView.getAdapter().getItemCount());
        Device.tap(frag.recyclerView, position);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The "online" type is what the intent carries for downloaded texts, as opposed to a
        // database table.
        assertEquals("online", intent.getStringExtra("type"));
        return Robolectric.buildActivity(ReadActivityShayari.class, intent).setup().get();
    }

    @Test
    public void latestJokesOpenTheTappedTextAndSwipeToTheNext() {
        ReadActivityShayari reader = openText(R.id.ivJobs, 3, 1);
        assertEquals("Latest Jokes", home.getTitle().toString());
        ViewPager pager = reader.findViewById(R.id.pager);
        // The pager opens at index 1, the tapped row, and page 2 is the next downloaded text.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("टीचर का सवाल", pager.getAdapter().getPageTitle(1).toString());
        assertTrue(Device.page(reader).getText().toString().startsWith("टीचर: बताओ"));
        pager.setCurrentItem(2);
        assertTrue(Device.page(reader).getText().toString().startsWith("पप्पू: मम्मी"));
    }

    @Test
    public void latestShayariListsCatFourAndOpensTheTappedOne() {
        ReadActivityShayari reader = openText(R.id.ivInvHindi, 3, 0);
        // The Latest Shayari tile puts a LatestShayariFrag in content_main, not a plain
        // RochakPaheli.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof LatestShayariFrag);
        assertTrue(Device.page(reader).getText().toString().startsWith("हर नई सुबह"));
    }

    @Test
    public void aStatusOtherThanTrueToastsTheServersMessage() {
        RochakPaheli frag = (RochakPaheli) Device.clickTile(home, R.id.ivJobs);
        // Swapping the cat and calling callGetTexts again reloads the same list with a cat the
        // server answers with a status other than true; the test expects its message toasted.
        frag.cat = "77";
        frag.callGetTexts();
        Device.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No texts", ShadowToast.getTextOfLatestToast());
    }
}
