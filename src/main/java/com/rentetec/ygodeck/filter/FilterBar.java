/*
 * Range filter built on a two-thumb RangeBar. Styled attribute 2 turns on attack mode and
 * attribute 3 sets the highest index (51 in attack mode, 12 otherwise). In attack mode, index 0
 * stands for "?" and is stored as -1, and any index i above 0 stands for (i-1)*100; otherwise
 * indices are stored unchanged. The bounds are saved under "<key>_from" and "<key>_to".
 */
package com.rentetec.ygodeck.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import com.rentetec.ygodeck.R;

public class FilterBar extends Filter implements RangeBar.OnRangeBarChangeListener, View.OnClickListener {
    boolean mFilterAtk;
    int mFilterMax;

    RangeBar mRangeBar;
    TextView mFrom;
    TextView mTo;

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.styleable.FilterBar);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, TypedArray a) {

        View v = inflater.inflate(R.layout.view_filter_range, this, true);
        v.findViewById(R.id.reset).setOnClickListener(this);

        mRangeBar = (RangeBar) v.findViewById(R.id.rangebar);
        mFrom = (TextView) v.findViewById(R.id.from);
        mTo = (TextView) v.findViewById(R.id.to);

        mFilterAtk = a.getBoolean(2, false);
        // With the default 51 in attack mode the bar offers "?" and then 0 to 5000 in steps of
        // 100.
        mFilterMax = a.getInt(3, mFilterAtk ? 51 : 12);

        mRangeBar.setOnRangeBarChangeListener(this);
        // One tick more than the highest index, so indices run from 0 to mFilterMax.
        mRangeBar.setTickCount(mFilterMax + 1);
        // With state saving off, the bar does not restore its own state over the values loaded
        // from preferences.
        mRangeBar.setSaveEnabled(false);

        return v;
    }

    @Override
    public void onClick(View view) {
        reset();
    }

    @Override
    public void onIndexChangeListener(RangeBar rangeBar, int leftIndex, int rightIndex) {
        // Runs on every thumb move and keeps the two labels in step with the thumb positions.
        if (mFilterAtk) {
            mFrom.setText(atkToBarString(leftIndex));
            mTo.setText(atkToBarString(rightIndex));
        } else {
            mFrom.setText("" + leftIndex);
            mTo.setText("" + rightIndex);
        }
    }

    @Override
    public void loadPreference(SharedPreferences prefs) {
        // Integer.MAX_VALUE marks a missing key; the bar then keeps its current position.
        int from = prefs.getInt(mKey + "_from", Integer.MAX_VALUE);
        int to = prefs.getInt(mKey + "_to", Integer.MAX_VALUE);
        if (from != Integer.MAX_VALUE) {
            if (mFilterAtk) {
                // For example, 1500 maps to index 16 and -1 to index 0.
                from = atkToBar(from);
                to = atkToBar(to);
            }
            try {
                // Saved indices outside 0..mFilterMax, for example after the maximum was lowered,
                // make this throw; the bar then stays as it was.
                mRangeBar.setThumbIndices(from, to);
            } catch (IllegalArgumentException e) {
                // pas top mais bon...
            }

        }
    }

    @Override
    public void savePreference(SharedPreferences prefs) {
        int from = mRangeBar.getLeftIndex(), to = mRangeBar.getRightIndex();
        if (mFilterAtk) {
            from = barToAtk(from);
            to = barToAtk(to);
        }

        prefs.edit().putInt(mKey + "_from", from).putInt(mKey + "_to", to).apply();
    }

    @Override
    public void reset() {
        mRangeBar.setThumbIndices(0, mFilterMax);
    }

    private int barToAtk(int i) {
        // Index 0 gives -1 and index 16 gives 1500.
        return i == 0 ? -1 : (i - 1) * 100;
    }

    private int atkToBar(int i) {
        // Integer division drops the remainder, so 1550 also maps to 16.
        return i == -1 ? 0 : i / 100 + 1;
    }

    private String atkToBarString(int i) {
        // Label text matching barToAtk, with "?" for index 0.
        return i == 0 ? "?" : Integer.toString((i - 1) * 100);
    }
}
