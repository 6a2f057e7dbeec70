/*
 * Chooses the Quickchat archive as the asset to extract and shows the matching nt9 description.
 * AssetCopyClick later reads zipFileName from the same fragment, so this tap must come before the
 * confirm.
 */
package app.ui;

import android.view.View;

import com.torlabex.lfxctool.R;

public final class QuickchatSelectClick implements View.OnClickListener {
    public final CloudFilesFragment fragment;

    public QuickchatSelectClick(CloudFilesFragment cloudFilesFragment) {
        this.fragment = cloudFilesFragment;
    }

    public final void onClick(View view) {
        CloudFilesFragment cloudFilesFragment = this.fragment;
        // The name must match an asset bundled with the app exactly, or opening it in
        // AssetCopyClick throws.
        cloudFilesFragment.zipFileName = "Quickchat.zip";
        cloudFilesFragment.messageText.setText(cloudFilesFragment.getResources().getString(R.string.nt9));
    }
}
