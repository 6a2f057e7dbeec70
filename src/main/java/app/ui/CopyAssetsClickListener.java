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
        // The interstitial is shown before extraction, so it shows even when the copy
        // fails.
        this.dialog.dismiss();
        ((Centerpage) this.dialog.configFragment.requireActivity()).showInterstitial(true);
        ConfigFragment controller = this.dialog.configFragment;

        // Disable apply button to prevent double clicks
        controller.b44.setEnabled(false);

        // Prepare success/failure messages
        String toastSuccess = controller.getResources().getString(R.string.nz50);
        String toastFailure = controller.getResources().getString(R.string.nz51);

        try {
            // selectedPreset is opened as a path inside the app's assets.
            InputStream inputStream = controller.context.getAssets().open(controller.selectedPreset);
            File outputFile = new File(controller.configPath);
            // Ensure output directory exists
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }
            ConfigFragment.unzip(inputStream, outputFile);

            // On success the apply button stays disabled and is hidden behind cancel; only the
            // failure path re-enables it.
            controller.b43.setVisibility(View.VISIBLE);
            controller.b44.setVisibility(View.GONE);
            Toast.makeText(controller.context, toastSuccess, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Re-enable apply button on error
            controller.b44.setEnabled(true);
            Toast.makeText(controller.context, toastFailure, Toast.LENGTH_LONG).show();
        }
    }
}
