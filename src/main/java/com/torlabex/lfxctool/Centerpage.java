/*
 * Hosts the main screen: a tab bar over one fragment container, buttons that swap feature
 * fragments in, and links to other activities. onCreate applies the saved language, creates a
 * files folder on external storage, adds ContentPageFragment on a fresh start and wires up the
 * three tabs. Most buttons hide the tab bar, count the click for showInterstitial and push a
 * replacement fragment onto the back stack. onBackPressed pops these entries, brings the tab bar
 * back when the last one leaves, and asks for confirmation before exiting when the stack is empty.
 * onResume decides whether ads stay paused.
 */
package com.torlabex.lfxctool;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.AndroidElevenDialog;
import app.ui.BackupFilesFragment;
import app.ui.CancelDialogListener;
import app.ui.CenterpageProStatusListener;
import app.ui.CloudBackupFragment;
import app.ui.CloudFilesFragment;
import app.ui.ConfigFragment;
import app.ui.ContentPageFragment;
import app.ui.ExitDialogListener;
import app.ui.FileSelectFragment;
import app.ui.GamezopFragment;
import app.ui.MainElementFragment;
import app.ui.PickFileFragment;
import app.ui.QuickFixFragment;
import app.ui.QuizFragment;
import app.ui.RamBoosterFragment;
import app.ui.TicTacToeFragment;

import androidx.appcompat.app.AppCompatActivity;


import com.appodeal.ads.Appodeal;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.util.Locale;

public class Centerpage extends AppCompatActivity {

    public static final int DEFAULT_CODE;

    public Button hiddenButton;
    /**
     * Counts showInterstitial calls made with immediate false; it only ever increases.
     */
    public int adCounter = 0;
    public SharedPreferences prefs;
    public TabLayout tabLayout;
    /**
     * While true, showInterstitial does nothing. onResume sets it false only in its else branch;
     * in the other branch, CenterpageProStatusListener receives the activity instead.
     */
    public boolean adsPaused = false;
    /**
     * Counts ads actually shown; while it is 0, every counted click from the second on tries to
     * show one.
     */
    public int shownAdCount = 0;
    /**
     * Same order as the spinner names in AboutUs; the saved "lancode" index selects from this
     * array.
     */
    public String[] languageCodes = {"en","bn","hi","ur","ar","id","ms","es","ru","tr","pt"};
    public int languageIndex = 0;
    public DatabaseReference remoteDatabase;
    public FirebaseAuth firebaseAuth;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Gets the database root and FirebaseAuth on construction, so onResume can use them.
     */
    public Centerpage(){

        remoteDatabase = FirebaseDatabase.getInstance().getReference();
        firebaseAuth = FirebaseAuth.getInstance();

    }

    /**
     * With immediate true, an ad shows at once if one is loaded, rewarded video first, and
     * adCounter is not touched. shownAdCount rises only when an ad is actually shown.
     */
    public void showInterstitial(boolean immediate) {

        if(adsPaused == false) { // skipped while ads are paused

            if (immediate == false) { // ensure prioritise start with Interstitial

                adCounter++;
                // Trace: if an ad shows on click 2, shownAdCount becomes 1, clicks 3 and 4 show
                // nothing, and the second test then fires at 7, 12, 17 and so on. If nothing is
                // loaded at click 2, the first test keeps trying at 3, 4 and later until an ad
                // shows.
                if ((adCounter >= 2 && shownAdCount < 1) || (adCounter >= 5 && (adCounter % 5 == 2))) { // first from the second click until one ad was shown, then every fifth click
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) { // prioritise Interstitial first
                        Appodeal.show(this, Appodeal.INTERSTITIAL);
                        shownAdCount = shownAdCount + 1;
                    } else if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) { // fall back to rewarded video
                        Appodeal.show(this, Appodeal.REWARDED_VIDEO);
                        shownAdCount = shownAdCount + 1;
                    }
                }

            } else {
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) { // prefer rewarded video
                    Appodeal.show(this, Appodeal.REWARDED_VIDEO);
                    shownAdCount = shownAdCount + 1;
                } else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) { // fall back to Interstitial
                    Appodeal.show(this, Appodeal.INTERSTITIAL);
                    shownAdCount = shownAdCount + 1;
                }
            }
        }

    }

    /**
     * Opens CloudBackupFragment in the container, following the same hide, count and push steps as
     * the other fragment buttons.
     */
    public void myCloudBackupClicked(View view) {

        // The tab bar is hidden while a pushed fragment is up; onBackPressed shows it again when
        // the stack goes from 1 to 0.
        if(tabLayout.getVisibility() == View.VISIBLE)
        {
           tabLayout.setVisibility(View.GONE);
        }

        showInterstitial(false);

        CloudBackupFragment fragment = new CloudBackupFragment();
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction pm = fm.beginTransaction();
        pm.replace(R.id.container_frame,fragment);
        // The back-stack entry is what lets onBackPressed pop this fragment instead of offering to
        // exit.
        pm.addToBackStack(null);
        pm.commit();

    }

    /**
     * Opens BackupFilesFragment using the same hide, count and push steps.
     */
    public void myConfigClicked(View view) {

        if(tabLayout.getVisibility() == View.VISIBLE)
        {
            tabLayout.setVisibility(View.GONE);
        }

        showInterstitial(false);

        BackupFilesFragment fragment = new BackupFilesFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction pm = fm.beginTransaction();
        pm.replace(R.id.container_frame,fragment);
        pm.addToBackStack(null);
        pm.commit();

    }

    /**
     * Opens a Play Store developer page in whichever app handles ACTION_VIEW; no ad is counted.
     */
    public void onAboutClicked(View view) {
        Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")); startActivity(websiteIntent);

    }

    @Override
    public void onBackPressed()
    {
        // The number of fragment back-stack entries decides between the exit dialog and a pop.
        int counter = getSupportFragmentManager().getBackStackEntryCount();

        if(counter <= 0)
        {
            String Returnquestion = getResources().getString(R.string.nz16);
            String leave = getResources().getString(R.string.nz17);
            String cancel = getResources().getString(R.string.nz18);

            // Not cancelable, so only the two buttons can close it. Leave goes to
            // ExitDialogListener, and cancel goes to the shared CancelDialogListener instance.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(Returnquestion)
                    .setCancelable(false)
                    .setPositiveButton(leave,
                            new ExitDialogListener(this))
                    .setNegativeButton(cancel,
                            CancelDialogListener.INSTANCE);

            AlertDialog alertDialog = alertDialogBuilder.create();
            // show alert
            alertDialog.show();
        }
        else {

            // At 1, the pop returns to the tabbed page, so the tab bar comes back first. At 2 or
            // more it stays hidden.
            if (counter == 1)
            {
                if(tabLayout.getVisibility() == View.GONE)
                {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }

            getSupportFragmentManager().popBackStack();
            // there's still more in stack
        }
    }

    /**
     * Opens ConfigFragment using the same hide, count and push steps.
     */
    public void onBrightnessConfig(View view) {

        if(tabLayout.getVisibility() == View.VISIBLE)
        {
            tabLayout.setVisibility(View.GONE);
        }

        showInterstitial(false);

        ConfigFragment fragment = new ConfigFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction pm = fm.beginTransaction();
        pm.replace(R.id.container_frame,fragment);
        pm.addToBackStack(null);
        pm.commit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("com.torlabex.lfxctool", MODE_PRIVATE);
        // A saved index outside 0..10 makes the languageCodes lookup below throw.
        languageIndex = prefs.getInt("lancode",0);

        Locale locale = new Locale(languageCodes[languageIndex]);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());

        // Inflated after the locale is applied, so the layout's strings come out in the chosen
        // language.
        setContentView(R.layout.activity_centerpage);

        hiddenButton = findViewById(R.id.button79);
        this.tabLayout = findViewById(R.id.tablayout);

        hiddenButton.setEnabled(false);
        hiddenButton.setVisibility(View.GONE);

        // The path is under the external storage root; mkdirs also creates Lagfixconfigtool when
        // it is missing.
        String path = Environment.getExternalStorageDirectory().getPath() + "/Lagfixconfigtool/files/"; // create the files folder if missing
        File file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }

        // From API 30 (Android 11) on, AndroidElevenDialog shows on every onCreate, including
        // recreation after rotation.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            new AndroidElevenDialog(this).show();
        }

        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was already there.
        if (savedInstanceState == null)
             {// set content page as center page
                 getSupportFragmentManager().beginTransaction().add(R.id.container_frame, new ContentPageFragment()).commit();
            }


        // Tab 0 is selected before the listener is attached, so this selection does not trigger a
        // replace.
        TabLayout.Tab tab = this.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }

        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows ContentPageFragment, 1 shows QuizFragment, and any other
                // position shows GamezopFragment. These replacements skip the back stack, so Back
                // does not undo a tab switch.
                if (tab.getPosition() == 0) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_frame, new ContentPageFragment()).commit();
                } else if (tab.getPosition() == 1) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_frame, new QuizFragment()).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_frame, new GamezopFragment()).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        this.tabLayout.addOnTabSelectedListener(tabListener);

    }

    /**
     * Starts Gamebooster; unlike the fragment buttons, it neither counts an ad click nor hides the
     * tab bar.
     */
    public void onGameoosterClicked(View view) {

        Intent firsting = new Intent(this, Gamebooster.class);
        startActivity(firsting);

    }

    /**
     * Opens AboutUs, the screen with the language picker.
     */
    public void onLanguageClicked(View view) {

        Intent inting = new Intent(this, AboutUs.class);
        startActivity(inting);

    }

    public void onLocalFileClicked(View view) {

        if(tabLayout.getVisibility() == View.VISIBLE)
        {
            tabLayout.setVisibility(View.GONE);
        }

        showInterstitial(false);

        PickFileFragment fragment = new PickFileFragment();
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction pm = fm.beginTransaction();
        pm.replace(R.id.container_frame,fragment);
        pm.addToBackStack(null);
        pm.commit();

    }

    /**
     * Pops the current entry first, so the new TicTacToeFragment takes the old one's place and the
     * stack depth stays the same. With an empty stack the pop does nothing and the depth grows by
     * one.
     */
    public void onPlayagainClicked(View view) {

        if(tabLayout.getVisibility() == View.VISIBLE)
        {
            tabLayout.setVisibility(View.GONE);
        }

        showInterstitial(false);

        getSupportFragmentManager().popBackStack();

        TicTacToeFragment fragment = new TicTacToeFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction pm = fm.beginTransaction();
        pm.replace(R.id.container_frame,fragment);
        pm.addToBackStack(null);
        pm.commit();

    }

    /**
     * Opens TicTacToeFragment using the same hide, count and push steps, adding one back-stack
     * level.
     */
    public void onPlaytictactoeClicked(View view) {

        if(tabLayout.getVisibility() == View.VISIBLE)
        {
            tabLayout.setVisibility(View.GONE);
        }

        showInterstitial(false);

            TicTacToeFragment fragment = new TicTacToeFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction pm = fm.beginTransaction();
            pm.replace(R.id.container_frame,fragment);
            pm.addToBackStack(null);
            pm.commit();
    }

    /**
     * Opens RamBoosterFragment using the same hide, count and push steps.
     */
    public void onRamBoosterClicked(View view) {

        if(tabLayout.getVisibility() == View.VISIBLE)
        {
            tabLayout.setVisibility(View.GONE);
        }

        showInterstitial(false);

        RamBoosterFragment rambooster = new RamBoosterFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction pm = fm.beginTransaction();
        pm.replace(R.id.container_frame,rambooster);
        pm.addToBackStack(null);
        pm.commit();
    }

    /**
     * Opens QuickFixFragment using the same hide, count and push steps.
     */
    public void onResetRestoreClicked(View view) {

        if(tabLayout.getVisibility() == View.VISIBLE)
        {
            tabLayout.setVisibility(View.GONE);
        }

        showInterstitial(false);

        QuickFixFragment quickFix = new QuickFixFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction pm = fm.beginTransaction();
        pm.replace(R.id.container_frame,quickFix);
        pm.addToBackStack(null);
        pm.commit();

    }

    /**
     * Runs on every resume, including the return from Billing_activity. The remote check runs only
     * for a signed-in user whose stored "fghj" string equals "toglk"; the default "yty" never
     * matches, so otherwise ads are unpaused at once.
     */
    @Override
    public void onResume() {
        super.onResume();

        String key = prefs.getString("fghj", "yty");
        if(firebaseAuth.getCurrentUser() != null && key.equals("toglk"))
        {
            // Reads UserData/<uid> once and hands it to CenterpageProStatusListener with this
            // activity; adsPaused is not changed in this branch.
            remoteDatabase
                    .child("UserData")
                    .child(firebaseAuth.getCurrentUser().getUid())
                    .addListenerForSingleValueEvent(new CenterpageProStatusListener(this));
        }
        else {

            adsPaused = false;
        }
    }

    /**
     * Opens Billing_activity, the sign-in and purchase screen.
     */
    public void onStoreClicked(View view) {

        Intent firsting = new Intent(this, Billing_activity.class);
        startActivity(firsting);
    }

    /**
     * Opens TipsPage without counting an ad.
     */
    public void onTipsanndTricks(View view) {
        Intent firsting = new Intent(this, TipsPage.class);
        startActivity(firsting);

    }

    /**
     * Opens a Play Store app page through ACTION_VIEW; no ad is counted.
     */
    public void onipadViewClicked(View view) {

        Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.companionapp")); startActivity(websiteIntent);

    }

    /**
     * Opens CloudFilesFragment using the same hide, count and push steps.
     */
    public void onquickScopeEnableClicked(View view) {

        if(tabLayout.getVisibility() == View.VISIBLE)
        {
            tabLayout.setVisibility(View.GONE);
        }

        showInterstitial(false);

        CloudFilesFragment fragment = new CloudFilesFragment();
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction pm = fm.beginTransaction();
        pm.replace(R.id.container_frame,fragment);
        pm.addToBackStack(null);
        pm.commit();

    }

    /**
     * Opens FileSelectFragment using the same hide, count and push steps.
     */
    public void pickLocalClicked(View view) {

        if(tabLayout.getVisibility() == View.VISIBLE)
        {
            tabLayout.setVisibility(View.GONE);
        }

        showInterstitial(false);

        FileSelectFragment fileSelectFragment = new FileSelectFragment();
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction pm = fm.beginTransaction();
        pm.replace(R.id.container_frame,fileSelectFragment);
        pm.addToBackStack(null);
        pm.commit();

    }

    /**
     * Opens MainElementFragment using the same hide, count and push steps.
     */
    public void pubgliteClicked(View view) {

        if(tabLayout.getVisibility() == View.VISIBLE)
        {
            tabLayout.setVisibility(View.GONE);
        }

        showInterstitial(false);

        MainElementFragment fragment = new MainElementFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction pm = fm.beginTransaction();
        pm.replace(R.id.container_frame,fragment);
        pm.addToBackStack(null);
        pm.commit();

    }

    /**
     * Opens ReportPage without counting an ad or touching the tab bar.
     */
    public void reportClicked(View view) {

        Intent firstint = new Intent(this, ReportPage.class);
        startActivity(firstint);
    }

}
