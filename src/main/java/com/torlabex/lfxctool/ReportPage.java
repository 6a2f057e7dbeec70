package com.torlabex.lfxctool;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.g.d.s.f_2;
import c.g.d.s.h_2;
import c.g.d.s.l;
import c.g.d.s.t.y0.i_2;
import c.g.d.s.t.y0.n;
import c.g.d.s.v.b_2;

public class ReportPage extends AppCompatActivity {

    public f_2 rootRef = h_2.a().b();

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
        // Texts of 10 characters or fewer are rejected, so an 11-character report is the shortest
        // one accepted.
        if (reportStr.length() <= 10) {
            String errorMessage;
            errorMessage = getResources().getString(R.string.q24);

            reportText.setError(errorMessage);
            return;
        }
        //add data to firebase
        submitButton.setEnabled(false);

        // Each report becomes a new child under "Report", named by the key built below.
        l reportDatabase = rootRef.b("Report");

        // build a 20 character, time ordered key for the new child
        long now = reportDatabase.a.b.a();
        String pushKey;
        // The last timestamp and the 12 random digits are shared static state, so the lock keeps
        // two keys from being built from the same counter value.
        synchronized (i_2.class) {
            boolean duplicateTime = now == i_2.b;
            i_2.b = now;
            char[] timeStampChars = new char[8];
            StringBuilder keyBuilder = new StringBuilder(20);
            // Fills from the right with base-64 digits. The alphabet is in ASCII order, so keys
            // sort in the same order as their timestamps.
            for (int i = 7; i >= 0; i--) {
                timeStampChars[i] = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".charAt((int) (now % 64L));
                now /= 64L;
            }
            // Eight digits hold 64^8 = 2^48 values; a larger timestamp would leave now nonzero
            // here.
            n.b(now == 0L, "");
            keyBuilder.append(timeStampChars);
            if (duplicateTime) {
                // same timestamp as the last key: increment the random part
                for (int i = 11; i >= 0; i--) {
                    int[] lastRandChars = i_2.c;
                    // Odometer carry: a 63 wraps to 0 and bumps the digit to its left, so the key
                    // stays greater than the previous one.
                    if (lastRandChars[i] != 63) {
                        lastRandChars[i]++;
                        break;
                    }
                    lastRandChars[i] = 0;
                }
            } else {
                // A new timestamp gets 12 fresh random digits (72 random bits).
                for (int i = 0; i < 12; i++) {
                    i_2.c[i] = i_2.a.nextInt(64);
                }
            }
            for (int i = 0; i < 12; i++) {
                keyBuilder.append("-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".charAt(i_2.c[i]));
            }
            // 8 timestamp digits plus 12 random digits.
            n.b(keyBuilder.length() == 20, "");
            pushKey = keyBuilder.toString();
        }
        b_2 childKey = b_2.b(pushKey);

        new f_2(reportDatabase.a, reportDatabase.b.e(childKey)).d(reportStr);

        Toast.makeText(this, getResources().getString(R.string.q23), Toast.LENGTH_SHORT).show();

    }
}
