/*
 * Opens the app-info dialog for one package row: the click takes the adapter's Gamebooster
 * activity and builds a Gamebooster.AppInfoDialog from the stored PackageInfo and size text.
 */
package app.ui;

import android.content.pm.PackageInfo;
import android.view.View;

import com.torlabex.lfxctool.Gamebooster;

import java.util.Objects;

public final class ShowPackageDialogClickListener implements View.OnClickListener {
    public final Gamebooster.AppListAdapter booster;
    public final PackageInfo packageInfo;
    public final String apkSizeText;

    public ShowPackageDialogClickListener(Gamebooster.AppListAdapter adapter, PackageInfo appInfo, String apkSizeText) {
        this.booster = adapter;
        this.packageInfo = appInfo;
        this.apkSizeText = apkSizeText;
    }

    @Override
    public final void onClick(View view) {
        Gamebooster.AppListAdapter adapter = this.booster;
        PackageInfo appInfo = this.packageInfo;
        String apkSizeText = this.apkSizeText;
        Objects.requireNonNull(adapter);
        Gamebooster gamebooster = adapter.gamebooster;
        // AppInfoDialog is an inner class, so it is created through the outer gamebooster instance
        // using the qualified new syntax.
        gamebooster.new AppInfoDialog(gamebooster, appInfo, apkSizeText).show();
    }
}
