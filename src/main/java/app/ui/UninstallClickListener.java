/*
 * Starts the system uninstall flow for the dialog's package: the dialog is dismissed first, then
 * an ACTION_DELETE intent carrying a package: URI is launched from the Gamebooster activity.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlabex.lfxctool.Gamebooster;

public final class UninstallClickListener implements View.OnClickListener {
    public final Gamebooster.AppInfoDialog dialog;
    public final String packageName;

    public UninstallClickListener(Gamebooster.AppInfoDialog dialog, String packageName) {
        this.dialog = dialog;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View view) {
        Gamebooster.AppInfoDialog dialog = this.dialog;
        String packageName = this.packageName;
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // Example: package com.example.app gives the data URI package:com.example.app.
        intent.setData(Uri.parse("package:" + packageName));
        dialog.gamebooster.startActivity(intent);
    }
}
