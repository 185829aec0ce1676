/*
 * Stores the signed-in user's profile in Firebase Realtime Database and reads it back, optionally
 * uploading an avatar to Firebase Storage first. With an image, the path runs upload, then a fetch
 * of the file's download URL, then setting that URL on the user, saving it and reporting
 * completion; an error at the upload or URL step reports onError instead. Reads and writes go to
 * the user node that FirebaseManager gives for FireKey.USER.
 */
package fm.jewishmusic.application.helpers;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import fm.jewishmusic.application.dataproviders.User;

import java.util.UUID;

public class UserManager {
    private static final String TAG = UserManager.class.getSimpleName();
    private static UserManager pInstance = null;


    private FirebaseAuth mAuth = FirebaseManager.getInstance().getAuth();


    /**
     * Single instance, created on first use; no context is needed.
     */
    public static UserManager getInstance() {
        if (pInstance == null)
            pInstance = new UserManager();

        return pInstance;
    }

    /**
     * A null uri saves at once and reports completion. saveUser skips the write when nobody is
     * signed in, yet completion is still reported.
     */
    public void updateUserWithImage(final User user, final Uri uri, final CompletionListener<Void> listener)  {
        if (uri == null) {
            saveUser(user);
            listener.onComplete(null);
        } else {
            uploadAvatar(uri, new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri1) {
                            // The stored avatar is the download URL of the uploaded file, not the
                            // local uri passed in.
                            user.setUserImg(uri1.toString());
                            saveUser(user);
                            listener.onComplete(null);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e(TAG, "updateUserWithImage: " + e.getMessage());
                            listener.onError();
                        }
                    });
                }
            }, e -> {
                Log.e(TAG, "updateUserWithImage: " + e.getMessage());
                listener.onError();
            });
        }
    }

    /**
     * An empty Uri returns without calling either listener, so the caller's listener hears
     * nothing; an upload that fails calls the failure listener.
     */
    private void uploadAvatar(Uri uri, OnSuccessListener<UploadTask.TaskSnapshot> onSuccessListener,
                              OnFailureListener onFailureListener) {
        if (Uri.EMPTY.equals(uri)) {
            return;
        }

        final StorageReference ref = FirebaseStorage.getInstance().getReference();
        StorageMetadata metadata = new StorageMetadata.Builder()
                .setContentType("image/jpeg")
                .build();
        // Each upload gets a fresh random name at the storage root and is labelled image/jpeg
        // whatever the file's actual format.
        ref.child(UUID.randomUUID().toString()).putFile(uri, metadata)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    public void saveUser(User user) {
        // Without a signed-in user the write is skipped and nothing is logged.
        if (mAuth.getUid() != null) {
            FirebaseManager.getInstance().getUserDatabaseFor(FireKey.USER).setValue(user);
            Log.e(TAG, "saveUser: " + user.getUserEmail());
        }
    }

    public void getUser(final CompletionListener<User> completionListener) {
        FirebaseManager.getInstance().getUserDatabaseFor(FireKey.USER).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue yields null when the user node holds no data, so onComplete can receive
                // null for a user who has never saved a profile.
                completionListener.onComplete(dataSnapshot.getValue(User.class));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "onCancelled: " + databaseError.toString());
                completionListener.onError();
            }
        });
    }

    /**
     * onComplete carries the result, which is null for the Void update; onError carries no detail,
     * and the error message goes only to the log.
     */
    public interface CompletionListener<T> {
        void onComplete(T result);

        void onError();
    }
}
