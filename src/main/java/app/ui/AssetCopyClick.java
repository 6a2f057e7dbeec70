/*
 * Handles the confirm tap of the cloud-files dialog by closing the dialog, asking the hosting
 * Centerpage to show an interstitial, and extracting the bundled asset named by the fragment's
 * zipFileName into the folder at gamePath. All state is read from the dialog's fragment, so
 * zipFileName must already be set, as QuickchatSelectClick does, before this runs. The result is
 * reported by a toast and by swapping which of the two fragment buttons is visible.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import java.io.File;
import java.io.InputStream;

public final class AssetCopyClick implements View.OnClickListener {
    public final CloudFilesFragment.ConfirmDialog dialog;

    public AssetCopyClick(CloudFilesFragment.ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    /**
     * Disables upload so a second tap cannot start another extraction. On success upload is hidden
     * and button34 shown; it is re-enabled only on failure.
     */
    public final void onClick(View view) {
        CloudFilesFragment.ConfirmDialog confirmDialog = this.dialog;
        confirmDialog.dismiss();
        ((Centerpage) confirmDialog.fragment.requireActivity()).showInterstitial(true);
        CloudFilesFragment cloudFilesFragment = confirmDialog.fragment;
        cloudFilesFragment.button45.setEnabled(false);
        // nz50 is the success text and nz51 the failure text; both are read before the try so the
        // catch needs no further lookups.
        String string = cloudFilesFragment.getResources().getString(R.string.nz50);
        String string2 = cloudFilesFragment.getResources().getString(R.string.nz51);
        try {
            // Opening throws when zipFileName names no bundled asset, which sends control to the
            // catch and re-enables the button.
            InputStream open = cloudFilesFragment.context.getAssets().open(cloudFilesFragment.zipFileName);
            File file = new File(cloudFilesFragment.gamePath);
            // mkdirs also creates missing parent folders; its result is ignored, so a folder that
            // cannot be made shows up only as a failure inside unzip.
            if (!file.exists()) {
                file.mkdirs();
            }
            // Extraction runs on the thread that delivered the click, so the screen waits until
            // unzip returns.
            CloudFilesFragment.unzip(open, file);
            cloudFilesFragment.button34.setVisibility(View.VISIBLE);
            cloudFilesFragment.button45.setVisibility(View.GONE);
            Toast.makeText(cloudFilesFragment.context, string, Toast.LENGTH_SHORT).show();
        } catch (Exception unused) {
            cloudFilesFragment.button45.setEnabled(true);
            Toast.makeText(cloudFilesFragment.getActivity(), string2, Toast.LENGTH_LONG).show();
        }
    }
}
