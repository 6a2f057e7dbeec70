/*
 * Click handler that starts Billing_activity's sign-in flow. String concatenation turns a null
 * exception message into "null", so an exception without a message gives the toast "Error! null".
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.Billing_activity;

public final class SignInClickListener implements View.OnClickListener {
    public final Billing_activity activity;

    public SignInClickListener(Billing_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Billing_activity activity = this.activity;
        // Any exception from launching sign-in is caught and shown in a long toast with its
        // message, so the click does not crash.
        try {
            activity.launchSignIn();
        } catch (Exception e) {
            Toast.makeText(activity, "Error! " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
