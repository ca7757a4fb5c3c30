package com.talrirex.hindishayri;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Plays the device for the tests: starts the stand-in server, points the app's settings at it,
 * gives the package a signing certificate, and opens the app from its launcher.
 */
public class Device {
    public static Process server;
    public static String url;

    public static void startServer() throws Exception {
        int port = freePort();
        url = "http://127.0.0.1:" + port + "/";
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/StandInServer.java", "" + port).redirectErrorStream(true)
                .redirectOutput(new File("target/stand-in-server.log")).start();
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(100);
            }
        }
    }

    public static void stopServer() {
        server.destroy();
    }

    public static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The app's settings point at url; the check URL at check (a closed port plays offline). */
    public static void prepare(String url, String check) {
        utill prefUtil = new utill(RuntimeEnvironment.getApplication());
        prefUtil.setBaseU(url);
        prefUtil.setImageU(url + "images");
        prefUtil.setCheckU(check);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.talrirex.hindishayri").signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
    }

    /** Starts the launcher activity and follows it to the screen that it opens. */
    public static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.talrirex.hindishayri");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (!splash.isFinishing()) throw new AssertionError("splash stays");
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the main looper, with the background threads, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks a home tile and waits for the screen in content_main to change, or for time out. */
    public static Fragment clickTile(MainActivity activity, int id) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        activity.findViewById(id).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_main) != home);
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** Waits for the list to show its rows, then taps the row at position with the finger. */
    public static void tap(RecyclerView list, int position) {
        waitUntil(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil(() -> true);
    }

    /** The text that the pager's current page shows. */
    public static TextView page(AppCompatActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        waitUntil(() -> true);
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem())
                .getView().findViewById(R.id.tv_paheliItem);
    }
}
