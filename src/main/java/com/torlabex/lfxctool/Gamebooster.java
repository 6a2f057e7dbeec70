/*
 * Lists every installed package in a grid, split by the system flag into a user list and a system
 * list that two tabs switch between. onCreate fills both lists once and starts on the user list,
 * and each tab change builds a new AppListAdapter over the chosen list. Each cell shows the label,
 * icon, version and APK size, and user-app cells pass the package and that size text to
 * ShowPackageDialogClickListener. AppInfoDialog renders a bold-labelled HTML summary with install
 * dates and granted permissions, and formatFileSize turns byte counts into decimal-unit text.
 */
package com.torlabex.lfxctool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BackupApkClickListener;
import app.ui.ShowPackageDialogClickListener;
import app.ui.UninstallClickListener;
import app.ui.PopupDismissClickListener;

import com.google.android.material.tabs.TabLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Gamebooster extends AppCompatActivity {

    public TextView countText;
    public GridView gridView;
    public TabLayout tabLayout;
    /**
     * Both lists are filled only in onCreate and are not cleared, so the counts shown by the tab
     * listener always match what the adapters display.
     */
    public List<PackageInfo> userPackages = new ArrayList<>();
    public List<PackageInfo> systemPackages = new ArrayList<>();

    /**
     * Grid adapter over one of the two package lists, where systemApp decides whether cells are
     * clickable; a new instance is made on every tab change instead of swapping the list.
     */
    public class AppListAdapter extends BaseAdapter {
        public final Gamebooster gamebooster = Gamebooster.this;
        public List<PackageInfo> packages;
        public boolean systemApp;

        public AppListAdapter(List<PackageInfo> list, boolean isSystem) {
            packages = list;
            systemApp = isSystem;
        }

        @Override
        public int getCount() {
            return packages.size();
        }

        @Override
        public Object getItem(int i) {
            return packages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = getLayoutInflater().inflate(R.layout.layout_booster, null);
            PackageInfo packageInfo = packages.get(i);

            ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);

            TextView textView = (TextView) inflate.findViewById(R.id.textView46);
            TextView textView2 = (TextView) inflate.findViewById(R.id.textView44);
            TextView textView3 = (TextView) inflate.findViewById(R.id.textView45);

            String charSequence = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
            Drawable loadIcon = packageInfo.applicationInfo.loadIcon(getPackageManager());

            
            // The q31 text is joined straight to versionName with no separator, and a null
            // versionName is appended as the text null by string concatenation.
            textView2.setText(getResources().getString(R.string.q31) + packageInfo.versionName);

            String readableSize;
            // The size is the byte length of the file at sourceDir, read through the stream's
            // channel; try-with-resources closes the stream whether or not the read succeeds.
            try (FileInputStream fileInputStream = new FileInputStream(packageInfo.applicationInfo.sourceDir)) {

                    long size = fileInputStream.getChannel().size();

                    // For example, a 1,500,000-byte APK shows as 1.5 MB.
                    readableSize = formatFileSize(size);
                    textView3.setText(readableSize);


            } catch (IOException e) {
                // If the file cannot be opened or measured, the q30 text is shown instead, and
                // that same text is passed on as the size for the info dialog.
                readableSize = getResources().getString(R.string.q30);
                textView3.setText(readableSize);
            }
            
            textView.setText(charSequence);
            imageView.setImageDrawable(loadIcon);

            // Only cells built with systemApp false get a listener; one instance is shared by all
            // four views of the cell, so tapping any of them acts the same and carries the size
            // text shown in the cell.
            if (!systemApp) {
                ShowPackageDialogClickListener showPackageInfoDialogClickListener = new ShowPackageDialogClickListener(this, packageInfo, readableSize);
                textView.setOnClickListener(showPackageInfoDialogClickListener);
                textView2.setOnClickListener(showPackageInfoDialogClickListener);
                textView3.setOnClickListener(showPackageInfoDialogClickListener);
                imageView.setOnClickListener(showPackageInfoDialogClickListener);
            }
            return inflate;
        }
    }

    /**
     * Info dialog for one package; the caller supplies the APK size text, so the dialog does not
     * read the file itself, and its view fields stay null until onCreate runs when the dialog is
     * first shown.
     */
    public class AppInfoDialog extends Dialog {
        public final Gamebooster gamebooster = Gamebooster.this;
        public Button closeButton;
        public LinearLayout extraLayout;
        public Button openButton;
        public TextView labelView;
        public TextView nameView;
        public PackageInfo packageInfo;
        public TextView permissionsView;
        public ProgressBar progressBar;
        public String apkSizeText;
        public Button uninstallButton;

        public AppInfoDialog(Context context, PackageInfo packageInfo, String apkSizeText) {
            super(context);
            this.packageInfo = packageInfo;
            this.apkSizeText = apkSizeText;
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // The title feature has to be requested before setContentView, which is why it comes
            // first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popup_rewarded);

            permissionsView = (TextView) findViewById(R.id.textView72);
            nameView = (TextView) findViewById(R.id.textView52);
            extraLayout = (LinearLayout) findViewById(R.id.linearLayout);
            openButton = (Button) findViewById(R.id.button36);
            uninstallButton = (Button) findViewById(R.id.button83);
            closeButton = (Button) findViewById(R.id.button8);
            labelView = (TextView) findViewById(R.id.textView73);
            progressBar = (ProgressBar) findViewById(R.id.progressBar2);

            String charSequence = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();

            Drawable loadIcon = packageInfo.applicationInfo.loadIcon(getPackageManager());
            nameView.setCompoundDrawablesWithIntrinsicBounds(loadIcon, null, null, null);
            nameView.setText(charSequence);
            extraLayout.setVisibility(View.GONE);

            String versionLabel = getResources().getString(R.string.q33);
            String packageNameLabel = getResources().getString(R.string.q34);
            String apkSizeLabel = getResources().getString(R.string.q35);
            String installedOnLabel = getResources().getString(R.string.q37);
            String lastUpdatedLabel = getResources().getString(R.string.q36);
            String permissionsLabel = getResources().getString(R.string.q39);

            String packageName = packageInfo.packageName;
            String versionName = packageInfo.versionName;
            String formattedVersionLabel = versionLabel + " ";
            // Each bold label comes before the value that follows it: q33 before the version name,
            // q34 before the package name, q35 before the APK size, q37 before the
            // first-install date, q36 before the last-update date, and q39 heads the permission
            // list.
            String htmlContent = "<b>" + formattedVersionLabel + "</b>" + versionName + "<br><b>" + packageNameLabel + " </b>" + packageName + "<br><b>" + apkSizeLabel + " </b>" + apkSizeText + "<br><b>" + installedOnLabel + " </b>";

            long installTime = packageInfo.firstInstallTime;
            Date date = new Date(installTime);
            // Both timestamps are milliseconds since the epoch, formatted with the default locale
            // and time zone as abbreviated weekday, abbreviated month, two-digit day and
            // four-digit year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("E, MMM dd yyyy");
            htmlContent = htmlContent + dateFormat.format(date) + "<br><b>" + lastUpdatedLabel + " </b>";

            long updateTime = packageInfo.lastUpdateTime;
            Date date2 = new Date(updateTime);
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("E, MMM dd yyyy");
            htmlContent = htmlContent + dateFormat2.format(date2) + "<br><b>" + permissionsLabel + " </b><br>";
            StringBuilder permissionsBuilder = new StringBuilder(htmlContent);
            Activity activity = Gamebooster.this;
            // Granted permissions need a second lookup with GET_PERMISSIONS, because the entries
            // gathered in onCreate were loaded with flags 0, which leaves their permission arrays
            // unset.
            ArrayList arrayList = new ArrayList<>();
            List<String> list = null;
            try {
                PackageInfo packageInfo2 = activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                // requestedPermissions and requestedPermissionsFlags are parallel arrays, so flag
                // i tells whether permission i is granted; a package requesting nothing has a null
                // array, which throws here, is swallowed by the catch, and leaves list null and
                // the section empty.
                for (int i = 0; i < packageInfo2.requestedPermissions.length; i++) {
                    if ((packageInfo2.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                        arrayList.add(packageInfo2.requestedPermissions[i]);
                    }
                }
                list = arrayList;
            } catch (Exception e) {
            }

            // Each granted permission name goes on its own line under the heading; with none, the
            // heading ends the text.
            if (list != null && list.size() > 0) {
                for (String str : list) {
                    permissionsBuilder.append(str);
                    permissionsBuilder.append("<br>");
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                permissionsView.setText(Html.fromHtml(permissionsBuilder.toString(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                permissionsView.setText(Html.fromHtml(permissionsBuilder.toString()));
            }

            // Uninstall is disabled when the package shown is this app itself.
            if (packageName.equals(getPackageName())) {
                uninstallButton.setEnabled(false);
            }

            // The open button gets the app label, close is handled by PopupDismissClickListener,
            // and uninstall receives the package name.
            openButton.setOnClickListener(new BackupApkClickListener(this, charSequence));
            closeButton.setOnClickListener(new PopupDismissClickListener(this));
            uninstallButton.setOnClickListener(new UninstallClickListener(this, packageName));

        }
    }

    /**
     * Uses decimal units (1 kB = 1000 B) with one decimal place; values strictly between -1000 and
     * 1000 print as whole bytes, so 512 gives 512 B.
     */
    public static String formatFileSize(long sizeInBytes) {
        if (-1000 < sizeInBytes && sizeInBytes < 1000) {
            return sizeInBytes + " B";
        }

        // The iterator starts on k, and each division in the loop below moves it one unit on
        // through M, G, T, P and E.
        StringCharacterIterator iterator = new StringCharacterIterator("kMGTPE");

        // The loop stops once the magnitude is below 999,950, so the final division by 1000.0
        // never rounds up to 1000.0: 999,949 prints as 999.9 kB, while 999,950 becomes 999 and
        // prints 1.0 MB. Long.MAX_VALUE ends on E as 9.2 EB, so the iterator stays inside the
        // string.
        while (sizeInBytes <= -999_950 || sizeInBytes >= 999_950) {
            sizeInBytes /= 1000;
            iterator.next();
        }
        try {
            // %c takes the current unit letter, and Locale.ENGLISH keeps the decimal point a
            // period whatever default locale is set elsewhere.
            return String.format(Locale.ENGLISH, "%.1f %cB", sizeInBytes / 1000.0, iterator.current());
        } catch (Exception ex) {
            return "Error!";
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamebooster);

        countText = (TextView) findViewById(R.id.textView49);
        gridView = (GridView) findViewById(R.id.gridLay);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // Tab 0 shows user packages, tab 1 shows system packages, and any other position is
        // ignored; reselecting a tab does nothing, so the grid is rebuilt only when the tab
        // changes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String str;

                switch (tab.getPosition()) {
                    case 0:
                        str = getResources().getString(R.string.q32) + userPackages.size();
                        countText.setText(str);
                        gridView.setAdapter(new AppListAdapter(userPackages, false));
                        return;
                    case 1:
                        str = getResources().getString(R.string.q32) + systemPackages.size();
                        countText.setText(str);
                        gridView.setAdapter(new AppListAdapter(systemPackages, true));
                        return;
                    default:
                        return;
                }
            }
        });

        // Flags 0 returns packages without permission data; the if/else puts each one in exactly
        // one list by its FLAG_SYSTEM bit, so the two counts add up to the total installed.
        List<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(0);
        String label;
        for (PackageInfo packageInfo : installedPackages) {
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                userPackages.add(packageInfo);
            } else {
                systemPackages.add(packageInfo);
            }
        }
        // The first view is set directly without firing the tab listener; with 42 user apps the
        // label reads the q32 text followed by 42.
        label = getResources().getString(R.string.q32) + userPackages.size();
        countText.setText(label);
        gridView.setAdapter(new AppListAdapter(userPackages, false));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
