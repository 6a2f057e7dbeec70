/*
 * Click handler on FileSelectFragment that starts the system content picker with CATEGORY_OPENABLE
 * and the zip MIME type. Only documents that can be opened as a stream and report application/zip
 * are offered.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public final class SelectSaveGamesClickListener implements View.OnClickListener {
    public final FileSelectFragment fragment;

    public SelectSaveGamesClickListener(FileSelectFragment fileSelectFragment) {
        this.fragment = fileSelectFragment;
    }

    public final void onClick(View view) {
        // Opens the system picker for a zip; FileSelectFragment.onActivityResult handles code 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/zip");
        this.fragment.startActivityForResult(intent, 1);
    }
}
