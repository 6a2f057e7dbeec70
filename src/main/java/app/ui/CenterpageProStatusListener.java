/*
 * Database listener that records on Centerpage whether a value exists at the location it is
 * attached to. An existing value sets adsPaused and makes hiddenButton visible. A missing value or
 * a cancelled read clears adsPaused, and neither of those paths hides a hiddenButton shown
 * earlier.
 */
package app.ui;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torlabex.lfxctool.Centerpage;

/**
 * Sets adsPaused, which BackupFilesFragment reads to decide on the rte slot. Every non-positive
 * result writes "uuuu" under "fghj".
 */
public class CenterpageProStatusListener implements ValueEventListener {
    public final Centerpage centerpage;

    public CenterpageProStatusListener(Centerpage centerpage) {
        this.centerpage = centerpage;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        centerpage.adsPaused = false;
        centerpage.prefs.edit().putString("fghj", "uuuu").apply();
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            centerpage.adsPaused = true;
            // This branch leaves the "fghj" preference as it was.
            centerpage.hiddenButton.setVisibility(View.VISIBLE);
        } else {
            centerpage.adsPaused = false;
            centerpage.prefs.edit().putString("fghj", "uuuu").apply();
        }
    }
}
