/*
 * Dialog whose only content is an indeterminate ProgressBar built in code, with no title and no
 * layout resource. Neither the back key nor a tap outside closes it, so the code that shows it
 * must also dismiss it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

// Busy indicator shown while a cloud upload or download runs.
public class ProgressDialog extends Dialog {

    /**
     * The content is built in onCreate, which Dialog runs on the first show(), not in this
     * constructor.
     */
    public ProgressDialog(Context context) {
        super(context);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        setContentView(progressBar);
        // Closed only by the upload or download listeners.
        setCancelable(false);
    }
}
