/*
 * Backs up the saveGamesPath folder into Layout3.zip inside backupDir when its button is tapped,
 * then shows successMessage or failureMessage in a short toast.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

public final class BackupLayoutListener implements View.OnClickListener {
    public final BackupFilesFragment fragment;
    public BackupLayoutListener(BackupFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override final public void onClick(View v) {
        // zipFileTo replaces any earlier Layout3.zip, so each tap keeps only the latest backup; on
        // failure the slot's widgets and flag stay as they were.
        if (fragment.zipFileTo(fragment.saveGamesPath, fragment.backupDir + "Layout3.zip")) {
            // On the first success the slot is enabled. Saving pjk2 lets onCreateView restore this state later.
            if (!fragment.layoutTwoEnabled) {
                fragment.layoutTwoButton.setText(fragment.enableLabel);
                fragment.layoutTwoStatusText.setText(fragment.statusOn);
                fragment.layoutTwoStatusText.setTextColor(Color.BLUE);
                fragment.layoutTwoAltButton1.setVisibility(View.VISIBLE);
                fragment.layoutTwoAltButton2.setVisibility(View.VISIBLE);
                fragment.layoutTwoEnabled = true;
                fragment.prefs.edit().putBoolean("pjk2", true).apply();
            }
            Toast.makeText(fragment.getActivity(), fragment.successMessage, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.failureMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
