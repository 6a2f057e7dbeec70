/*
 * Startup screen that applies the saved language, starts the ad library and, after a fixed delay,
 * fetches the New/Version Firestore document, handing the result to VersionCheckListener or
 * VersionCheckFailureListener. The progress bar runs on a scale of 17, reaching 3 in onCreate and
 * 7 when the fetch starts. The delayed task reads statusText and progressBar, so it depends on
 * onCreate having set them first. UpdateDialog shows a short or an extended message and hands its
 * two buttons to UpdateClickListener and ExitOrContinueClickListener.
 */
package com.torlabex.lfxctool;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.VersionCheckFailureListener;
import app.ui.ExitOrContinueClickListener;
import app.ui.UpdateClickListener;
import app.ui.VersionCheckListener;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    public TextView statusText;
    public ProgressBar progressBar;
    public SharedPreferences prefs;
    public FirebaseFirestore firestore;
    public String[] languageCodes;
    public int languageIndex;
    public Runnable proceedTask;
    public Handler handler;

    public MainActivity() {
        firestore = FirebaseFirestore.getInstance();
        // The index saved under lancode picks the language: 0 is en, 3 is ur, and 10 is pt.
        // MainentryPage holds the same list in the same order, so both screens resolve an index to
        // the same locale.
        languageCodes = new String[]{"en", "bn", "hi", "ur", "ar", "id", "ms", "es", "ru", "tr", "pt"};
        languageIndex = 0;
        proceedTask = new Runnable() {
            @Override
            public void run() {

                statusText.setText(getResources().getString(R.string.nz2));
                progressBar.setProgress(7);

                // Read the "New/Version" document and hand the result to the version check
                firestore.collection("New").document("Version").get()
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VersionCheckListener(MainActivity.this))
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, new VersionCheckFailureListener(MainActivity.this));

            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature is requested before setContentView, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  


        // This preferences file is shared with MainentryPage, which reads the same lancode key.
        prefs = getSharedPreferences("com.torlabex.lfxctool", MODE_PRIVATE); 
        languageIndex = prefs.getInt("lancode", 0);

        // The default Locale and the resource configuration are both updated before
        // setContentView, so the layout and every string read afterward use the chosen language.
        Locale locale = new Locale(languageCodes[languageIndex]);
        Locale.setDefault(locale);

        Resources resources = getResources(); 
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics()); 


        setContentView(R.layout.activity_main);
        statusText = (TextView) findViewById(R.id.sample_text);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Progress runs on a scale of 0 to 17: it is set to 3 here and to 7 when the delayed task
        // starts the fetch.
        progressBar.setMax(17);

        Appodeal.disableLocationPermissionCheck();
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO, true);



        statusText.setText(getResources().getString(R.string.nz1));
        progressBar.setProgress(3);

        handler = new Handler(Looper.getMainLooper());
        // The version check starts 3500 ms later on the main thread, unless the screen is
        // destroyed first.
        handler.postDelayed(proceedTask, 3500);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(proceedTask);
        super.onDestroy();
    }

    /**
     * Update prompt driven by the mandatory flag; onCreate makes it non-cancelable, so only its
     * two buttons can close it.
     */
    public class UpdateDialog extends Dialog {
        public final MainActivity activity = MainActivity.this;

        public String fullMessage;
        public Button laterButton;
        public boolean mandatory;
        public String shortMessage;
        public TextView messageView;
        public Button updateButton;

        public UpdateDialog(Context context, boolean mandatory) {
            super(context);
            // The full text is the nz5 text, a newline, then the nz6 text; mandatory prompts show
            // the full text, and other prompts show only nz5.
            shortMessage = getResources().getString(R.string.nz5);
            fullMessage = shortMessage + "\n" + getResources().getString(R.string.nz6);
            this.mandatory = mandatory;
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popup_update);
            messageView = findViewById(R.id.textView5);
            updateButton = findViewById(R.id.button14);
            laterButton = findViewById(R.id.button82);
            setCancelable(false);
            if (mandatory) {
                messageView.setText(fullMessage);
            } else {
                messageView.setText(shortMessage);
            }
            updateButton.setOnClickListener(new UpdateClickListener(this));
            laterButton.setOnClickListener(new ExitOrContinueClickListener(this));
        }
    }
}
