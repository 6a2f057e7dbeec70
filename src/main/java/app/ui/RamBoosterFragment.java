/*
 * Fragment that reads memory figures from ActivityManager and block counts from StatFs for
 * external storage. It turns them into decimal-unit text with formatBytes and shows each used
 * share as a percentage on a CircleProgressbar. onAttach stores the context that updateRamInfo
 * needs. onCreateView finds the views, wires four buttons to listener classes that call back into
 * this fragment, and fills both panels once. After that the figures change only when a listener
 * calls updateRamInfo or updateStorageInfo again.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.Outlines;

import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.torlabex.lfxctool.R;

import java.io.File;
import java.text.StringCharacterIterator;
import java.util.Locale;

/**
 * Shows RAM and external storage usage as text and circular progress.
 */
public class RamBoosterFragment extends Fragment
{
    
    /**
     * Set in onAttach and null until then; updateRamInfo uses it to reach the activity service.
     */
    public Context context;
    public TextView ramTotalText;
    public TextView ramUsedText;
    public TextView ramAvailableText;
    public TextView ramUnusedText;
    public TextView ramPercentText;
    public TextView storageTotalText;
    public TextView storageAvailableText;
    public TextView storageUsedText;
    public TextView storagePercentText;
    public CircleProgressbar ramProgressBar;
    public CircleProgressbar storageProgressBar;
    public Button firstActionButton;
    public Button secondActionButton;
    public Button thirdActionButton;
    public Button fourthActionButton;
    

    /**
     * Decimal units of 1000, one decimal place. For example 999 gives "999 B", 5000 gives "5.0 kB"
     * and 1234567 gives "1.2 MB".
     */
    public static String formatBytes(long bytes)
    {
        try
        {
            // Handle small numbers
            if(bytes > -1000L && bytes < 1000L)
            {
                // Values from -999 to 999 print as whole numbers with no decimal, so the -1 that
                // updateStorageInfo uses for unmounted storage prints as "-1 B".
                return bytes + " B";
            }
            // The iterator starts at 'k'. Long.MAX_VALUE ends at 'E' ("9.2 EB"), so it never moves
            // past the last prefix.
            StringCharacterIterator stringCharacterIterator = new StringCharacterIterator("kMGTPE");
            // Divide by 1000 per unit step while the value is too large
            do
            {
                // 999950 and up would print as "1000.0" in the current unit, so those values move
                // to the next prefix. For example 999949 gives "999.9 kB" and 999950 gives "1.0
                // MB".
                if(bytes <= -999950L || bytes >= 999950L)
                {
                    // Integer division drops the remainder before formatting: 1999999 becomes 1999
                    // and prints "2.0 MB" because %.1f rounds 1.999. Negative values scale the
                    // same way, so -2500000 becomes -2500 and prints "-2.5 MB".
                    bytes /= 1000L;
                    // Advance to the next unit prefix
                    stringCharacterIterator.next();
                    continue;
                }
                // Locale.ENGLISH keeps '.' as the decimal separator on every device locale.
                return String.format(Locale.ENGLISH, "%.1f %cB", new Object[] {
                    Double.valueOf((double)bytes / 1000D), Character.valueOf(stringCharacterIterator.current())
                });
            } while (true);
        }
        catch(Exception exception)
        {
            return "Error!";
        }
    }

    
    /**
     * Created with the fragment and never replaced, so every Handler post from BoostClickListener
     * runs this same object.
     */
    public Runnable refreshTask = new BoostToastRunnable(this);
    

    
    /**
     * Any failure, such as a zero total, leaves the previous text in place.
     */
    public void updateRamInfo()
    {
        try
        {
            // getMemoryInfo fills the object it is given, and a fresh one on each call carries no
            // figures over from the previous refresh.
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // context is null before onAttach; the resulting NullPointerException lands in the
            // catch below and nothing is shown.
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            long total = memoryInfo.totalMem;
            long available = memoryInfo.availMem;
            // Used RAM is total minus available as reported by ActivityManager.
            long used = total - available;
            // Each label is a resource prefix, a space and the formatBytes output; q15, q16 and
            // q17 prefix the total, available and used figures in both panels.
            String totalText = getResources().getString(R.string.q15) + " " + formatBytes(total);
            String usedText = getResources().getString(R.string.q17) + " " + formatBytes(used);
            String availableText = getResources().getString(R.string.q16) + " " + formatBytes(available);
            // Integer division truncates before the float conversion. For example 3 GB used of 8
            // GB gives 37, not 37.5.
            float progressPercent = used * 100L / total;
            // progressPercent already holds a whole number, so the int cast loses nothing and the
            // text matches the bar; for example 37.0 shows as "37%".
            String percentText = (int)progressPercent + "%";
            ramProgressBar.setProgress(progressPercent);
            ramPercentText.setText(percentText);
            ramTotalText.setText(totalText);
            ramUsedText.setText(usedText);
            ramAvailableText.setText(availableText);
        }
        catch(Exception exception)
        {
            return;
        }
    }
    

    // Update storage stats and progress: used, total, available, percent
    public void updateStorageInfo()
    {
        long totalBytes;
        long availableBytes;
        long usedBytes;
        File externalStorageDir;
        StatFs statFs;
        // -1 marks "not mounted"; both totals stay -1 together, so used becomes 0.
        totalBytes = -1L;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            externalStorageDir = Environment.getExternalStorageDirectory();
            // StatFs reports on the file system that holds the external storage directory.
            statFs = new StatFs(externalStorageDir.getPath());
            // Multiplies in long so large volumes do not overflow int.
            totalBytes = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        }
        availableBytes = -1L;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            externalStorageDir = Environment.getExternalStorageDirectory();
            statFs = new StatFs(externalStorageDir.getPath());
            // getAvailableBlocksLong counts only blocks free for apps and leaves out reserved
            // blocks, so usedBytes below includes reserved space.
            availableBytes = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        }
        usedBytes = totalBytes - availableBytes;
        // Integer percentage. When unmounted, 0 / -1 gives 0 instead of throwing. For example 48
        // GB used of 64 GB gives 75.
        float progressValue = 100L * usedBytes / totalBytes;
        String text = Outlines.joinNumber(new StringBuilder(), (int)progressValue, "%");
        storagePercentText.setText(text);
        String totalText = getResources().getString(R.string.q15) + " " + formatBytes(totalBytes);
        String availableText = getResources().getString(R.string.q16) + " " + formatBytes(availableBytes);
        String usedText = getResources().getString(R.string.q17) + " " + formatBytes(usedBytes);
        storageTotalText.setText(totalText);
        storageUsedText.setText(usedText);
        storageAvailableText.setText(availableText);
        storageProgressBar.setProgress(progressValue);
    }
    

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // onCreateView's updateRamInfo call reads this field, and the fragment lifecycle runs
        // onAttach before onCreateView.
        this.context = context;
    }

    
    // Inflate layout and initialize fragment UI
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = getLayoutInflater().inflate(R.layout.popup_rambooster, container, false);
        // Every id must exist in popup_rambooster: a missing button returns null and makes its
        // setOnClickListener below throw outside the try.
        ramProgressBar = (CircleProgressbar)view.findViewById(R.id.circleProgressbar);
        storageProgressBar = (CircleProgressbar)view.findViewById(R.id.circleProgressbar1);
        ramPercentText = (TextView)view.findViewById(R.id.textView53);
        ramTotalText = (TextView)view.findViewById(R.id.textView54);
        ramUsedText = (TextView)view.findViewById(R.id.textView55);
        ramAvailableText = (TextView)view.findViewById(R.id.textView57);
        ramUnusedText = (TextView)view.findViewById(R.id.textView60);
        // The storage ids textVie53, textViw54, textViw55 and textViw57 sit beside the RAM ids
        // textView53 to textView57. storageUsedText takes textViw57 and storageAvailableText takes
        // textViw55, the reverse of the RAM pairing.
        storagePercentText = (TextView)view.findViewById(R.id.textVie53);
        storageTotalText = (TextView)view.findViewById(R.id.textViw54);
        storageUsedText = (TextView)view.findViewById(R.id.textViw57);
        storageAvailableText = (TextView)view.findViewById(R.id.textViw55);
        firstActionButton = (Button)view.findViewById(R.id.butto35);
        secondActionButton = (Button)view.findViewById(R.id.button35);
        thirdActionButton = (Button)view.findViewById(R.id.button185);
        fourthActionButton = (Button)view.findViewById(R.id.button7);
        // Button names follow position, not action: first refreshes storage, second refreshes RAM,
        // third posts the delayed refreshTask and fourth gets a PingClick.
        firstActionButton.setOnClickListener(new RefreshStorageClick(this));
        secondActionButton.setOnClickListener(new RefreshRamClick(this));
        fourthActionButton.setOnClickListener(new PingClick(this));
        thirdActionButton.setOnClickListener(new BoostClickListener(this));
        // updateStorageInfo has no try of its own, so its exceptions are caught here and the view
        // is still returned.
        try
        {
            // updateRamInfo catches its own exceptions, so anything reaching this catch comes from
            // updateStorageInfo, by which time the RAM panel is already filled.
            updateRamInfo();
            updateStorageInfo();
        }
        catch(Exception exception)
        {
            return view;
        }
        return view;
    }

    
}
