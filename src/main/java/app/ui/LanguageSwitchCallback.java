package app.ui;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torlabex.lfxctool.AboutUs;

public final class LanguageSwitchCallback implements MaterialSpinner.b_2 {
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
}
