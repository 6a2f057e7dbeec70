/*
 * Fragment whose view is only the inflated fragment_contentpage layout, with no listeners or
 * state.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlabex.lfxctool.R;

public class ContentPageFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  
  // Inflated without attaching, since the host adds it to container.
  View contributions=  inflater.inflate(R.layout.fragment_contentpage, container, false);

  return contributions;
  }
}
