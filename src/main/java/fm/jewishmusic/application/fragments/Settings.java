/*
 * Settings screen with a notification switch, language choice, about and privacy dialogs, a rate
 * link, a contact email action and an interstitial ad. The switch is saved through PrefsHelper
 * under SETTINGS_ENABLE_NOTIFICATIONS and also subscribes to or unsubscribes from the Firebase
 * messaging topic "music". displayAd loads an ad and shows it as soon as it loads. It is called
 * when the view is created and again on detach.
 */
package fm.jewishmusic.application.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.activities.SelectLangActivity;
import fm.jewishmusic.application.databinding.SettingsfragmentBinding;
import fm.jewishmusic.application.helpers.Helper;
import fm.jewishmusic.application.helpers.PrefsHelper;

public class Settings extends Fragment {
    SettingsfragmentBinding binding;

    private static final String TAG = Settings.class.getSimpleName();
    PrefsHelper prefs;
    /**
     * Preferences key for the notification switch. The value is stored as the string "true" or
     * "false".
     */
    public static final String SETTINGS_ENABLE_NOTIFICATIONS = "SETTINGS_ENABLE_NOTIFICATIONS";


    public Settings() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         binding = SettingsfragmentBinding.inflate(inflater, container, false);

        prefs = new PrefsHelper(getActivity());
        // An empty value, meaning nothing saved yet, counts as enabled, so notifications default
        // to on.
        if (prefs.getValue(Settings.SETTINGS_ENABLE_NOTIFICATIONS).equals("true") ||
                prefs.getValue(Settings.SETTINGS_ENABLE_NOTIFICATIONS).equals(""))
            binding.notifications.setChecked(true);
        else
            binding.notifications.setChecked(false);

        binding.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                MainActivity.mDrawerLayout.openDrawer(GravityCompat.START);
                MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        });

        // Opens SelectLangActivity with true as its second argument.
        binding.tvSelectLanguage.setOnClickListener(view -> SelectLangActivity.newInstance(getActivity(), true));

        binding.tvAbout.setOnClickListener(view -> {
            AlertDialog.Builder test = new AlertDialog.Builder(getActivity());
            // The about text resource is rendered as HTML.
            test.setMessage(Html.fromHtml(getString(R.string.about_text)));
            test.setPositiveButton(getString(R.string.ok), null);
            test.setTitle(getString(R.string.about_header));
            test.show();
        });

        binding.tvRate.setOnClickListener(view -> openPlayStore());

        binding.tvPrivacy.setOnClickListener(view -> {
            SpannableString s = new SpannableString(getString(R.string.privacy_text));
            Linkify.addLinks(s, Linkify.WEB_URLS);
            AlertDialog.Builder test = new AlertDialog.Builder(getActivity());
            test.setMessage(Html.fromHtml(getString(R.string.privacy_text)));
            test.setPositiveButton(getString(R.string.ok), null);
            test.setTitle(getString(R.string.privacy_header));
            test.show();
        });

        binding.tvContactUs.setOnClickListener(view -> Helper.send_email(getContext(), "info@app-backend.example", "RE:Jewish Music App",
                ""));

        // Registered after the initial setChecked, so restoring the saved state neither writes the
        // preference nor changes the subscription.
        binding.notifications.setOnCheckedChangeListener((compoundButton, b) -> {
            prefs.save(Settings.SETTINGS_ENABLE_NOTIFICATIONS, b ? "true" : "false");
            if (b) FirebaseMessaging.getInstance().subscribeToTopic("music");
            else FirebaseMessaging.getInstance().unsubscribeFromTopic("music");
        });



        displayAd();

        return binding.getRoot();
    }

    /**
     * Kept in a field so the ad listener can show the ad once it loads.
     */
    private InterstitialAd mInterstitialAd;

    public void displayAd() {

        mInterstitialAd = new InterstitialAd(getActivity());

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // Shows the ad from onAdLoaded, so it appears whenever loading completes, with no separate
        // call needed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded: ");
                mInterstitialAd.show();
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        displayAd();
    }

    public void openPlayStore() {

        // The market: URI points at this app's own package name.
        final Uri marketUri = Uri.parse("market://details?id=" + getActivity().getPackageName());

        final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, marketUri);

        try {
            startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Could not open Play Store", Toast.LENGTH_SHORT).show();
        }

    }


}
