/*
 * Shows one web page in a full-screen web view, started through newInstance with the page address
 * passed as an intent extra. onCreate reads that extra, loads it, and wires a pull-to-refresh
 * gesture to reload the page. The web view's listener turns the refresh spinner on when a page
 * starts loading and off when it finishes or fails, so the spinner also tracks pages opened by
 * links inside the view.
 */
package fm.jewishmusic.application.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fm.jewishmusic.application.databinding.ActivityWebViewBinding;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends AppCompatActivity {
    private static final String URL_KEY = "url";
    private final static String TAG = WebViewActivity.class.getSimpleName();
    private ActivityWebViewBinding binding;

    /**
     * Static launcher: stores the url under URL_KEY, the same key onCreate reads back, and starts
     * the activity from the given context.
     */
    public static void newInstance(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String url = getIntent().getStringExtra(URL_KEY);

        // A swipe reloads whatever page the view currently shows, not the url from the intent, so
        // a page reached by following links is the one refreshed.
        binding.swipeRefresh.setOnRefreshListener(() -> binding.webView.reload());

        binding.webView.loadUrl(url);

        // Each swipe-triggered reload also passes through onPageStarted and onPageFinished, which
        // is what switches the spinner off again after a refresh.
        binding.webView.setListener(this, new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                // Show the refresh indicator while the page loads
                binding.swipeRefresh.setRefreshing(true);
            }

            @Override
            public void onPageFinished(String url) {
                // Hide the refresh indicator
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                // Hide the refresh indicator on failure
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
                // Nothing to do here
            }

            @Override
            public void onExternalPageRequest(String url) {
                // Nothing to do here
            }
        });
    }
}
