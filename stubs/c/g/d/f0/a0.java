// Stand-in for Firebase Storage's StorageTask: runs at once, listeners answer on the main looper.
package c.g.d.f0;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public abstract class a0<R> {
    final TaskCompletionSource<R> tcs = new TaskCompletionSource<>();

    abstract R run() throws IOException;

    public void A() {
        try {
            tcs.setResult(run());
        } catch (IOException e) {
            tcs.setException(e);
        }
    }

    public void u(OnSuccessListener<? super R> listener) {
        tcs.getTask().addOnSuccessListener(listener);
    }

    public void t(OnFailureListener listener) {
        tcs.getTask().addOnFailureListener(listener);
    }
}
