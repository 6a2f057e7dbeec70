/*
 * Installs the file picked in PickFileFragment by unzipping it from the fragment's files directory
 * into its install directory. With no selection it only shows a toast. On success it clears the
 * selection, unchecks the radio button and swaps the refresh button for the launch-game button;
 * any exception shows the failure string instead.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import java.io.File;

public final class InstallFileClickListener implements View.OnClickListener {
    public final PickFileFragment owner;

    public InstallFileClickListener(PickFileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PickFileFragment owner2 = this.owner;
        String string = owner2.getResources().getString(R.string.nz50);
        String string2 = owner2.getResources().getString(R.string.nz51);
        if (owner2.selectedName.isEmpty()) {
            Toast.makeText(owner2.getActivity(), "No File Selected!", Toast.LENGTH_SHORT).show();
            return;
        }
        // showInterstitial(true) is called before unzipping. A failure there or in unzip skips all
        // the success steps, so the selection stays in place.
        try {
            ((Centerpage) owner2.requireActivity()).showInterstitial(true);
            // The path joins filesDir and the name with no separator, so filesDir must end with
            // one.
            PickFileFragment.unzip(new File(owner2.filesDir + owner2.selectedName), new File(owner2.installDir));
            Toast.makeText(owner2.getActivity(), string, Toast.LENGTH_SHORT).show();
            owner2.selectedName = "";
            RadioButton radioButton = owner2.radioButton;
            if (radioButton != null) {
                radioButton.setChecked(false);
            }
            owner2.refreshButton.setVisibility(View.GONE);
            owner2.launchGameButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Toast.makeText(owner2.getActivity(), string2, Toast.LENGTH_SHORT).show();
        }
    }
}
