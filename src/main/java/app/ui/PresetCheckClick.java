/*
 * Makes the grid's check boxes act like radio buttons. A click keeps the tapped box checked and
 * unchecks the fragment's previous selection. It then stores this box and its pair's zip name as
 * the fragment's selection.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

public final class PresetCheckClick implements View.OnClickListener {

    public final ConfigFragment.PresetAdapter adapter;
    public final CheckBox check;
    public final StringPair pair;

    public PresetCheckClick(ConfigFragment.PresetAdapter adapter, CheckBox check, StringPair pair) {
        this.adapter = adapter;
        this.check = check;
        this.pair = pair;
    }

    @Override
    public final void onClick(View view) {
        if (!check.isChecked()) {
            // By the time the listener runs, the click has already toggled the box, so tapping a
            // checked box unchecks it; this turns it back on so the selection cannot be cleared by
            // tapping.
            check.setChecked(true);
        }

        // Clears the previously selected box, unless it is this one, before this one becomes the
        // selection.
        CheckBox check = adapter.outer.selectedCheck;
        if (check != null && check != this.check) {
            check.setChecked(false);
        }

        // Stores second, the zip name, not the label shown on the box.
        adapter.outer.selectedPreset = pair.second;
        adapter.outer.selectedCheck = this.check;
    }
}
