/*
 * Spinner adapter backed by another ListAdapter, reading items from it on every call.
 */
package ui.spinner;

import android.content.Context;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ListAdapterSpinnerAdapter extends BaseSpinnerAdapter<Object> {

    public final ListAdapter listAdapter;

    public ListAdapterSpinnerAdapter(Context context, ListAdapter listAdapter) {
        super(context);

        this.listAdapter = listAdapter;
    }

    @Override public Object getItemAt(int position) {
        return listAdapter.getItem(position);
    }

    @Override public List<Object> getItems() {
        final List<Object> list = new ArrayList<>();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            list.add(listAdapter.getItem(i));
        }
        return list;
    }

    @Override public int getCount() {
        final int size = listAdapter.getCount();
        // Without a hint, the selected item is hidden so one row fewer is shown; a single item is
        // always shown.
        if (size == 1 || hasHint) {
            return size;
        } else {
            return size - 1; // account for selected item from the spinner
        }
    }

    @Override public Object getItem(int position) {
        if(hasHint) {
            return listAdapter.getItem(position);
        }else if (position >= selectedIndex && listAdapter.getCount() != 1) {
            return listAdapter.getItem(position + 1);
        } else {
            return listAdapter.getItem(position);
        }
    }

}
