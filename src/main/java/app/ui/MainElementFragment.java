/*
 * Fragment whose view is only the fragment_mainelement layout, inflated against container without
 * being attached to it, with no listeners or state of its own.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlabex.lfxctool.R;

public class MainElementFragment extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewHierarchy = inflater.inflate(R.layout.fragment_mainelement, container, false);
	  // Возвращаем иерархию вида в качестве фрагметра.
    return viewHierarchy;
    }
}
