/*
 * Click handler that opens QuizFragment's url in a view intent. The url is read at tap time, so a
 * change to the field is used on the next tap.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PlayQuizClickListener implements View.OnClickListener {
    public final QuizFragment fragment;

    public PlayQuizClickListener(QuizFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // Opens the fragment's link in a browser.
        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.fragment.url)));
    }
}
