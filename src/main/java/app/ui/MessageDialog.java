/*
 * Shows a fixed message in a title-less popup with a single button that dismisses it through
 * DismissDialogClickListener. The text is captured in the constructor and only bound to its view
 * in onCreate. setCancelable(false) stops the back key and outside touches from closing it, so the
 * user closes it with the button.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torlabex.lfxctool.R;

public class MessageDialog extends Dialog {
    public String message;
    public TextView messageView;
    public Button okButton;

    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_dialogview);
        this.messageView = (TextView) findViewById(R.id.textView70);
        this.okButton = (Button) findViewById(R.id.button81);
        this.messageView.setText(this.message);
        this.okButton.setOnClickListener(new DismissDialogClickListener(this));
        setCancelable(false);
    }
}
