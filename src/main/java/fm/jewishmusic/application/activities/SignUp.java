/*
 * Creates a Firebase account from an email and a password typed twice. The sign-up button checks
 * that both fields have text and that the two passwords match; failures show toasts. After
 * Firebase succeeds, the screen saves the same "Login" and "Email" preference keys as SignIn and
 * moves to MainActivity. The back arrow and the back key both return to LoginOptions.
 */
package fm.jewishmusic.application.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.helpers.PrefsHelper;

public class SignUp extends AppCompatActivity {
    EditText email,pass,cpass;
    RelativeLayout signup;
    ImageView back ;
    View rootView;
    private FirebaseAuth auth;
    ProgressBar progressBar;
    PrefsHelper preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // rootView anchors the Snackbar that shows account creation errors.
        rootView = findViewById(R.id.root_view);
        auth = FirebaseAuth.getInstance();
        back=(ImageView)findViewById(R.id.back) ;
        back.setOnClickListener((view)->{
            finish();
            startActivity(new Intent(SignUp.this, LoginOptions.class));
        });
        progressBar = (ProgressBar) findViewById(R.id.progress);
        email=(EditText) findViewById(R.id.email);
        pass=(EditText) findViewById(R.id.password);
        cpass=(EditText) findViewById(R.id.confpass);

        //create user
        signup=(RelativeLayout) findViewById(R.id.signuplayout);
        signup.setOnClickListener((view)->{
            if (TextUtils.isEmpty(email.getText().toString())) {
                Toast.makeText(getApplicationContext(),R.string.please_enter_email, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(pass.getText().toString())) {
                Toast.makeText(getApplicationContext(),R.string.please_enter_password, Toast.LENGTH_SHORT).show();
                return;
            }
            // The passwords must match exactly; a mismatch reuses the incorrect_email_pass
            // message.
            if (pass.getText().toString().equals(cpass.getText().toString())) {
                signup(email.getText().toString(), pass.getText().toString());
            }else{
                Toast.makeText(getApplicationContext(),R.string.incorrect_email_pass,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The progress bar covers the request. On failure, a Snackbar shows the exception's message;
     * on success, the user is saved, MainActivity is started and this screen is finished.
     */
    private void signup(String Useremail, String userpass) {
        progressBar.setVisibility(View.VISIBLE);
        auth.createUserWithEmailAndPassword(Useremail,userpass).addOnCompleteListener(SignUp.this, (task)->{
            progressBar.setVisibility(View.INVISIBLE);
            if (!task.isSuccessful()) {
                //noinspection ConstantConditions
                Snackbar.make(rootView, getString(R.string.error) + task.getException().getMessage(), Snackbar.LENGTH_SHORT).show();
            } else {
                saveUserData(Useremail);
                Toast.makeText(SignUp.this, R.string.registration_success, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(SignUp.this, MainActivity.class));
                finish();
            }
        });
    }


    private void saveUserData(String useremail) {
        preferences = new PrefsHelper(SignUp.this) ;
        preferences.save("Login","true");
        preferences.save("Email",useremail);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        startActivity(new Intent(SignUp.this, LoginOptions.class));
    }
}
