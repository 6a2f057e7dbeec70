package app.ui;

import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import java.io.File;
import java.io.InputStream;

/**
 * Confirm handler for the warning dialog: extracts the selected bundled asset archive into the
 * config directory via ConfigFragment.unzip.
 */
public final class CopyAssetsClickListener implements View.OnClickListener {
    public final ConfigFragment.WarningDialog dialog;

    public CopyAssetsClickListener(ConfigFragment.WarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The files-changed flag is set before extraction, so it stays set even when the copy
        // fails.
        this.dialog.dismiss();
        ((Centerpage) this.dialog.configFragment.requireActivity()).setFilesChanged(true);
        ConfigFragment controller = this.dialog.configFragment;

        // Disable apply button to prevent double clicks
        controller.applyButton.setEnabled(false);

        // Prepare success/failure messages
        String toastSuccess = controller.getResources().getString(R.string.nz50);
        String toastFailure = controller.getResources().getString(R.string.nz51);

        try {
            // selectedPath is opened as a path inside the app's assets.
            InputStream inputStream = controller.attachedContext.getAssets().open(controller.selectedPath);
            File outputFile = new File(controller.configDirectory);
            // Ensure output directory exists
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }
            ConfigFragment.unzip(inputStream, outputFile);

            // On success the apply button stays disabled and is hidden behind cancel; only the
            // failure path re-enables it.
            controller.cancelButton.setVisibility(View.VISIBLE);
            controller.applyButton.setVisibility(View.GONE);
            Toast.makeText(controller.attachedContext, toastSuccess, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Re-enable apply button on error
            controller.applyButton.setEnabled(true);
            Toast.makeText(controller.attachedContext, toastFailure, Toast.LENGTH_LONG).show();
        }
    }
}
