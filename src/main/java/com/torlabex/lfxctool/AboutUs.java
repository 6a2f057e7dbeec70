/*
 * Shows a language picker after applying the saved language to this activity. onCreate reads the
 * saved index, sets the matching locale as the default and in the resource configuration, inflates
 * the layout, and passes selection changes to LanguageSwitchCallback along with that
 * configuration, the resources and the t13 string.
 */
package com.torlabex.lfxctool;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import app.ui.LanguageSwitchCallback;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Locale;

public class AboutUs extends AppCompatActivity {
    public SharedPreferences prefs;
    public MaterialSpinner languageSpinner;
    public String[] languageCodes = {"en","bn","hi","ur","ar","id","ms","es","ru","tr","pt"};
    public int languageIndex = 0;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("com.torlabex.lfxctool", MODE_PRIVATE);
        // A stored index outside 0..10 makes the languageCodes lookup below throw
        // ArrayIndexOutOfBoundsException.
        languageIndex = prefs.getInt("lancode",0);

        Locale locale = new Locale(languageCodes[languageIndex]);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());

        // Inflated only after the configuration update, so the layout's strings resolve in the
        // chosen language.
        setContentView(R.layout.activity_about_us);

        languageSpinner = findViewById(R.id.spinner);
        String noInternetWarni = getResources().getString(R.string.t13);
        // The names are listed in the same order as languageCodes, so the saved index selects the
        // current language; index 2, for example, is हिन्दी and hi.
        languageSpinner.setItems("English", "বাংলা", "हिन्दी", "اردو" ,"عربي", "bahasa Indonesia","melayu","Español","русский","Türk","Português");
        languageSpinner.setSelectedIndex(languageIndex);
        languageSpinner.setOnItemSelectedListener(new LanguageSwitchCallback(this, configuration,resources,noInternetWarni));

    }
}
