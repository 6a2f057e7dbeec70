/*
 * Spinner adapter backed by a List, hiding the selected item the same way as
 * ListAdapterSpinnerAdapter.
 */
package ui.spinner;

import android.content.Context;

import java.util.List;

public class ObjectSpinnerAdapter<T> extends BaseSpinnerAdapter<T> {

    public final List<T> items;

    public ObjectSpinnerAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override public T getItemAt(int position) {
        return items.get(position);
    }

    @Override public List<T> getItems() {
        // Returns the held list itself, so changes made through it show up in later lookups.
        return items;
    }

    @Override public int getCount() {
        final int size = items.size();
        if (size == 1 || hasHint) {
            return size;
        } else {
            return size - 1; // account for selected item from the spinner
        }
    }

    @Override public T getItem(int position) {
        if(hasHint){
            return items.get(position);
        } else if (position >= selectedIndex && items.size() != 1) {
            return items.get(position + 1);
        } else {
            return items.get(position);
        }
    }

}
