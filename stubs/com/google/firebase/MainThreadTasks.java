// Stand-in for Firebase (not served here): helper of the stand-ins in com.google.firebase.*,
// completing their Tasks on the main thread as the real clients do.
package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class MainThreadTasks {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadTasks() {
    }

    /** Runs the action on the main thread, later. */
    public static void post(Runnable action) {
        MAIN.post(action);
    }

    /** A task that succeeds with the result on the main thread. */
    public static <T> Task<T> succeed(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        MAIN.post(() -> source.setResult(result));
        return source.getTask();
    }

    /** A task that fails with the message on the main thread. */
    public static <T> Task<T> fail(String message) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        MAIN.post(() -> source.setException(new Exception(message)));
        return source.getTask();
    }
}
