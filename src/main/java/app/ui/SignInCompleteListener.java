/*
 * Completion handler for a sign-in Task on Billing_activity. Success calls updateSignedInState
 * before showing the nz40 toast. A failed or cancelled task, for which isSuccessful returns false,
 * only shows nz39 and changes no state.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.torlabex.lfxctool.Billing_activity;
import com.torlabex.lfxctool.R;

import java.util.Objects;

public final class SignInCompleteListener implements OnCompleteListener {
    public final Billing_activity activity;

    public SignInCompleteListener(Billing_activity activity){
        super();
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        Billing_activity activity = this.activity;
        Objects.requireNonNull(activity);


        if (task.isSuccessful()) {
        activity.updateSignedInState();
        Toast.makeText(activity, activity.getResources().getString(R.string.nz40), Toast.LENGTH_LONG).show();
        return;
        }

        Toast.makeText(activity, activity.getResources().getString(R.string.nz39), Toast.LENGTH_LONG).show();
    }
}
