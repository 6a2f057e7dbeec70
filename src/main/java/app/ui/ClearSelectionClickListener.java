/*
 * Clears the PickFileFragment's selected file name and refreshes its list, so the install action
 * then reports that no file is selected.
 */
package app.ui;

import android.view.View;

public final class ClearSelectionClickListener implements View.OnClickListener {
    public final PickFileFragment owner;

    public ClearSelectionClickListener(PickFileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PickFileFragment owner2 = this.owner;
        owner2.selectedName = "";
        owner2.refreshFileList();
    }
}
