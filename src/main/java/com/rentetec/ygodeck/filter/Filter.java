/*
 * Base class for the filter widgets on the filter screen. The constructor reads the subclass's
 * styled attributes, keeps the preference key, lets the subclass inflate its content, then sets
 * the label text. Subclasses keep their state in SharedPreferences through loadPreference and
 * savePreference and clear it with reset.
 */
package com.rentetec.ygodeck.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentetec.ygodeck.R;

public abstract class Filter extends LinearLayout {
    String mKey;

    public Filter(Context context, AttributeSet attrs, int[] styleable) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The styleable array comes from the subclass; each one must list the key at index 0 and
        // the label at index 1.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, styleable, 0, 0);

        try {
            // attribute 0 is the preference key, attribute 1 the label
            mKey = a.getString(0);
            // This call runs inside the superclass constructor, before subclass field
            // initializers; a value assigned here to a field that has an initializer is
            // overwritten once this constructor returns.
            View v = onCreateView(inflater, a);
            TextView tv2 = (TextView) v.findViewById(R.id.label);
            tv2.setText(a.getString(1));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The TypedArray is recycled on every path, including failures.
            a.recycle();
        }
    }

    protected abstract View onCreateView(LayoutInflater inflater, TypedArray a);

    public abstract void loadPreference(SharedPreferences prefs);

    public abstract void savePreference(SharedPreferences prefs);

    public abstract void reset();
}
