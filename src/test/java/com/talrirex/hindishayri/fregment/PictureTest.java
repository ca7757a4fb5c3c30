/*
 * Drives the picture lists, LatestJokesPictureFrag on its own and inside PictureFrag's tabs,
 * against the server that WithStandInServer starts. The tests cover paging on scroll, refresh,
 * filtering by Cat, failure and empty toasts, and each row's download, share and WhatsApp buttons.
 * Storage permission is granted before each test, so downloads write at once; one test denies it
 * again. waitForCount is how a test knows a page has finished: it waits until the list holds
 * exactly the expected number of rows and the last one is a picture, not the loading footer.
 */
package com.talrirex.hindishayri.fregment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrirex.hindishayri.Device;
import com.talrirex.hindishayri.WithStandInServer;
import com.talrirex.hindishayri.R;
import com.talrirex.hindishayri.handler.FooterImages;
import com.talrirex.hindishayri.handler.ImagesData;
import com.talrirex.hindishayri.model.ItemImages;
import com.talrirex.hindishayri.utill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PictureTest extends WithStandInServer {

    @Before
    public void grantStorage() {
        // Granted before WithStandInServer's launch has a list open;
        // withoutStoragePermissionDownloadAsksFirst overrides it with a denial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void waitForCount(LatestJokesPictureFrag frag, int count) {
        // A count alone could match while the last row is the loading FooterImages; requiring a
        // picture last means the page has landed.
        Device.waitUntil(() -> frag.recyclerView.getAdapter() != null && frag.recyclerView.getAdapter().getItemCount() == count && !(frag.imageList.get(count - 1) instanceof FooterImages));
    }

    static void allOf(LatestJokesPictureFrag frag, String file) {
        // Every picture URL in the list must end in the file given for that Cat, so a list holds
        // only its own Cat's pictures.
        for (ItemImages item : frag.imageList) assertTrue(((ImagesData) item).getsName().endsWith("/img/" + file));
    }

    @Test
    public void photoShayariPagesOnScrollAndStartsAgainOnRefresh() {
        LatestJokesPictureFrag frag = (LatestJokesPictureFrag) Device.clickTile(home, R.id.ivCurrentAffairDailyV);
        assertEquals("हिंदी फोटो शायरी", home.getTitle().toString());
        waitForCount(frag, 30);
        // told starts at the 30 rows already shown and adds every insertion the adapter announces;
        // after the second page it must be exactly 60.
        int[] told = {30};
        frag.recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }
        });
        // Reaching the last row, 29, makes the list ask for the next page.
        frag.recyclerView.scrollToPosition(29);
        waitForCount(frag, 60);
        assertEquals(60, told[0]);
        frag.recyclerView.scrollToPosition(59);
        // The third page brings only two pictures: 60 + 2 = 62.
        waitForCount(frag, 62);
        ShadowToast.reset();
        frag.recyclerView.scrollToPosition(61);
        // Another scroll to the end after the short page returns nothing; the list toasts "No more
        // images" and stays at 62 with a picture last, not a footer.
        Device.waitUntil(() -> "No more images".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(62, frag.imageList.size());
        assertTrue(frag.imageList.get(61) instanceof ImagesData);
        // A refresh drops the loaded pages and starts again from the first, so the list goes back
        // to 30.
        frag.onRefresh();
        waitForCount(frag, 30);
    }

    @Test
    public void downloadSavesTheJpegAndOpensItThroughTheProvider() throws Exception {
        LatestJokesPictureFrag frag = (LatestJokesPictureFrag) Device.clickTile(home, R.id.ivCurrentAffairDailyV);
        waitForCount(frag, 30);
        ComponentName viewer = new ComponentName("org.viewer", "org.viewer.View");
        // A viewer that accepts content URIs of type image/jpeg, so the ACTION_VIEW intent after
        // the download has an activity to resolve to.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("image/jpeg");
        filter.addDataScheme("content");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        // Maps the jpg extension to image/jpeg, the type the viewer's filter accepts.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        row(frag, 0).findViewById(R.id.btnDown).performClick();
        // The download lands in a hindishayari folder in external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "hindishayari").listFiles();
        assertEquals(1, saved.length);
        // The file name is img_ followed by fourteen digits and .jpg.
        assertTrue(saved[0].getName().matches("img_\\d{14}\\.jpg"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Device.waitUntil(() -> true);
        // Pressing the dialog's positive button opens the saved file through the app's provider
        // authority, under its external_files path, not as a file URI.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://com.talrirex.hindishayri.provider/external_files/hindishayari/" + saved[0].getName(), open.getDataString());
    }

    @Test
    public void shareAndWhatsAppOpenChoosersOrSayTheAppIsMissing() {
        LatestJokesPictureFrag frag = (LatestJokesPictureFrag) Device.clickTile(home, R.id.ivCurrentAffairDailyV);
        waitForCount(frag, 30);
        row(frag, 0).findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share starts a chooser wrapping an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        row(frag, 0).findViewById(R.id.btnWhats).performClick();
        // Without a com.whatsapp package, the WhatsApp button only toasts; nothing is started.
        assertEquals("App not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(home.getPackageManager()).installPackage(whatsApp);
        row(frag, 0).findViewById(R.id.btnWhats).performClick();
        // Once a package named com.whatsapp is installed, the same click starts a chooser whose
        // inner intent is pinned to that package.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals("com.whatsapp", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void withoutStoragePermissionDownloadAsksFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LatestJokesPictureFrag frag = (LatestJokesPictureFrag) Device.clickTile(home, R.id.ivCurrentAffairDailyV);
        waitForCount(frag, 30);
        row(frag, 0).findViewById(R.id.btnDown).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // listFiles returns null because the folder doesn't exist yet: nothing was written before
        // the grant.
        assertEquals(null, new File(Environment.getExternalStorageDirectory(), "hindishayari").listFiles());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Plays the user's answer by calling the activity's callback with the request's own code;
        // the download then runs from there.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Device.waitUntil(() -> true);
        // After the grant exactly one file is saved.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "hindishayari").listFiles().length);
    }

    @Test
    public void lovePicturesAndTrueTalksShowOnlyTheirCat() {
        LatestJokesPictureFrag love = (LatestJokesPictureFrag) Device.clickTile(home, R.id.ivCurrentAffDailyN);
        assertEquals(home.getString(R.string.pyarshayari), home.getTitle().toString());
        waitForCount(love, 30);
        allOf(love, "p699.jpg");
        // Back to home so the next tile can be clicked; clickTile waits for content_main to change
        // from home.
        home.getSupportFragmentManager().popBackStackImmediate();
        LatestJokesPictureFrag talks = (LatestJokesPictureFrag) Device.clickTile(home, R.id.ivNews);
        assertEquals(home.getString(R.string.truetalks), home.getTitle().toString());
        // The true-talks Cat has only three pictures, so its first page is short.
        waitForCount(talks, 3);
        allOf(talks, "p1442.jpg");
    }

    @Test
    public void pictureMessageHasThirteenTabsEachOfItsCat() {
        PictureFrag frag = (PictureFrag) Device.clickTile(home, R.id.ivCurrentAffair);
        assertEquals("Picture Message", home.getTitle().toString());
        ViewPager pager = frag.getView().findViewById(R.id.pager);
        // Thirteen tabs, titled POPULAR at index 0 through GOOD NIGHT at index 12.
        assertEquals(13, pager.getAdapter().getCount());
        assertEquals("POPULAR", pager.getAdapter().getPageTitle(0));
        assertEquals("GOOD NIGHT", pager.getAdapter().getPageTitle(12));
        for (int tab : new int[]{0, 12}) {
            pager.setCurrentItem(tab);
            // The pager adapter tags each tab's fragment "android:switcher:<pager id>:<position>"
            // in PictureFrag's child manager, and a tab exists only after it is selected and laid
            // out.
            Device.waitUntil(() -> frag.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab) != null);
            LatestJokesPictureFrag page = (LatestJokesPictureFrag) frag.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
            waitForCount(page, 2);
            // Tab i shows only pictures ending in p<i>.jpg, so each tab asks for its own Cat.
            allOf(page, "p" + tab + ".jpg");
        }
    }

    @Test
    public void aFailedOrEmptyLoadSaysSoAndHidesTheSpinner() {
        // Points the image setting at a missing path before the tile opens, so the first load
        // fails.
        new utill(home).setImageU(Device.url + "missing");
        LatestJokesPictureFrag frag = (LatestJokesPictureFrag) Device.clickTile(home, R.id.ivCurrentAffairDailyV);
        Device.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please check internet connection / May having server trouble", ShadowToast.getTextOfLatestToast());
        // After a failure the spinner is hidden and the list stays empty.
        assertEquals(View.GONE, frag.spinKitView.getVisibility());
        assertEquals(0, frag.imageList.size());
        frag.callUrl = Device.url + "images";
        // The URL is valid again but the Cat matches nothing; an empty reply is reported as "No
        // more images", and the spinner is hidden again.
        frag.MessageText = "no such Cat";
        ShadowToast.reset();
        frag.onRefresh();
        Device.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No more images", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, frag.spinKitView.getVisibility());
    }

    @Test
    public void aPageThatFailsIsAskedForAgainOnTheNextScrollToTheEnd() {
        LatestJokesPictureFrag frag = (LatestJokesPictureFrag) Device.clickTile(home, R.id.ivCurrentAffairDailyV);
        waitForCount(frag, 30);
        // Breaks the URL after the first page, so the scroll to the end fails with the connection
        // toast.
        frag.callUrl = Device.url + "missing";
        frag.recyclerView.scrollToPosition(29);
        Device.waitUntil(() -> "Please check internet connection / May having server trouble".equals(ShadowToast.getTextOfLatestToast()));
        frag.callUrl = Device.url + "images";
        // Scrolling up and back down fires the scroll listener again; the failed page is requested
        // once more rather than treated as the end, and the list reaches 60.
        frag.recyclerView.scrollBy(0, -10);
        frag.recyclerView.scrollBy(0, 10);
        waitForCount(frag, 60);
    }

    static View row(LatestJokesPictureFrag frag, int position) {
        // A row view exists only once the layout manager has laid it out, so the test waits for
        // it.
        Device.waitUntil(() -> frag.recyclerView.getLayoutManager().findViewByPosition(position) != null);
        return frag.recyclerView.getLayoutManager().findViewByPosition(position);
    }
}
