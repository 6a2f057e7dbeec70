/*
 * Installs the archive chosen in FileSelectFragment by extracting it into the fragment's
 * defaultLocation, then swaps the visible buttons and clears the selection.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import java.io.File;

public final class InstallSelectedClickListener implements View.OnClickListener {
    public final FileSelectFragment fragment;

    public InstallSelectedClickListener(FileSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileSelectFragment fragment = this.fragment;
        String message = fragment.getResources().getString(R.string.nz50);
        String failureMessage = fragment.getResources().getString(R.string.nz51);
        // Both the name and the folder must be set; otherwise only a toast is shown and neither
        // the interstitial nor the extraction happens.
        if (fragment.fileName.isEmpty() || fragment.fileDirectory.isEmpty()) {
            Toast.makeText(fragment.getActivity(), "No File Selected!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            ((Centerpage) fragment.requireActivity()).showInterstitial(true);
            // Plain concatenation, so fileDirectory must already end with a separator, for example
            // "/x/files/" + "a.zip".
            String fullPath = fragment.fileDirectory + fragment.fileName;
            FileSelectFragment.extractZip(new File(fullPath), new File(fragment.defaultLocation));
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            fragment.configButton.setVisibility(View.VISIBLE);
            fragment.userCustomButton.setVisibility(View.GONE);
            // Clearing the name sends a second click into the No File Selected branch until
            // another file is picked.
            fragment.fileName = "";
            fragment.fileDetailsText.setText(message);
        } catch (Exception e) {
            Toast.makeText(fragment.getActivity(), failureMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
