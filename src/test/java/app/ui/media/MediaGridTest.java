/*
 * Robolectric tests of the media screen. Each test starts MainActivity through StartApp.start and
 * checks what the grid fragment shows or does: module choice and titles, thumbnail request order,
 * dark theme colours, tap intents, refresh timing, toolbar sliding, when a pull may start, back,
 * rotation, recreation and refusal of a wrong host. The helpers find the fragment in
 * content_frame, read the titles of the cells on screen and build a launch intent with ModuleId.
 * Expected titles, URLs and sizes depend on the contents of the app's metadata.json.
 */
package app.ui.media;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.appyet.activity.MainActivity;
import com.appyet.context.ApplicationContext;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.snapchat.replay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tr.xip.errorview.ErrorView;

import static android.os.Looper.getMainLooper;
import static app.StartApp.cells;
import static app.StartApp.requests;
import static app.StartApp.start;
import static app.StartApp.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaGridTest {
    /**
     * Look the fragment up again after each recreation rather than keeping an old reference.
     */
    private static MediaGridFragment fragment(MainActivity activity) {
        return (MediaGridFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Only cells currently laid out are counted, so items scrolled off screen are absent.
     */
    private static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (View cell : cells(activity)) {
            titles.add(title(cell));
        }
        return titles;
    }

    /**
     * MainActivity reads this extra; an intent without it shows the first module.
     */
    private static Intent module(long id) {
        return new Intent().putExtra("ModuleId", id);
    }

    @Test
    public void startShowsTheFirstModuleAndOnlyItsMedia() {
        MainActivity activity = start(new Intent()).get();
        assertEquals("Photos and clips", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Harbour at dawn", "City timelapse", "Morning talk"), titles(activity));
        // Three columns for the first module; its thumbnails below are requested at 106x106.
        assertEquals(3, ((GridView) activity.findViewById(R.id.media_grid)).getNumColumns());
    }

    @Test
    public void thumbnailsTryTheCachedCopyThenTheUrlElseThePlaceholder() {
        List<View> cells = cells(start(new Intent()).get());
        List<String> image = requests(cells.get(0));
        // The cached copy is tried first: a file in the cache folder with a 32-digit hex name, the
        // form AppUtils.hashKey returns; the remote URL follows at the same size.
        assertTrue(image.get(0), image.get(0).endsWith("/cache/23c2f221c3dcccce1e9eaebd3d68cbd7 106x106"));
        assertEquals("https://media.example.com/harbour.jpg 106x106", image.get(1));
        assertEquals(2, image.size());
        // The third cell gets only the asset placeholder, with no resize options (null).
        assertEquals(Arrays.asList("asset:///html/pixel.png null"), requests(cells.get(2)));

        // Module 2 shows its own two items, and its thumbnails are requested at 320x320 instead of
        // 106x106.
        MainActivity magazine = start(module(2)).get();
        assertEquals(Arrays.asList("Cover story", "Reader letters"), titles(magazine));
        assertEquals("https://media.example.com/letters.jpg 320x320", requests(cells(magazine).get(1)).get(1));
    }

    @Test
    public void darkThemeGivesDarkCellsAndFooter() {
        ((ApplicationContext) RuntimeEnvironment.getApplication()).themeManager.theme.PrimaryBgColor = "DARK";
        // The theme is changed before start, so ThemeUtils and the grid read DARK; Robolectric
        // builds a fresh application for each test, so the change does not carry over.
        MainActivity activity = start(new Intent()).get();
        int text = ((TextView) cells(activity).get(0).findViewById(R.id.media_item_title)).getCurrentTextColor();
        assertEquals(activity.getResources().getColor(R.color.theme_dark_text), text);
        assertEquals(activity.getResources().getColor(R.color.theme_dark_footer),
                ((ErrorView) activity.findViewById(R.id.error_view)).getSubtitleColor());
        // ThemeUtils sets the background as a plain colour, hence the ColorDrawable cast.
        assertEquals(activity.getResources().getColor(R.color.theme_dark_background),
                ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void tapOpensTheMediaOfItsType() {
        assertOpens(start(new Intent()).get(), 1, "https://media.example.com/city.mp4", "video/*");
        // Module 2's cell opens with its URL and no MIME type.
        assertOpens(start(module(2)).get(), 1, "https://media.example.com/letters.html", null);
    }

    private static void assertOpens(MainActivity activity, int cell, String data, String type) {
        GridView grid = activity.findViewById(R.id.media_grid);
        View view = cells(activity).get(cell);
        // The grid's own position for the view, header row included, as a real tap would pass it.
        int position = grid.getPositionForView(view);
        grid.performItemClick(view, position, grid.getItemIdAtPosition(position));
        // getNextStartedActivity returns null when nothing was started, which would fail the next
        // line.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(data, opened.getDataString());
        assertEquals(type, opened.getType());
    }

    @Test
    public void refreshSpinsForOneSecond() {
        MainActivity activity = start(new Intent()).get();
        MediaGridFragment fragment = fragment(activity);
        // The spinner is turned on by hand before onRefresh, as a user's pull would.
        fragment.swipeRefresh.setRefreshing(true);
        fragment.onRefresh();
        // Idling 999 ms and then 1 ms pins the spinner's stop to exactly 1000 ms after onRefresh.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(fragment.swipeRefresh.isRefreshing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(fragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void toolbarHidesOnUpShowsOnDownAndIsRevealedOnResume() {
        ActivityController<MainActivity> controller = start(new Intent());
        MainActivity activity = controller.get();
        // UP hides and DOWN shows the toolbar; a second of idle lets the slide finish so the
        // exact-float checks can hold.
        fragment(activity).onUpOrCancelMotionEvent(ScrollState.UP);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isToolbarHidden());
        assertEquals(-activity.toolbar.getHeight(), activity.toolbar.getTranslationY(), 0);
        fragment(activity).onUpOrCancelMotionEvent(ScrollState.DOWN);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isToolbarShown());

        fragment(activity).onUpOrCancelMotionEvent(ScrollState.UP);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No idle follows resume, so the toolbar has to be back at translation 0 at once, as
        // revealToolbar does when not animated.
        controller.pause().resume();
        assertTrue(activity.isToolbarShown());
    }

    @Test
    public void pullStartsOnlyAtTheTop() {
        MainActivity activity = start(new Intent()).get();
        MediaGridFragment fragment = fragment(activity);
        // Appends 60 copies of the first three items, giving 63, enough for the grid to scroll.
        for (int i = 0; i < 60; i++) {
            fragment.items.add(fragment.items.get(i % 3));
        }
        fragment.adapter.notifyDataSetChanged();
        shadowOf(getMainLooper()).idle();
        // At the top the grid cannot scroll up, so MultiSwipeRefreshLayout lets a pull start.
        assertFalse(fragment.swipeRefresh.canChildScrollUp());

        // Selecting position 40 moves off the top; the grid can then scroll up and the refresh
        // layout is disabled as well.
        fragment.gridView.setSelection(40);
        shadowOf(getMainLooper()).idle();
        assertTrue(fragment.swipeRefresh.canChildScrollUp());
        assertFalse(fragment.swipeRefresh.isEnabled());
    }

    @Test
    public void backLeavesTheApp() {
        MainActivity activity = start(new Intent()).get();
        // The fragment does not consume this back press, so the activity's default finishes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotationResizesTheHeaderToTheActionBarLess8dp() {
        ActivityController<MainActivity> controller = start(new Intent());
        MediaGridFragment fragment = fragment(controller.get());
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange delivers the landscape change to
        // MainActivity.onConfigurationChanged.
        controller.configurationChange(landscape);
        // The same fragment instance shows the activity was not recreated by the change.
        assertEquals(fragment, fragment(controller.get()));
        assertEquals(fragment.getActionBarSize() - 8, fragment.headerView.getLayoutParams().height);
        // The toolbar height matches the action bar size of the new orientation, while the header
        // is 8 less.
        assertEquals(fragment.getActionBarSize(), controller.get().toolbar.getLayoutParams().height);
    }

    @Test
    public void pauseFlagsSurviveRecreation() {
        ActivityController<MainActivity> controller = start(new Intent());
        // Both flags are set, then recreate checks that they reach the new fragment instance
        // through saved state.
        fragment(controller.get()).pauseOnScroll = true;
        fragment(controller.get()).pauseOnFling = false;
        controller.recreate();
        assertTrue(fragment(controller.get()).pauseOnScroll);
        assertFalse(fragment(controller.get()).pauseOnFling);
    }

    /**
     * A plain FragmentActivity lacks MediaGridFragment.ActivityCallbacks, so attaching the
     * fragment must throw ClassCastException.
     */
    @Test(expected = ClassCastException.class)
    public void anotherHostIsRefused() {
        // commitNow attaches the fragment synchronously, so the exception is thrown inside the
        // test method.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(new MediaGridFragment(), "media").commitNow();
    }
}
