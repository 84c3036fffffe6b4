/*
 * Filter made of eight toggle buttons that is stored as a single int bitmask under mKey, with
 * button i as bit i. Loading writes the mask to the toggles, saving reads the toggles back into
 * the mask, and reset unchecks them all. It uses the FilterBar styleable, from which only the key
 * and label are read.
 */
package com.rentetec.ygodeck.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.rentetec.ygodeck.R;

import java.util.List;

public class FilterMarker extends Filter implements View.OnClickListener {
    @BindViews({R.id.marker1, R.id.marker2, R.id.marker3, R.id.marker4,
            R.id.marker5, R.id.marker6, R.id.marker7, R.id.marker8})
    List<ToggleButton> vMarkers;

    /**
     * Synced only on load and save; in between, the toggles hold the real state.
     */
    int mValue;

    public FilterMarker(Context context, AttributeSet attrs) {
        super(context, attrs, R.styleable.FilterBar);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, TypedArray a) {
        View v = inflater.inflate(R.layout.view_filter_marker, this, true);
        // Binding has to happen here, before loadPreference touches vMarkers.
        ButterKnife.bind(this, v);
        v.findViewById(R.id.reset).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        reset();
    }

    @Override
    public void loadPreference(SharedPreferences prefs) {
        mValue = prefs.getInt(mKey, 0);
        valueToView();
    }

    @Override
    public void savePreference(SharedPreferences prefs) {
        viewToValue();
        prefs.edit().putInt(mKey, mValue).apply();
    }

    @Override
    public void reset() {
        // Reset does not write preferences; the cleared state is stored at the next save.
        mValue = 0;
        for (ToggleButton b : vMarkers) {
            b.setChecked(false);
        }
    }

    private void viewToValue() {
        mValue = 0;
        for (int i = 0; i < 8; i++) {
            // For example, with buttons 0 and 2 checked the mask is 1 | 4 = 5.
            mValue |= vMarkers.get(i).isChecked() ? 1 << i : 0;
        }
    }

    private void valueToView() {
        for (int i = 0; i < 8; i++) {
            // A mask of 5 checks buttons 0 and 2 and unchecks the other six.
            vMarkers.get(i).setChecked(((mValue >> i) & 1) == 1);
        }
    }
}
