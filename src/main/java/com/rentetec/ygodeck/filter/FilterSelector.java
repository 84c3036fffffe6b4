/*
 * Grid filter where each cell shows an option label and the number of matching cards. Labels come
 * from the string array in attribute 2 and option values from the int array in attribute 3.
 * Selection is kept per option value, not per grid position, and is stored as a comma-separated
 * list of values. An empty entry added at the end serves as the reset cell. Counts come from
 * setValues and are indexed by option value too.
 */
package com.rentetec.ygodeck.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rentetec.ygodeck.R;

import java.util.Arrays;

public class FilterSelector extends Filter implements AdapterView.OnItemClickListener {

    GridView mGrid;
    /**
     * Option values index both mSelected and mValues, so each must be below 100 and below the
     * length of the counts array.
     */
    int[] mEntryValues;
    String[] mEntries;
    BaseAdapter mAdapter;
    int[] mValues;

    /**
     * Indexed by option value. Its initializer runs after the base constructor, so this array is
     * not yet set while onCreateView runs.
     */
    boolean[] mSelected = new boolean[100];


    public FilterSelector(Context context, AttributeSet attrs) {
        super(context, attrs, R.styleable.FilterSelector);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, TypedArray a) {

        View v = inflater.inflate(R.layout.view_filter_selector, this, true);
        mGrid = (GridView) v.findViewById(R.id.grid);

        mEntryValues = getResources().getIntArray(a.getResourceId(3, 0));
        mEntries = getResources().getStringArray(a.getResourceId(2, 0));

        // an empty last entry acts as the reset item
        mEntries = Arrays.copyOf(mEntries, mEntries.length + 1);
        // mEntries is now one longer than mEntryValues, so the reset position is never used to
        // index mEntryValues.
        mEntries[mEntries.length - 1] = "";

        // The adapter is built from the extended array, so the reset cell is included.
        mAdapter = new MyAdapter(getContext());
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener(this);

        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Any entry with an empty label acts as reset, not only the added last one.
        if (mEntries[position].isEmpty()) {
            reset();
        } else {
            // An entry at position 2 with value 5 flips mSelected[5]. Only the clicked cell is
            // restyled, with no full grid refresh.
            mSelected[mEntryValues[position]] = !mSelected[mEntryValues[position]];
            setSelected(view, mSelected[mEntryValues[position]]);
        }
    }

    @Override
    public void loadPreference(SharedPreferences prefs) {
        // Clearing first stops values selected earlier from surviving a load.
        Arrays.fill(mSelected, false);

        String values = prefs.getString(mKey, "");

        if (!values.isEmpty()) {
            // "1,4,7" selects values 1, 4 and 7; a piece that is not a number, or a value of 100
            // or more, throws.
            for (String s : values.split(",")) {
                mSelected[Integer.parseInt(s)] = true;
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void savePreference(SharedPreferences prefs) {
        StringBuilder sb = new StringBuilder();

        // Values are written in ascending order, so selecting 7 and 2 stores "2,7", and an empty
        // selection stores "".
        for (int i = 0; i < mSelected.length; i++) {
            if (mSelected[i]) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(i);
            }
        }

        prefs.edit().putString(mKey, sb.toString()).apply();
    }

    @Override
    public void reset() {
        Arrays.fill(mSelected, false);
        mAdapter.notifyDataSetChanged();
    }

    public void setValues(int[] values) {
        // The array is kept by reference, and the grid is redrawn to show the new counts.
        mValues = values;
        mAdapter.notifyDataSetChanged();
    }


    /**
     * The cell must contain container, name and total views.
     */
    private void setSelected(View view, boolean selected) {
        View v = view.findViewById(R.id.container);
        TextView tv = (TextView) view.findViewById(R.id.name);
        TextView tv2 = (TextView) view.findViewById(R.id.total);

        if (selected) {
            v.setBackgroundResource(R.drawable.filter_selector_checked);
            tv.setTextColor(0xFF000000);
            tv2.setTextColor(0xFF000000);
        } else {
            v.setBackgroundResource(R.drawable.filter_selector);
            tv.setTextColor(0xFFFFFFFF);
            tv2.setTextColor(0xFFFFFFFF);
        }
    }

    class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context) {
            super(context, R.layout.view_filter_selector_item, R.id.name, mEntries);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Type 0 is an option cell. The reset cell is inflated from scratch every time and
            // convertView is ignored for it.
            if (getItemViewType(position) == 0) {
                View v = convertView;
                try {
                    v = super.getView(position, convertView, parent);
                    TextView tv2 = (TextView) v.findViewById(R.id.total);
                    // Until setValues has run mValues is null; the exception is caught below and
                    // the cell is returned without its count or selection styling.
                    tv2.setText("" + mValues[mEntryValues[position]]);
                    setSelected(v, mSelected[mEntryValues[position]]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return v;
            } else {
                return LayoutInflater.from(getContext()).inflate(R.layout.view_filter_selector_item_reset, parent, false);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return isReset(position) ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        private boolean isReset(int pos) {
            // getCount equals mEntries.length, so the last position is always the added reset
            // entry.
            return pos == getCount() - 1;
        }
    }
}
