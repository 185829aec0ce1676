// Stand-in for Firebase Storage's reference (not served here): a path under the app's files dir.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.MainThreadTasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(storage, path.isEmpty() ? name : path + "/" + name);
    }

    /** Copies the file's bytes to this path. */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri, StorageMetadata metadata) {
        // The metadata is ignored, and the bytes go to a local file rather than to a cloud bucket
        // as with the real client.
        File target = new File(storage.folder, path);
        target.getParentFile().mkdirs();
        Context context = storage.context;
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } catch (IOException | RuntimeException e) {
            target.delete();
            return MainThreadTasks.fail("Upload failed: " + e.getMessage());
        }
        return MainThreadTasks.succeed(new UploadTask.TaskSnapshot(this));
    }

    /** A file URI that loads the stored copy. */
    public Task<Uri> getDownloadUrl() {
        File file = new File(storage.folder, path);
        if (!file.isFile())
            return MainThreadTasks.fail("No object at " + path);
        // This gives a local file URI where the real client gives an HTTPS download URL.
        return MainThreadTasks.succeed(Uri.fromFile(file));
    }
}
