/*
 * Lets the user choose English or Hebrew and calls setLocale as soon as the radio selection
 * changes. The initial selection comes from the locale stored in PrefsHelper. Continue closes the
 * screen and, only when it was started with the login flag, goes on to MainActivity or
 * LoginOptions depending on the stored "Login" value.
 */
package fm.jewishmusic.application.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import fm.jewishmusic.application.BaseActivity;
import fm.jewishmusic.application.R;
import fm.jewishmusic.application.databinding.ActivitySelectLangBinding;
import fm.jewishmusic.application.helpers.PrefsHelper;

public class SelectLangActivity extends BaseActivity {
    /**
     * Intent extra key; a missing extra reads as false, so only callers that pass true get the
     * onward navigation.
     */
    private static final String IS_LOGIN = "is_login";
    ActivitySelectLangBinding binding;
    PrefsHelper preferences;

    public static void newInstance(Context context, boolean isLogin) {
        Intent intent = new Intent(context,SelectLangActivity.class);
        intent.putExtra(IS_LOGIN, isLogin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectLangBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean isLogin = getIntent().getBooleanExtra(IS_LOGIN, false);
        preferences = new PrefsHelper(this);
        String locale = preferences.getLocale();
        // Any stored locale other than "en" selects Hebrew, whether it is "he" or some other
        // string.
        if (locale.equals("en")) {
            binding.rgLang.check(R.id.radio_english);
            setLocale("en");
        } else {
            binding.rgLang.check(R.id.radio_hebrew);
            setLocale("he");
        }
        binding.rgLang.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.radio_english: {
                    setLocale("en");
                    binding.btnContinue.setText(getString(R.string.continue_with_english));
                    break;
                }
                case R.id.radio_hebrew: {
                    setLocale("he");
                    binding.btnContinue.setText(getString(R.string.continue_with_hebrew));
                    break;
                }
            }
            // The label is set again after each switch, so its text is reloaded from resources
            // after setLocale.
            binding.tvSelectLanguage.setText(R.string.select_language);
        });

        binding.btnContinue.setOnClickListener(view -> {
            finish();
            // The "Login" value equals "true" only after SignIn or SignUp saves it on success; any
            // other value leads to LoginOptions.
            if (isLogin) {
                if (preferences.getValue("Login").equals("true"))
                    startActivity(new Intent(SelectLangActivity.this, MainActivity.class));
                else
                    startActivity(new Intent(SelectLangActivity.this, LoginOptions.class));
            }
        });
    }
}
