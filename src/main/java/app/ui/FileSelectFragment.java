/*
 * Lets the user pick a backup archive and a target folder. A spinner of four archive names sets
 * defaultLocation to a folder under the game's Saved directory, and the file picker's result fills
 * fileName and fileDirectory and is summarised in fileDetailsText. Three buttons hand this
 * fragment to their listeners, which share those public fields. extractZip is a standalone helper
 * that unpacks an archive and refuses entries that would land outside the destination.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.Outlines;
import ui.spinner.UriUtils;

import com.torlabex.lfxctool.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileSelectFragment extends Fragment
{
    
    /**
     * Assigned in onAttach, so it is null until the fragment is attached.
     */
    public Context context;
    public Button saveGamesButton;
    public Button userCustomButton;
    public Button configButton;
    public TextView fileDetailsText;
    /**
     * Starts at the Saved folder, which matches spinner position 0, and is replaced whenever the
     * spinner selection changes.
     */
    public String defaultLocation = Outlines.buildPath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/");
    /**
     * Both fields start empty and are filled only after the picker returns a usable path;
     * fileDirectory then always ends with "/".
     */
    public String fileName = "";
    public String fileDirectory = "";
    

    /**
     * Throws IOException for a bad archive or an escaping entry, and FileNotFoundException when a
     * needed folder cannot be created. Entries written before the failure stay on disk.
     */
    public static void extractZip(File zipFile, File destDir) throws IOException
    {
        try(ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile))))
        {
            boolean success;
            int count;
            byte data[] = new byte[8192];
            // The canonical form resolves ".." and symbolic links, so the check below compares
            // where each entry really ends up.
            String destPath = destDir.getCanonicalPath();
            // The trailing separator stops a sibling such as "/data/out2" from passing a prefix
            // test against "/data/out".
            String destPrefix = destPath.endsWith(File.separator) ? destPath : destPath + File.separator;
            do
            {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                if(zipEntry == null)
                    break;
                File file = new File(destDir, zipEntry.getName());
                String filePath = file.getCanonicalPath();
                // An entry named "../x" resolves above destPath, fails both tests and aborts the
                // whole extraction.
                if(!filePath.equals(destPath) && !filePath.startsWith(destPrefix))
                    throw new IOException((new StringBuilder()).append("Entry is outside of the target directory: ").append(zipEntry.getName()).toString());
                // A file entry needs its parent folder created; a directory entry needs the folder
                // it names.
                File targetDir = zipEntry.isDirectory() ? file : file.getParentFile();
                success = targetDir.isDirectory();
                if(success || targetDir.mkdirs())
                {
                    if(!zipEntry.isDirectory())
                    {
                        // Opening the FileOutputStream truncates any existing file, so an entry
                        // overwrites a file of the same name.
                        try(FileOutputStream fileOutputStream = new FileOutputStream(file))
                        {
                            do
                            {
                                // read on a ZipInputStream returns -1 at the end of the current
                                // entry, so each file receives only its own bytes.
                                count = zipInputStream.read(data);
                                if(count == -1)
                                    break;
                                fileOutputStream.write(data, 0, count);
                            } while(true);
                        }
                    }
                    continue;
                }
                throw new FileNotFoundException((new StringBuilder()).append("Failed to ensure directory: ").append(targetDir.getAbsolutePath()).toString());
            } while(true);
        }
    }
    

    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData)
    {
        super.onActivityResult(requestCode, resultCode, resultData);
        // The R.string.t4 text is shown whenever no usable path is obtained.
        String defaultPath = getResources().getString(R.string.t4);
        // Only request code 1 with RESULT_OK is handled. A cancelled picker leaves the earlier
        // text and fields unchanged.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK)
            try
            {
                Uri uri = resultData.getData();
                String path = UriUtils.getPath(getContext(), uri);
                // A null or empty path shows the default text and leaves fileName and
                // fileDirectory as they were.
                if(path == null || path.length() == 0)
                {
                    fileDetailsText.setText(defaultPath);
                    return;
                }
                File file = new File(path);
                fileName = file.getName();
                // For example, "/sdcard/Download/Backup.zip" gives fileName "Backup.zip" and
                // fileDirectory "/sdcard/Download/".
                fileDirectory = (new StringBuilder()).append(file.getParent()).append("/").toString();
                // The Location line shows the defaultLocation chosen in the spinner, not
                // fileDirectory.
                String details = (new StringBuilder()).append("File Details:\n  Name: ").append(fileName).append("\n  Location: ").append(defaultLocation).toString();
                fileDetailsText.setText(details);
            }
            catch(Exception exception)
            {
                // A null resultData or any other failure ends up here. fileName is cleared, but
                // fileDirectory keeps its last value.
                fileDetailsText.setText(defaultPath);
                fileName = "";
            }
    }
    
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_selectfile, container, false);
        Spinner spinner = (Spinner)view.findViewById(R.id.spinner2);
        saveGamesButton = (Button)view.findViewById(R.id.button40);
        userCustomButton = (Button)view.findViewById(R.id.button39);
        configButton = (Button)view.findViewById(R.id.button33);
        fileDetailsText = (TextView)view.findViewById(R.id.textView40);
        // Gone, the config button takes no space and cannot be tapped.
        configButton.setVisibility(View.GONE);
        // The order matters, because the selection listener below maps each position to a folder.
        String[] options = {
            "SaveGames.zip",
            "UserCustom.zip",
            "Config.zip",
            "Active.zip"
        };
        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, options);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions 0 to 2 pick Saved, Saved/Config/Android and Saved/Config. Position 3,
                // "Active.zip", and any other value fall through to the SaveGames folder.
                if(position == 0)
                {
                    defaultLocation = Outlines.buildPath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/");
                } else
                if(position == 1)
                {
                    defaultLocation = Outlines.buildPath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/");
                } else
                if(position == 2)
                {
                    defaultLocation = Outlines.buildPath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/");
                } else
                {
                    defaultLocation = Outlines.buildPath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterview)
            {
            }

        });
        // Each listener gets this fragment, so it reads whatever state the spinner and the picker
        // last set.
        saveGamesButton.setOnClickListener(new SelectSaveGamesClickListener(this));
        userCustomButton.setOnClickListener(new InstallSelectedClickListener(this));
        configButton.setOnClickListener(new StartGameClickListener(this));
        return view;
    }
}
