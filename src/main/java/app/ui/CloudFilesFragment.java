/*
 * Shows a screen of buttons whose listeners pick a preset and act on it, and provides unzip, which
 * extracts a zip stream into a directory. Listeners such as DrtZipClickListener and
 * SensiZipClickListener store the chosen archive name in zipFileName and show its description in
 * messageText. ConfirmDialog is a non-cancelable confirm popup that runs AssetCopyClick when
 * confirmed. gamePath points at the game's Saved folder.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torlabex.lfxctool.R;

import app.support.StringOutlines;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CloudFilesFragment extends Fragment {
    public TextView messageText;
    public Button button45;
    public Button button34;
    public Button button46;
    public Button button54;
    public Button button55;
    public Button button49;
    public Button button47;
    public Button button48;
    public Button button61;
    public Button button100;
    public Button button105;
    public Button button56;
    public Button button75;
    public Button button200;
    public Button button203;
    public Button button206;
    public Button button500;
    public Context context;
    /**
     * Empty until a preset listener picks an archive, for example "DRT.zip" or "Sensi.zip".
     */
    public String zipFileName = "";
    public String gamePath = StringOutlines.storagePath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved");

    /**
     * Extracts every entry of the stream under file, creating folders as needed and overwriting
     * existing files. The try-with-resources closes the stream even when an exception stops the
     * extraction part way; files already written by then stay in place.
     */
    public static void unzip(InputStream stream, File file) throws IOException {
        // The trailing separator makes the prefix test exact. With target /a/b, an entry resolving
        // to /a/bc/x starts with "/a/b" but not with "/a/b/", so it is skipped. An entry that
        // resolves to the target itself is skipped too.
        String targetPath = file.getCanonicalPath() + File.separator;
        try (ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(stream))) {
            byte[] buffer = new byte[8192];
            while (true) {
                ZipEntry nextEntry = zipStream.getNextEntry();
                if (nextEntry == null) {
                    return;
                }
                // Entry names are resolved relative to file; names with .. segments are caught by
                // the canonical check below.
                File entryFile = new File(file, nextEntry.getName());
                // Entries pointing outside the target directory are skipped
                if (!entryFile.getCanonicalPath().startsWith(targetPath)) {
                    continue;
                }
                File directory;
                if (nextEntry.isDirectory()) {
                    directory = entryFile;
                } else {
                    directory = entryFile.getParentFile();
                }
                // A folder that neither exists nor can be created stops the whole extraction with
                // FileNotFoundException.
                if (!directory.isDirectory() && !directory.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + directory.getAbsolutePath());
                }
                if (nextEntry.isDirectory()) {
                    continue;
                }
                // read returns only the bytes of the current entry and -1 at its end, so each file
                // receives exactly its entry's data through the 8192-byte buffer.
                try (FileOutputStream outputStream = new FileOutputStream(entryFile)) {
                    while (true) {
                        int read = zipStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_cloudfile, container, false);
        messageText = (TextView) inflate.findViewById(R.id.textView21);
        button45 = (Button) inflate.findViewById(R.id.button45);
        button34 = (Button) inflate.findViewById(R.id.button34);
        button46 = (Button) inflate.findViewById(R.id.button46);
        button54 = (Button) inflate.findViewById(R.id.button54);
        button55 = (Button) inflate.findViewById(R.id.button55);
        button49 = (Button) inflate.findViewById(R.id.button49);
        button47 = (Button) inflate.findViewById(R.id.button47);
        button48 = (Button) inflate.findViewById(R.id.button48);
        button61 = (Button) inflate.findViewById(R.id.button61);
        button100 = (Button) inflate.findViewById(R.id.button100);
        button105 = (Button) inflate.findViewById(R.id.button105);
        button56 = (Button) inflate.findViewById(R.id.button56);
        button75 = (Button) inflate.findViewById(R.id.button75);
        button200 = (Button) inflate.findViewById(R.id.button200);
        button203 = (Button) inflate.findViewById(R.id.button203);
        button206 = (Button) inflate.findViewById(R.id.button206);
        button500 = (Button) inflate.findViewById(R.id.button500);
        // button34 starts hidden, but its listener is still attached below.
        button34.setVisibility(View.GONE);
        // Each button gets its own listener object, and each of these objects holds this fragment.
        button45.setOnClickListener(new ShowApplyDialogClick(this));
        button34.setOnClickListener(new LaunchGameClick(this));
        button46.setOnClickListener(new QuickchatSelectClick(this));
        button54.setOnClickListener(new GreenClickListener(this));
        button55.setOnClickListener(new PresetSgDefaultListener(this));
        button49.setOnClickListener(new ZipRgClickListener(this));
        button47.setOnClickListener(new ZipMiddleClickListener(this));
        button48.setOnClickListener(new SgHelpTrickClickListener(this));
        button61.setOnClickListener(new PresetTyuListener(this));
        button100.setOnClickListener(new SensiZipClickListener(this));
        button105.setOnClickListener(new DrtZipClickListener(this));
        button56.setOnClickListener(new QuickchatScopeClickListener(this));
        button75.setOnClickListener(new QuickscopeChatClickListener(this));
        button200.setOnClickListener(new ZoneGreenClickListener(this));
        button203.setOnClickListener(new Sensi4ClickListener(this));
        button206.setOnClickListener(new Sv2ClickListener(this));
        button500.setOnClickListener(new PresetSv1Listener(this));
        return inflate;
    }

    /**
     * Being an inner class, it can only be built from a fragment instance. Its message is read
     * from resources at construction, which needs the fragment to be attached.
     */
    public class ConfirmDialog extends Dialog {
        /**
         * Exposes the enclosing fragment as a plain field of the dialog.
         */
        public final CloudFilesFragment fragment = CloudFilesFragment.this;
        public TextView messageText;
        public Button confirmButton;
        public Button cancelButton;
        public String message = CloudFilesFragment.this.getResources().getString(R.string.nz61);

        public ConfirmDialog(Context context) {
            super(context);
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // It has to be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popup_window);
            messageText = (TextView) findViewById(R.id.textView70);
            confirmButton = (Button) findViewById(R.id.button80);
            cancelButton = (Button) findViewById(R.id.button81);
            messageText.setText(message);
            // With cancelable off, the back button and outside touches do not close it; only the
            // two button listeners can.
            setCancelable(false);
            confirmButton.setOnClickListener(new AssetCopyClick(this));
            cancelButton.setOnClickListener(new DialogDismissClickListener(this));
        }
    }
}
