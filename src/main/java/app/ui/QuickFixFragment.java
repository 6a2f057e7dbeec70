/*
 * Shows three buttons and wires each to its own listener. Each listener receives this fragment, so
 * it can read the shared savePath and saveFileNames fields and the attached context.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.util.Outlines;

import com.torlabex.lfxctool.R;

public class QuickFixFragment extends Fragment
{
    
    /**
     * Assigned in onAttach, so it is null before the fragment is attached.
     */
    public Context context;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public String savePath = Outlines.buildPath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/");

    /**
     * Nine names: one SettingConfig slot followed by eight UIElemLayout slots.
     */
    public String[] saveFileNames = {
        "SettingConfig_Slot.sav",
        "UIElemLayout_Download.sav",
        "UIElemLayout_Slot.sav",
        "UIElemLayout_Slot01.sav",
        "UIElemLayout_Slot02.sav",
        "UIElemLayout_Slot03.sav",
        "UIElemLayout_Slot04.sav",
        "UIElemLayout_Slot05.sav",
        "UIElemLayout_Slot06.sav"
    };

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates with the fragment's own getLayoutInflater rather than the inflater argument.
        // The view is not attached to container here, because the fragment manager adds it.
        View view = getLayoutInflater().inflate(R.layout.activity_quick_fix, container, false);
        firstButton = (Button) view.findViewById(R.id.button9);
        secondButton = (Button) view.findViewById(R.id.button10);
        thirdButton = (Button) view.findViewById(R.id.button11);

        // Set click listeners for buttons
        firstButton.setOnClickListener(new DeleteActiveSavListener(this));
        secondButton.setOnClickListener(new DeleteUserCustomListener(this));
        thirdButton.setOnClickListener(new DeleteSaveGamesListener(this));

        return view;
    }
}
