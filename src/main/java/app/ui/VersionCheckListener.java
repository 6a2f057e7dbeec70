/*
 * Handles a successful Firestore read by taking the document's "Value" field as a String and
 * deciding from it whether this app build may continue. A missing field shows an nz4 toast; "7",
 * "106" or "103" open MainentryPage and close this activity; "107" shows UpdateDialog with false,
 * and any other string shows it with true. The steps before the comparison repeat the checks and
 * path parsing a Firestore field read performs, applied to the fixed field name "Value".
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.UserDataWriter;
import com.google.firebase.firestore.model.Document;
import com.google.firestore.v1.Value;
import com.torlabex.lfxctool.MainActivity;
import com.torlabex.lfxctool.MainentryPage;
import com.torlabex.lfxctool.R;

import java.util.Objects;
import java.util.regex.Pattern;

public final class VersionCheckListener implements OnSuccessListener {
    public final MainActivity activity;

    public VersionCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onSuccess(Object obj) {
        MainActivity mainActivity = this.activity;
        DocumentSnapshot snapshot = (DocumentSnapshot) obj;
        Objects.requireNonNull(mainActivity);
        Objects.requireNonNull(snapshot);
        Preconditions.checkNotNull("Value", "Provided field must not be null.");
        DocumentSnapshot.ServerTimestampBehavior behavior = DocumentSnapshot.ServerTimestampBehavior.NONE;
        Pattern fieldPathPattern = FieldPath.RESERVED;
        Preconditions.checkNotNull("Value", "Provided field path must not be null.");
        // The name must not contain any of the characters reserved in field paths, or the read is
        // refused with this message.
        Preconditions.checkArgument(!FieldPath.RESERVED.matcher("Value").find(), "Use FieldPath.of() for field names containing '~*/[]'.");
        // Read the "Value" field of the snapshot as a String
        FieldPath fieldPath;
        try {
            // A limit of -1 keeps empty segments, so a name such as "a..b" reaches FieldPath.of
            // and is rejected there rather than silently shortened.
            fieldPath = FieldPath.of("Value".split("\\.", -1));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Invalid field path (" + "Value"
                    + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        Preconditions.checkNotNull(fieldPath, "Provided field path must not be null.");
        Preconditions.checkNotNull(behavior, "Provided serverTimestampBehavior value must not be null.");
        com.google.firebase.firestore.model.FieldPath internalPath = fieldPath.internalPath;
        Document document = snapshot.doc;
        Object result = null;
        Value fieldValue;
        Object converted;
        // A snapshot of a missing document has no doc, and a document without the field returns
        // null; both cases lead to a null result.
        if (document != null && (fieldValue = document.getField(internalPath)) != null) {
            // With behavior NONE, a pending server timestamp converts to null instead of to a time
            // value.
            converted = new UserDataWriter(snapshot.firestore, behavior).convertValue(fieldValue);
        } else {
            converted = null;
        }
        if (converted != null) {
            // A field of any other type, such as a number, throws here instead of reaching the
            // version checks.
            if (!String.class.isInstance(converted)) {
                throw new RuntimeException("Field '" + "Value" + "' is not a " + String.class.getName());
            }
            result = String.class.cast(converted);
        }
        String version = (String) result;
        // With no version string, the user only gets a toast and this activity stays open.
        if (version == null) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.nz4), Toast.LENGTH_LONG).show();
        } else if (version.equals("7") || version.equals("106") || version.equals("103")) {
            mainActivity.statusText.setText(mainActivity.getResources().getString(R.string.nz3));
            mainActivity.progressBar.setProgress(13);
            mainActivity.progressBar.setProgress(17);
            // finish after startActivity removes this screen from the back stack, so Back from
            // MainentryPage does not return here.
            mainActivity.startActivity(new Intent(mainActivity, MainentryPage.class));
            mainActivity.finish();
        } else if (version.equals("107")) {
            mainActivity.new UpdateDialog(mainActivity, false).show();
        } else {
            mainActivity.new UpdateDialog(mainActivity, true).show();
        }
    }
}
