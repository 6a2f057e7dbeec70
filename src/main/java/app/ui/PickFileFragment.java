/*
 * Lists the archives stored in the app's files folder as radio rows and lets the user choose where
 * an archive should be installed. onCreateView wires a spinner whose position rewrites installDir
 * to one of several game save subfolders, attaches the refresh, install and launch buttons, and
 * fills the grid through refreshFileList. refreshFileList switches between two adapters:
 * ValueAdapter for real file names and TicketAdapter for the single empty-state row. The static
 * unzip helper streams a zip archive into a destination folder, creating folders as it goes and
 * refusing entries that resolve outside it.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torlabex.lfxctool.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util.StringUtil;

public class PickFileFragment extends Fragment {
    public Button launchGameButton;
    public Button refreshButton;
    public Button installButton;
    public GridView fileGrid;
    public String selectedName = "";
    public String filesDir = StringUtil.storagePath(new StringBuilder(), "/Lagfixconfigtool/files/");
    public Context context;
    public RadioButton radioButton;
    /**
     * Default install target, identical to the spinner's position 0 path, so it already holds a
     * usable folder before any spinner selection is reported.
     */
    public String installDir = StringUtil.storagePath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/");

    /**
     * Extracts every entry of zipFile below destination, overwriting files that already exist. It
     * throws IOException for an entry whose canonical path leaves destination, and
     * FileNotFoundException when a needed folder can neither be found nor created; entries written
     * before the failure stay on disk.
     */
    public static void unzip(File zipFile, File destination) throws IOException {
        try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            byte[] buffer = new byte[8192];
            String destinationPath = destination.getCanonicalPath();
            // The trailing separator keeps a sibling such as /data/out2 from passing the prefix
            // test for /data/out.
            String destinationPrefix = destinationPath.endsWith(File.separator) ? destinationPath : destinationPath + File.separator;
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    // A null entry means the archive is exhausted; try-with-resources closes the
                    // stream on this return.
                    return;
                }
                File entryFile = new File(destination, nextEntry.getName());
                // getCanonicalPath resolves ".." segments, so an entry named ../x.txt under
                // /data/out becomes /data/x.txt and is rejected below.
                String entryPath = entryFile.getCanonicalPath();
                if (!entryPath.equals(destinationPath) && !entryPath.startsWith(destinationPrefix)) {
                    throw new IOException("Entry is outside of the target directory: " + nextEntry.getName());
                }
                // A directory entry needs itself created, while a file entry needs its parent; for
                // example, a/b/c.txt needs a/b.
                File parentFile = nextEntry.isDirectory() ? entryFile : entryFile.getParentFile();
                // isDirectory is checked first because mkdirs returns false when the folder
                // already exists.
                if (parentFile.isDirectory() || parentFile.mkdirs()) {
                    if (!nextEntry.isDirectory()) {
                        try (FileOutputStream fileOutputStream = new FileOutputStream(entryFile)) {
                            while (true) {
                                // ZipInputStream reads stop at the end of the current entry, so
                                // this loop copies exactly one entry.
                                int read = zipInputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                        }
                    }
                } else {
                    throw new FileNotFoundException("Failed to ensure directory: " + parentFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Creates filesDir if missing. An empty or unreadable directory (listFiles returning null)
     * shows one "No File Found!" text row plus a toast; otherwise each name, subdirectories
     * included, becomes a radio row.
     */
    public void refreshFileList() {
        File file = new File(this.filesDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] listFiles = file.listFiles();
        ArrayList<String> arrayList = new ArrayList<>();
        if (listFiles == null || listFiles.length == 0) {
            arrayList.add("No File Found!");
            // TicketAdapter renders a plain text row, so the placeholder cannot be selected the
            // way the file rows can.
            this.fileGrid.setAdapter(new TicketAdapter(arrayList));
            Toast.makeText(this.context, getResources().getString(R.string.nz60), Toast.LENGTH_SHORT).show();
            return;
        }
        for (File child : listFiles) {
            arrayList.add(child.getName());
        }
        this.fileGrid.setAdapter(new ValueAdapter(arrayList));
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toast in refreshFileList, which runs from onCreateView after attachment.
        this.context = context;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_pickfile, viewGroup, false);
        Spinner spinner = (Spinner) inflate.findViewById(R.id.spinner);
        this.refreshButton = (Button) inflate.findViewById(R.id.button19);
        this.installButton = (Button) inflate.findViewById(R.id.button17);
        this.launchGameButton = (Button) inflate.findViewById(R.id.button20);
        this.fileGrid = (GridView) inflate.findViewById(R.id.gridLayout);
        // The launch button starts hidden; nothing in this class shows it again.
        this.launchGameButton.setVisibility(View.GONE);
        // The entry order here fixes the position numbers tested in onItemSelected below.
        spinner.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, new String[]{"SaveGames.zip", "UserCustom.zip", "Config.zip", "Active.zip"}));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            // Maps the spinner position to an install folder: 0 uses Saved/, 1 uses
            // Saved/Config/Android/, 2 uses Saved/Config/, and any other position, i.e. 3 for
            // Active.zip, uses Saved/SaveGames/.
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long j) {
                if (position == 0) {
                    PickFileFragment fragment = PickFileFragment.this;
                    fragment.installDir = StringUtil.storagePath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/");
                } else if (position == 1) {
                    PickFileFragment fragment = PickFileFragment.this;
                    fragment.installDir = StringUtil.storagePath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/");
                } else if (position == 2) {
                    PickFileFragment fragment = PickFileFragment.this;
                    fragment.installDir = StringUtil.storagePath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/");
                } else {
                    PickFileFragment fragment = PickFileFragment.this;
                    fragment.installDir = StringUtil.storagePath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/");
                }
            }
        });
        this.refreshButton.setOnClickListener(new ClearSelectionClickListener(this));
        this.installButton.setOnClickListener(new InstallFileClickListener(this));
        this.launchGameButton.setOnClickListener(new LaunchGameClickListener(this));
        // Fills the grid before the view is returned, so it is populated on first display.
        refreshFileList();
        return inflate;
    }

    /**
     * Adapter for real file names: each row is a radio button labelled with one name, and its
     * click goes to a RadioSelectListener built with that name.
     */
    public class ValueAdapter extends BaseAdapter {
        public final PickFileFragment owner = PickFileFragment.this;
        public ArrayList<String> items;

        public long getItemId(int i) {
            return (long) i;
        }

        public ValueAdapter(ArrayList<String> arrayList) {
            this.items = arrayList;
        }

        public int getCount() {
            ArrayList<String> arrayList = this.items;
            if (arrayList == null) {
                return 0;
            }
            return arrayList.size();
        }

        /**
         * Always null; rows read their text straight from items.
         */
        public Object getItem(int i) {
            return null;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, and the recycled view argument is not reused.
            View layout = PickFileFragment.this.getLayoutInflater().inflate(R.layout.layout_value, (ViewGroup) null);
            String filename = this.items.get(i);
            RadioButton button = (RadioButton) layout.findViewById(R.id.radioButton);
            button.setText(filename);
            button.setOnClickListener(new RadioSelectListener(this, filename));
            return layout;
        }
    }

    /**
     * Adapter for the empty-state message: each item becomes a non-interactive text row.
     */
    public class TicketAdapter extends BaseAdapter {
        public ArrayList<String> items;

        public long getItemId(int i) {
            return (long) i;
        }

        public TicketAdapter(ArrayList<String> arrayList) {
            this.items = arrayList;
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int i) {
            return null;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            View layout = PickFileFragment.this.getLayoutInflater().inflate(R.layout.layout_ticket, (ViewGroup) null);
            ((TextView) layout.findViewById(R.id.textView8)).setText(this.items.get(i));
            return layout;
        }
    }
}
