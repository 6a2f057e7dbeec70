/*
 * Reacts to a language pick in a spinner on AboutUs by storing the picked position, switching both
 * the default locale and the resource locale to the matching language code, then showing a long
 * toast with the message given at construction.
 */
package app.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.Toast;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torlabex.lfxctool.AboutUs;

import java.util.Locale;

public final class LanguageSwitchCallback implements MaterialSpinner.OnItemSelectedListener<String> {
    public final AboutUs aboutUs;
    public final Configuration configuration;
    public final Resources resources;
    public final String message;
    public LanguageSwitchCallback(AboutUs aboutUs, Configuration configuration, Resources resources, String message){
        super();
        this.aboutUs = aboutUs;
        this.configuration = configuration;
        this.resources = resources;
        this.message = message;
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
        // The raw position is saved under "lancode", so it only stays meaningful while
        // languageCodes keeps its order; it must also be within that array or the lookups below
        // throw.
        aboutUs.prefs.edit().putInt("lancode", position).apply();
        Locale.setDefault(new Locale(aboutUs.languageCodes[position]));
        configuration.setLocale(new Locale(aboutUs.languageCodes[position]));
        // Pushes the new locale into the shared Resources so later string lookups use it, while
        // views already on screen keep their old text.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Toast.makeText(aboutUs, message, Toast.LENGTH_LONG).show();
    }
}
