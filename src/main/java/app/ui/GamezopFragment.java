/*
 * Page that fills a text view with fixed promotional text, labels its button "Play Now" and hands
 * the button's clicks to PlayNowClick, which is given this fragment. context is captured in
 * onAttach, and url is a public field on the fragment rather than a value passed to the listener.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torlabex.lfxctool.R;

import androidx.annotation.Nullable;

public class GamezopFragment extends Fragment {
     
    public String url= "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
    public Button b41;
    public TextView T83;
    public Context context;

  @Override
  public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Uses the fragment's own getLayoutInflater rather than the inflater argument; container
      // supplies layout parameters only, since attachToRoot is false.
      View view = getLayoutInflater().inflate(R.layout.fragment_gamezop, container, false);
      
      T83= view.findViewById(R.id.textView83);
      b41= view.findViewById(R.id.button41);
      String exciting= "Play Beautiful web Games for free & win attractive Rewards!";
      // Text and label are set in code here, so they override whatever the layout defines.
      T83.setText(exciting);
      b41.setText("Play Now");
      b41.setOnClickListener(new PlayNowClick(this));
      return view;
    }
}
