/*
 * Keeps a single radio selection across the PickFileFragment's list rows. A tap unchecks the
 * fragment's previously stored button, stores and checks the tapped one, and records its file name
 * as the selection.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;

public final class RadioSelectListener implements View.OnClickListener {
    public final PickFileFragment.ValueAdapter holder;
    public final String selectedName;

    public RadioSelectListener(PickFileFragment.ValueAdapter holder, String selectedName) {
        this.holder = holder;
        this.selectedName = selectedName;
    }

    @Override
    public final void onClick(View view) {
        PickFileFragment.ValueAdapter holder = this.holder;
        String str = this.selectedName;
        RadioButton radioButton = holder.owner.radioButton;
        if (radioButton != null) {
            radioButton.setChecked(false);
        }
        // The tapped view must be a RadioButton, or the cast throws.
        holder.owner.radioButton = (RadioButton) view;
        holder.owner.radioButton.setChecked(true);
        holder.owner.selectedName = str;
    }
}
