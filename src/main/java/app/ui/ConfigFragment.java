/*
 * Shows a grid of graphics presets, each a display label paired with a zip file name, and lets the
 * user pick one and confirm it through a warning dialog. Tapping a preset's check box runs
 * PresetCheckClick, which records that zip name in selectedPreset and the box in selectedCheck.
 * The b44 button then either shows a toast when nothing is picked or opens WarningDialog, whose
 * confirm listener receives the dialog. unzip is a static helper that extracts a zip stream into a
 * directory. The listeners read context, which is set in onAttach, so they depend on the fragment
 * being attached.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torlabex.lfxctool.R;

import app.util.Outlines;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ConfigFragment extends Fragment {
    
    /**
     * Target config directory, built once when the fragment is constructed by passing a fresh
     * StringBuilder and the fixed relative path to Outlines.buildPath.
     */
    public String configPath = Outlines.buildPath(new StringBuilder(),
            "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config");
  
    public Context context;
    
    public Button b43, b44;
    public GridView presetGrid;
    /**
     * Holds the zip file name of the chosen preset, not its label; the empty string means nothing
     * is chosen, which OpenWarningClick tests with isEmpty.
     */
    public String selectedPreset = "";
    /**
     * Check box currently shown as selected, null until the first pick, so that a new pick can
     * uncheck the old one.
     */
    public CheckBox selectedCheck;

    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      // Kept for listeners such as OpenWarningClick, which build their toasts and dialogs from it.
      this.context = context;
    }

    /**
     * Backs the grid with one check box per StringPair: first becomes the box text, and the whole
     * pair goes to the click listener.
     */
    public class PresetAdapter extends BaseAdapter {
     
        public final ArrayList<StringPair> presetList;
        // Enclosing fragment, read by PresetCheckClick
        public final ConfigFragment outer = ConfigFragment.this;
    
        public PresetAdapter(ArrayList<StringPair> presetList) {
            this.presetList = presetList;
        }
    
        @Override
        public Object getItem(int position) {
          return presetList.get(position);
        }
    
        @Override
        public int getCount() {
          return presetList.size();
        }
    
        @Override
        public long getItemId(int position) {
            // The position doubles as the id because the list has no other stable key.
            return position;
        }
    
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View output = getLayoutInflater().inflate(R.layout.layout_usercustom, null);
            CheckBox check = output.findViewById(R.id.checkBox3);
            StringPair pair = presetList.get(position);
          
            check.setText(pair.first);
            // Each row gets its own listener holding this adapter, the box and its pair, so a
            // click can reach the fragment's selection state through outer.
            check.setOnClickListener(new PresetCheckClick(this, check, pair));  
            return output;
        }
    }


    /**
     * Confirmation dialog shown before a preset is applied; as an inner class it reaches the
     * fragment through configFragment.
     */
    public class WarningDialog extends Dialog {
        public final ConfigFragment configFragment = ConfigFragment.this;
      
        public TextView messageText;
        public Button confirmButton, cancelButton;
        /**
         * The message is resolved through the fragment's getResources during construction, so the
         * fragment must be attached when the dialog is created.
         */
        public String warningMessage = getResources().getString(R.string.nz62);
        public WarningDialog(Context context) {
            super(context);
        }
    
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must come before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popup_window);
            messageText=findViewById(R.id.textView70);
            confirmButton=findViewById(R.id.button80);
            cancelButton=findViewById(R.id.button81);
            messageText.setText(warningMessage);
            // Because it is not cancelable, neither back nor an outside touch closes it; the user
            // must tap one of the two buttons.
            setCancelable(false);
            confirmButton.setOnClickListener(new CopyAssetsClickListener(this));
            cancelButton.setOnClickListener(new DismissDialogClick(this));
        }
    
    }
    
    /**
     * Extracts each entry of the stream under destFile, creating directories as needed and
     * overwriting existing files; try-with-resources closes the stream even when it throws. It
     * rejects any entry whose canonical path is neither destFile nor inside it. For example, with
     * destFile /x/cfg the entry "../a.ini" resolves to /x/a.ini, fails the prefix test and raises
     * IOException.
     */
    public static void unzip(InputStream inputStream, File destFile) throws IOException {
        try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(inputStream))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            String destPath = destFile.getCanonicalPath();
            // The trailing separator stops a sibling such as /x/cfg2 from passing a startsWith
            // test against /x/cfg.
            String destPrefix = destPath.endsWith(File.separator) ? destPath : destPath + File.separator;
            while ((entry = zis.getNextEntry()) != null) {
                int size;
                File output = new File(destFile, entry.getName());
                String outputPath = output.getCanonicalPath();
                if (!outputPath.equals(destPath) && !outputPath.startsWith(destPrefix))
                    throw new IOException("Entry is outside of the target directory: " + entry.getName());
                // A directory entry needs itself created, while a file entry needs its parent.
                File dir = entry.isDirectory() ? output : output.getParentFile();
                // Throws only if the directory is absent and mkdirs cannot create it.
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                if (entry.isDirectory())
                    continue;
                try (FileOutputStream fout = new FileOutputStream(output)) {
                    // read returns -1 at the end of the current entry, not only at the end of the
                    // archive, so each loop copies exactly one file.
                    while ((size = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, size);
                    }
                }
            }
        }
    }
  
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_config, container, false);
        b44=view.findViewById(R.id.button44);
        b43=view.findViewById(R.id.button43);
        presetGrid=view.findViewById(R.id.gridVier);
        // Grid order follows insertion order; picking "480p -(30 FPS)" stores Config_low2.zip as
        // selectedPreset.
        ArrayList<StringPair> list = new ArrayList<StringPair>();
        list.add(new StringPair("Potato GFX (new)", "Low.zip"));
        list.add(new StringPair("Potato GFX- I", "Potatographics.zip"));
        list.add(new StringPair("Potato GFX- II", "Potato2.zip"));
        list.add(new StringPair("Potato GFX- III", "conf3.zip"));
        list.add(new StringPair("240p -(20 FPS)", "superlow.zip"));
        list.add(new StringPair("240p -(30 FPS)", "Config_low1.zip"));
        list.add(new StringPair("240p- (40 Fps- new)", "Mid.zip"));
        list.add(new StringPair("320p -(30 FPS)", "Config_low1_1.zip"));
        list.add(new StringPair("320p -(40 FPS)", "Config_low1_2.zip"));
        list.add(new StringPair("480p -(30 FPS)", "Config_low2.zip"));
        list.add(new StringPair("480p -(40 FPS)", "Config_low2_1.zip"));
        list.add(new StringPair("480p -(Brightness-I)", "sb2.zip"));
        list.add(new StringPair("600p -(30 FPS)", "Config_low3.zip"));
        list.add(new StringPair("600p -(40 FPS)", "Config_low3_1.zip"));
        list.add(new StringPair("600p -(Brightness-II)", "sb3.zip"));
        list.add(new StringPair("680p -(30 FPS)", "conf4.zip"));
        list.add(new StringPair("680p -(60 FPS)", "conf5.zip"));
        list.add(new StringPair("720p - (new)", "high.zip"));
        list.add(new StringPair("720p -(30 FPS)", "Config_high1_1.zip"));
        list.add(new StringPair("720p -(60 FPS)", "Config_high1_2.zip"));
        list.add(new StringPair("720p -(Brightness-III)", "sb1.zip"));
        list.add(new StringPair("720p- (Super Brightness)", "conf2.zip"));
        list.add(new StringPair("1080p -(Standard) ", "config_high2_1.zip"));
        list.add(new StringPair("1080p -(Brightness-IV)", "sbhigh.zip"));
        list.add(new StringPair("1080p- (Super Brightness)", "Conf1.zip"));
        list.add(new StringPair("1120p", "superhigh.zip"));
        list.add(new StringPair("1220p", "Config_veryhigh1.zip"));
        list.add(new StringPair("1380p", "Config_veryhigh2.zip"));
        list.add(new StringPair("1560p", "Config_veryhigh3.zip"));
        list.add(new StringPair("Large View", "Config_veryhigh4.zip"));
        list.add(new StringPair("TAB View", "Config_veryhigh5.zip"));
        
        presetGrid.setAdapter(new PresetAdapter(list));
        // b43 is hidden from the start, so its listener can only run if something makes it visible
        // again.
        b43.setVisibility(View.GONE);
        // b44 opens the warning dialog, or shows a toast when no preset is picked.
        b44.setOnClickListener(new OpenWarningClick(this));
        b43.setOnClickListener(new LaunchGameClickListener2(this));
        return view;
    }
}
