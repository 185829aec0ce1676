package fm.jewishmusic.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Calendar;

/**
 * Application subclass that holds one app-wide Volley queue; mInstance and mContext are set only
 * in onCreate, so both are null before the application object is created.
 */
public class AppController extends Application 
{

    public static final String TAG = AppController.class.getSimpleName();

    private RequestQueue mRequestQueue;

    private static AppController mInstance;

    private static Context mContext;

    /**
     * Picks the branch in addToRequestQueue; with TIMED_30_MINS a cached entry is dropped once it
     * is 30 or more minutes old.
     */
    private CachePolicy cachePolicy = CachePolicy.TIMED_30_MINS;

    private enum CachePolicy {
        NO_CACHE,
        TIMED_30_MINS
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mContext = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Lazily creates the queue on first use, using the application context so the queue does not
     * hold an activity.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    /**
     * Adds the specified request to the global queue, if tag is specified then it is used else Default TAG is used.
     * 
     * @param request
     * @param tag
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // Only the two-argument overload applies the cache policy and retry policy; the
        // one-argument overload below skips both.
        Log.e(TAG, "addToRequestQueue: " + request.getUrl());
        switch(cachePolicy) {
            case NO_CACHE:
                request.setShouldCache(false);
                break;
            case TIMED_30_MINS:
                Calendar calendar = Calendar.getInstance();
                // With no cached entry for this URL there is nothing to expire, so the request
                // goes out unchanged.
                if(null != getRequestQueue().getCache().get(request.getUrl())) {
                    // Age is measured from the cache entry's serverDate to the device clock, so
                    // the age is only as accurate as the device clock.
                    long minutesPassed = getMinutesDifference(getRequestQueue()
                            .getCache().get(request.getUrl()).serverDate, calendar.getTimeInMillis());
                    if (minutesPassed >=30) {
                        // Invalidates the entry so the queue fetches it again; requests under 30
                        // minutes old still come from the cache.
                        getRequestQueue().getCache().invalidate(request.getUrl(), true);
                    }
                }
                break;
        }
        // 10000 ms initial timeout, 5 retries, backoff multiplier 1.0, so every attempt waits the
        // same 10 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 5, 1.0f));
        // An empty or null tag falls back to TAG, so cancelPendingRequests(TAG) also cancels these
        // requests.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    /**
     * Adds the specified request to the global queue using the Default TAG.
     * 
     * @param request
     */
    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag(TAG);
        getRequestQueue().add(request);
    }

    /**
     * Cancels all pending requests by the specified TAG, it is important to specify a TAG so that the pending/ongoing requests can be cancelled.
     * 
     * @param tag
     */
    public void cancelPendingRequests(Object tag) {
        // Nothing has been queued before the queue exists, so there is nothing to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Integer division truncates: 119999 ms gives 1 minute, and a later date before the earlier
     * one gives a negative result.
     */
    public long getMinutesDifference(long earlierDate, long laterDate)
    {
        return (laterDate - earlierDate)/60000;
    }

    public static Context getContext(){
        return mContext;
    }

}
