/*
 * Signs a user in with email and password through FirebaseAuth, and sends a password reset email
 * to the typed address. Both actions first check the email field for text, and sign-in also checks
 * the password, showing a toast when one is blank. A successful sign-in stores "Login" = "true"
 * and the email in PrefsHelper, then replaces this screen with MainActivity. The back arrow and
 * the back key both return to LoginOptions.
 */
package fm.jewishmusic.application.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.helpers.FirebaseManager;
import fm.jewishmusic.application.helpers.PrefsHelper;

public class SignIn extends AppCompatActivity {
    TextView email, pass;
    RelativeLayout login;
    TextView forgetpass, forgetemail;
    ImageView back ;
    private FirebaseAuth auth;
    ProgressBar progressBar;
    PrefsHelper preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        back=(ImageView)findViewById(R.id.back) ;
        email=(TextView) findViewById(R.id.email);
        forgetemail=(TextView) findViewById(R.id.forgetemail);
        forgetpass=(TextView) findViewById(R.id.forgetpass);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        pass=(TextView) findViewById(R.id.password);

        //sign in
        login=(RelativeLayout) findViewById(R.id.signuplayout);

        back.setOnClickListener((view)->{
            finish();
            startActivity(new Intent(SignIn.this, LoginOptions.class));
        });

        forgetemail.setOnClickListener((view)->{
        });

        // The reset request uses the auth instance from FirebaseManager rather than the auth
        // field. A modal dialog stays up until the request completes, and on failure the
        // exception's message is appended to the error string.
        forgetpass.setOnClickListener((view)->{
            if (TextUtils.isEmpty(email.getText().toString())) {
                Toast.makeText(SignIn.this, R.string.please_enter_email, Toast.LENGTH_SHORT).show();
                return;
            }
            String Useremail=email.getText().toString();

            ProgressDialog pDialog = new ProgressDialog(SignIn.this);
            pDialog.setMessage(getString(R.string.loading));
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            FirebaseManager.getInstance().getAuth().sendPasswordResetEmail(Useremail)
                    .addOnCompleteListener(task -> {
                        pDialog.dismiss();
                        if (task.isSuccessful()) {
                            Toast.makeText(SignIn.this, R.string.pass_reset_email, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SignIn.this, getString(R.string.error) + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        });


        login.setOnClickListener((view)->{
            if (TextUtils.isEmpty(email.getText().toString())) {
                Toast.makeText(SignIn.this, R.string.please_enter_email, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(pass.getText().toString())) {
                Toast.makeText(SignIn.this, R.string.please_enter_password, Toast.LENGTH_SHORT).show();
                return;
            }
            login(email.getText().toString(),pass.getText().toString());
        });

        // auth is assigned at the end of onCreate, before any of the click listeners above can
        // run.
        auth = FirebaseAuth.getInstance();
    }

    /**
     * The progress bar is shown while the request runs. The listener is tied to this activity, so
     * it is dropped if the activity stops first. Every failure shows the same incorrect
     * email/password message, whatever the cause.
     */
    private void login(String Useremail,String userpass){
        progressBar.setVisibility(View.VISIBLE);
        auth.signInWithEmailAndPassword(Useremail, userpass).addOnCompleteListener(SignIn.this, (task)->{
            progressBar.setVisibility(View.INVISIBLE);
            if (!task.isSuccessful()) {
                Toast.makeText(SignIn.this, R.string.incorrect_email_pass, Toast.LENGTH_LONG).show();
            } else {
                SaveUserData(Useremail);
                Toast.makeText(SignIn.this, R.string.login_success, Toast.LENGTH_SHORT).show();
                // MainActivity is started and this screen is then finished, so back from
                // MainActivity does not return here.
                startActivity(new Intent(SignIn.this, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * After the default back handling, this screen is finished and LoginOptions is opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        startActivity(new Intent(SignIn.this, LoginOptions.class));
    }

    /**
     * These are the "Login" and "Email" keys that SelectLangActivity later reads to route the
     * user.
     */
    private void SaveUserData(String useremail) {
        preferences = new PrefsHelper(SignIn.this) ;
        preferences.save("Login","true");
        preferences.save("Email",useremail);
    }
}
