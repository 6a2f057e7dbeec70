/*
 * Backs up an installed app's APK from the app-info dialog. On click it reveals the dialog's
 * progress area, resolves the package's public source file, and streams that file into a fixed
 * backup folder, naming the copy after the label passed to the constructor. The progress bar and
 * text change after each chunk. A toast then reports either the backup folder or the exception
 * message.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.Gamebooster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.StringUtil;

/**
 * Copies the app's installed APK (publicSourceDir) to BackupFiles/<appLabel>.apk, updating the
 * progress bar as it goes.
 */
public final class BackupApkClickListener implements View.OnClickListener {
    public final Gamebooster.AppInfoDialog dialog;
    public final String appLabel;

    public BackupApkClickListener(Gamebooster.AppInfoDialog dialog, String appLabel) {
        this.dialog = dialog;
        this.appLabel = appLabel;
    }

    @Override
    public final void onClick(View view) {
        Gamebooster.AppInfoDialog dialog = this.dialog;
        String appLabel = this.appLabel;
        // Resets the shared progress widgets so a repeated click starts again from zero.
        dialog.extraLayout.setVisibility(View.VISIBLE);
        dialog.progressBar.setMax(100);
        dialog.progressBar.setProgress(0);
        dialog.labelView.setText("Backup Progress: 0%");
        File source = new File(dialog.packageInfo.applicationInfo.publicSourceDir);
        String backupDirPath = StringUtil.storagePath(new StringBuilder(), "/Lagfixconfigtool/BackupFiles/");
        File backupDir = new File(backupDirPath);
        // mkdirs also creates any missing parent folders; its result is not checked, so a failure
        // only shows up when the output stream cannot be opened.
        if (!backupDir.exists()) {
            backupDir.mkdirs();
        }
        File destination = new File(StringUtil.concat(backupDirPath, appLabel, ".apk"));
        try (InputStream inputStream = new FileInputStream(source);
             OutputStream outputStream = new FileOutputStream(destination)) {
            byte[] buffer = new byte[512];
            long totalBytes = source.length();
            long copiedBytes = 0;
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                copiedBytes += bytesRead;
                // Percent of bytes copied so far, computed in long arithmetic before the cast; for
                // a 2048-byte APK the first 512-byte read gives 512*100/2048 = 25.
                int progress = (int) ((copiedBytes * 100) / totalBytes);
                String progressText = "Backup Progress: " + progress + "%";
                dialog.progressBar.setProgress(progress);
                dialog.labelView.setText(progressText);
                outputStream.write(buffer, 0, bytesRead);
            }
            inputStream.close();
            outputStream.close();
            dialog.labelView.setText("Success!");
            Toast.makeText(dialog.gamebooster, "Successfully Backup! Directory: " + backupDirPath, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(dialog.gamebooster, StringUtil.builder("Error! ").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
            dialog.labelView.setText("Error! Try Again!");
        }
    }
}
