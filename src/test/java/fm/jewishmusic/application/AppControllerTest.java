/*
 * Checks the thirty-minute freshness rule the app controller applies to cached answers. Two
 * answers are planted in the request queue's cache, and a request for each is queued. The test
 * then expects that only the answer whose server date is at least thirty minutes old reads as
 * expired, even though each entry's own ttl is still an hour ahead.
 */
package fm.jewishmusic.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.junit.Test;

public class AppControllerTest extends AppTest {

    @Test
    public void cachedAnswersExpireAfterThirtyMinutes() {
        AppController app = AppController.getInstance();
        Cache cache = app.getRequestQueue().getCache();
        cache.initialize(); // makes the cache folder now, not when the cache thread gets to it
        String old = "https://media.example/jmusic/albums/old/", young = "https://media.example/jmusic/albums/young/";
        // The boundary case: 30 × 60000 = 1,800,000 ms old is expected to count as expired, while
        // 29 × 60000 + 30000 = 1,770,000 ms (29.5 minutes) below it is not.
        cache.put(old, entry(30 * 60000));
        cache.put(young, entry(29 * 60000 + 30000));

        app.addToRequestQueue(new StringRequest(Request.Method.GET, old, r -> { }, e -> { }), "old");
        app.addToRequestQueue(new StringRequest(Request.Method.GET, young, r -> { }, e -> { }), "young");
        assertTrue(cache.get(old).isExpired());
        assertFalse(cache.get(young).isExpired());
    }

    /** An answer the server sent the given milliseconds ago, otherwise fresh for an hour. */
    private static Cache.Entry entry(long age) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = "{\"status\":\"ok\"}".getBytes();
        entry.serverDate = System.currentTimeMillis() - age;
        // Both ttls are an hour in the future, so any expiry seen at the end can only come from
        // the server date.
        entry.ttl = entry.softTtl = System.currentTimeMillis() + 3600000;
        return entry;
    }
}
