package ui.spinner;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torlabex.lfxctool.AboutUs;

import app.ui.LanguageSwitchCallback;

import java.util.Locale;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    public final MaterialSpinner spinner;

    public SpinnerItemClickListener(MaterialSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If we're at or past the selected index, shift by 1 to account for the selected item from the popup
        if (position >= spinner.k && position < spinner.c_4.getCount()
                && spinner.c_4.getItems().size() != 1
                && TextUtils.isEmpty(spinner.v))
            position += 1;

        spinner.k = position; // update the selectedIndex
        spinner.h = false;

        Object item = spinner.c_4.getItemAt(position);
        spinner.c_4.selectedIndex = position; // update the adapter's selectedIndex
        spinner.setTextColor(spinner.p); // reset text color
        spinner.setText(item.toString());
        spinner.c();

        if (spinner.b != null) {
            LanguageSwitchCallback callback = (LanguageSwitchCallback) spinner.b;
            AboutUs aboutUs = callback.aboutUs;
            Configuration configuration = callback.configuration;
            Resources resources = callback.resources;
            String message = callback.message;
            aboutUs.prefs.edit().putInt("lancode", position).apply();
            Locale.setDefault(new Locale(aboutUs.languageCodes[position]));
            configuration.setLocale(new Locale(aboutUs.languageCodes[position]));
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            Toast.makeText(aboutUs, message, Toast.LENGTH_LONG).show();
        }
    }
}
