/*
 * Builds a title-less, non-cancelable dialog that shows a fixed notice text and wires its two
 * buttons: the confirm button to AndroidElevenConfirmListener and the other to
 * DismissDialogListener, each given this dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torlabex.lfxctool.R;

public class AndroidElevenDialog extends Dialog {

    public TextView messageView;
    public Button confirmButton;
    public Button dismissButton;
    /**
     * Read in onCreate, so a value assigned before the dialog is first shown is the text that
     * appears.
     */
    public String message = "LFX Tool won't work on android 11. Please download our another app 'LFX Tool Custom' from play store for Android 11 support!";

    public AndroidElevenDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the platform rejects window features requested
        // after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.popup_androideleven);

        messageView = findViewById(R.id.textView5);
        confirmButton = findViewById(R.id.button14);
        dismissButton = findViewById(R.id.button82);

        // Back presses and outside touches are ignored, so only the two buttons can act on the
        // dialog.
        setCancelable(false);

        this.messageView.setText(this.message);
        this.confirmButton.setOnClickListener(new AndroidElevenConfirmListener(this));
        this.dismissButton.setOnClickListener(new DismissDialogListener(this));
    }
}
