/*
 * Entry screen that explains the storage requirement and controls the move to Centerpage. On API
 * 30 and later the grant button is hidden and continue goes straight on. Below that, continue
 * stays hidden until both read and write storage permissions are held, and moving on also requires
 * the agree box. permissionbutton requests one permission per tap, onResume re-checks and reveals
 * continue, and nextClicked saves the storage box under st. When st is already true and both
 * permissions are held, onCreate skips the screen.
 */
package com.torlabex.lfxctool;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.DismissDialogListener2;
import app.ui.FinishActivityListener;

import java.util.Locale;

public class MainentryPage extends AppCompatActivity {

    public CheckBox agreeBox;
    public Button continueButton;
    public TextView descriptionView;
    public Button grantButton;
    public SharedPreferences prefs;
    public CheckBox storageBox;
    public boolean storageRemembered = false;
    public static final int defaultCode = 0;
    /**
     * Same order as the list in MainActivity; the saved lancode index chooses one entry.
     */
    public String[] languageCodes = {"en", "bn", "hi", "ur", "ar", "id", "ms", "es", "ru", "tr", "pt"};
    public int languageIndex = 0;
    /**
     * Build.VERSION_CODES.R is API 30; at or above it, every storage branch below is skipped.
     */
    public int scopedStorageSdk = Build.VERSION_CODES.R;


    /**
     * Below API 30 the checks run in order: agree box, then both storage permissions, then st is
     * saved and Centerpage starts. A failed check shows a toast and stays on this screen, and
     * finish keeps back from Centerpage from returning here.
     */
    public void nextClicked(View view) {
        
        int sdkInt = android.os.Build.VERSION.SDK_INT;

        if (sdkInt >= scopedStorageSdk) {
            startActivity(new Intent(this, Centerpage.class));
            finish();

        } else {

            if (!agreeBox.isChecked()) {
                Toast.makeText(this, MainentryPage.this.getResources().getString(R.string.nz14), Toast.LENGTH_LONG).show();
            }

            else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, MainentryPage.this.getResources().getString(R.string.nz15), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The saved value lets onCreate skip this screen on a later launch while both
                // permissions are still held.
                prefs.edit().putBoolean("st", storageBox.isChecked()).apply();
                startActivity(new Intent(this, Centerpage.class));
                finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The dialog is non-cancelable, so it closes only through a button: the positive button
        // gets FinishActivityListener with this activity, and the negative gets the shared
        // DismissDialogListener2 instance.
        String alertMessage = MainentryPage.this.getResources().getString(R.string.nz16);
        String exitText = MainentryPage.this.getResources().getString(R.string.nz17);
        String continueText = MainentryPage.this.getResources().getString(R.string.nz18);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(alertMessage).setCancelable(false).setPositiveButton(exitText, new FinishActivityListener(this)).setNegativeButton(continueText, DismissDialogListener2.INSTANCE);

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        

        prefs = getSharedPreferences("com.torlabex.lfxctool", MODE_PRIVATE);
        languageIndex = prefs.getInt("lancode", 0);

        // The locale is applied before setContentView, so the layout and the strings read below
        // follow the saved language.
        Locale locale = new Locale(languageCodes[languageIndex]);
        Locale.setDefault(locale);

        Resources resources = getResources(); 
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());


        setContentView(R.layout.activity_mainentry_page);
        descriptionView = (TextView) findViewById(R.id.textView4);
        agreeBox = (CheckBox) findViewById(R.id.checkBox);
        storageBox = (CheckBox) findViewById(R.id.checkBox2);
        continueButton = (Button) findViewById(R.id.button5);
        grantButton = (Button) findViewById(R.id.button4);
        String appName = getResources().getString(R.string.app_name);
        String contentHeaderText = getResources().getString(R.string.nz7);
        String subheaderText = getResources().getString(R.string.nz8);
        String permissionHeadingText = getResources().getString(R.string.nz9);
        String storageDescriptionText = getResources().getString(R.string.nz10);
        String contentFooterText = getResources().getString(R.string.nz11);
        // Four numbered points are joined with HTML line breaks, and the nz8 text is followed by a
        // fixed English permission name.
        String contentText = appName + " " + contentHeaderText + "<br>(i) " + subheaderText + " 'STORAGE READ WRITE PERMISSION'.<br>(ii) " + permissionHeadingText + "<br>(iii) " + storageDescriptionText + "<br>(iv) " + contentFooterText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            descriptionView.setText(Html.fromHtml(contentText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            descriptionView.setText(Html.fromHtml(contentText));
        }

        // On API 30 and later only continue shows; below that, continue is hidden here and
        // revealed later by onResume or permissionbutton once both permissions are held.
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        if (sdkInt >= scopedStorageSdk) {

            grantButton.setVisibility(View.GONE);

        } else {

            continueButton.setVisibility(View.GONE);
            // If st was saved true and both permissions still hold, the screen is skipped; if st
            // is true but a permission has since been revoked, the screen stays with the storage
            // box pre-checked.
            storageRemembered = prefs.getBoolean("st", false);
            if (storageRemembered) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    startActivity(new Intent(this, Centerpage.class));
                    finish();
                    return;
                }
                storageBox.setChecked(true);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the screen, including after a permission prompt closes,
        // so a grant made there reveals continue; while permissions are missing, the nz13 toast
        // appears on each resume, including the first.
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        
        if (sdkInt >= scopedStorageSdk) {

            return;

        } else {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                continueButton.setVisibility(View.VISIBLE);
                grantButton.setText(MainentryPage.this.getResources().getString(R.string.nz12));


            } else {
                Toast.makeText(this, MainentryPage.this.getResources().getString(R.string.nz13), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Write is requested first with code 100, and read is requested with code 101 only once write
     * is held, so granting both takes two taps; the re-check happens in onResume, and a tap with
     * both already held reveals continue directly.
     */
    public void permissionbutton(View view) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            continueButton.setVisibility(View.VISIBLE);
            grantButton.setText(MainentryPage.this.getResources().getString(R.string.nz12));


        }
    }
}
