/*
 * Robolectric tests of the home screen. Each one starts from Device.prepare and Device.launch,
 * with every server address pointing at a closed port, so any network check fails as it would
 * offline. They cover the tile layout, the house ad that opens the store, the interstitial events
 * read from the log, the no-internet toast on network tiles, and a check left running while the
 * activity is recreated.
 */
package com.talrirex.hindishayri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talrirex.hindishayri.fregment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** A port that nothing listens on: the check fails as it does offline. */
    static final String CLOSED = "http://127.0.0.1:" + Device.freePort() + "/";

    @Test
    public void launcherOpensHomeWithTheTenPictureTiles() {
        Device.prepare(CLOSED, CLOSED);
        MainActivity activity = Device.launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof MainFragment);
        assertEquals("Home", activity.getTitle().toString());
        // The tiles are taken as the siblings of ivGk; INVISIBLE children count in neither total.
        ViewGroup tiles = (ViewGroup) activity.findViewById(R.id.ivGk).getParent();
        int shown = 0, gone = 0;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (tiles.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
            else if (tiles.getChildAt(i).getVisibility() == View.GONE) gone++;
        }
        assertEquals(10, shown);
        assertEquals(19, gone);
        ImageView tile = activity.findViewById(R.id.ivGk);
        // Waits until the tile holds a drawable whose intrinsic width is 600, polling on each
        // looper pass through waitUntil.
        Device.waitUntil(() -> tile.getDrawable() != null && tile.getDrawable().getIntrinsicWidth() == 600);
    }

    @Test
    public void houseAdOpensTheStoreEvenOffline() {
        Device.prepare(CLOSED, CLOSED);
        MainActivity activity = Device.launch();
        activity.findViewById(R.id.imgAds1).performClick();
        Device.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The exact market URI fixes the package the ad points to; changing the ad's target means
        // changing this string.
        assertEquals("market://details?id=com.appdesire.lateststatusjokes", intent.getDataString());
    }

    @Test
    public void tileClickShowsTheLoadedInterstitialAndItsCloseReloadsIt() {
        Device.prepare(CLOSED, CLOSED);
        MainActivity activity = Device.launch();
        // adEvents keeps the first word of each InterstitialAd log line, so launch must log
        // exactly one load.
        assertEquals(List.of("loaded"), adEvents());
        activity.findViewById(R.id.imgAds1).performClick();
        // Both new events must be logged within performClick, since the looper is not idled before
        // this check.
        assertEquals(List.of("loaded", "shown", "loaded"), adEvents());
        // The store intent still follows, so showing the ad does not swallow the tile's own
        // action.
        Device.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void networkTilesSayNoInternetWhenTheCheckFails() {
        Device.prepare(CLOSED, CLOSED);
        MainActivity activity = Device.launch();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        // These four tiles need the network; the toast is reset before each click so the wait sees
        // only that click's toast.
        for (int id : new int[]{R.id.ivCurrentAffairDailyV, R.id.ivCurrentAffDailyN, R.id.ivNews, R.id.ivJobs}) {
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            Device.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
            // The very same home instance stays in content_main, so a failed check changes no
            // screen.
            assertSame(home, activity.getSupportFragmentManager().findFragmentById(R.id.content_main));
        }
    }

    @Test
    public void aCheckStillRunningWhenTheActivityGoesEndsWithIt() {
        Device.prepare(CLOSED, CLOSED);
        MainActivity activity = Device.launch();
        // Pausing the AsyncTask executor keeps the check from finishing, so its dialog stays up
        // until runAll.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        activity.findViewById(R.id.ivGk).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is expected to close together with the recreated activity.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The check finishes only after the recreate, and its result must leave the title at Home.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", activity.getTitle().toString());
    }

    /**
     * Returns the first word of every InterstitialAd log line, in logged order.
     */
    static List<String> adEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            events.add(item.msg.split(" ")[0]);
        }
        return events;
    }
}
