/*
 * Click handler that lets CloudFilesFragment confirm a chosen archive. With a zipFileName set, as
 * Sv2ClickListener does, each tap shows a new ConfirmDialog; otherwise it shows the nz60 toast.
 * zipFileName must not be null, because isEmpty is called on it.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.R;

public final class ShowApplyDialogClick implements View.OnClickListener {
    public final CloudFilesFragment fragment;

    public ShowApplyDialogClick(CloudFilesFragment cloudFilesFragment) {
        this.fragment = cloudFilesFragment;
    }

    public final void onClick(View view) {
        CloudFilesFragment cloudFilesFragment = this.fragment;
        // An empty zipFileName means nothing has been picked, so a message shows instead of the
        // dialog. ConfirmDialog is an inner class and needs this fragment as its outer instance.
        if (!cloudFilesFragment.zipFileName.isEmpty()) {
            cloudFilesFragment.new ConfirmDialog(cloudFilesFragment.context).show();
        } else {
            Toast.makeText(cloudFilesFragment.context, cloudFilesFragment.getResources().getString(R.string.nz60), Toast.LENGTH_SHORT).show();
        }
    }
}
