/*
 * Runs the whole app once under Robolectric against a live server address and prints the resulting
 * screen, for reading by eye. It prepares the settings and signature through Device, grants
 * storage write permission, and launches from the launcher. It then optionally clicks one home
 * tile by resource name, waits three seconds with the looper running, and prints the title, the
 * fragment class and the visible view tree.
 */
package com.talrirex.hindishayri;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: starts the app from its launcher under Robolectric, its settings pointing at the
 * stand-in server (-Dserver, default http://127.0.0.1:8080/), and prints what the screen shows.
 * -Dtile=ivJobs clicks that home tile first. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void run() {
        String server = System.getProperty("server", "http://127.0.0.1:8080/");
        // One address serves as both base and check URL, so the network check succeeds whenever
        // that server answers.
        Device.prepare(server, server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Device.launch();
        String tile = System.getProperty("tile");
        if (tile != null) {
            // getIdentifier returns 0 for an unknown name, and the click then fails on a null
            // view.
            activity.findViewById(activity.getResources().getIdentifier(tile, "id", activity.getPackageName())).performClick();
        }
        long end = System.currentTimeMillis() + 3000;
        // The condition ignores the app's state: it only lets three seconds pass while waitUntil
        // keeps idling the main looper, so replies arriving in that time are shown.
        Device.waitUntil(() -> System.currentTimeMillis() > end);
        System.out.println("== " + activity.getTitle() + " (" + activity.getSupportFragmentManager().findFragmentById(R.id.content_main).getClass().getSimpleName() + ")");
        print(activity.findViewById(R.id.content_main), "");
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views without an id print an empty id, since only positive ids are looked up in the
        // resources.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Lists print their adapter's row count, because only laid-out rows appear as children.
        String rows = view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null ? " rows=" + ((RecyclerView) view).getAdapter().getItemCount() : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + rows);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
