/*
 * Failure callback that reports any failed task as a long toast of the nz4 string, using the
 * MainActivity both as toast context and as the source of the resource.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.torlabex.lfxctool.MainActivity;
import com.torlabex.lfxctool.R;

/**
 * Shows one long toast for any failure of the task; the exception itself is not read.
 */
public final class VersionCheckFailureListener implements OnFailureListener {
    public final MainActivity activity;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.nz4), Toast.LENGTH_LONG).show();
    }

    public VersionCheckFailureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
