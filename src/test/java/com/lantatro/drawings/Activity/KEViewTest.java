/*
 * Drives KEView under Robolectric one lesson set at a time. open builds the activity for a type
 * extra and grants write storage first when asked. The tests then click views or menu items and
 * advance the main looper with idle, so posted page moves and slideshow timers run. TYPES, NAMES
 * and PAGES are parallel: entry i gives the extra, the string expected as title and heading, and
 * the expected page count. Before each test external storage is rooted in a fresh temp folder, and
 * after each test the static Method flags are reset.
 */
package com.lantatro.drawings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.lantatro.drawings.R;
import com.lantatro.drawings.Util.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Path;
import java.time.Duration;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Native graphics gives decoded bitmaps real pixels, so the sameAs checks on shown pages and saved
 * files compare actual images.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KEViewTest {

    private static final String[] TYPES = {"animal", "fruti", "vegetable", "shap", "number", "color",
            "kawaii7", "kawaii8", "kawaii9", "kawaii10"};
    private static final int[] NAMES = {R.string.animal, R.string.fruti, R.string.vegetable, R.string.shap,
            R.string.number, R.string.color, R.string.kawaii7, R.string.kawaii8, R.string.kawaii9, R.string.kawaii10};
    /**
     * Index-aligned with TYPES and NAMES. For example TYPES[8], kawaii9, expects 5 pages, the
     * smallest set, which the wrap and slideshow tests rely on.
     */
    private static final int[] PAGES = {12, 12, 16, 10, 16, 8, 20, 7, 5, 7};

    private ActivityController<KEView> controller;

    @Before
    public void putPublicFoldersIntoExternalStorage() {
        // As on a device, so that FileProvider's external-path holds the pictures folder.
        Path storage = RuntimeEnvironment.getTempDirectory().create("storage");
        // savedImages therefore counts only files this test wrote, which keeps the 0, 1 and 2
        // counts below exact.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    @After
    public void resetFlags() {
        // Static fields outlive the activity, so values one test sets here would still be there in
        // the next test.
        Method.personalization_ad = false;
        Method.onBackPress = false;
    }

    private KEView open(String type, boolean storageAllowed) {
        // The permission is granted before the activity is built, so it is already in effect while
        // the activity is set up.
        if (storageAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        controller = Robolectric.buildActivity(KEView.class, new Intent().putExtra("type", type)).setup();
        return controller.get();
    }

    private static ViewPager pager(KEView activity) {
        return activity.findViewById(R.id.viewPager_alpha_bet_activity);
    }

    private static void click(KEView activity, int id) {
        activity.findViewById(id).performClick();
        // A second of looper time lets whatever the click posts, such as a smooth page scroll,
        // finish before the test reads the state.
        idle(Duration.ofSeconds(1));
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static File[] savedImages(KEView activity) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        File[] files = folder.listFiles();
        // listFiles gives null when the folder does not exist yet, as before any save; the empty
        // array keeps the count at 0.
        return files == null ? new File[0] : files;
    }

    @Test
    public void opensEachLessonSetWithItsNameAndPages() {
        for (int i = 0; i < TYPES.length; i++) {
            KEView activity = open(TYPES[i], false);
            String name = activity.getString(NAMES[i]);
            ActionBar actionBar = activity.getSupportActionBar();

            assertEquals(name, ((Toolbar) activity.findViewById(R.id.toolbar_keview)).getTitle().toString());
            assertEquals(name, actionBar.getTitle().toString());
            assertEquals(name, ((TextView) activity.findViewById(R.id.textView_heading_keview)).getText().toString());
            assertEquals(PAGES[i], pager(activity).getAdapter().getCount());
            assertEquals(0, pager(activity).getCurrentItem());
            assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            assertTrue(activity.getBaseContext() instanceof CalligraphyContextWrapper);
            assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        }
    }

    @Test
    public void nextShowsTheFollowingPageAndWrapsToTheFirst() {
        KEView activity = open("kawaii9", false);
        ViewPager viewPager = pager(activity);

        click(activity, R.id.linearlayout_next);
        assertEquals(1, viewPager.getCurrentItem());
        // Index 1 should show lesson9_2, so the numbers in these drawable names start at 1.
        Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lesson9_2);
        boolean shown = false;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            ImageView page = (ImageView) viewPager.getChildAt(i);
            // The pager lays pages side by side at index times its width, so the child whose left
            // edge equals currentItem*width is the one on screen. With a width of 320, index 1 is
            // the child at left 320.
            if (page.getLeft() == viewPager.getCurrentItem() * viewPager.getWidth()) {
                shown = ((BitmapDrawable) page.getDrawable()).getBitmap().sameAs(expected);
            }
        }
        assertTrue(shown);

        // From index 1, four more nexts go to 2, 3 and 4, then wrap from the last index back to 0.
        for (int i = 0; i < 4; i++) {
            click(activity, R.id.linearlayout_next);
        }
        assertEquals(0, viewPager.getCurrentItem());
    }

    @Test
    public void previousShowsTheEarlierPageAndWrapsToTheLast() {
        KEView activity = open("color", false);

        // color has 8 pages, so previous from 0 wraps to index 7, and a second press steps down to
        // 6.
        click(activity, R.id.linearlayout_preview);
        assertEquals(7, pager(activity).getCurrentItem());
        click(activity, R.id.linearlayout_preview);
        assertEquals(6, pager(activity).getCurrentItem());
    }

    @Test
    public void swipingMovesTheIndexThatTheButtonsUseForEveryType() {
        for (String type : TYPES) {
            KEView activity = open(type, false);
            // Moves the page directly, as a swipe does, without the buttons; next must then give
            // 4, so the buttons follow the pager's current item. Index 4 exists in every set,
            // since the smallest has 5 pages.
            pager(activity).setCurrentItem(3);
            idle(Duration.ofSeconds(1));

            click(activity, R.id.linearlayout_next);
            // The type is the assertion message, naming the set that fails.
            assertEquals(type, 4, pager(activity).getCurrentItem());
        }
    }

    @Test
    public void playItemRunsTheSlideshowUntilPressedAgainOrPaused() {
        KEView activity = open("kawaii9", false);
        ViewPager viewPager = pager(activity);

        shadowOf(activity).clickMenuItem(R.id.ic_play);
        // One step within the first 2 seconds. After 10 seconds in all the index is back at 0, so
        // the slideshow has passed the last of kawaii9's 5 pages and wrapped.
        idle(Duration.ofMillis(2000));
        assertEquals(1, viewPager.getCurrentItem());
        idle(Duration.ofMillis(8000));
        assertEquals(0, viewPager.getCurrentItem());

        // A second press stops it: six more seconds leave the page at 0.
        shadowOf(activity).clickMenuItem(R.id.ic_play);
        idle(Duration.ofMillis(6000));
        assertEquals(0, viewPager.getCurrentItem());

        shadowOf(activity).clickMenuItem(R.id.ic_play);
        // Started again and then paused through the controller: pausing must stop the timer too,
        // so the page stays at 0.
        controller.pause();
        idle(Duration.ofMillis(6000));
        assertEquals(0, viewPager.getCurrentItem());
    }

    @Test
    public void shareSavesThePageAndOffersItInAChooser() {
        KEView activity = open("animal", true);

        shadowOf(activity).clickMenuItem(R.id.ic_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType().startsWith("image/"));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The package name plus ".fileprovider", the same authority that Method.Share_SaveImage
        // builds.
        assertEquals("com.lantatro.drawings.fileprovider", uri.getAuthority());
        File[] saved = savedImages(activity);
        assertEquals(1, saved.length);
        // The shared URI points at the only file in the folder.
        assertEquals(saved[0].getName(), uri.getLastPathSegment());
    }

    @Test
    public void saveWritesTheSwipedPageAsANewPictureEachTime() {
        KEView activity = open("kawaii10", true);
        // Index 3 should show lesson10_4, and the saved PNG must match that drawable pixel for
        // pixel.
        pager(activity).setCurrentItem(3);
        idle(Duration.ofSeconds(1));

        shadowOf(activity).clickMenuItem(R.id.ic_save);
        assertEquals(activity.getString(R.string.save), ShadowToast.getTextOfLatestToast());
        File[] saved = savedImages(activity);
        assertEquals(1, saved.length);
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue(written.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.lesson10_4)));

        // A second save adds a file beside the first instead of replacing it.
        shadowOf(activity).clickMenuItem(R.id.ic_save);
        assertEquals(2, savedImages(activity).length);
    }

    @Test
    public void shareAndSaveWithoutStoragePermissionOnlyTellTheUser() {
        KEView activity = open("fruti", false);

        shadowOf(activity).clickMenuItem(R.id.ic_share);
        assertEquals(activity.getString(R.string.cannot_use_save_share), ShadowToast.getTextOfLatestToast());
        // Cleared so the next check sees the save item's own toast, not the one that share left.
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.ic_save);
        assertEquals(activity.getString(R.string.cannot_use_save_share), ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, savedImages(activity).length);
    }

    @Test
    public void backAndUpStopTheSlideshowAndFinish() {
        KEView activity = open("number", false);
        shadowOf(activity).clickMenuItem(R.id.ic_play);

        // Back is pressed while the slideshow runs: six seconds later the page is still 0, the
        // static flag is set and the activity is finishing.
        activity.onBackPressed();
        idle(Duration.ofMillis(6000));
        assertEquals(0, pager(activity).getCurrentItem());
        assertTrue(Method.onBackPress);
        assertTrue(activity.isFinishing());

        // A fresh activity tests the toolbar's up item, since the first one is already finishing.
        KEView other = open("number", false);
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    @Test
    public void bannerLoadsANonPersonalizedRequestUnlessPersonalizationIsAllowed() {
        // Without personalization the request must carry npa "1" in its AdMob extras; with it,
        // there must be no AdMob extras bundle at all.
        for (boolean personalized : new boolean[]{false, true}) {
            Method.personalization_ad = personalized;
            KEView activity = open("shap", false);

            LinearLayout banner = activity.findViewById(R.id.linearLayout_keview);
            assertEquals(1, banner.getChildCount());
            AdView adView = (AdView) banner.getChildAt(0);
            if (personalized) {
                assertNull(adView.getLoadedRequest().getNetworkExtrasBundle(AdMobAdapter.class));
            } else {
                assertEquals("1", adView.getLoadedRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
            }
        }
    }
}
