/*
 * Shows the signed-in user's profile and lets the name and photo be edited in place. onCreateView
 * wires the views, opens in read-only mode and fetches the user through UserManager. The isEditing
 * flag drives setEditingView and gates the gallery picker. A picked image arrives in
 * onActivityResult, which previews it and keeps its URI in imagePathUri. saveUser sends the edited
 * name with that URI, and on success clears the URI, leaves edit mode and reloads from the server.
 */
package fm.jewishmusic.application.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.activities.MainActivity;
import fm.jewishmusic.application.dataproviders.User;
import fm.jewishmusic.application.helpers.PrefsHelper;
import fm.jewishmusic.application.helpers.UserManager;

import java.io.IOException;

public class MyProfile extends Fragment {
    private static final String TAG = MyProfile.class.getSimpleName();

    ImageView photo;

    EditText username,email;

    RelativeLayout edit,cancel,save,passlayout;
    LinearLayout editinglayout;

    PrefsHelper preferences;

    ProgressDialog pDialog;

    TextView changephoto;
    EditText password;

    /**
     * Request code for the gallery pick started from both the photo and the change-photo label.
     */
    private static final int REQ_CODE_GALLERY = 1;
    /**
     * URI of the image picked in the current edit session; it is null when nothing has been picked
     * since the last save or cancel.
     */
    Uri imagePathUri;

    /**
     * Starts false, so the screen always opens read-only.
     */
    boolean isEditing = false;

    /**
     * Holds the last user returned by loadUser. saveUser sets only the name on it before sending,
     * so its other fields go out as they were loaded; before the first load it is a fresh User.
     */
    User updatedUser = new User();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.profile_fragment, null, false);

        preferences = new PrefsHelper(getActivity());

        photo = view.findViewById(R.id.profile_image);
        username = view.findViewById(R.id.username);
        email = view.findViewById(R.id.email);

        edit = view.findViewById(R.id.editlayout);
        editinglayout = view.findViewById(R.id.editinglayout);
        cancel = view.findViewById(R.id.cancellayout);
        save = view.findViewById(R.id.savelayout);
        password = view.findViewById(R.id.password);
        passlayout = view.findViewById(R.id.paslayout);
        changephoto=view.findViewById(R.id.changephoto);

        ImageView menu = view.findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the activity's shared drawer from the start edge and leaves its lock mode
                // unlocked once this click is done.
                MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                MainActivity.mDrawerLayout.openDrawer(GravityCompat.START);
                MainActivity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        });

        edit.setOnClickListener(v -> {
            isEditing = true;
            setEditingView();
        });

        changephoto.setOnClickListener(v -> {
            // Picking a photo works only in edit mode; in read-only mode taps on the label or the
            // photo do nothing.
            if(isEditing){
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQ_CODE_GALLERY);
            }
        });

        photo.setOnClickListener(v -> {
            if(isEditing){
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQ_CODE_GALLERY);
            }
        });

        cancel.setOnClickListener(v -> {
            // The fields are reloaded from the server and the picked photo dropped, so that unsaved
            // edits are thrown away before the read-only view returns.
            isEditing = false;
            imagePathUri = null;
            loadUser();
            setEditingView();
        });

        save.setOnClickListener(v -> saveUser());

        // Fields are disabled before the fetch starts, so nothing is editable while loadUser's
        // result is pending.
        setEditingView();
        loadUser();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or a result without a URI, leaves both the shown photo and
        // imagePathUri unchanged.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

            Uri imageUri = data.getData();

            try {
                // The picked image is decoded in full for the preview. If decoding throws, only
                // the trace is printed, but the URI below is still stored, so a later save still
                // sends it.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                photo.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            imagePathUri = imageUri;
        }
    }

    /**
     * Switches between the read-only and edit layouts. The email field is disabled in both
     * branches, so the name is the only editable text.
     */
    private void setEditingView() {
        if (isEditing) {
            editinglayout.setVisibility(View.VISIBLE);
            edit.setVisibility(View.GONE);
            changephoto.setVisibility(View.VISIBLE);
            username.setEnabled(true);
        } else {
            editinglayout.setVisibility(View.GONE);
            edit.setVisibility(View.VISIBLE);
            changephoto.setVisibility(View.GONE);
            username.setEnabled(false);
        }
        email.setEnabled(false);
    }

    private void saveUser() {
        // An empty name blocks the save with a toast. There is no trim, so a name of only spaces
        // passes.
        if (username.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.empty_field, Toast.LENGTH_SHORT).show();
            return;
        }

        // Touches outside the dialog do not close it; only the save callbacks or onPause dismiss
        // it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.loading));
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();

        updatedUser.setUserName(username.getText().toString());

        // The callbacks decide the end state: success resets the session and reloads, and error
        // keeps it.
        UserManager.getInstance().updateUserWithImage(updatedUser, imagePathUri, new UserManager.CompletionListener<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                imagePathUri = null;
                isEditing = false;
                setEditingView();
                loadUser();
                pDialog.dismiss();
            }

            @Override
            public void onError() {
                // On error only the dialog closes; edit mode, the typed name and the picked image
                // stay, so the user can try again.
                pDialog.dismiss();
            }
        });
    }

    private void loadUser() {
        UserManager.getInstance().getUser(new UserManager.CompletionListener<User>() {
            @Override
            public void onComplete(User user) {
                // A null user leaves the fields showing whatever they held before.
                if (user == null) {
                    return;
                }
                updatedUser = user;
                username.setText(user.getUserName());
                email.setText(user.getUserEmail());

                // The photo loads at its original size, and the placeholder image is shown if
                // loading fails.
                Glide.with(getContext())
                        .load(user.getUserImg())
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .error(R.drawable.placeholderimage)
                        .into(photo);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Closes a progress dialog still showing when the fragment pauses; a save callback that
     * arrives later calls dismiss on it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
