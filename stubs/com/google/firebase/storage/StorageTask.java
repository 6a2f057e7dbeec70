// Stand-in for Firebase Storage's StorageTask: runs at once, listeners answer on the main looper.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public abstract class StorageTask<R> {
    final TaskCompletionSource<R> tcs = new TaskCompletionSource<>();

    abstract R run() throws IOException;

    public void queue() {
        try {
            tcs.setResult(run());
        } catch (IOException e) {
            tcs.setException(e);
        }
    }

    public void addOnSuccessListener(OnSuccessListener<? super R> listener) {
        tcs.getTask().addOnSuccessListener(listener);
    }

    public void addOnFailureListener(OnFailureListener listener) {
        tcs.getTask().addOnFailureListener(listener);
    }
}
