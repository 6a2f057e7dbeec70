/*
 * Builds the cloud backup screen: four slots, each with an upload, an extract and a download
 * button, all gated on the current Firebase sign-in. The constructor fixes the storage root and
 * the database reference, onAttach stores the context, and onCreateView reads local backup flags
 * from preferences, wires the shared click listeners and starts one database read under
 * "Zark"/<uid>. That read's callback can arrive after onCreateView returns, and it reveals
 * download buttons for slots found in the cloud. Whether two or four slots are usable depends on
 * adsPaused, which is copied from the hosting Centerpage activity.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.internal.Util;
import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import app.support.StringOutlines;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class CloudBackupFragment extends Fragment {
    public TextView infoText;
    public SharedPreferences preferences;
    public View.OnClickListener uploadListener;
    public View.OnClickListener extractListener;
    public View.OnClickListener downloadListener;
    public Context context;
    public int selectedSlot;
    public boolean adsPaused;
    public String pendingFileName;
    /**
     * The three button arrays are indexed 0..3 by slot, in the same order as slotKeys and
     * zipNames.
     */
    public Button[] uploadButtons;
    public Button[] extractButtons;
    public Button[] downloadButtons;
    /**
     * Per-slot flags for a local backup, read from the preferences each time onCreateView runs;
     * they decide which extract buttons appear.
     */
    public boolean[] localBackups;
    public FirebaseAuth auth;
    public StorageReference storageReference;
    public com.google.firebase.database.DatabaseReference databaseReference;
    public String[] slotFileNames;
    public String[] slotKeys;
    public String[] slotAliases;
    public String[] zipNames;
    public String saveGamesPath;
    public String backupPath;
    public String configPath;

    public CloudBackupFragment() {
        selectedSlot = 0;
        adsPaused = false;
        pendingFileName = "";
        uploadButtons = new Button[4];
        extractButtons = new Button[4];
        downloadButtons = new Button[4];
        localBackups = new boolean[4];
        // FirebaseAuth.getInstance() and FirebaseApp.getInstance() need the default FirebaseApp to
        // be initialized before this fragment is constructed, otherwise construction throws.
        auth = FirebaseAuth.getInstance();
        // Resolve the storage instance of the default bucket
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        Preconditions.checkArgument(true, "You must call FirebaseApp.initialize() first.");
        Preconditions.checkArgument(true, "Null is not a valid value for the FirebaseApp.");
        firebaseApp.checkNotDeleted();
        String bucket = firebaseApp.options.storageBucket;
        FirebaseStorage storage;
        // With no bucket in the app options, the instance is created without a URL, and the
        // empty-name check below throws if that instance has no bucket name.
        if (bucket == null) {
            storage = FirebaseStorage.getInstanceImpl(firebaseApp, null);
        } else {
            try {
                firebaseApp.checkNotDeleted();
                storage = FirebaseStorage.getInstanceImpl(firebaseApp, Util.normalize("gs://" + firebaseApp.options.storageBucket));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        if (TextUtils.isEmpty(storage.mBucketName)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        Uri.Builder scheme = new Uri.Builder().scheme("gs");
        scheme.authority(storage.mBucketName);
        Uri build = scheme.path("/").build();
        Preconditions.checkNotNull(build, "uri must not be null");
        String str = storage.mBucketName;
        Preconditions.checkArgument(TextUtils.isEmpty(str) || build.getAuthority().equalsIgnoreCase(str), "The supplied bucketname does not match the storage bucket of the current instance.");
        this.storageReference = new StorageReference(build, storage);
        // Root of the default Realtime Database; onCreateView reads its child "Zark".
        this.databaseReference = com.google.firebase.database.FirebaseDatabase.getInstance().getReference();
        // Ten .sav names, indexed 0..9, independent of the four-slot arrays.
        this.slotFileNames = new String[]{"Active.sav", "SettingConfig_Slot.sav", "UIElemLayout_Download.sav", "UIElemLayout_Slot.sav", "UIElemLayout_Slot01.sav", "UIElemLayout_Slot02.sav", "UIElemLayout_Slot03.sav", "UIElemLayout_Slot04.sav", "UIElemLayout_Slot05.sav", "UIElemLayout_Slot06.sav"};
        // These values are compared with the entries stored under "Zark"/<uid>: an entry equal to
        // slotKeys[i] marks slot i as present in the cloud.
        this.slotKeys = new String[]{"p1", "p2", "p3", "p4"};
        this.slotAliases = new String[]{"a1", "a2", "a3", "a4"};
        // Zip name per slot, indexed like the button arrays.
        this.zipNames = new String[]{"Layout1.zip", "Layout2.zip", "Config1.zip", "Config2.zip"};
        // Three folders, each built by StringOutlines.storagePath from a fixed suffix: the game's
        // SaveGames folder, this tool's backup folder and the game's Android Config folder.
        this.saveGamesPath = StringOutlines.storagePath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/");
        this.backupPath = StringOutlines.storagePath(new StringBuilder(), "/Lagfixconfigtool/backup/pubglite/");
        this.configPath = StringOutlines.storagePath(new StringBuilder(), "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for the preferences, resource lookups and dialogs in onCreateView and by listeners
        // such as DownloadFailureListener; it is null until the fragment is attached.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_cloudbackupfiles, container, false);
        this.infoText = (TextView) view.findViewById(R.id.textView80);
        // Read once here, so a later change on the activity is not seen until the view is created
        // again. The cast requires the host activity to be a Centerpage.
        this.adsPaused = ((Centerpage) requireActivity()).adsPaused;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.torlabex.lfxctool", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        // Slot flags come from keys p1, p2, g1 and g2, in that order. ApplyLayoutListener writes
        // p1 to its fragment's preferences after a successful layout zip.
        localBackups[0] = sharedPreferences.getBoolean("p1", false);
        this.localBackups[1] = this.preferences.getBoolean("p2", false);
        this.localBackups[2] = this.preferences.getBoolean("g1", false);
        this.localBackups[3] = this.preferences.getBoolean("g2", false);
        // Looks each button up by resource name: getIdentifier takes the name that appendNumber
        // builds from the prefix bx, by or bz and i. Here i runs 1..4 while the arrays are filled
        // at i - 1. A name missing from the layout gives id 0, then a null entry, then a
        // NullPointerException in the loop below.
        for (int i = 1; i <= 4; i++) {
            int identifier = getResources().getIdentifier(StringOutlines.appendNumber("bx", i), "id", context.getPackageName());
            Button[] buttonArr = this.uploadButtons;
            int i2 = i - 1;
            buttonArr[i2] = (Button) view.findViewById(identifier);
            int identifier2 = getResources().getIdentifier(StringOutlines.appendNumber("by", i), "id", context.getPackageName());
            this.extractButtons[i2] = (Button) view.findViewById(identifier2);
            int identifier3 = getResources().getIdentifier(StringOutlines.appendNumber("bz", i), "id", context.getPackageName());
            this.downloadButtons[i2] = (Button) view.findViewById(identifier3);
        }
        // Every button starts disabled. Only the signed-in branch below turns any of them back on,
        // so with auth.getCurrentUser() null they all stay disabled.
        for (int i3 = 0; i3 < 4; i3++) {
            if (this.uploadButtons[i3].isEnabled()) {
                this.uploadButtons[i3].setEnabled(false);
            }
            if (this.extractButtons[i3].isEnabled()) {
                this.extractButtons[i3].setEnabled(false);
            }
            if (this.downloadButtons[i3].isEnabled()) {
                this.downloadButtons[i3].setEnabled(false);
            }
        }
        // The info text is clickable whether or not a user is signed in.
        this.infoText.setOnClickListener(new ShowMessageClick(this));
        if (this.auth.getCurrentUser() == null) {
            // Not signed in: no listeners are attached and no database read starts, so only the
            // info text responds.
            new MessageDialog(this.context, getResources().getString(R.string.nz56)).show();
        } else {
            // One listener instance per row is shared by all four buttons of that row.
            this.uploadListener = new UploadGameFilesClick(this);
            this.extractListener = new UploadBackupClick(this);
            this.downloadListener = new DownloadZipClickListener(this);
            for (int i4 = 0; i4 < 4; i4++) {
                this.uploadButtons[i4].setOnClickListener(this.uploadListener);
                this.extractButtons[i4].setOnClickListener(this.extractListener);
                this.downloadButtons[i4].setOnClickListener(this.downloadListener);
                // Download buttons stay hidden until the database lookup
                // reports that slot as uploaded.
                if (this.downloadButtons[i4].getVisibility() == View.VISIBLE) {
                    this.downloadButtons[i4].setVisibility(View.GONE);
                }
            }
            // adsPaused false gives the two-slot mode; true gives the four-slot mode in the else
            // branch.
            if (!this.adsPaused) {
                // Only the first and third slots can be used in this mode
                ProgressDialog progressDialog2 = new ProgressDialog(this.context);
                progressDialog2.show();
                // Slots 1 and 3 get the q44 label and are never re-enabled in this branch, so they
                // stay disabled.
                String string = getResources().getString(R.string.q44);
                this.uploadButtons[1].setText(string);
                this.uploadButtons[3].setText(string);
                if (this.extractButtons[1].getVisibility() == View.VISIBLE) {
                    this.extractButtons[1].setVisibility(View.GONE);
                }
                if (this.extractButtons[3].getVisibility() == View.VISIBLE) {
                    this.extractButtons[3].setVisibility(View.GONE);
                }
                // Upload is enabled for slots 0 and 2 whatever the local flags say; only the
                // extract buttons depend on those flags.
                this.uploadButtons[0].setEnabled(true);
                this.uploadButtons[2].setEnabled(true);
                // With no local backup the extract button is hidden; with one it is enabled. For
                // example, p1 true leaves extractButtons[0] visible and enabled.
                if (!this.localBackups[0]) {
                    if (this.extractButtons[0].getVisibility() == View.VISIBLE) {
                        this.extractButtons[0].setVisibility(View.GONE);
                    }
                } else if (!this.extractButtons[0].isEnabled()) {
                    this.extractButtons[0].setEnabled(true);
                }
                if (!this.localBackups[2]) {
                    if (this.extractButtons[2].getVisibility() == View.VISIBLE) {
                        this.extractButtons[2].setVisibility(View.GONE);
                    }
                } else if (!this.extractButtons[2].isEnabled()) {
                    this.extractButtons[2].setEnabled(true);
                }
                // Reads "Zark"/<auth.getCurrentUser().getUid()>. Only the entry values matter, and the keys are
                // ignored. In this mode only matches for slots 0 and 2 update buttons, even if the
                // cloud holds the others.
                this.databaseReference.child("Zark").child(this.auth.getCurrentUser().getUid()).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                        // A cancelled read only closes the dialog, so the download buttons stay
                        // hidden and the labels stay unchanged.
                        if (progressDialog2.isShowing()) {
                            progressDialog2.dismiss();
                        }
                    }

                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        // When snapshot.exists() is false, the dialog is closed and every download
                        // button stays hidden.
                        if (!snapshot.exists()) {
                            if (progressDialog2.isShowing()) {
                                progressDialog2.dismiss();
                                return;
                            }
                            return;
                        }
                        // getValue() on a node with children returns a Map, and each value is read
                        // as a String in the loop, so the entries are expected to hold strings.
                        Map<String, String> map = (Map) snapshot.getValue();
                        if (map == null) {
                            if (progressDialog2.isShowing()) {
                                progressDialog2.dismiss();
                                return;
                            }
                            return;
                        }
                        // The dialog is closed before the buttons are updated.
                        if (progressDialog2.isShowing()) {
                            progressDialog2.dismiss();
                        }
                        // Every entry is tested against each key, so two entries with the same
                        // value just repeat the same updates. Example: values "p1" and "p3" reveal
                        // and enable download buttons 0 and 2 and relabel upload buttons 0 and 2
                        // with q43.
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            String value = entry.getValue();
                            if (value.equals(CloudBackupFragment.this.slotKeys[0])) {
                                if (CloudBackupFragment.this.downloadButtons[0].getVisibility() == View.GONE) {
                                    CloudBackupFragment.this.downloadButtons[0].setVisibility(View.VISIBLE);
                                }
                                if (!CloudBackupFragment.this.downloadButtons[0].isEnabled()) {
                                    CloudBackupFragment.this.downloadButtons[0].setEnabled(true);
                                }
                                CloudBackupFragment.this.uploadButtons[0].setText(CloudBackupFragment.this.context.getResources().getString(R.string.q43));
                            }
                            if (value.equals(CloudBackupFragment.this.slotKeys[2])) {
                                if (CloudBackupFragment.this.downloadButtons[2].getVisibility() == View.GONE) {
                                    CloudBackupFragment.this.downloadButtons[2].setVisibility(View.VISIBLE);
                                }
                                if (!CloudBackupFragment.this.downloadButtons[2].isEnabled()) {
                                    CloudBackupFragment.this.downloadButtons[2].setEnabled(true);
                                }
                                CloudBackupFragment.this.uploadButtons[2].setText(CloudBackupFragment.this.context.getResources().getString(R.string.q43));
                            }
                        }
                    }
                });
            } else {
                // Four-slot mode: every upload button is enabled, and extract button i follows
                // localBackups[i].
                ProgressDialog progressDialog = new ProgressDialog(this.context);
                progressDialog.show();
                for (int i5 = 0; i5 < 4; i5++) {
                    this.uploadButtons[i5].setEnabled(true);
                    if (!this.localBackups[i5]) {
                        if (this.extractButtons[i5].getVisibility() == View.VISIBLE) {
                            this.extractButtons[i5].setVisibility(View.GONE);
                        }
                    } else if (!this.extractButtons[i5].isEnabled()) {
                        this.extractButtons[i5].setEnabled(true);
                    }
                }
                // Same read and callback as in the two-slot branch, except that keys p2 and p4 are
                // matched too; a change to how entries are read has to be made in both callbacks.
                this.databaseReference.child("Zark").child(this.auth.getCurrentUser().getUid()).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        if (!snapshot.exists()) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                return;
                            }
                            return;
                        }
                        Map<String, String> map = (Map) snapshot.getValue();
                        if (map == null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                return;
                            }
                            return;
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Example: a single value "p2" reveals and enables downloadButtons[1] and
                        // sets uploadButtons[1] to q43, while slots 0, 2 and 3 keep their download
                        // buttons hidden.
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            String value = entry.getValue();
                            if (value.equals(CloudBackupFragment.this.slotKeys[0])) {
                                if (CloudBackupFragment.this.downloadButtons[0].getVisibility() == View.GONE) {
                                    CloudBackupFragment.this.downloadButtons[0].setVisibility(View.VISIBLE);
                                }
                                if (!CloudBackupFragment.this.downloadButtons[0].isEnabled()) {
                                    CloudBackupFragment.this.downloadButtons[0].setEnabled(true);
                                }
                                CloudBackupFragment.this.uploadButtons[0].setText(CloudBackupFragment.this.context.getResources().getString(R.string.q43));
                            }
                            if (value.equals(CloudBackupFragment.this.slotKeys[1])) {
                                if (CloudBackupFragment.this.downloadButtons[1].getVisibility() == View.GONE) {
                                    CloudBackupFragment.this.downloadButtons[1].setVisibility(View.VISIBLE);
                                }
                                if (!CloudBackupFragment.this.downloadButtons[1].isEnabled()) {
                                    CloudBackupFragment.this.downloadButtons[1].setEnabled(true);
                                }
                                CloudBackupFragment.this.uploadButtons[1].setText(CloudBackupFragment.this.context.getResources().getString(R.string.q43));
                            }
                            if (value.equals(CloudBackupFragment.this.slotKeys[2])) {
                                if (CloudBackupFragment.this.downloadButtons[2].getVisibility() == View.GONE) {
                                    CloudBackupFragment.this.downloadButtons[2].setVisibility(View.VISIBLE);
                                }
                                if (!CloudBackupFragment.this.downloadButtons[2].isEnabled()) {
                                    CloudBackupFragment.this.downloadButtons[2].setEnabled(true);
                                }
                                CloudBackupFragment.this.uploadButtons[2].setText(CloudBackupFragment.this.context.getResources().getString(R.string.q43));
                            }
                            if (value.equals(CloudBackupFragment.this.slotKeys[3])) {
                                if (CloudBackupFragment.this.downloadButtons[3].getVisibility() == View.GONE) {
                                    CloudBackupFragment.this.downloadButtons[3].setVisibility(View.VISIBLE);
                                }
                                if (!CloudBackupFragment.this.downloadButtons[3].isEnabled()) {
                                    CloudBackupFragment.this.downloadButtons[3].setEnabled(true);
                                }
                                CloudBackupFragment.this.uploadButtons[3].setText(CloudBackupFragment.this.context.getResources().getString(R.string.q43));
                            }
                        }
                    }
                });
            }
        }
        // Returned before the database callback runs, so the download buttons may change after the
        // view is already on screen.
        return view;
    }
}
