package app.ui;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.torlabex.lfxctool.MainActivity;
import com.torlabex.lfxctool.MainentryPage;
import com.torlabex.lfxctool.R;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Reads the snapshot's "Value" field as a String and routes on it: go on, or show an update
 * dialog.
 */
public final class VersionCheckListener implements OnSuccessListener {
    public final MainActivity activity;

    public VersionCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onSuccess(Object obj) {
        MainActivity mainActivity = this.activity;
        c.g.d.x.f_2 snapshot = (c.g.d.x.f_2) obj;
        Objects.requireNonNull(mainActivity);
        Objects.requireNonNull(snapshot);
        c.g.b.e.a_2.w("Value", "Provided field must not be null.");
        c.g.d.x.f_2.a_2 behavior = c.g.d.x.f_2.a_2.NONE;
        Pattern fieldPathPattern = c.g.d.x.h_2.a;
        c.g.b.e.a_2.w("Value", "Provided field path must not be null.");
        c.g.b.e.a_2.q(!c.g.d.x.h_2.a.matcher("Value").find(), "Use FieldPath.of() for field names containing '~*/[]'.");
        // Read the "Value" field of the snapshot as a String
        c.g.d.x.h_2 fieldPath;
        try {
            // Limit -1 keeps trailing empty segments; "Value" gives the single segment ["Value"].
            fieldPath = c.g.d.x.h_2.a("Value".split("\\.", -1));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Invalid field path (" + "Value"
                    + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        c.g.b.e.a_2.w(fieldPath, "Provided field path must not be null.");
        c.g.b.e.a_2.w(behavior, "Provided serverTimestampBehavior value must not be null.");
        c.g.d.x.s.j internalPath = fieldPath.b;
        c.g.d.x.s.f_2 document = snapshot.c_4;
        Object result = null;
        c.g.e.a.s fieldValue;
        Object converted;
        // A missing document or missing field leaves converted null. That ends in the nz4 toast
        // below, not an exception.
        if (document != null && (fieldValue = document.e(internalPath)) != null) {
            converted = new c.g.d.x.o(snapshot.a, behavior).a(fieldValue);
        } else {
            converted = null;
        }
        if (converted != null) {
            // A field that is present but not a String throws instead of falling through.
            if (!String.class.isInstance(converted)) {
                throw new RuntimeException("Field '" + "Value" + "' is not a " + String.class.getName());
            }
            result = String.class.cast(converted);
        }
        String version = (String) result;
        if (version == null) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.nz4), 1).show();
        } else if (version.equals("7") || version.equals("106") || version.equals("103")) {
            mainActivity.statusText.setText(mainActivity.getResources().getString(R.string.nz3));
            // The second call replaces the first; the bar ends at 17.
            mainActivity.progressBar.setProgress(13);
            mainActivity.progressBar.setProgress(17);
            mainActivity.startActivity(new Intent(mainActivity, MainentryPage.class));
            mainActivity.finish();
        } else if (version.equals("107")) {
            mainActivity.new UpdateDialog(mainActivity, false).show();
        } else {
            mainActivity.new UpdateDialog(mainActivity, true).show();
        }
    }
}
