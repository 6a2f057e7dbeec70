/*
 * Base adapter for spinner dropdown rows: subclasses supply the items and decide which position
 * maps to which item, while this class inflates and styles each row's TextView from its public
 * fields and reuses rows through a ViewHolder kept in the view tag.
 */
package ui.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlabex.lfxctool.R;

import java.util.List;

public abstract class BaseSpinnerAdapter<T> extends BaseAdapter {

    public final Context context;
    /**
     * Set by the owner; subclasses use it to hide the currently selected item from the list when
     * hasHint is false.
     */
    public int selectedIndex;
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;
    public int textColor;
    public int backgroundRes;
    public boolean hasHint;

    public BaseSpinnerAdapter(Context context) {
        this.context = context;
    }

    public BaseSpinnerAdapter<T> setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        return this;
    }

    public abstract T getItemAt(int position);

    public abstract List<T> getItems();

    public abstract int getCount();

    public abstract T getItem(int position);

    @Override public long getItemId(int position) {
        // The id is the displayed position, not the index in the underlying items once the
        // selected item is skipped.
        return position;
    }

    @Override public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ms__list_item, parent, false);
            viewHolder = new ViewHolder((TextView) view.findViewById(R.id.tv_tinted_spinner));
            // Color, padding, background and text direction are applied only when a row is first
            // inflated, so changing these fields later does not restyle recycled rows.
            viewHolder.textView.setTextColor(textColor);
            viewHolder.textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // Zero means no background resource is set.
            if (backgroundRes != 0) {
                viewHolder.textView.setBackgroundResource(backgroundRes);
            }
            if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                viewHolder.textView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Uses the subclass's remapped getItem, so the text follows the displayed position rather
        // than the raw index.
        viewHolder.textView.setText(getItem(position).toString());
        return view;
    }

    public static class ViewHolder {

        public TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }

    }
}
