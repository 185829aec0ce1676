/*
 * Shows the image at the URL extra, scaled with fitCenter, and closes when the image is tapped.
 * newInstance packs the URL into the Intent, and onCreate reads it back and hands it to Glide.
 */
package fm.jewishmusic.application.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import fm.jewishmusic.application.databinding.ActivityImageViewerBinding;

public class ImageViewerActivity extends AppCompatActivity {

    private ActivityImageViewerBinding binding;

    private final static String KEY_IMAGE_URL = "image_url";

    public static void newInstance(Context context,  String imageUrl) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(KEY_IMAGE_URL, imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String url = getIntent().getStringExtra(KEY_IMAGE_URL);

        // Glide is bound to the application context, so the load follows the application lifecycle
        // rather than this activity's.
        Glide.with(getApplicationContext())
                .load(url)
                .apply(new RequestOptions()
                        .fitCenter())
                .into(binding.imgImage);

        // Tapping the image is the only close control this screen sets up.
        binding.imgImage.setOnClickListener(view -> finish());
    }
}
