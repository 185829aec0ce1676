/*
 * Tests the recent albums tab, the main screen's first tab. It covers pages of ten albums, loading
 * the next page when the list is dragged to its end, and a swipe refresh back to a single page. It
 * also covers a title search that ignores case, a tap that opens an album by id, and checks that a
 * failed or unreadable page does not stop later pages. The static helpers are shared with the
 * other fragment tests: tab() gets a tab's view, rows() reads row titles, and type() and tap()
 * drive the search box and rows. networkAnswers() and scrollToEndThrough() replace the app's
 * Volley request queue with one that uses a given network.
 */
package fm.jewishmusic.application.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import fm.jewishmusic.application.AppController;
import fm.jewishmusic.application.AppTest;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;

public class RecentAlbumsTest extends AppTest {

    @Test
    public void pagesOfTenRefreshFilterAndTapOpensAlbum() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(0);
        ListView list = tab.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals(List.of("Light of Morning", "Weekly Parasha: Exodus", "Kindness"), rows(list).subList(0, 3));
        assertEquals("Stars Above", rows(list).get(9));

        // Reaching the end of the list loads the second page, taking the count from 10 to 20.
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getCount() == 20);
        assertEquals("Acapella Nights", rows(list).get(10));

        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeRefresh);
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly, without a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
        // Refresh drops the second page and reloads only the first.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Light of Morning", rows(list).get(0));

        // Uppercase RAIN still matches, so the filter ignores case.
        type(tab.findViewById(R.id.search), "RAIN");
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(List.of("Dancing in the Rain", "Rain of Blessing"), rows(list));

        // Row 1 of the filtered list is Rain of Blessing, which opens with album id 5012.
        assertEquals("5012", tap(main, list, 1).getStringExtra("ALBUM_ID"));

        // Once the search is cleared, pages loaded after it show, and a search finds them.
        type(tab.findViewById(R.id.search), "");
        idleUntil(() -> list.getAdapter().getCount() == 10);
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getCount() == 20);
        type(tab.findViewById(R.id.search), "path");
        idleUntil(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void aFailedOrBadPageLeavesPagingGoing() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        View tab = tab(0);
        ListView list = tab.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter().getCount() == 10);
        // The first extra page fails with no connection.
        scrollToEndThrough(request -> {
            throw new NoConnectionError();
        }, tab);
        // The second page answers with a body holding a single entry that has only an id.
        scrollToEndThrough(request -> new NetworkResponse("{\"0\":{\"id\":\"1\"}}".getBytes()), tab);
        // With the app's queue back in place, the next drag must still load page two, showing
        // neither bad page stopped paging.
        scrollToEnd(list);
        idleUntil(() -> list.getAdapter().getCount() == 20);
    }

    /** Sends the app's requests through this network from now on. */
    static void networkAnswers(Network network) {
        // One network thread and no cache, so every request reaches the given network.
        RequestQueue queue = new RequestQueue(new NoCache(), network, 1);
        queue.start();
        // Replaces AppController's private mRequestQueue field by reflection.
        ReflectionHelpers.setField(AppController.getInstance(), "mRequestQueue", queue);
    }

    /** Scrolls the tab's list to its end while the app's requests go through this network, until that load ends. */
    static void scrollToEndThrough(Network network, View tab) throws InterruptedException {
        // The current queue is kept so it can be put back once this load ends.
        RequestQueue real = AppController.getInstance().getRequestQueue();
        networkAnswers(network);
        scrollToEnd(tab.findViewById(R.id.listView));
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeRefresh);
        // The load is taken as ended once the refresh spinner has stopped, whether the page failed
        // or not.
        idleUntil(() -> !swipe.isRefreshing());
        ReflectionHelpers.setField(AppController.getInstance(), "mRequestQueue", real);
    }

    static View tab(int position) {
        idle();
        // idle() runs first so pending fragment work is done and the item's view exists.
        return ((MainTabs.MyAdapter) MainTabs.viewPager.getAdapter()).getItem(position).getView();
    }

    /** The titles the list's rows show. */
    static List<String> rows(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvAlbumTitle))
                    .getText().toString());
        return titles;
    }

    /** Drags the list up to its end (slowly, so it stops there without a fling). */
    static void scrollToEnd(ListView list) {
        // Lets layout settle so the list has its size before the drag starts.
        idleFor(100);
        long t = SystemClock.uptimeMillis();
        // The finger starts in the middle, one pixel above the list's bottom edge.
        float x = list.getWidth() / 2f, y = list.getHeight() - 1;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * y / 2, 0));
        // The finger lifts a second after the last move, at the same spot, so the release carries
        // no speed and the list does not fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, x, y - 40 * y / 2, 0));
        // Fails unless the last row is on screen, which the paging checks rely on.
        assertEquals(list.getAdapter().getCount() - 1, list.getLastVisiblePosition());
    }

    static void type(EditText search, String text) {
        search.setText(text);
    }

    /** Taps the row and returns the screen it starts. */
    static Intent tap(Activity activity, ListView list, int position) {
        // A real row view is passed in, and the position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails the test if the tap started no activity.
        assertNotNull(next);
        return next;
    }
}
