/*
 * Click handler held by an AndroidElevenDialog that starts a view intent for a fixed web address
 * through the dialog's context. The click leaves the dialog open, because nothing here dismisses
 * it.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class AndroidElevenConfirmListener implements View.OnClickListener {
    public final AndroidElevenDialog dialog;

    public AndroidElevenConfirmListener(AndroidElevenDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // Opens the companion app's store page, as Centerpage.onipadViewClicked does.
        this.dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.companionapp")));
    }
}
