/*
 * Colour grid variant of FilterSelector with one cell for each entry of Card.COLORS. Here the grid
 * position serves as both the option value and the index into mSelected and mValues. Loading,
 * saving and reset are inherited, so the stored format is the same comma-separated list. mEntries
 * and mEntryValues are never read in this class.
 */
package com.rentetec.ygodeck.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.model.Card;

public class FilterSelector2 extends FilterSelector implements AdapterView.OnItemClickListener {

    public FilterSelector2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, TypedArray a) {
        View v = inflater.inflate(R.layout.view_filter_selector, this, true);
        // This MyAdapter is this class's own BaseAdapter; it is stored in the shared field, so the
        // inherited load and reset redraw this grid.
        mAdapter = new MyAdapter();
        mGrid = (GridView) v.findViewById(R.id.grid);
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 3 toggles mSelected[3], which is saved as "3".
        mSelected[position] = !mSelected[position];
        setSelected(view, mSelected[position]);
    }

    /**
     * Private and separate from the parent's setSelected; this class paints only the cell
     * background.
     */
    private void setSelected(View view, boolean selected) {
        if (selected) {
            view.setBackgroundResource(R.color.md_amber_500);
        } else {
            // Color 0 is fully transparent.
            view.setBackgroundColor(0);
        }
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new cell instead of reusing convertView.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.view_filter_selector_item2, parent, false);
            setSelected(v, mSelected[position]);
            TextView tv = (TextView) v.findViewById(R.id.total);
            // Counts are read by position, so mValues needs at least Card.COLORS.length entries.
            tv.setText("" + mValues[position]);
            // Entries of Card.COLORS are used as background resource ids.
            tv.setBackgroundResource(Card.COLORS[position]);
            return v;
        }

        @Override
        public int getCount() {
            return Card.COLORS.length;
        }

        @Override
        public Object getItem(int i) {
            return Card.COLORS[i];
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0.
            return 0;
        }
    }
}
