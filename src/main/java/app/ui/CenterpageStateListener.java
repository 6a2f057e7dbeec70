package app.ui;

import android.view.View;

import com.torlabex.lfxctool.Centerpage;

/**
 * Sets adsPaused, which BackupFilesFragment reads to decide on the rte slot. Every non-positive
 * result writes "uuuu" under "fghj".
 */
public class CenterpageStateListener implements c.g.d.s.p {
    public final Centerpage centerpage;

    public CenterpageStateListener(Centerpage centerpage) {
        this.centerpage = centerpage;
    }

    @Override
    public void a(c.g.d.s.c_2 billingResult) {
        centerpage.adsPaused = false;
        centerpage.prefs.edit().putString("fghj", "uuuu").apply();
    }

    @Override
    public void b(c.g.d.s.b_2 initResult) {
        if (initResult.a()) {
            centerpage.adsPaused = true;
            centerpage.hiddenButton.setVisibility(View.VISIBLE);
        } else {
            centerpage.adsPaused = false;
            centerpage.prefs.edit().putString("fghj", "uuuu").apply();
        }
    }
}
