/*
 * Checks a user's written report and, if it is long enough, stores it as a string under a new
 * child of the database's "Report" node. The child key is built by hand: 8 characters for the
 * server-clock time, then 12 from a random sequence kept in PushIdGenerator's static fields. Keys
 * made later therefore sort after earlier ones.
 */
package com.torlabex.lfxctool;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.utilities.PushIdGenerator;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.snapshot.ChildKey;

public class ReportPage extends AppCompatActivity {

    public DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();

    public Button submitButton;
    public EditText reportText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_page);

        reportText = (EditText) findViewById(R.id.editText);
        submitButton = (Button) findViewById(R.id.button10);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void buttonClicked(View view) {
        String reportStr = reportText.getText().toString();
        // "0123456789" (10 characters) is rejected: the error shows on the field, and the method
        // returns before the button is disabled or anything is written.
        if (reportStr.length() <= 10) {
            String errorMessage;
            errorMessage = getResources().getString(R.string.q24);

            reportText.setError(errorMessage);
            return;
        }
        //add data to firebase
        submitButton.setEnabled(false);

        Query reportDatabase = rootRef.child("Report");

        // build a 20 character, time ordered key for the new child
        long now = reportDatabase.repo.serverClock.millis();
        String pushKey;
        // The lock guards the static lastPushTime and lastRandChars, which are read and updated
        // together here.
        synchronized (PushIdGenerator.class) {
            boolean duplicateTime = now == PushIdGenerator.lastPushTime;
            PushIdGenerator.lastPushTime = now;
            char[] timeStampChars = new char[8];
            StringBuilder keyBuilder = new StringBuilder(20);
            // Fills from index 7 down, so the most significant base-64 digit comes first; now =
            // 130 gives digits 0,0,0,0,0,0,2,2, since 130 = 2·64 + 2.
            for (int i = 7; i >= 0; i--) {
                timeStampChars[i] = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".charAt((int) (now % 64L));
                now /= 64L;
            }
            // Fails if the time needs more than 8 base-64 digits, that is, if it is 64^8
            // milliseconds or more.
            Utilities.hardAssert(now == 0L, "");
            keyBuilder.append(timeStampChars);
            if (duplicateTime) {
                // same timestamp as the last key: increment the random part
                for (int i = 11; i >= 0; i--) {
                    int[] lastRandChars = PushIdGenerator.lastRandChars;
                    // Adds one to the 12-digit number with carry: a trailing 63 wraps to 0 and the
                    // digit to its left goes up, so ...5,63 becomes ...6,0 and the key sorts after
                    // the last one from the same millisecond.
                    if (lastRandChars[i] != 63) {
                        lastRandChars[i]++;
                        break;
                    }
                    lastRandChars[i] = 0;
                }
            } else {
                for (int i = 0; i < 12; i++) {
                    PushIdGenerator.lastRandChars[i] = PushIdGenerator.randGen.nextInt(64);
                }
            }
            for (int i = 0; i < 12; i++) {
                keyBuilder.append("-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".charAt(PushIdGenerator.lastRandChars[i]));
            }
            Utilities.hardAssert(keyBuilder.length() == 20, "");
            pushKey = keyBuilder.toString();
        }
        ChildKey childKey = ChildKey.fromString(pushKey);

        // The toast below appears right after this call is issued and does not wait for the write
        // to finish.
        new DatabaseReference(reportDatabase.repo, reportDatabase.path.child(childKey)).setValue(reportStr);

        Toast.makeText(this, getResources().getString(R.string.q23), Toast.LENGTH_SHORT).show();

    }
}
